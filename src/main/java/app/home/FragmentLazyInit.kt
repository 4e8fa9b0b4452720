/*
 * Deferred initializer for AddRulesFragment whose result depends on kind: 0 yields the RuleType
 * named by the "type" argument, and any other value builds a new AddWebsiteDialog. The result is
 * typed Any, so callers must cast it.
 */
package app.home

import app.dialogs.AddWebsiteDialog
import app.network.ActionCallback
import app.premium.RuleType

class FragmentLazyInit(private val fragment: AddRulesFragment, private val kind: Int) :
    Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val arguments = fragment.getArguments()
                val typeName = (if (arguments != null) arguments.getString("type") else null)
                    ?: "TYPE_UNADDED_SKIP"
                // valueOf throws IllegalArgumentException if the stored name matches no RuleType
                // constant.
                RuleType.valueOf(typeName)
            }
            else -> {
                val addWebsiteDialog = AddWebsiteDialog(
                    fragment.requireContext(),
                    ActionCallback(fragment, 22)
                )
                addWebsiteDialog
            }
        }
    }
}
