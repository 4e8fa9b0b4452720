/*
 * Shows an ad for the activity's scene through AdDisplayManager with a SerializerFactory of kind
 * 2, and returns that call's result.
 */
package app.ui2

import ads.AdDisplayManager
import ads.SerializerFactory
import com.pack.deeply.words.pages.activity.PremiumPaidPopupActivity

internal class LoadPopupDataCoroutine(private val activity: PremiumPaidPopupActivity) {

    suspend fun run(): Any? {
        val scene = activity.scene
        return AdDisplayManager.showInActivity(scene, activity, SerializerFactory(2))
    }
}
