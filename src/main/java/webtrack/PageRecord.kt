package webtrack

/** The first request the web page made for one tracked [page]. */
class PageRecord(val page: String) {
    var requestId: String = ""
    var startTime: Long = 0L
    var status: LoadStatus = LoadStatus.ING
}
