// Stand-in for an ad SDK's internal ad material model (obfuscated name, in no served artifact);
// only its type is used, by TTWebsiteActivity.a.
package com.bytedance.sdk.openadsdk.core.model

class gzw
