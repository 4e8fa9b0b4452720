// Stand-in for the Google Mobile Ads SDK's InitializationStatus: what initializing found.
package com.google.android.gms.ads.initialization

interface InitializationStatus
