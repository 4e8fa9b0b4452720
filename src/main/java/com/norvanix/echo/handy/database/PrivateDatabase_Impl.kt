package com.norvanix.echo.handy.database

import delegate.SchemaDelegate

import storage.KeyValuePairDao
import storage.ProfileDao

import h3.d_2

import k2.f_2
import k2.p_2
import k2.y_2

import o2.b_2

/**
 * Database implementation for [PrivateDatabase], holding the Profile and KeyValuePair tables.
 */
class PrivateDatabase_Impl : PrivateDatabase() {

    /**
     * Profile data access object, created on first access while holding this database's lock.
     */
    private val _profileDao by lazy(this) { ProfileDao(this, 0) }

    /**
     * Key-value pair data access object, created on first access while holding this database's lock.
     */
    private val _keyValuePairDao by lazy(this) { ProfileDao(this, 9) }

    /**
     * Returns the profile data access object.
     */
    override fun getSession(): ProfileDao = _profileDao

    /**
     * Returns the key-value pair data access object.
     */
    override fun getDao(): KeyValuePairDao = _keyValuePairDao

    /**
     * Creates the open helper for this database from the given configuration.
     */
    override fun e(config: f_2): b_2 {
        // The callback gets a SchemaDelegate bound to this instance and two fixed strings, which
        // are passed through unchanged.
        val sqLiteOpenHelperCallback = y_2(
            config, SchemaDelegate(this), "5b5c55a1277c63e14416316f9198ed43", "94a7fe8226719d48c1ec5aa5a851976f"
        )
        val context = config.a
        // Context and config.b come from the supplied configuration rather than being fixed here.
        val configuration = d_2(context, config.b, sqLiteOpenHelperCallback, false, false)
        // The helper comes from config.c's factory, so the caller's configuration chooses its
        // implementation.
        return config.c.e(configuration)
    }

    /**
     * Creates the invalidation tracker for the Profile and KeyValuePair tables.
     */
    override fun d(): p_2 {
        // Both maps start with capacity 0 and stay empty. They go to p_2 along with the table
        // names.
        val map = HashMap<String, String>(0)
        val map1 = HashMap<String, String>(0)
        // Only "Profile" and "KeyValuePair" are given to the tracker, so a new table needs its
        // name added here.
        return p_2(this, map, map1, "Profile", "KeyValuePair")
    }

    /**
     * Returns an empty list, as this database has no auto-migrations.
     */
    override fun f(map: LinkedHashMap<*, *>): List<*> = ArrayList<Any>()

    /**
     * Returns an empty set of required auto-migration specs.
     */
    override fun h(): Set<Class<*>> = hashSetOf()

    /**
     * Maps each data access object class to the type converters it requires (none).
     */
    override fun i(): Map<Class<*>, List<Class<*>>> = hashMapOf(
        ProfileDao::class.java to listOf(), KeyValuePairDao::class.java to listOf()
    )
}
