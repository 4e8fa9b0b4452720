/*
 * Routes the result of a store purchase back to the screen that started it. The constructor stores
 * a target and a case number, and invoke casts the target to the type that case expects. On
 * success each purchase case launches a verification or delivery task in the target's lifecycle
 * scope, some of them after posting true to a view model's state LiveData. On failure it turns the
 * billing response code into a short English reason, then shows a failure toast itself or hands
 * the reason to a task for that screen. Case 0 releases a semaphore, and any other case passes a
 * Throwable to a stored function.
 */
package app.servers

import analytics.Analytics
import app.telsalia.AppUtils
import app.ui2.DiscountPurchaseLambda
import app.ui2.HalloweenPurchaseCoroutine
import app.ui2.PaidPopupPurchaseHandler
import app.ui2.PremiumBuyCoroutine
import app.ui2.PremiumDataLoader
import app.ui2.PremiumFor4kLoader
import app.ui2.PremiumPurchaseDialogCoroutine
import app.ui2.PremiumPurchaseVerifier
import app.ui2.PremiumSimpleCoroutine
import app.ui2.PurchaseErrorToastTask
import app.ui2.PurchaseFailedToast2
import app.ui2.PurchaseRestoreVerifyTask
import app.ui2.PurchaseVerifier
import app.ui2.PurchaseVerifyCoroutine
import app.ui2.PurchaseVerifyLoader
import app.home.PremiumFragment2
import app.home.PurchaseVerifyCoroutine as HomePurchaseVerifyCoroutine
import com.pack.deeply.words.R
import androidx.lifecycle.lifecycleScope
import android.widget.Toast
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.pack.deeply.words.pages.activity.DiscountRedemptionActivity
import com.pack.deeply.words.pages.activity.HalloweenEventActivity
import com.pack.deeply.words.pages.activity.PaidPopupSecondActivity
import com.pack.deeply.words.pages.activity.PremiumActivity
import com.pack.deeply.words.pages.activity.PremiumBuyActivity
import com.pack.deeply.words.pages.activity.PremiumColdActivity
import com.pack.deeply.words.pages.activity.PremiumFor4kActivity
import com.pack.deeply.words.pages.activity.PremiumPaidPopupActivity
import com.pack.deeply.words.pages.activity.PremiumSimpleActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shared callback selected by [index]: purchase results (success flag, billing response code,
 * purchase) for the premium screens, or cancellation handlers taking (cause, value, context).
 */
