/*
 * Implements several unrelated callback, validator and provider interfaces in one class, with the
 * type field choosing the branch in the methods that read it. Only both isValid methods,
 * onComplete and a_6 consult type. Casting methods require callers to pass the class their branch
 * expects. Apart from type, instances hold no state, though onComplete may write the shared
 * ReviewState.label.
 */
package app.validation

import app.billing.ReviewState
import app.convert.ParcelableConverter
import app.environment.AppEnvironment
import app.function.ValidationListener
import app.result.ValidationResult
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.dravivan.sdk.video.exo.drm.e_2
import com.dravivan.sdk.video.exo.drm.f0_2
import com.dravivan.sdk.video.exo.drm.h0
import com.dravivan.sdk.video.exo.drm.k0
import com.dravivan.sdk.video.exo.drm.u_2
import com.dravivan.sdk.video.exo.drm.x_2
import com.dravivan.sdk.video.exo.extractor.l_2
import com.dravivan.sdk.video.exo.extractor.n_2
import com.dravivan.sdk.video.exo.extractor.mp3.d_2
import com.dravivan.sdk.video.exo.metadata.id3.m_2
import com.dravivan.sdk.video.exo.util.j_2
import com.yandex.div.internal.parser.ListValidator
import com.yandex.div.internal.parser.ValueValidator
import com.yandex.div.internal.parser.doesMatch
import com.yandex.div.storage.database.DatabaseOpenHelperProvider
import java.lang.reflect.Constructor
import java.util.UUID

// Shared callback class; the constructor's type picks which behaviour each instance has.
class ValidationCallbackAdapter(
   @JvmField val type: Int
) : j_2, f0_2,
    x_2, l_2, OnCompleteListener<Any>,
    DatabaseOpenHelperProvider, ValidationListener, m_2,
    ValueValidator<Any>, ListValidator<Any> {
    override fun a(uuid: UUID): h0 {
        return k0.a(uuid)
    }

    /**
     * Input must be a ValidationResult, or the cast throws ClassCastException.
     */
    override fun apply(input: Any): Any {
        return ParcelableConverter.wrap((input as ValidationResult).value)
    }

    override fun isValid(list: List<Any>): Boolean {
        return when (type) {
            // Both branches require at least one element, so an empty list is invalid for every
            // type.
            23 -> list.size >= 1
            else -> list.size >= 1
        }
    }

    /**
     * Types other than 5 act only on success, where the result must be a ReviewInfo or the cast
     * throws ClassCastException.
     */
    override fun onComplete(task: Task<Any>) {
        when (type) {
            // Type 5 ignores the task outcome and overwrites the shared ReviewState.label with the
            // PH_Pay resource string.
            5 -> {
                val old = ReviewState.label
                ReviewState.label = AppEnvironment.resources().getString("PH_Pay")
            }

            else -> if (task.isSuccessful) {
                (task.getResult() as ReviewInfo)
            }
        }
    }

    override fun a_6(): Constructor<*> {
        // Type 3 takes n_2.c(); every other type takes n_2.d().
        return when (type) {
            3 -> n_2.c()
            else -> n_2.d()
        }
    }

    override fun a() {
        DrmNoOps.doNothing()
    }

    override fun isValid(input: Any): Boolean {
        // Every type except 20 and 24, unlisted ones included, needs a non-negative Long, so 0
        // passes and -1 fails; input of another class throws ClassCastException.
        return when (type) {
            14 -> (input as Long) >= 0L
            15 -> (input as Long) >= 0L
            16 -> (input as Long) >= 0L
            17 -> (input as Long) >= 0L
            18 -> (input as Long) >= 0L
            19 -> (input as Long) >= 0L
            // Accepts a non-empty String that neither starts nor ends with a slash: a/b passes,
            // while /a, a/ and a lone / fail.
            20 -> doesMatch(input as String, "^(?!/)(.+)(?<!/)$")
            21 -> (input as Long) >= 0L
            22 -> (input as Long) >= 0L
            // Strictly positive, so 0.0 fails even though the Long checks accept 0.
            24 -> (input as Double) > 0.0
            25 -> (input as Long) >= 0L
            26 -> (input as Long) >= 0L
            27 -> (input as Long) >= 0L
            else -> (input as Long) >= 0L
        }
    }

    override fun a(o: Any?) {
        // A null o passes the nullable cast; a non-null value that is not a u_2 throws
        // ClassCastException.
        e_2.a(3, o as u_2?)
    }

    override fun a(
        mpegAudioVersion: Int,
        mpegAudioLayer: Int,
        mpegAudioBitrateKbps: Int,
        mpegAudioSamplingRateHz: Int,
        samplesPerFrame: Int
    ): Boolean {
        return d_2.a(
            mpegAudioVersion, mpegAudioLayer,
            mpegAudioBitrateKbps, mpegAudioSamplingRateHz,
            samplesPerFrame
        )
    }
}
