// Stand-in for an ad SDK's banner (the SDK is in no served artifact in the version the program
// uses): called members only. Without the SDK a banner has no ad to load from the bytes given.
package com.inmobi.ads

class InMobiBanner {
    companion object {
        @JvmStatic fun a(target: InMobiBanner, response: ByteArray) {}
        @JvmStatic fun e() {}
    }
}
