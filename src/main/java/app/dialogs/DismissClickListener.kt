/*
 * Closes a MultiModeDialog on click; any kind but 0 then passes the clicked view, which must be
 * non-null, to its callback.
 */
package app.dialogs

import android.view.View

internal class DismissClickListener(private val view: MultiModeDialog, private val v:Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when(this.v){
            0->{
                view.dismiss()
            }
            else->{
                view.dismiss()
                view.callback?.invoke(v!!)
            }
        }

    }

}
