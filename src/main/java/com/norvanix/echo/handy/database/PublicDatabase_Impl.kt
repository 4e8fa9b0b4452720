package com.norvanix.echo.handy.database

import delegate.SchemaDelegate

import keyvalue.KeyValuePairDaoImpl

import storage.KeyValuePairDao

import h3.d_2

import k2.f_2
import k2.p_2
import k2.y_2

import o2.b_2

/**
 * Database implementation for [PublicDatabase], holding the KeyValuePair table.
 */
class PublicDatabase_Impl : PublicDatabase() {

    /**
     * Key-value pair data access object, created on first access while holding this database's lock.
     */
    private val _keyValuePairDao by lazy(this) { KeyValuePairDaoImpl(this) }

    /**
     * Returns the key-value pair data access object.
     */
    override fun getDao(): KeyValuePairDao = _keyValuePairDao

    /**
     * Creates the open helper for this database from the given configuration.
     */
    override fun e(config: f_2): b_2 {
        // This is the same construction as the private database, but with its own two fixed
        // strings and a SchemaDelegate bound to this instance.
        val sqLiteOpenHelperCallback = y_2(
            config, SchemaDelegate(this), "f1aab1fb633378621635c344dbc8ac7b", "a79ada0ab5ab3b894f420add507b1e8f"
        )
        val context = config.a
        val configuration = d_2(context, config.b, sqLiteOpenHelperCallback, false, false)
        // The helper comes from config.c's factory, built from the context and config.b of the
        // given configuration.
        return config.c.e(configuration)
    }

    /**
     * Sets up the tracker to watch the KeyValuePair table for changes.
     */
    override fun d() = p_2(
        this, HashMap(0), HashMap(0), "KeyValuePair"
    )

    /**
     * Returns an empty list, as this database has no auto-migrations.
     */
    override fun f(map: LinkedHashMap<*, *>): List<*> = ArrayList<Any>()

    /**
     * Returns an empty set of required auto-migration specs.
     */
    override fun h(): Set<Class<*>> = hashSetOf()

    /**
     * Maps the data access object class to the type converters it requires (none).
     */
    override fun i(): Map<Class<*>, List<Class<*>>> = hashMapOf(
        KeyValuePairDao::class.java to listOf()
    )
}
