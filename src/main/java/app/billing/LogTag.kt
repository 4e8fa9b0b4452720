package app.billing

/** The log tag of the purchase validation listeners. */
fun logTag(): String = "PurchaseValidation"
