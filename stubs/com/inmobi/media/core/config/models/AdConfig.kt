// Stand-in for the InMobi SDK's AdConfig (com.inmobi.media.core.config.models), which is not
// served here: the SDK's ad settings; only the type of its web-asset cache settings is used.
package com.inmobi.media.core.config.models

class AdConfig {
    class WebAssetCacheConfig
}
