// Stand-in for an ad SDK's internal class (obfuscated name, in no served artifact); only its type
// is used, by TTWebsiteActivity.a.
package com.bytedance.sdk.openadsdk.core.ivm

class ivm
