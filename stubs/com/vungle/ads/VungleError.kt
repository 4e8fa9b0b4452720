// Stand-in for the Vungle SDK's VungleError (com.vungle.ads), which cannot run here: an error's
// code and message.
package com.vungle.ads

open class VungleError(val code: Int, val errorMessage: String) : Exception(errorMessage)
