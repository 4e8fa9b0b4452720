package app.dialogs

import android.content.Context
import android.support.v4.media.session.b_2
import android.text.TextUtils
import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.async.AppPrefs
import app.bootstrap.ActionDispatcher
import app.binding.ThemeChangeBinding
import app.resources.LayoutRes
import app.resources.ViewIds
import viewbase.BaseBinding
import java.util.Locale
import kotlin.jvm.internal.Ref
import unnamed.BottomDialog
import unnamed.ClickDispatcher

/**
 * A dialog for choosing the application theme ("System", "Light" or the third option).
 *
 * @param context The context in which the dialog is running.
 */
class ThemeDialog(context: Context) : BottomDialog(context) {

    var themeOptions: ActionDispatcher? = null

    /**
     * Creates the binding for the theme change dialog layout.
     * This dialog uses the layout `dialog_change_theme`.
     *
     * @return The BaseBinding instance for the theme change dialog.
     * @throws NullPointerException if a required view is missing from the layout.
     */
    override fun createBinding(): BaseBinding {
        val previouHistoryIcon = LayoutRes.dialog_change_theme

        // Inflated without a parent and not attached; the root is passed to the binding below.
        val swipeRefreshLayout = layoutInflater.inflate(previouHistoryIcon, null, false)

        // Holds the id of the view being looked up, so a missing one can be reported
        var dialog1RbId = ViewIds.dialog_rb1
        val stringIds = b_2.m(dialog1RbId, swipeRefreshLayout) as AppCompatRadioButton?
        if (stringIds != null) {
            dialog1RbId = ViewIds.dialog_rb2
            val webGenresItemTypeVideo = b_2.m(dialog1RbId, swipeRefreshLayout) as AppCompatRadioButton?
            if (webGenresItemTypeVideo != null) {
                dialog1RbId = ViewIds.dialog_rb3
                val settingsItemText_2 = b_2.m(dialog1RbId, swipeRefreshLayout) as AppCompatRadioButton?
                if (settingsItemText_2 != null) {
                    dialog1RbId = ViewIds.dialog_rg
                    val dialog3RgId = b_2.m(dialog1RbId, swipeRefreshLayout) as RadioGroup?
                    if (dialog3RgId != null) {
                        dialog1RbId = ViewIds.item_dialog_ok
                        val dialog1RbId_2 = b_2.m(dialog1RbId, swipeRefreshLayout) as AppCompatTextView?
                        if (dialog1RbId_2 != null) {
                            dialog1RbId = ViewIds.item_dialog_title
                            // The title view must be present even though it is not kept in the
                            // binding.
                            if ((b_2.m(dialog1RbId, swipeRefreshLayout) as AppCompatTextView?) != null) {
                                return ThemeChangeBinding(
                                    swipeRefreshLayout as ConstraintLayout,
                                    stringIds,
                                    webGenresItemTypeVideo,
                                    settingsItemText_2,
                                    dialog3RgId,
                                    dialog1RbId_2
                                )
                            }
                        }
                    }
                }
            }
        }
        // dialog1RbId still holds the id of the first lookup that came back null, so the message
        // names that view.
        val resourceName = swipeRefreshLayout.resources.getResourceName(dialog1RbId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Initializes the dialog's views, sets up the listeners for the radio group and
     * "OK" button, and handles layout direction based on the current language.
     *
     * The `accountIndex` from `AppPrefs.getAppThemeType()` is used to pre-select the correct
     * theme radio button.
     */
    override fun initViews() {
        // Mutable holder seeded with the stored theme. The same instance is given to both
        // listeners created below.
        val relativeLocation = Ref.ObjectRef<String>()
        relativeLocation.element = AppPrefs.getAppThemeType()
        val mismatchDebug =
            AppPrefs.languages.firstOrNull { it.locale.toLanguageTag() == AppPrefs.getAppLanguage() }
        // If no configured language has a tag equal to the stored one, the device default locale
        // decides the direction.
        val conflictLanguage = mismatchDebug?.locale ?: Locale.getDefault()
        val speakerLanguage = TextUtils.getLayoutDirectionFromLocale(conflictLanguage)
        // Direction is set in both cases, so the radio group always follows the current language
        // and never keeps an earlier value.
        if (speakerLanguage == View.LAYOUT_DIRECTION_RTL) {
            (binding as ThemeChangeBinding).group.layoutDirection = View.LAYOUT_DIRECTION_RTL
        } else {
            (binding as ThemeChangeBinding).group.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
        val accountIndex = AppPrefs.getAppThemeType()
        // Matching is exact and case-sensitive. Only "System" and "Light" map to their own
        // buttons; any other stored value, including an unknown one, checks the dark button.
        val conflictTitle = if (accountIndex == "System") {
            (binding as ThemeChangeBinding).systemButton.id
        } else if (accountIndex == "Light") {
            (binding as ThemeChangeBinding).lightButton.id
        } else {
            (binding as ThemeChangeBinding).darkButton.id
        }
        (binding as ThemeChangeBinding).group.check(conflictTitle)
        (binding as ThemeChangeBinding).group.setOnCheckedChangeListener(
            ThemeRadioListener(relativeLocation, this)
        )
        setDebouncedClickListener(
            (binding as ThemeChangeBinding).okButton,
            ClickDispatcher(10, relativeLocation, this)
        )
    }
}
