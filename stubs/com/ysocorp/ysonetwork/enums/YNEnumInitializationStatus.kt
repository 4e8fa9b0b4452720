// Stand-in for an ad network's SDK initialization states (the SDK is in no served artifact and
// not in the build): the two TaskRunnable tests for, and NotInitialized (the stand-in's name),
// which is all the stand-in SDK reports.
package com.ysocorp.ysonetwork.enums

enum class YNEnumInitializationStatus { NotInitialized, Initializing, Initialized }
