/*
 * Lists the outcomes of a key redemption as a sealed hierarchy, so a `when` over it can be
 * exhaustive; only Success and Error carry data.
 */
package com.pack.deeply.words.pages.bean

// 密钥兑换结果
sealed class RedeemResult {
    data class Success(val info: String) : RedeemResult()
    object InvalidCode : RedeemResult()
    object UsedCode : RedeemResult()
    object ExpiredCode : RedeemResult()
    object InvitedCode : RedeemResult()
    object NewUserLimit : RedeemResult()
    object NetworkError : RedeemResult()
    data class Error(val message: String) : RedeemResult()
    object UnknownError : RedeemResult()
}
