// Stand-in for an ad SDK's ad metadata (the SDK is in no served artifact in the version the
// program uses): only the type, as the program's grab-bags hand one on.
package com.inmobi.ads

class AdMetaInfo
