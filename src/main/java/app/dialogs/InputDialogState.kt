/*
 * Holds the dialog, binding and callBack that InputConfirmClickListener reads; binding is lateinit
 * and throws if it is read before it is assigned.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import app.dispatch.DispatchingLambda

class InputDialogState(val context: Context, val callBack: DispatchingLambda) {
    var dialog: Dialog? = null
    lateinit var binding: com.google.firebase.messaging.n_2
    var sent = false

}
