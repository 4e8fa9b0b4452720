package adload

import ads.AdError

/** Why a queued load ended without its own request: the error every waiting content is told. */
open class LoadResult(code: Int, message: String?) : AdError(code, message)
