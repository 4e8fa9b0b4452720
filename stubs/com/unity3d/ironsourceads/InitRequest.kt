// Stand-in for the LevelPlay SDK's InitRequest (com.unity3d.ironsourceads), which is not served
// here: an SDK init request. Only its type is used.
package com.unity3d.ironsourceads

class InitRequest
