package com.velvovik.mediation.core

/** What an adapter's load call returns: the ad (or its loader) that reports the load's outcome. */
interface MediationResult
