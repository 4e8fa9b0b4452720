// Stand-in for the ironSource SDK's IronSourceError (com.ironsource.mediationsdk.logger), which is
// not served here: an SDK error with its message.
package com.ironsource.mediationsdk.logger

class IronSourceError(val errorMessage: String?)
