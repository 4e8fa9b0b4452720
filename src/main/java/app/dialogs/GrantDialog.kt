/*
 * Bottom dialog that fills a title, a description and an optional continue label into a shared
 * layout. It wires debounced listeners to the close icon and the continue label.
 */
package app.dialogs

import android.content.Context
import viewbase.BaseBinding
import app.binding.DialogVipBinding
import app.bootstrap.ServiceFactory
import app.ui2.MainActivityAction
import unnamed.BottomDialog

class GrantDialog(
    context: Context,
    val titleText: String,
    val contentText: String,
    val continueText: String?,
    val onCloseGrant: ServiceFactory,
    val onConnectGrant: MainActivityAction,
) : BottomDialog(context) {

    override fun createBinding(): BaseBinding = DialogVipBinding.inflate(layoutInflater)

    override fun initViews() {
        (binding as DialogVipBinding).titleText.text = titleText
        (binding as DialogVipBinding).descriptionText.text = contentText

        // When continueText is null, the label keeps whatever text the layout gives it.
        continueText?.let { (binding as DialogVipBinding).continueText.text = it }

        // Both listeners take this dialog and differ only in their second argument.
        setDebouncedClickListener((binding as DialogVipBinding).closeIcon, GrantClickListener(this, 0))
        setDebouncedClickListener((binding as DialogVipBinding).continueText, GrantClickListener(this, 1))
    }
}
