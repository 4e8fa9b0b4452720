/*
 * Abstract x_2 subtype whose implementations supply only a CommonDao, with one shared s_2 held
 * statically.
 */
package com.norvanix.echo.handy.database

import initializers.LazyInitializer

import dao.CommonDao

import k2.x_2

import z7.k
import z7.s_2

abstract class PublicDatabase : x_2() {

    abstract fun getDao(): CommonDao

    companion object {

        /**
         * Built once, when the companion object initializes.
         */
        @JvmField
        val publicDatabaseConfig: s_2 = k.b(LazyInitializer(10))

    }

}
