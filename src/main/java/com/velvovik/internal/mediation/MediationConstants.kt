package com.velvovik.internal.mediation

import com.velvovik.internal.content.BidderConfig
import com.velvovik.mediation.core.MediationAdapter

/**
 * One ad network as the mediation config names it (a source): its kind, id and name, the class
 * of its adapter in the app and the adapter version the config asks for. The adapter class
 * defaults to the adapters' package and the network's name ("com.velvovik.adapters.<name>Adapter");
 * a network whose adapter is not in the app resolves to [InvalidAdapter]. [registered] holds the
 * sources by id.
 */
class MediationConstants(
    @JvmField val kind: Int,
    @JvmField val id: Int,
    @JvmField val name: String,
    @JvmField val adapterClass: String?,
    @JvmField val version: String?
) {
    private var adapter: MediationAdapter? = null

    val sourceName: String
        get() = name

    val sourceVersion: String
        get() = version ?: ""

    fun networkName(): String = name

    /** The source's adapter; created on first use when [create] is set, else null until then. */
    fun resolveAdapter(create: Boolean): MediationAdapter? = synchronized(this) {
        adapter?.let { return it }
        if (!create) return null
        val created = try {
            val className = adapterClass ?: "com.velvovik.adapters.${name}Adapter"
            Class.forName(className).getDeclaredConstructor().newInstance() as MediationAdapter
        } catch (e: Throwable) {
            InvalidAdapter
        }
        if (created !== InvalidAdapter) created.config.id = id
        adapter = created
        created
    }

    fun getStatus(create: Boolean): AdapterStatus {
        val resolved = resolveAdapter(create)
        return if (resolved == null || resolved === InvalidAdapter) AdapterStatus.MISSING else AdapterStatus.AVAILABLE
    }

    /** The config of the source's adapter. */
    fun config(): BidderConfig = (resolveAdapter(true) ?: InvalidAdapter).config

    override fun toString(): String = name

    companion object {
        @JvmField
        val lock = Any()

        /** Sources by id; ids the config has not named yet are null. */
        @JvmField
        val registered = ArrayList<MediationConstants?>()

        /** Sources the config names under more ids; no adapter in the app serves them. */
        @JvmField
        val duplicateSource = MediationConstants(32, 14, "Custom", null, null)

        @JvmField
        val remappedSource = MediationConstants(32, 29, "Custom", null, null)

        /** The network a direct ad unit (a path with '/') loads from; its adapter is not in the app. */
        @JvmField
        val DIRECT = MediationConstants(12, 0, "Direct", null, null)

        /** The source registered under [id], or a new custom source for it. */
        @JvmStatic
        fun forSourceId(id: Int): MediationConstants = synchronized(lock) {
            registered.getOrNull(id) ?: MediationConstants(32, id, "Custom", null, null).also {
                if (id >= 0) {
                    while (registered.size <= id) registered.add(null)
                    registered[id] = it
                }
            }
        }
    }
}

/** The same source as the direct screen ads name it. */
typealias AdapterInfo = MediationConstants

/** Whether a source's adapter is in the app. */
enum class AdapterStatus {
    AVAILABLE,
    MISSING
}
