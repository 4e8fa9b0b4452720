/*
 * Holds one set of untyped fields that serve three unrelated layouts, chosen by constructor. The
 * JSON form holds a parsed native-ad response: tracker lists, asset strings, images and a 13-slot
 * data array. The controller form keeps an AccelState flow and draws each new value through
 * StageRenderCoroutine while its lifecycle owner is started. The shape form describes corners and
 * edges that toModel turns into a ShapeAppearanceModel. Each method casts fields to the types one
 * constructor stores, so calling it on an instance from another constructor can throw
 * ClassCastException or NullPointerException. The companion's animation helpers keep their
 * animators in View tags so later calls can find, reuse or cancel them.
 */
package app.connection.stage

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ads.NativeImage
import com.bumptech.glide.e_2
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import viewbase.BaseBinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * The untyped fields are shared by three uses of this class: the connection stage controller,
 * the native ad asset parser and the shape model builder.
 */
@Suppress("UNCHECKED_CAST")
class ConnectionStage {
    /**
     * JSON form: 13-slot array of data-asset values indexed by asset type; controller form: the
     * LifecycleOwner; shape form: top-left corner treatment.
     */
    @JvmField var owner: Any? = null
    /**
     * JSON form: impression and event tracker URLs in one list; controller form: the
     * MutableStateFlow written by updateState; shape form: top-right corner treatment.
     */
    @JvmField var mutableState: Any? = null
    /**
     * JSON form: the image whose type is 1; controller form: the same flow as mutableState,
     * read-only; shape form: bottom-right corner treatment.
     */
    @JvmField var state: Any? = null
    /**
     * JSON form: the last kept image of any other type; controller form: the stage views, or null;
     * shape form: bottom-left corner treatment.
     */
    @JvmField var bindingRef: Any? = null
    @JvmField var clickTrackers: Any? = null
    @JvmField var topRightCornerSize: Any? = null
    /**
     * JSON form: link url, which also gates whether asset links are parsed; controller form: the
     * free-stage animation file; shape form: bottom-right corner size.
     */
    @JvmField var animationIdle: Any? = null
    @JvmField var animationVipStep1: Any? = null
    @JvmField var animationVipStep2: Any? = null
    @JvmField var animationVipStep3: Any? = null
    @JvmField var animationBreathing: Any? = null
    @JvmField var animationDisconnect: Any? = null

