package e3

import android.content.res.AssetManager
import android.content.res.Resources

/**
 * A model loader over the app's assets (through the fetcher factory that reads an asset path) or
 * over its resources; kind tells which.
 */
class b_2 : s_2 {
    @JvmField
    val kind: Int

    @JvmField
    val source: Any

    @JvmField
    val factory: Any

    constructor(kind: Int, assetManager: AssetManager, factory: a_2) {
        this.kind = kind
        source = assetManager
        this.factory = factory
    }

    constructor(resources: Resources, generator: B_2) {
        kind = 1
        source = resources
        factory = generator
    }
}
