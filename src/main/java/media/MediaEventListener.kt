package media

import java.io.IOException

/** Told of a media source's loads, for the window and period they belong to. */
interface MediaEventListener {
    fun onLoadStarted(windowIndex: Int, periodId: PeriodId?, info: LoadInfo, data: LoadData)

    fun onLoadCompleted(windowIndex: Int, periodId: PeriodId?, info: LoadInfo, data: LoadData)

    fun onLoadCanceled(windowIndex: Int, periodId: PeriodId?, info: LoadInfo, data: LoadData)

    fun onLoadError(
        windowIndex: Int,
        periodId: PeriodId?,
        info: LoadInfo,
        data: LoadData,
        error: IOException,
        wasCanceled: Boolean
    )

    fun onDownstreamFormatChanged(windowIndex: Int, periodId: PeriodId?, data: LoadData)
}
