// Stand-in for the InMobi SDK's InMobiAdRequestStatus (com.inmobi.ads), which is not served here:
// why an ad request ended. Only its type is used.
package com.inmobi.ads

class InMobiAdRequestStatus
