/*
 * Abstract x_2 subtype whose implementations supply a SessionDao and a CommonDao, with one shared
 * s_2 held statically.
 */
package com.norvanix.echo.handy.database

import initializers.LazyInitializer

import dao.CommonDao
import dao.SessionDao

import k2.x_2

import z7.k
import z7.s_2

abstract class PrivateDatabase : x_2() {

    abstract fun getSession(): SessionDao
    abstract fun getDao(): CommonDao

    companion object {

        @JvmField
        val privateDatabaseConfig: s_2 = k.b(LazyInitializer(9))

    }

}
