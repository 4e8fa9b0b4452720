// Stand-in for the LevelPlay SDK's LevelPlayReward (com.unity3d.mediation.rewarded), which is not
// served here: what a rewarded ad grants. Only its type is used.
package com.unity3d.mediation.rewarded

class LevelPlayReward
