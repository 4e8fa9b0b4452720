package com.velvovik.mediation.core

/** AdRequest under its obfuscated name, as WrappedDelegate kind 18 keeps it. */
typealias i_2 = AdRequest
