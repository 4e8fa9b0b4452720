/*
 * Stops any running animation on icon two; does nothing without a binding.
 */
package app.home

    internal fun AdvancedFragment.clearAnimation() {
        val iconView = binding?.iconTwo ?: return
        iconView.clearAnimation()
    }
