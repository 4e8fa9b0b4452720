package com.velvovik.sdk.nativead

import com.velvovik.mediation.MediationLogSource

/** A loaded native ad as the app holds it; a CASNativeView's renderer binds it into the view. */
abstract class NativeAdBase : MediationLogSource
