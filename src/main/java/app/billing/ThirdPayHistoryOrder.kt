/*
 * Holds one third-party payment history order. All five fields take part in equality, hashing and
 * toString, so two orders are equal only when every field matches.
 */
package app.billing

class ThirdPayHistoryOrder(val paidPrice:Int,val productId:String,val rawIndex:Int,val paySession:String, val expireTs:Long)  {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThirdPayHistoryOrder) return false
        return productId == other.productId && paySession == other.paySession && expireTs == other.expireTs && paidPrice == other.paidPrice && rawIndex == other.rawIndex
    }

    override fun hashCode(): Int {
        // The hash mixes the same five fields that equals compares, so equal orders always hash
        // alike. Int overflow simply wraps.
        var result = productId.hashCode()
        result = result * 31 + paySession.hashCode()
        result = result * 31 + expireTs.hashCode()
        result = result * 31 + paidPrice
        result = result * 31 + rawIndex
        return result
    }

    override fun toString(): String =
        "ThirdPayHistoryOrder(productId=$productId, paySession=$paySession, expireTs=$expireTs, paidPrice=$paidPrice, rawIndex=$rawIndex)"
}
