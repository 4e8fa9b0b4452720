/*
 * Declares the abstract Room database for app info; its companion's init block builds an instance
 * through DatabaseBuilders with the application context and a fixed file name when the companion
 * is first initialized.
 */
package com.pack.deeply.words.db

import androidx.room.RoomDatabase

import app.AppContext

import dbutil.DatabaseBuilders

abstract class AppInfoDatabase : RoomDatabase() {

    companion object {
        private const val DB_NAME = "app_info_database"

        // 类加载时创建数据库实例
        init {
            val builder = DatabaseBuilders.databaseBuilder(
                AppContext.get(),
                AppInfoDatabase::class.java,
                DB_NAME
            )
            builder.j = true
            builder.c()
            builder.m = false
            builder.n = true
            val database = builder.b()
        }
    }
}
