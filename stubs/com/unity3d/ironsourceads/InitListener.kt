// Stand-in for the LevelPlay SDK's InitListener (com.unity3d.ironsourceads), which is not served
// here: what an SDK init request tells its caller. Only its type is used.
package com.unity3d.ironsourceads

interface InitListener
