// Stand-in for the Dravivan ad SDK's InternalError (see StandIn): why initializing failed.
package com.dravivan.sdk.utils.error

class InternalError(val errorCode: Int, val errorMessage: String)
