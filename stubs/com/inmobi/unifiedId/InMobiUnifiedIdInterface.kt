// Stand-in for the InMobi SDK's InMobiUnifiedIdInterface (com.inmobi.unifiedId), which is not
// served here: the listener of a unified-id fetch. Only its type is used.
package com.inmobi.unifiedId

interface InMobiUnifiedIdInterface
