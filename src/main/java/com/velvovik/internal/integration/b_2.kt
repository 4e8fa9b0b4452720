package com.velvovik.internal.integration

/**
 * One check's status on the integration page: [a] its title ("Ready", "Denied", …; none while
 * unknown), [b] the detail shown under it and [c] its state (1 granted … 8 failed check).
 */
class b_2(@JvmField val a: String?, @JvmField val b: String?, @JvmField val c: Byte)
