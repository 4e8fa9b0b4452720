/*
 * Hosts a single banner ad child view and forwards its settings to a BannerAdView controller that
 * is created with this view as its owner. The setters for manager, size and casId first write into
 * controller.lastRequest and then call scheduleRefresh, so the request is updated before a reload
 * is asked for. The refresh interval is clamped and may be overridden by controller.adRefreshRate.
 * The refresh timer follows both that interval and the view's aggregated visibility. Measuring and
 * layout consider only the child at index 0, which is placed according to gravity.
 */
package ad.banner

import ad.core.AdListener2
import common.Logs
import ads.AdSize
import ads.BannerManager
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import com.velvovik.internal.content.banner.BannerAdView
import com.velvovik.sdk.c_2
import com.pack.deeply.words.app.SoApplication
import kotlin.math.max

class BannerView2(
    context: SoApplication
) : ViewGroup(context) {
    /**
     * Built once with this view, and every property below reads or writes its state.
     */
    val controller = BannerAdView(context, this)

    /**
     * A non-null manager copies its getCasId() into the pending request and schedules a refresh;
     * assigning null only clears the field.
     */
    var manager: BannerManager? = null
        set(value) {
            field = value
            if (value != null) {
                controller.lastRequest.casId = value.getCasId()
                controller.scheduleRefresh()
            }
        }

    var size: AdSize
        get() = controller.bannerSize
        set(value) {
            // The request changes only when the size differs, so setting the same size keeps the
            // current ad. A new size detaches the shown ad with detachAd(false) before the reload
            // is scheduled.
            if (controller.bannerSize != value) {
                controller.lastRequest.updateBannerSize(value)
                controller.detachAd(false)
                controller.scheduleRefresh()
            }
        }

    var casId: String
        get() = controller.lastRequest.casId
        set(value) {
            controller.lastRequest.casId = value
            // Clearing manager here does nothing more, because its setter acts only on non-null
            // values, so the casId just written is not replaced.
            manager = null
            controller.scheduleRefresh()
        }

    var refreshInterval: Int
        get() {
            // A negative controller.refreshInterval reads as
            // BannerDefaults.config.defaultRefreshRate, so this getter never returns that negative
            // value.
            return if (controller.refreshInterval >= 0)
                controller.refreshInterval
            else
                BannerDefaults.config.defaultRefreshRate
        }
        set(value) {
            var interval = value
            // Requests below 5 become 0, for example 3 gives 0. Otherwise a controller.adRefreshRate above -1
            // replaces the request, so asking for 30 with adRefreshRate at 60 stores 60.
            if (interval < 5) {
                interval = 0
            } else if (controller.adRefreshRate > -1) {
                Logs.log(controller, "Refresh interval locked to ${controller.adRefreshRate} by remote configuration", Log.DEBUG)
                interval = controller.adRefreshRate
            }
            controller.refreshInterval = interval
            // Skipped while controller.currentAd is null; otherwise a positive interval starts the refresh timer and zero
            // stops it.
            if (controller.currentAd != null) {
                if (controller.refreshInterval > 0) {
                    controller.refreshTimer.startRefresh(controller)
                } else {
                    controller.refreshTimer.stopRefresh()
                }
            }
        }

    fun setAutoloadEnabled(value: Boolean) {
        controller.setActive(value)
    }

    val placement: String?
        get() = controller.getPlacement()

    var onImpressionListener: c_2?
        get() = controller.impressionListener
        set(value) {
            controller.impressionListener = value
        }

    val contentInfo: com.velvovik.sdk.a_2?
        get() = controller.contentState

    var adListener: AdListener2?
        get() = controller.adViewListener
        set(value) {
            controller.adViewListener = value
        }

    fun setPlacement(value: String?) {
        // A null placement is stored as an empty string under the cas_placement extra key.
        controller.lastRequest.putExtra(value ?: "", "cas_placement")
    }

    var gravity = Gravity.CENTER
        set(value) {
            field = value
            // requestLayout makes onLayout run again, so the child is repositioned under the new
            // gravity.
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = 0
        var height = 0

        // Only the first child counts; any further children take no part in the measured size.
        val child = getChildAt(0)
        if (child != null && child.visibility != GONE) {
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            width = child.measuredWidth
            height = child.measuredHeight
        }

        // The child's size is raised to the suggested minimums and then fitted to the parent's
        // specs by resolveSize, so a missing or GONE child still yields at least the minimum size.
        height = max(height, suggestedMinimumHeight)
        width = max(width, suggestedMinimumWidth)

        setMeasuredDimension(
            resolveSize(width, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val child = getChildAt(0)
        if (child == null || child.visibility == GONE) {
            return
        }

        val width = child.measuredWidth
        val height = child.measuredHeight

        var childTop = paddingTop
        when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
            // The child's bottom meets the view's bottom edge: with a view height of 100, a child
            // of 50 and paddingTop 8, childTop is 58. Centering clamps at 0, so a child taller
            // than the view stays at paddingTop.
            Gravity.BOTTOM -> childTop += b - t - height
            Gravity.CENTER_VERTICAL -> {
                childTop += max(0, b - t - height) / 2
            }
        }

        var childLeft = paddingLeft
        // Only the absolute horizontal bits are considered here
        when (gravity and 7) {
            // Gravity.END masks to RIGHT and START masks to LEFT, whatever the layout direction.
            // RIGHT ignores both paddings: with a view width of 200 and a child of 120, childLeft
            // is 80.
            Gravity.RIGHT -> childLeft = r - l - width
            Gravity.CENTER_HORIZONTAL -> {
                // Centers within the space between the paddings: with width 200, paddings of 10
                // and 10 and a child of 120, childLeft is 10 + (200 - 10 - 10 - 120) / 2 = 40.
                childLeft += max(0, r - l - childLeft - paddingRight - width) / 2
            }
        }
        child.layout(childLeft, childTop, childLeft + width, childTop + height)
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        Logs.log(controller, "onVisibilityAggregated $isVisible", Log.DEBUG)
        // A visible view starts the refresh timer and asks for an ad, while a hidden one only stops the timer.
        if (isVisible) {
            controller.refreshTimer.startRefresh(controller)
            controller.scheduleRefresh()
        } else {
            controller.refreshTimer.stopRefresh()
        }
    }
}
