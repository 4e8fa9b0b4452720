package ad

import android.view.ViewGroup

/**
 * Where a fixed scene's ad is shown and what follows: [onSatisfied] once it was shown,
 * [onNotSatisfied] when none could be.
 */
class AdRequestParams(
    val container: ViewGroup,
    val onSatisfied: () -> Unit,
    val onNotSatisfied: () -> Unit
)
