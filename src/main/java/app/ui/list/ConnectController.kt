package app.ui.list

import com.pack.deeply.words.R.layout as LayoutResources

/** Row layouts of the settings lists (mode 0 of [FaqListAdapter] and [OptionListAdapter]). */
object ConnectController {
    @JvmField
    val exo_styled_settings_list_item = LayoutResources.exo_styled_settings_list_item

    @JvmField
    val exo_styled_sub_settings_list_item = LayoutResources.exo_styled_sub_settings_list_item
}
