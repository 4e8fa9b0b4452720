package com.velvovik.sdk

/** Told of a unit's ad content (kept by the unit for its owner). */
interface AdContentCallback
