package com.velvovik.mediation.core

/** An ad of a network adapter that takes part in the mediation; a result of its load call. */
abstract class MediationBid : MediationAd(), MediationResult
