package com.velvovik.mediation.core

/** MainThreadTask under its obfuscated name, as ActionRunnable kind 21 casts to it. */
typealias f_2 = MainThreadTask
