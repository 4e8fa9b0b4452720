// Stand-in for the Pangle SDK's PAGConfig (com.bytedance.sdk.openadsdk.api.init), which cannot
// run here: the SDK's init settings. Only its type is used.
package com.bytedance.sdk.openadsdk.api.init

class PAGConfig
