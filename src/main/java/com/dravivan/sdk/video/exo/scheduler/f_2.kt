package com.dravivan.sdk.video.exo.scheduler

/** Watches the device for the requirements (network, charging, idle) downloads wait on. */
class f_2
