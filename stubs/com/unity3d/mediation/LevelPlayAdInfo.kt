// Stand-in for the LevelPlay SDK's LevelPlayAdInfo (com.unity3d.mediation), which is not served
// here: what the SDK tells about a loaded or shown ad. Only its type is used.
package com.unity3d.mediation

class LevelPlayAdInfo
