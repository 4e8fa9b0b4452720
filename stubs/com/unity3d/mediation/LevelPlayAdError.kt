// Stand-in for the LevelPlay SDK's LevelPlayAdError (com.unity3d.mediation), which is not served
// here: an ad's load or show failure. Only its type is used.
package com.unity3d.mediation

class LevelPlayAdError
