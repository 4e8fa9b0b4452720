package webtrack

/**
 * How the World Cup page's tracked pages load, from the screen's start: the record of each page's
 * first request, whether the page showed ([ready]), whether every tracked page loaded ([closed]),
 * and whether the leave report went out ([reported]).
 */
class PageTracker {
    var startTime: Long = 0L
    val records = LinkedHashMap<String, PageRecord>()
    var ready = false
    var closed = false
    var reported = false

    /** Once the page shows and every tracked page has loaded, the tracking is closed: no leave report is due. */
    fun flush() {
        if (ready && pages.all { records[it]?.status == LoadStatus.SUCCESS }) closed = true
    }

    companion object {
        /** The API paths whose first request is tracked; no file names any yet. */
        val pages: List<String> = emptyList()
    }
}
