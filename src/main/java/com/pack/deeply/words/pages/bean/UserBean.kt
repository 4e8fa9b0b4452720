/*
 * Models a user record read from JSON with Gson: profile, session and payment fields, plus lists
 * of login entries and billing entries, each billing entry holding a Desc. SerializedName is
 * imported as JsonField, so annotated properties read the quoted key and the rest read their own
 * names. Every parameter has a default, so missing keys keep those defaults.
 */
package com.pack.deeply.words.pages.bean

import com.google.gson.annotations.SerializedName as JsonField

/**
 * tk is the only var here, so it alone can be reassigned after parsing.
 */
data class UserBean(
    val uid: String = "",
    val nickname: String = "",
    val username: String = "",
    @JsonField("user_country") val userCountry: String = "",

    var tk: String = "",
    val densities: String = "",
    @JsonField("create_time") val createTime: String = "",
    @JsonField("dev_id") val devId: String = "",
    @JsonField("vip_expire_ts") val vipExpireTs: Long = 0,

    @JsonField("has_pay") val hasPay: Boolean = false,
    @JsonField("pay_status") val payStatus: Long = 0,
    @JsonField("invite_url") val inviteUrl: String = "",
    @JsonField("invite_status") val inviteStatus: Boolean = false,
    val count: Int = 0,
    val total: Int = 0,
    @JsonField("login_info") val loginInfo: List<LoginInfo> = emptyList(),
    val billing: List<Billing> = emptyList()
) {
    /**
     * JSON keys differ from property names here, for example "spikes" fills clientIp.
     */
    data class LoginInfo(
        @JsonField("spikes") val clientIp: String = "",
        @JsonField("dozens") val devName: String = "",
        @JsonField("ensign") val lastLogin: Long = 0,
        @JsonField("metals") val userAgent: String = "",
        val username: String = "",
        @JsonField("dev_id") val devId: String = ""
    )

    /**
     * status defaults to -1, not 0 like the other numbers, when the key is absent.
     */
    data class Billing(
        @JsonField("start_ts") val startTs: Long = 0,
        @JsonField("expire_ts") val expireTs: Long = 0,
        @JsonField("order_no") val orderNo: String = "",
        @JsonField("product_id") val productId: String = "",
        val method: String = "",
        val status: Int = -1,
        @JsonField("url_info") val urlInfo: String = "",
        val desc: Desc = Desc()
    )

    /**
     * A Billing without desc gets Desc(), so en and pl are empty strings.
     */
    data class Desc(
        val en: String = "",
        val pl: String = "",
    )

}
