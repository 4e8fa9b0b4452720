package ads

/** What AdShowTask found for a scene: an ad to show ([AdHit]) or why there is none ([AdMiss]). */
sealed interface AdShowPlan
