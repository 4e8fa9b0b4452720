package com.dravivan.sdk.video.exo.upstream

import android.net.Uri

/** What a player reads: the data's uri and, when set, the key its cache keeps the data under. */
class q_2(@JvmField val uri: Uri, @JvmField val key: String?)
