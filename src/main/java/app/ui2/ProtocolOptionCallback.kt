/*
 * Checks protocol choices on the protocol option screen against the stored HTTP domain. An item
 * click passes its type under the protocol_switch_230 key to e_2.i().i, unless it is HTTP with no
 * domain set, when a long toast asks for one. Turning the switch off while the saved protocol is
 * HTTP and the domain is empty shows the same toast and selects adapter position 0.
 */
package app.ui2

import app.async.AppPrefs
import app.telsalia.AppUtils
import app.resources.StringResourceIds
import com.bumptech.glide.e_2
import com.pack.deeply.words.pages.activity.ProtocolOptionActivity
import com.pack.deeply.words.pages.bean.ProtocolOptionItem

// Mode 0 handles a protocol item click, any other mode a switch state change.
internal class ProtocolOptionCallback(private val activity: ProtocolOptionActivity,
   private val mode: Int) : Function2<Any?, Any?, Unit> {
   /**
    * Arguments arrive untyped; a wrong type throws ClassCastException at the casts below.
    */
   public override fun invoke(p1: Any?, p2: Any?): Unit {
      if (this.mode != 0) {
         val enabled: Boolean = p1 as Boolean;
         // The position is cast but not used.
         p2 as Int;
         if (!enabled && AppPrefs.getHttpDomain().length == 0 && AppPrefs.getProtocolSwitch230() == "HTTP") {
            AppUtils.showLongToast(activity, activity.getString(StringResourceIds.please_enter_a_domain));
            activity.adapter.setSelectedPosition(0);
         }
      } else {
         val item: ProtocolOptionItem = p1 as ProtocolOptionItem;
         p2 as Int;
         if (item.type == "HTTP" && AppPrefs.getHttpDomain().length == 0) {
            AppUtils.showLongToast(activity, activity.getString(StringResourceIds.please_enter_a_domain));
         } else {
            val type = item.type;
            e_2.i().i("protocol_switch_230", type);
         }
      }

      return Unit;
   }
}
