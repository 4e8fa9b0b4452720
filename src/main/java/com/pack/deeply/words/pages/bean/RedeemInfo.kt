/*
 * Holds redeem details: type codes, invite status, VIP days, product entries and an expiry
 * timestamp.
 */
package com.pack.deeply.words.pages.bean

data class RedeemInfo(
    val type: Int,
    val t_type: Int,
    val invite_status: Boolean,
    val vip_days: Int,
    val product_id: List<PayInfo>,
    val expire_ts: Long
)
