package ads

/** A mediation manager as a banner view names it: the id (CAS id) its banners load under. */
interface BannerManager {
    fun getCasId(): String
}
