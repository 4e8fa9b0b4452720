/*
 * Routes each click to one action chosen by an integer kind fixed at construction. Each branch
 * casts target to the type that kind expects, so a kind paired with the wrong target throws
 * ClassCastException. The actions cover text-field helpers (clear, dropdown, password visibility),
 * widget handlers that take the clicked view, player track-selection and settings popups, overflow
 * animations, and activity finish or navigation steps. Any kind with no branch goes to the
 * fallback handler. No state is shared between clicks beyond the two constructor fields.
 */
package app.events

import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.chartboost.sdk.impl.g9_2
import com.chartboost.sdk.impl.ql
import com.pack.deeply.words.pages.activity.AddRulesActivity
import com.pack.deeply.words.pages.activity.LanguageActivity
import com.pack.deeply.words.pages.activity.MainActivity
import com.pack.deeply.words.pages.activity.MyDevicesActivity
import com.pack.deeply.words.pages.activity.NativeAdActivity
import com.pack.deeply.words.pages.activity.NotificationActivity
import com.pack.deeply.words.pages.activity.PaySuccessPageActivity
import com.pack.deeply.words.pages.activity.PremiumSuccessActivity
import com.pack.deeply.words.pages.activity.ProtocolActivity
import com.pack.deeply.words.pages.activity.ProtocolOptionActivity
import com.pack.deeply.words.pages.activity.PushNotifyActivity
import com.pack.deeply.words.pages.activity.QuestionActivity
import com.pack.deeply.words.pages.activity.SpecialFeaturesActivity
import com.yandex.div.internal.widget.SelectView
import com.yandex.div.internal.widget.SwitchView
import com.yandex.div.internal.widget.menu.OverflowMenuWrapper
import com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity
import androidx.appcompat.app.AppCompatDelegate
import engine.PlayerEngine
import app.telsalia.LocaleHolder
import language.Language
import androidx.core.os.LocaleListCompat
import operation.OperationBanner
import operation.OperationConfigParser
import playback.BasePlayerApi
import app.ui.list.OverflowAnimator
import app.ui.list.PlayerControlView
import app.ui.list.FaqListAdapter
import app.ui.list.PlayerHost
import player.PlayerIds
import player.PlayerStrings
import app.ui.list.SettingsItemHolder
import app.async.AppPrefs
import app.premium2.MultiViewAdapter
import selection.TrackSelectionSettings
import selection.TrackSelectionSettingsBuilder
import yads.ec1
import yads.q90

/**
 * 按 `kind` 在 onClick 中分发到目标对象对应点击逻辑的 OnClickListener。
 */
class ClickDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : View.OnClickListener {
    /**
     * onClick reads only kind and target. Kinds 3 to 7, 13, 14 and the fallback pass v on to their
     * handlers. Kinds 12 and 28 dereference v with !!, so they throw when the view is null.
     */
    override fun onClick(v: View?) {
        // Kinds 0 to 28 have their own branches. Any other value, including a negative one, goes
        // to the fallback branch, which expects an ec1 target.
        when (kind) {
            0 -> {
                // Kind 0 clears the text only when both the field and its Editable exist.
                // refreshIcon runs after the clear, still inside the field null check, so the icon
                // is drawn for empty text.
                val clearAction = target as ClearTextAction
                val editText = clearAction.editText
                if (editText != null) {
                    val text = editText.text
                    if (text != null) {
                        text.clear()
                    }
                    clearAction.refreshIcon()
                }
            }
            1 -> (target as DropdownAction).toggleDropdown()
            2 -> {
                val toggle = target as PasswordToggleAction
                val editText = toggle.editText
                if (editText != null) {
                    // The cursor position is read before the transformation method is swapped,
                    // because swapping can reset the selection. It is restored afterwards only
                    // when it is non-negative; selectionEnd is -1 when the field has no selection.
                    val selectionEnd = editText.selectionEnd
                    val current = toggle.editText
                    // A field masked by PasswordTransformationMethod becomes plain (null). Any
                    // other state, including a different transformation method, becomes masked.
                    if (current != null && current.transformationMethod is PasswordTransformationMethod) {
                        toggle.editText!!.transformationMethod = null
                    } else {
                        toggle.editText!!.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        toggle.editText!!.setSelection(selectionEnd)
                    }
                    toggle.refreshIcon()
                }
            }
            // Kinds 3 through 7 pass the click to static handlers on the target's class, together
            // with the clicked view.
            3 -> SelectView.e(target as SelectView, v)
            4 -> SwitchView.a(target as SwitchView, v)
            5 -> g9_2.a(target as g9_2, v)
            6 -> ql.a(target as ql, v)
            7 -> OverflowMenuWrapper.a(target as OverflowMenuWrapper, v)
            8 -> PlayerControlView.onButtonClick(target as PlayerControlView)
            9 -> {
                val p = target as PlayerHost
                val player = p.control.player
                // Kind 9 acts only when a player exists and reports command 29 as available.
                // Otherwise the click does nothing and the popup stays open.
                if (player != null && (player as BasePlayerApi).isCommandAvailable(29)) {
                    val parameters = (p.control.player as PlayerEngine).trackSelectionParameters()
                    val currentPlayer = p.control.player
                    // The builder starts from the player's current parameters. It clears overrides
                    // for track type 1 and enables that type, so only those settings change before
                    // the result is applied back to the same player.
                    val builder = TrackSelectionSettingsBuilder(parameters)
                    builder.clearOverridesOfType(1)
                    builder.enableTrackType(1)
                    val container = TrackSelectionSettings(builder)
                    (currentPlayer as PlayerEngine).setTrackSelectionParameters(container)
                    // Slot 1 of the adapter's details array receives the localized auto label, so
                    // the settings row shows the new choice. The cast assumes details holds an
                    // Array<String>.
                    val builtInAuto = p.control.resources.getString(PlayerStrings.exo_track_selection_auto)
                    ((p.control.rowsAdapter as FaqListAdapter).details as Array<String>)[1] = builtInAuto
                    p.control.popupWindow.dismiss()
                }
            }
            10 -> {
                val vu = target as SettingsItemHolder
                // Kind 10 picks by adapter position: 0 opens the first sub-panel, 1 opens the
                // second, and any other value, including -1 for no position, dismisses the popup.
                // For positions 0 and 1, anchor!! throws if anchorView is null.
                val p = vu.bindingAdapterPosition
                val panel = vu.target
                val anchor = panel.anchorView
                if (p == 0) {
                    panel.showPanel(panel.firstRowPanel, anchor!!)
                } else if (p == 1) {
                    panel.showPanel(panel.secondRowPanel, anchor!!)
                } else {
                    panel.popupWindow.dismiss()
                }
            }
            11 -> {
                val p = target as PlayerHost
                val player = p.control.player
                if (player != null && (player as BasePlayerApi).isCommandAvailable(29)) {
                    val parameters = (p.control.player as PlayerEngine).trackSelectionParameters()
                    val currentPlayer = p.control.player
                    val builder = TrackSelectionSettingsBuilder(parameters)
                    // Kind 11 follows kind 9 but works on track type 3 and sets
                    // ignoredTextSelectionFlags to -3. It dismisses the popup without updating any
                    // details label.
                    builder.clearOverridesOfType(3)
                    builder.ignoredTextSelectionFlags = -3
                    val container = TrackSelectionSettings(builder)
                    (currentPlayer as PlayerEngine).setTrackSelectionParameters(container)
                    p.control.popupWindow.dismiss()
                }
            }
            12 -> {
                (target as OverflowAnimator).restartTimeout()
                if (v!!.id == PlayerIds.exo_overflow_show) {
                    (target as OverflowAnimator).showAnimator.start()
                } else if (v!!.id == PlayerIds.exo_overflow_hide) {
                    (target as OverflowAnimator).hideAnimator.start()
                }
            }
            13 -> IntegrationInspectorActivity.d(target as IntegrationInspectorActivity, v)
            14 -> com.vungle.ads.internal.ui.view.n_2.a(target as com.vungle.ads.internal.ui.view.n_2, v)
            15 -> (target as AddRulesActivity).finish()
            16 -> {
                // Kind 16 first stores a flag set to true. It then saves the selected locale's BCP
                // 47 tag under two keys, makes that locale the default, and applies it app-wide
                // through AppCompatDelegate. Only after that does MainActivity start and this
                // activity finish.
                com.bumptech.glide.e_2.i().f("is_set_app_language_by_app", true)
                val activity = target as LanguageActivity
                val language: Language = activity.selectedLanguage
                // 保存并应用语言后回到主界面
                val code = language.locale.toLanguageTag()
                com.bumptech.glide.e_2.i().i("app_language", code)
                com.bumptech.glide.e_2.i().j("user_language", code)
                LocaleHolder.defaultLocale = language.locale
                AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(code))
                activity.startActivity(Intent(activity, MainActivity::class.java))
                activity.finish()
            }
            17 -> (target as MyDevicesActivity).finish()
            18 -> (target as NativeAdActivity).dismissAd("native_manual_close")
            19 -> (target as NotificationActivity).finish()
            20 -> {
                val activity = target as PaySuccessPageActivity
                val intent = Intent(activity, MainActivity::class.java)
                // CLEAR_TOP combined with SINGLE_TOP reuses a MainActivity already in the task and
                // removes the activities above it, instead of stacking a new instance.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                activity.startActivity(intent)
                activity.finish()
            }
            21 -> {
                val activity = target as PremiumSuccessActivity
                // Result code 101 is set before finish, so the calling activity receives it.
                activity.setResult(101)
                activity.finish()
            }
            22 -> {
                // Kind 22 reuses the intent that launched the activity. It adds the current
                // protocol switch under "type" and returns that intent with result code 100.
                val intent = (target as ProtocolActivity).intent
                intent.putExtra("type", AppPrefs.getProtocolSwitch())
                (target as ProtocolActivity).setResult(100, intent)
                (target as ProtocolActivity).finish()
            }
            23 -> (target as ProtocolOptionActivity).returnSelectedType()
            24 -> (target as PushNotifyActivity).finish()
            25 -> (target as QuestionActivity).finish()
            26 -> (target as SpecialFeaturesActivity).finish()
            // Kind 27 invokes the adapter's listener with true only when the listener is set. The
            // unchecked cast assumes it is a (Boolean) -> Unit.
            27 -> ((target as MultiViewAdapter).itemClickListener as Function1<Boolean, Unit>?)?.invoke(true)
            28 -> {
                val view = v!!
                val ctx = view.context
                // Kind 28 opens the paywall for the banner's click target, tagged with the source
                // "banner" and using the clicked view's context.
                val common = (target as OperationBanner).common
                OperationConfigParser.launchPaywall(ctx, common.clickTarget, "banner")
            }
            else -> q90.a(target as ec1, v)
        }
    }
}
