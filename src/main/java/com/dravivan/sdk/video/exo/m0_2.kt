package com.dravivan.sdk.video.exo

/** A media format: what the decoders are matched against. */
class m0_2(@JvmField val sampleMimeType: String?)
