// Stand-in for AppsFlyer's purchase connector InAppPurchaseValidationResult (not served): the
// validation of one in-app purchase.
package com.appsflyer.internal.models

class InAppPurchaseValidationResult(
    val success: Boolean,
    val productPurchase: Any?,
    val failureData: Any?,
)
