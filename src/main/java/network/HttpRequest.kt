package network

import ads.BannerManager

/** The mediation manager handle the app is given: the CAS id its ads load under. */
class HttpRequest(@JvmField val managerId: String?) : BannerManager {

    override fun getCasId(): String = managerId ?: ""
}
