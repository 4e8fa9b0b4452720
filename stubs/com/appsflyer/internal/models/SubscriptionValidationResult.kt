// Stand-in for AppsFlyer's purchase connector SubscriptionValidationResult (not served): the
// validation of one subscription purchase.
package com.appsflyer.internal.models

class SubscriptionValidationResult(
    val success: Boolean,
    val subscriptionPurchase: Any?,
    val failureData: Any?,
)
