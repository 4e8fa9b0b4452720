package app.billing

import android.os.Bundle

/** Fills a cf2 stage event (attempt id, result, fail reason, then [extra]'s keys), as cf2_net_result is filled. */
class StageEventFiller(
    attemptId: String,
    result: String?,
    failReason: String?,
    extra: ((Bundle) -> Any?)?,
) : (Bundle) -> Unit by NetworkCheckJob.cf2NetResultParams(attemptId, result, failReason, extra)
