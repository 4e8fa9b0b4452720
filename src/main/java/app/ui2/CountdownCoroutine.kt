/*
 * Counts a shared remaining value down to zero, one step per second, and posts each new value as
 * text to codeLiveData.
 */
package app.ui2

import com.pack.deeply.words.pages.activity.SendEmailCodeActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

suspend  fun SendEmailCodeActivity.countdown(remaining: Ref.IntRef) {
        while (remaining.element > 0) {
            remaining.element--
            codeLiveData.postValue(remaining.element.toString())
            delay(1000)
        }
    }
