package com.velvovik.internal.content.nativead

/** AdLoadRequest under its obfuscated name, as the grab-bag runnables cast to it. */
typealias c_2 = AdLoadRequest