    /**
     * Reads from the nested "native" object when present, otherwise from json itself.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject) {
        owner = arrayOfNulls<String>(13)
        mutableState = ArrayList<String>()
        clickTrackers = ArrayList<String>()
        val source = json.optJSONObject("native") ?: json
        animationVipStep2 = source.opt("privacy")?.toString()
        animationBreathing = source.opt("assetsurl")?.toString()
        // The top-level link is parsed before the assets, so when it sets a url, asset links are
        // skipped because animationIdle is no longer null.
        parseLink(source)
        val impTrackers = source.optJSONArray("imptrackers")
        if (impTrackers != null) {
            for (index in 0 until impTrackers.length()) {
                // JSON null and blank entries are skipped, so the list holds only non-blank
                // strings.
                val tracker = if (!impTrackers.isNull(index)) {
                    val value = impTrackers.getString(index)
                    if (value.isBlank()) null else value
                } else {
                    null
                }
                if (tracker != null) {
                    (mutableState as MutableList<String>).add(tracker)
                }
            }
        }
        val eventTrackers = source.optJSONArray("eventtrackers")
        if (eventTrackers != null) {
            for (index in 0 until eventTrackers.length()) {
                val tracker = eventTrackers.optJSONObject(index)
                if (tracker != null) {
                    // Entries that are not objects, or whose url is JSON null or absent, are
                    // skipped; event tracker URLs share the list with impression trackers.
                    val url = if (tracker.isNull("url")) null else tracker.opt("url")?.toString()
                    if (url != null) {
                        (mutableState as MutableList<String>).add(url)
                    }
                }
            }
        }
        val assets = source.optJSONArray("assets")
        if (assets != null) {
            // Walks assets from last to first, so the earliest asset in the array is written last
            // and kept; with titles "A" then "B", animationVipStep3 ends as "A".
            for (index in assets.length() - 1 downTo 0) {
                // getJSONObject throws JSONException for an entry that is not an object, which
                // ends the whole constructor.
                val asset = assets.getJSONObject(index)
                if (animationIdle == null) {
                    parseLink(asset)
                }
                val title = asset.optJSONObject("title")
                if (title != null) {
                    val text = title.opt("text")?.toString()
                    if (text != null && !text.isBlank()) {
                        animationVipStep3 = text
                    }
                }
                val img = asset.optJSONObject("img")
                if (img != null) {
                    val image = NativeImage(0)
                    image.type = img.optInt("type", 0)
                    image.url = img.optString("url", "")
                    image.width = img.optInt("w", 0)
                    image.height = img.optInt("h", 0)
                    val url = image.url as String
                    if (!url.isBlank()) {
                        // An image with a missing or blank url is dropped because optString
                        // defaults to the empty string.
                        if (image.type == 1) {
                            state = image
                        } else {
                            bindingRef = image
                        }
                    }
                }
                val data = asset.optJSONObject("data")
                if (data != null) {
                    val type = data.optInt("type", -1)
                    val value = data.opt("value")?.toString()
                    // Only types 0 to 12 fit the array; a type of 13 or a missing type (defaulted
                    // to -1) is ignored.
                    if (type >= 0 && type < 13 && value != null && !value.isBlank()) {
                        (owner as Array<String?>)[type] = value
                    }
                }
                val video = asset.optJSONObject("video")
                if (video != null) {
                    val vastTag = video.optString("vasttag")
                    // optString returns an empty string when vasttag is absent, which the blank
                    // check drops.
                    if (vastTag != null && !vastTag.isBlank()) {
                        animationDisconnect = vastTag
                    }
                }
            }
        }
    }

    /**
     * Controller form: state and mutableState are the same flow, and updateState writes through
     * mutableState. bindingRef is null when the binding holds no stage views.
     */
    constructor(owner: LifecycleOwner, binding: BaseBinding) {
        this.owner = owner
        // Starting at IDLE means the first collection draws the idle stage.
        val flow = MutableStateFlow(AccelState.IDLE)
        mutableState = flow
        state = flow
        // A binding that does not implement StageViews leaves bindingRef null rather than throwing
        // here.
        bindingRef = binding as? StageViews
        animationIdle = "con_free_step.json"
        animationVipStep1 = "con_vip_step_1.json"
        animationVipStep2 = "con_vip_step_2.json"
        animationVipStep3 = "con_vip_step_3.json"
        animationBreathing = "breathing_rings.json"
        animationDisconnect = "con_discon_step.json"
        // repeatOnLifecycle stops collecting when the owner drops below STARTED and starts again
        // on the next start; a StateFlow hands its current value to each new collector, so the
        // current stage is redrawn after returning.
        owner.lifecycleScope.launch {
            (this@ConnectionStage.owner as LifecycleOwner).repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A new stage cancels the rendering of the previous one.
                (state as StateFlow<AccelState>).collectLatest { newState ->
                    renderStage(newState)
                }
            }
        }
    }

    /**
     * Four rounded corners of absolute size 0 with plain edges.
     */
    constructor() {
        owner = RoundedCornerTreatment()
        mutableState = RoundedCornerTreatment()
        state = RoundedCornerTreatment()
        bindingRef = RoundedCornerTreatment()
        clickTrackers = AbsoluteCornerSize(0.0f)
        topRightCornerSize = AbsoluteCornerSize(0.0f)
        animationIdle = AbsoluteCornerSize(0.0f)
        animationVipStep1 = AbsoluteCornerSize(0.0f)
        animationVipStep2 = EdgeTreatment()
        animationVipStep3 = EdgeTreatment()
        animationBreathing = EdgeTreatment()
        animationDisconnect = EdgeTreatment()
    }

    @Suppress("UNUSED_PARAMETER")
    constructor(unused: Int)

    /**
     * Maps fields as corners top-left, top-right, bottom-right, bottom-left, then sizes in the
     * same order, then edges top, right, bottom, left. Each cast needs the Material shape type the
     * no-arg constructor stores.
     */
    fun toModel(): ShapeAppearanceModel {
        return ShapeAppearanceModel.builder()
            .setTopLeftCorner(owner as CornerTreatment)
            .setTopRightCorner(mutableState as CornerTreatment)
            .setBottomRightCorner(state as CornerTreatment)
            .setBottomLeftCorner(bindingRef as CornerTreatment)
            .setTopLeftCornerSize(clickTrackers as CornerSize)
            .setTopRightCornerSize(topRightCornerSize as CornerSize)
            .setBottomRightCornerSize(animationIdle as CornerSize)
            .setBottomLeftCornerSize(animationVipStep1 as CornerSize)
            .setTopEdge(animationVipStep2 as EdgeTreatment)
            .setRightEdge(animationVipStep3 as EdgeTreatment)
            .setBottomEdge(animationBreathing as EdgeTreatment)
            .setLeftEdge(animationDisconnect as EdgeTreatment)
            .build()
    }

    /** Draws one stage; the VIP steps are shown while the user is a VIP. */
    suspend fun renderStage(newState: AccelState) {
        // Builds a new StageRenderCoroutine per state, taking the context from the root of the
        // stage views; the third argument becomes its connected flag.
        StageRenderCoroutine(newState, this, e_2.o(), (bindingRef as StageViews).root.context).render()
    }

    /**
     * An equal state leaves the flow untouched and draws nothing. A different one is emitted, and
     * collectLatest cancels any render still suspended in delay.
     */
    fun updateState(newState: AccelState) {
        val flow = mutableState as MutableStateFlow<AccelState>
        if (flow.value == newState) return
        flow.value = newState
    }

    /**
     * Copies a field from other only while it is still null here, so this instance's values win.
     * Data slots that are null or blank take other's value at the same index. Both instances need
     * the JSON form.
     */
    fun mergeFrom(other: ConnectionStage) {
        if (animationIdle == null) {
            animationIdle = other.animationIdle
        }
        if (animationVipStep1 == null) {
            animationVipStep1 = other.animationVipStep1
        }
        if (animationDisconnect == null) {
            animationDisconnect = other.animationDisconnect
        }
        if (animationVipStep2 == null) {
            animationVipStep2 = other.animationVipStep2
        }
        if (animationVipStep3 == null) {
            animationVipStep3 = other.animationVipStep3
        }
        if (state == null) {
            state = other.state
        }
        if (bindingRef == null) {
            bindingRef = other.bindingRef
        }
        if (animationBreathing == null) {
            animationBreathing = other.animationBreathing
        }
        val data = owner as Array<String?>
        for (index in data.indices) {
            val value = data[index]
            if (value == null || value.isBlank()) {
                data[index] = (other.owner as Array<String?>)[index]
            }
        }
        // Joins this instance's trackers first, then other's, dropping repeats: [a, b] plus [b, c]
        // gives [a, b, c].
        mutableState = (mutableState as List<String>).plus(other.mutableState as List<String>).distinct().toMutableList()
        clickTrackers = (clickTrackers as List<String>).plus(other.clickTrackers as List<String>).distinct().toMutableList()
    }

    @Throws(JSONException::class)
    fun parseLink(json: JSONObject) {
        val link = json.optJSONObject("link")
        if (link != null) {
            animationIdle = link.opt("url")?.toString()
            animationVipStep1 = link.opt("fallback")?.toString()
            val trackers = link.optJSONArray("clicktrackers")
            if (trackers != null) {
                for (index in 0 until trackers.length()) {
                    val tracker = if (!trackers.isNull(index)) {
                        val value = trackers.getString(index)
                        if (value.isBlank()) null else value
                    } else {
                        null
                    }
                    if (tracker != null) {
                        (clickTrackers as MutableList<String>).add(tracker)
                    }
                }
            }
        }
    }

    /**
     * The three constants are used only as View tag keys, so helpers can find the animator and
     * speed an earlier call stored on a view.
     */
    companion object {
        private const val R_BREATHING_ANIMATOR = 2131427329
        private const val R_UPLOAD_FLOW_ANIMATOR = 2131427585
        private const val R_UPLOAD_FLOW_DURATION = 2131427586

        fun inspectCornerTreatment(treatment: CornerTreatment?) {
            if (treatment is RoundedCornerTreatment) {
                return
            }
            if (treatment is CutCornerTreatment) {
                return
            }
        }

        /**
         * Cancels any pulse already on the view before starting a new one, so pulses never
         * overlap. The scale goes 1 to scale and back to 1; repeatCount 1 with REVERSE plays it
         * twice, so duration 200 runs about 400 ms in all.
         */
        fun animatePulse(controller: ConnectionStage, view: View, scale: Float, duration: Long) {
            val interpolator = AccelerateDecelerateInterpolator()

            val existingAnimator = view.getTag(R_BREATHING_ANIMATOR) as? Animator
            existingAnimator?.cancel()

            val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, scale, 1f)
            val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, scale, 1f)

            val anim = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY).apply {
                this.duration = duration
                this.interpolator = interpolator
                repeatCount = 1
                repeatMode = ObjectAnimator.REVERSE
            }

            view.setTag(R_BREATHING_ANIMATOR, anim)
            anim.start()
        }

        fun spinSpinner(view: ImageView, large: Boolean) {
            // Large picks 90 and otherwise 45; the value sets both the speed and the tag later
            // compared against.
            val targetDurationDegrees = if (large) 90.0f else 45.0f
            val existingAnimator = view.getTag(R_UPLOAD_FLOW_ANIMATOR) as? ObjectAnimator
            val existingDuration = view.getTag(R_UPLOAD_FLOW_DURATION) as? Float

            if (existingAnimator != null) {
                if (existingAnimator.isRunning) {
                    // A running spinner at the same speed is left alone so its rotation does not
                    // jump back to 0.
                    if (existingDuration == targetDurationDegrees) return
                }
            }

            existingAnimator?.cancel()

            // One turn takes 360 / value * 100 ms: 400 ms for 90 and 800 ms for 45.
            val targetDurationMs = (360f / targetDurationDegrees * 100f).toLong()

            val animator = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 360f).apply {
                duration = targetDurationMs
                interpolator = LinearInterpolator()
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.RESTART
            }

            view.setTag(R_UPLOAD_FLOW_ANIMATOR, animator)
            view.setTag(R_UPLOAD_FLOW_DURATION, targetDurationDegrees)

            animator.start()
        }

        /**
         * Clearing both tags makes the next spinSpinner build a new animator instead of comparing
         * against a cancelled one.
         */
        fun stopSpinner(controller: ConnectionStage, view: ImageView) {
            val existingAnimator = view.getTag(R_UPLOAD_FLOW_ANIMATOR) as? ObjectAnimator
            existingAnimator?.cancel()

            view.setTag(R_UPLOAD_FLOW_ANIMATOR, null)
            view.setTag(R_UPLOAD_FLOW_DURATION, null)
        }
    }
}
