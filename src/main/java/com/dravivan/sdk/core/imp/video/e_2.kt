package com.dravivan.sdk.core.imp.video

import android.webkit.WebChromeClient
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.pack.deeply.words.pages.activity.PurchaseWebViewActivity

/**
 * Activity-result callback picked by kind. Only kind 20 is created: it hands the files picked for
 * the purchase page's upload field to the page (nothing when the pick was cancelled).
 */
class e_2(private val target: Any, private val kind: Int) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        val activity = target as PurchaseWebViewActivity
        val activityResult = result as ActivityResult
        activity.filePathCallback?.onReceiveValue(
            WebChromeClient.FileChooserParams.parseResult(activityResult.resultCode, activityResult.data)
        )
        activity.filePathCallback = null
    }
}