class PurchaseResultHandler(val value:Any?,val index:Int):Function3<Any?,Any?,Any?,Unit> {
    /**
     * Every cast below is checked against the selected index only at run time, so a value or
     * argument of the wrong type for that index throws ClassCastException rather than being
     * skipped. The purchase cases expect p1 Boolean, p2 Int and p3 Purchase (null when the store
     * ended the purchase without one).
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Unit {
        // The index is fixed at construction, so whoever builds the handler must pair it with the
        // matching target: 1 DiscountRedemptionActivity, 2 HalloweenEventActivity, 3
        // PaidPopupSecondActivity, 4 PremiumActivity, 5 PremiumBuyActivity, 6 PremiumColdActivity,
        // 7 PremiumFor4kActivity, 8 PremiumPaidPopupActivity, 9 PremiumSimpleActivity, 10
        // PremiumFragment2.
        when(index){
            0->{
                // Index 0 ignores p1, p2 and p3 and only calls release on the held semaphore.
                val activity =value as kotlinx.coroutines.sync.Semaphore
                // release hands back one permit and resumes one coroutine suspended in acquire, if
                // there is one; kotlinx Semaphore throws IllegalStateException when releases
                // outnumber the acquires before them.
                activity.release()
            }
            1->{
                // p1 must be a non-null Boolean; a null throws here instead of being read as
                // false.
                val isOk = p1 as Boolean
                val resultCode =p2 as Int
                // The nullable cast lets a null purchase reach the success task unchanged, so that
                // task must handle null.
                val item =p3 as Purchase?
                val activity =value as DiscountRedemptionActivity

                // Success goes straight to DiscountPurchaseLambda; unlike cases 3, 4, 5, 7, 8 and
                // 9, no loading state is posted before it.
                if(isOk){
                    // Because the task runs in the activity's lifecycleScope, it is cancelled if
                    // the activity is destroyed before it finishes.
                    activity.lifecycleScope.launch(Dispatchers.Main) {
                        DiscountPurchaseLambda(item,activity).invoke()
                    }
                }else{
                    // Each listed code maps to a fixed English reason; codes with no branch, such
                    // as ERROR or SERVICE_DISCONNECTED, use the localized try_again string. For
                    // example, NETWORK_ERROR yields "network error".
                    val message = when (resultCode){
                        BillingClient.BillingResponseCode.USER_CANCELED-> {
                            // The event is logged inside the branch, so it fires only for a user
                            // cancellation; after the semicolon, the string is the value the
                            // branch yields.
                            Analytics.logEvent("ua_paid_cancel", null);"user canceled"
                        }
                        BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE-> "service unavailable"
                        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE-> "billing unavailable"
                        BillingClient.BillingResponseCode.ITEM_UNAVAILABLE-> "item unavailable"
                        BillingClient.BillingResponseCode.DEVELOPER_ERROR-> "developer error"
                        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED-> "item already owned"
                        BillingClient.BillingResponseCode.ITEM_NOT_OWNED-> "item not owned"
                        BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED-> "feature not supported"
                        BillingClient.BillingResponseCode.SERVICE_TIMEOUT-> "service timeout"
                        BillingClient.BillingResponseCode.NETWORK_ERROR->"network error"
                        else ->activity.getString(R.string.try_again)
                    }
                    // The reason is put into the purchase_failed_error format string and shown at
                    // once, with no coroutine launched for the failure.
                    AppUtils.showToast(activity,0,activity.getString(R.string.purchase_failed_error,message ))
                }
            }
            // Follows case 1 for HalloweenEventActivity: success runs HalloweenPurchaseCoroutine
            // on Main with no loading flag, and failure shows the toast directly.
            2->{
                val isOk = p1 as Boolean
                val resultCode =p2 as Int
                val item =p3 as Purchase?
                val activity =value as HalloweenEventActivity

                if(isOk){
                    activity.lifecycleScope.launch(Dispatchers.Main) {
                        HalloweenPurchaseCoroutine(item,activity).invoke()
                    }
                }else{

                    // Same mapping as case 1, including the cancellation event logged inside the
                    // USER_CANCELED branch.
                    val message = when (resultCode){
                        BillingClient.BillingResponseCode.USER_CANCELED-> {
                            Analytics.logEvent("ua_paid_cancel", null);"user canceled"
                        }
                        BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE-> "service unavailable"
                        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE-> "billing unavailable"
                        BillingClient.BillingResponseCode.ITEM_UNAVAILABLE-> "item unavailable"
                        BillingClient.BillingResponseCode.DEVELOPER_ERROR-> "developer error"
                        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED-> "item already owned"
                        BillingClient.BillingResponseCode.ITEM_NOT_OWNED-> "item not owned"
                        BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED-> "feature not supported"
                        BillingClient.BillingResponseCode.SERVICE_TIMEOUT-> "service timeout"
                        BillingClient.BillingResponseCode.NETWORK_ERROR->"network error"
                        else ->activity.getString(R.string.try_again)
                    }
                    // The toast is built and shown right here, in the thread that called invoke.
                    AppUtils.showToast(activity,0,activity.getString(R.string.purchase_failed_error,message ))
                }
            }
            // On success this case posts the loading flag and runs PurchaseRestoreVerifyTask; on
            // failure it launches PurchaseErrorToastTask to show the reason instead of making a
            // toast directly.
            3->{
                val isOk = p1 as Boolean
                val resultCode =p2 as Int
                val item =p3 as Purchase?
                val activity =value as PaidPopupSecondActivity

                // The loading flag is set before the verification coroutine is launched, so it happens before
                // any of that coroutine's work.
                if(isOk){
                    // LiveData.postValue may be called from any thread and delivers the value to
                    // observers on the main thread.
                    activity.billingViewModel.stateLiveData.postValue(true)
                    // With no dispatcher given, lifecycleScope runs the task on its default,
                    // Dispatchers.Main.immediate.
                    activity.lifecycleScope.launch {
                        PurchaseRestoreVerifyTask(item,activity).invoke()
                    }
                }else{
                    // This mapping has no analytics call, so cancellations from this screen log no
                    // ua_paid_cancel event.
                    val message = when (resultCode){
                        BillingClient.BillingResponseCode.USER_CANCELED-> "user canceled"
                        BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE-> "service unavailable"
                        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE-> "billing unavailable"
                        BillingClient.BillingResponseCode.ITEM_UNAVAILABLE-> "item unavailable"
                        BillingClient.BillingResponseCode.DEVELOPER_ERROR-> "developer error"
                        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED-> "item already owned"
                        BillingClient.BillingResponseCode.ITEM_NOT_OWNED-> "item not owned"
                        BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED-> "feature not supported"
                        BillingClient.BillingResponseCode.SERVICE_TIMEOUT-> "service timeout"
                        BillingClient.BillingResponseCode.NETWORK_ERROR->"network error"

                        else ->activity.getString(R.string.try_again)
                    }

                    // PurchaseErrorToastTask takes the activity and the reason; this branch does
                    // not touch the state LiveData.
                    activity.lifecycleScope.launch(Dispatchers.Main) {
                        PurchaseErrorToastTask(activity,message).invoke()
                    }
                }
            }
            // Here the reason for a failure goes to PremiumDataLoader, which decides how to show
            // it.
            4->{
                val isOk = p1 as Boolean
                val resultCode =p2 as Int
                val item =p3 as Purchase?
                val activity =value as PremiumActivity
                if(isOk){
                    // The loading flag is set before PremiumPurchaseVerifier is launched, so it happens
                    // before verification begins.
                    activity.viewModel.stateLiveData.postValue(true)
                    val scope =activity.lifecycleScope
                    scope.launch {
                        PremiumPurchaseVerifier(item,activity).invoke()
                    }
                }else{
                    // The when only builds the reason; this case and cases 5, 7, 9 and 10 log the
                    // cancellation separately below.
                    val message = when (resultCode){
                        BillingClient.BillingResponseCode.USER_CANCELED-> "user canceled"
                        BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE-> "service unavailable"
                        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE-> "billing unavailable"
                        BillingClient.BillingResponseCode.ITEM_UNAVAILABLE-> "item unavailable"
                        BillingClient.BillingResponseCode.DEVELOPER_ERROR-> "developer error"
                        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED-> "item already owned"
                        BillingClient.BillingResponseCode.ITEM_NOT_OWNED-> "item not owned"
                        BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED-> "feature not supported"
                        BillingClient.BillingResponseCode.SERVICE_TIMEOUT-> "service timeout"
                        BillingClient.BillingResponseCode.NETWORK_ERROR->"network error"
                        else ->activity.getString(R.string.try_again)
                    }


                    // Only USER_CANCELED logs the event; other failures build a reason but log
                    // nothing.
                    if (resultCode == BillingClient.BillingResponseCode.USER_CANCELED){
                        Analytics.logEvent("ua_paid_cancel", null)
                    }
                    // This runs after the reason is computed and any event logged, so the loader
                    // gets the finished string.
                    activity.lifecycleScope.launch {
                        PremiumDataLoader(activity,message).invoke()
                    }

                }
            }
            // Mirrors case 4 for PremiumBuyActivity, with PurchaseVerifyLoader on success and
            // PremiumBuyCoroutine on failure.
            5->{
                val isOk = p1 as Boolean
                val resultCode =p2 as Int
                val item =p3 as Purchase?
                val activity =value as PremiumBuyActivity
                if(isOk){
                    // Same order as index 4: the loading flag first, then PurchaseVerifyLoader verifies the
                    // purchase in the activity's scope.
                    activity.viewModel.stateLiveData.postValue(true)
                    activity.lifecycleScope.launch {
                        PurchaseVerifyLoader(item,activity).invoke()
                    }
                }else{
                    val message = when (resultCode){
                        BillingClient.BillingResponseCode.USER_CANCELED-> "user canceled"
                        BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE-> "service unavailable"
                        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE-> "billing unavailable"
                        BillingClient.BillingResponseCode.ITEM_UNAVAILABLE-> "item unavailable"
                        BillingClient.BillingResponseCode.DEVELOPER_ERROR-> "developer error"
                        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED-> "item already owned"
                        BillingClient.BillingResponseCode.ITEM_NOT_OWNED-> "item not owned"
                        BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED-> "feature not supported"
                        BillingClient.BillingResponseCode.SERVICE_TIMEOUT-> "service timeout"
                        BillingClient.BillingResponseCode.NETWORK_ERROR->"network error"
                        else ->activity.getString(R.string.try_again)
                    }
                    // As in case 4, cancellation is logged apart from the mapping, before the
                    // failure task is launched.
                    if (resultCode == BillingClient.BillingResponseCode.USER_CANCELED){
                        Analytics.logEvent("ua_paid_cancel", null)
                    }
                    activity.lifecycleScope.launch {
                        // PremiumBuyCoroutine receives the reason and shows the failure.
                        PremiumBuyCoroutine(activity,message).invoke()
                    }

                }
            }
            // Mirrors case 1 for PremiumColdActivity: success runs PremiumPurchaseDialogCoroutine
            // on Main with no loading flag, and failure shows the toast directly.
            6->{
                val isOk = p1 as Boolean
                val resultCode =p2 as Int
                val item =p3 as Purchase?
                val activity =value as PremiumColdActivity
                if(isOk){
                    activity.lifecycleScope.launch(Dispatchers.Main) {
                        PremiumPurchaseDialogCoroutine(item,activity).invoke()
                    }
                }else{
                    val message = when (resultCode){
                        // As in cases 1 and 2, the cancellation event is logged while the reason
                        // is chosen.
                        BillingClient.BillingResponseCode.USER_CANCELED-> {
                            Analytics.logEvent("ua_paid_cancel", null);"user canceled"
                        }
                        BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE-> "service unavailable"
                        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE-> "billing unavailable"
                        BillingClient.BillingResponseCode.ITEM_UNAVAILABLE-> "item unavailable"
                        BillingClient.BillingResponseCode.DEVELOPER_ERROR-> "developer error"
                        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED-> "item already owned"
                        BillingClient.BillingResponseCode.ITEM_NOT_OWNED-> "item not owned"
                        BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED-> "feature not supported"
                        BillingClient.BillingResponseCode.SERVICE_TIMEOUT-> "service timeout"
                        BillingClient.BillingResponseCode.NETWORK_ERROR->"network error"
                        else ->activity.getString(R.string.try_again)
                    }
                    // Same direct toast as case 1, built from purchase_failed_error and the
                    // reason.
                    AppUtils.showToast(activity,0,activity.getString(R.string.purchase_failed_error,message ))
                }
            }
            // Follows the pattern of cases 4 and 5 for PremiumFor4kActivity.
            7->{
                val isOk = p1 as Boolean
                val resultCode =p2 as Int
                val item =p3 as Purchase?
                val activity =value as PremiumFor4kActivity
                if(isOk){
                    // The loading flag is set before PurchaseVerifier is launched. On failure, the
                    // message goes to PremiumFor4kLoader.
                    activity.viewModel.stateLiveData.postValue(true)
                    val scope = activity.lifecycleScope
                    scope.launch {
                        PurchaseVerifier(item,activity).invoke()
                    }
                }else{
                    val message = when (resultCode){
                        BillingClient.BillingResponseCode.USER_CANCELED-> "user canceled"
                        BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE-> "service unavailable"
                        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE-> "billing unavailable"
                        BillingClient.BillingResponseCode.ITEM_UNAVAILABLE-> "item unavailable"
                        BillingClient.BillingResponseCode.DEVELOPER_ERROR-> "developer error"
                        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED-> "item already owned"
                        BillingClient.BillingResponseCode.ITEM_NOT_OWNED-> "item not owned"
                        BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED-> "feature not supported"
                        BillingClient.BillingResponseCode.SERVICE_TIMEOUT-> "service timeout"
                        BillingClient.BillingResponseCode.NETWORK_ERROR->"network error"
                        else ->activity.getString(R.string.try_again)
                    }
                    // Cancellation is logged before PremiumFor4kLoader is launched, matching case
                    // 4.
                    if (resultCode == BillingClient.BillingResponseCode.USER_CANCELED){
                        Analytics.logEvent("ua_paid_cancel", null)
                    }
                    activity.lifecycleScope.launch {
                        PremiumFor4kLoader(activity,message).invoke()
                    }
                }
            }
            // On success this case posts the loading flag on billingViewModel, not on viewModel,
            // and runs PaidPopupPurchaseHandler.
            8->{
                val isOk = p1 as Boolean
                val resultCode =p2 as Int
                val item =p3 as Purchase?
                val activity =value as PremiumPaidPopupActivity
                if(isOk){
                    // The loading flag is set before PaidPopupPurchaseHandler is launched in the
                    // activity's scope.
                    activity.billingViewModel.stateLiveData.postValue(true)
                    val scope=activity.lifecycleScope
                    scope.launch{
                        PaidPopupPurchaseHandler(item,activity).invoke()
                    }
                }else{ 
                    // Like case 3, this mapping has no analytics call, so cancellations here log
                    // no event.
                    val message = when (resultCode){
                        BillingClient.BillingResponseCode.USER_CANCELED-> "user canceled"
                        BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE-> "service unavailable"
                        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE-> "billing unavailable"
                        BillingClient.BillingResponseCode.ITEM_UNAVAILABLE-> "item unavailable"
                        BillingClient.BillingResponseCode.DEVELOPER_ERROR-> "developer error"
                        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED-> "item already owned"
                        BillingClient.BillingResponseCode.ITEM_NOT_OWNED-> "item not owned"
                        BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED-> "feature not supported"
                        BillingClient.BillingResponseCode.SERVICE_TIMEOUT-> "service timeout"
                        BillingClient.BillingResponseCode.NETWORK_ERROR->"network error"
                        else ->activity.getString(R.string.try_again)
                    }
                    // The failure is shown by PurchaseFailedToast2 on the main dispatcher, with
                    // the reason passed in.
                    activity.lifecycleScope.launch(Dispatchers.Main) { PurchaseFailedToast2(activity,message).invoke()
                    }
                }
            }
            // Follows the pattern of cases 4 and 5 for PremiumSimpleActivity;
            // PurchaseVerifyCoroutine here is the app.ui2 class, not the aliased one used in case
            // 10.
            9->{
                val isOk = p1 as Boolean
                val resultCode =p2 as Int
                val item =p3 as Purchase?
                val activity =value as PremiumSimpleActivity
                if(isOk){
                    // The loading flag is set before PurchaseVerifyCoroutine is launched. On failure,
                    // the message goes to PremiumSimpleCoroutine.
                    activity.viewModel.stateLiveData.postValue(true)
                    activity.lifecycleScope.launch {
                        PurchaseVerifyCoroutine(item,activity).invoke()
                    }
                }else{
                    val message = when (resultCode){
                        BillingClient.BillingResponseCode.USER_CANCELED-> "user canceled"
                        BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE-> "service unavailable"
                        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE-> "billing unavailable"
                        BillingClient.BillingResponseCode.ITEM_UNAVAILABLE-> "item unavailable"
                        BillingClient.BillingResponseCode.DEVELOPER_ERROR-> "developer error"
                        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED-> "item already owned"
                        BillingClient.BillingResponseCode.ITEM_NOT_OWNED-> "item not owned"
                        BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED-> "feature not supported"
                        BillingClient.BillingResponseCode.SERVICE_TIMEOUT-> "service timeout"
                        BillingClient.BillingResponseCode.NETWORK_ERROR->"network error"
                        else ->activity.getString(R.string.try_again)
                    }
                    // Cancellation is logged before PremiumSimpleCoroutine is launched.
                    if (resultCode == BillingClient.BillingResponseCode.USER_CANCELED){
                        Analytics.logEvent("ua_paid_cancel", null)
                    }
                     activity.lifecycleScope.launch {
                         PremiumSimpleCoroutine(activity,message).invoke()
                    }

                }
            }
            // The target here is a fragment, so its scope and context come from the fragment and
            // its view, not from an activity.
            10->{
                val isOk = p1 as Boolean
                val resultCode =p2 as Int
                val item =p3 as Purchase?
                val activity =value as PremiumFragment2
                if(isOk){
                    // viewLifecycleOwner ties the task to the fragment's view, which cancels it
                    // when the view is destroyed; Fragment throws IllegalStateException if this is
                    // read while the fragment has no view.
                    activity.viewLifecycleOwner.lifecycleScope.launch {
                        // HomePurchaseVerifyCoroutine is the import alias for
                        // app.home.PurchaseVerifyCoroutine; it takes the fragment first and then
                        // the purchase, and with only scopes the invoke call.
                        with(HomePurchaseVerifyCoroutine(activity,item)) { invoke() }
                    }
                }else{
                    val message = when (resultCode){
                        BillingClient.BillingResponseCode.USER_CANCELED-> "user canceled"
                        BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE-> "service unavailable"
                        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE-> "billing unavailable"
                        BillingClient.BillingResponseCode.ITEM_UNAVAILABLE-> "item unavailable"
                        BillingClient.BillingResponseCode.DEVELOPER_ERROR-> "developer error"
                        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED-> "item already owned"
                        BillingClient.BillingResponseCode.ITEM_NOT_OWNED-> "item not owned"
                        BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED-> "feature not supported"
                        BillingClient.BillingResponseCode.SERVICE_TIMEOUT-> "service timeout"
                        BillingClient.BillingResponseCode.NETWORK_ERROR->"network error"
                        else ->activity.getString(R.string.try_again)
                    }
                    // Cancellation is logged separately here, as in cases 4, 5, 7 and 9.
                    if (resultCode == BillingClient.BillingResponseCode.USER_CANCELED){
                        Analytics.logEvent("ua_paid_cancel", null)
                    }
                    // A fragment that is not attached has a null context, and in that case no
                    // toast is shown.
                    activity.context?.let {
                        // The toast is made and shown directly, with the short duration.
                        Toast.makeText(it, activity.getString(R.string.purchase_failed_error, message), Toast.LENGTH_SHORT).show()
                    }
                }
            }
            else ->{
                // Any index outside 0 to 10, negative ones included, lands here; p1 must be a
                // Throwable and p2 and p3 are ignored.
                val exception = p1 as Throwable
                // This cast checks only that value is a one-argument function; its parameter type
                // is erased, so a mismatch shows up only when the function runs.
                val activity =value as ((Throwable)->Unit)
                activity(exception)
            }
        }
        // The result is always Unit, as the purchase listeners take it.
        return Unit
    }
}
