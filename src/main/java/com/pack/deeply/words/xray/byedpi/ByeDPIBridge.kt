package com.pack.deeply.words.xray.byedpi

import android.net.VpnService

/**
 * JNI-мост к нативному движку ByeDPI (libbyedpi.so).
 */
object ByeDPIBridge {
    /**
     * Runs on first access to the object, so the library is loaded before any external call.
     */
    init {
        // A missing libbyedpi.so throws UnsatisfiedLinkError here, leaving the object unusable.
        System.loadLibrary("byedpi")
    }

    /** Передаёт VpnService в нативный код. */
    @JvmStatic
    external fun init(vpnService: VpnService)

    /** Запускает движок ByeDPI с готовым списком аргументов; возвращает код результата. */
    @JvmStatic
    external fun startEngine(args: Array<String>): Int

    /** Останавливает движок. */
    @JvmStatic
    external fun stopEngine()
}
