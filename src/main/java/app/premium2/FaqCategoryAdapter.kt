/*
 * Shows FAQ categories as a RecyclerView list in which the tap logic keeps at most one category's
 * question list open, tracked by expandedPosition. A full bind sets the list's visibility and the
 * arrow's rotation straight from that field. A tap updates the field and sends "payload_expand" or
 * "payload_collapse" change payloads, so the partial bind animates height and alpha instead of
 * rebinding the row. Each category holder owns a nested question adapter that is given the
 * category's items and the shared question listener. On attach the adapter turns off change
 * animations, registers its observer and posts a runnable to the RecyclerView.
 */
package app.premium2

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.dispatch3.SwitchRunnable
import app.resources.LayoutRes
import app.resources.StringResourceIds
import app.ui2.FaqItemClickLambda
import com.pack.deeply.words.pages.activity.FAQPageActivity
import com.pack.deeply.words.pages.bean.FAQCategory

class FaqCategoryAdapter(
    val activity: FAQPageActivity,
    val categories: ArrayList<FAQCategory>,
    val questionListener: FaqItemClickLambda
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Adapter position of the open category, or -1 when none is open. Full binds read it, and the
     * click handler compares it with the tapped position to choose between collapsing and
     * expanding.
     */
    var expandedPosition = -1
    /**
     * The position the last switch expanded, or -1 once its expand has ended. The collapse payload
     * re-sends an expand to this position when its list is already hidden and it is still the
     * expanded one.
     */
    var previousExpandedPosition: Int = -1
    /**
     * Set once expandDefaultCategory has done its work, so the default expansion happens at most
     * once per adapter even if the method is called again.
     */
    var categoryInitialized = false

    /**
     * Registered in onAttachedToRecyclerView and unregistered in onDetachedFromRecyclerView, so it
     * only sees change notifications while the adapter is attached.
     */
    val dataObserver = ExpandStateObserver(this, 0)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(LayoutRes.item_faq_category, parent, false)
        return CategoryViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val categoryHolder = holder as CategoryViewHolder
        val category = categories[position]
        val categoryName = category.type

        // The string match is exact and case-sensitive. Any type other than the three listed falls
        // back to the "others" title.
        categoryHolder.titleView.text = when (categoryName) {
            "Account" -> activity.getString(StringResourceIds.account_subscription)
            "Connect" -> activity.getString(StringResourceIds.usage_issues)
            "General" -> activity.getString(StringResourceIds.general_questions)
            else -> activity.getString(StringResourceIds.others)
        }

        // The nested adapter is refilled on every full bind because a recycled holder may still
        // hold another category's questions.
        with(categoryHolder.questionAdapter) {
            itemClickListener = questionListener
            items = category.items
            notifyDataSetChanged()
        }

        val isExpanded = position == expandedPosition
        categoryHolder.questionList.visibility = if (isExpanded) View.VISIBLE else View.GONE
        // The animators leave fixed pixel heights in layoutParams. Resetting to WRAP_CONTENT stops
        // a recycled row from keeping a height of 0 or a stale measured height.
        categoryHolder.questionList.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        categoryHolder.expandIcon.rotation = if (isExpanded) 180f else 0f

        categoryHolder.itemView.setOnClickListener {
            // The position is read at tap time rather than captured at bind, because rows may have
            // shifted since. NO_POSITION means the holder is being removed, so the tap is ignored.
            val currentPos = categoryHolder.bindingAdapterPosition
            if (currentPos == RecyclerView.NO_POSITION) return@setOnClickListener

            // Example: category 1 is open and category 3 is tapped. expandedPosition becomes 3,
            // row 1 gets a collapse payload and its arrow turns back, then row 3 gets an expand
            // payload.
            val currentlyExpanded = expandedPosition

            // Tapping the open category closes it and leaves no category open.
            if (currentlyExpanded == currentPos) {
                expandedPosition = -1
                notifyItemChanged(currentPos, "payload_collapse")
            } else {
                expandedPosition = currentPos
                previousExpandedPosition = currentPos

                if (currentlyExpanded != -1) {
                    notifyItemChanged(currentlyExpanded, "payload_collapse")
                    ((categoryHolder.itemView.parent as? RecyclerView)
                        ?.findViewHolderForAdapterPosition(currentlyExpanded) as? CategoryViewHolder)
                        ?.let { animateArrow(it.expandIcon, false) }
                }
                notifyItemChanged(currentPos, "payload_expand")
            }

            // After either branch, the tapped row's arrow points up only if that row is now the
            // expanded one.
            animateArrow(categoryHolder.expandIcon, expandedPosition == currentPos)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>) {
        val categoryHolder = holder as CategoryViewHolder

        // With no payloads this falls back to a full bind. Otherwise each payload only runs its
        // animation and leaves the rest of the row untouched.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }

        for (payload in payloads) {
            when (payload) {

                // 展开
                "payload_expand" -> {
                    // The animation is skipped when the list is already showing with a real
                    // height, so a repeated expand payload does not restart it.
                    if (categoryHolder.questionList.visibility != View.VISIBLE ||
                        categoryHolder.questionList.height <= 0
                    ) {

                        categoryHolder.questionList.visibility = View.VISIBLE

                        // The list is measured at the parent's exact width with unbounded height
                        // to get its natural height before layout. Results below 1 are raised to
                        // 1, so the alpha division in the update listener never divides by zero.
                        val widthSpec = View.MeasureSpec.makeMeasureSpec(
                            (categoryHolder.questionList.parent as View).width, View.MeasureSpec.EXACTLY
                        )
                        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        categoryHolder.questionList.measure(widthSpec, heightSpec)
                        val targetHeight = categoryHolder.questionList.measuredHeight.takeIf { it >= 1 } ?: 1

                        // The list grows in from height 0 and full transparency. For example, with
                        // targetHeight 400, an animated value of 100 gives a height of 100 px and
                        // alpha 0.25.
                        categoryHolder.questionList.layoutParams.height = 0
                        categoryHolder.questionList.alpha = 0f

                        val animator = ValueAnimator.ofInt(0, targetHeight).apply {
                            duration = 220
                            interpolator = DecelerateInterpolator()
                            addUpdateListener { it ->
                                val value = it.animatedValue as Int
                                categoryHolder.questionList.layoutParams.height = value
                                categoryHolder.questionList.alpha = value / targetHeight.toFloat()
                                categoryHolder.questionList.requestLayout()
                            }

                            addListener(CollapseAnimatorListener2(categoryHolder, this@FaqCategoryAdapter, categoryHolder.questionList))
                        }
                        animator.start()
                    }
                }

                // 收起
                "payload_collapse" -> {
                    if (categoryHolder.questionList.visibility != View.VISIBLE) {
                        // 已经收起状态避免多次收起
                        if (previousExpandedPosition != -1 && previousExpandedPosition == expandedPosition) {
                            notifyItemChanged(previousExpandedPosition, "payload_expand")
                        }
                        // An already hidden list needs no collapse animation, so the loop moves on
                        // to the next payload.
                        continue
                    }

                    // 测量当前 questionList 的高度
                    val targetHeight = categoryHolder.questionList.height.takeIf { it > 0 } ?: run {
                        val widthSpec = View.MeasureSpec.makeMeasureSpec(
                            (categoryHolder.questionList.parent as View).width,
                            View.MeasureSpec.EXACTLY
                        )
                        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        categoryHolder.questionList.measure(widthSpec, heightSpec)
                        categoryHolder.questionList.measuredHeight.takeIf { it >= 1 } ?: 1
                    }

                    // Height and alpha shrink together. For example, from 400 to 0 the alpha is
                    // 0.5 at 200 px.
                    val animator = ValueAnimator.ofInt(targetHeight, 0).apply {
                        duration = 200
                        interpolator = DecelerateInterpolator()
                        addUpdateListener { valueAnimator ->
                            val animatedHeight = valueAnimator.animatedValue as Int
                            categoryHolder.questionList.layoutParams.height = animatedHeight
                            categoryHolder.questionList.alpha = if (targetHeight > 0) {
                                animatedHeight / targetHeight.toFloat()
                            } else 1f
                            categoryHolder.questionList.requestLayout()
                        }

                        addListener(CollapseAnimatorListener(categoryHolder, this@FaqCategoryAdapter, categoryHolder.questionList))
                    }

                    animator.start()
                }
            }
        }
    }


    override fun getItemCount() = categories.size

    /**
     * Opens the first category once, unless the user has already opened one. An empty list returns
     * without marking initialization, so a later call after data arrives can still run.
     * targetIndex is 0 for any non-empty list: with 4 items the range is 0..3, and 0 stays 0.
     */
    fun expandDefaultCategory() {
        if (categoryInitialized || categories.isEmpty()) return

        val targetIndex = 0.coerceIn(0, categories.size - 1)

        if (expandedPosition == -1) {   // 没有用户手动展开
            expandedPosition = targetIndex
            // Only index 0 gets isExpanded true; every other category is marked false.
            categories.forEachIndexed { index, category ->
                category.isExpanded = (index == targetIndex)
            }
            // Without a payload this triggers a full bind, which shows the list at once with no
            // animation.
            notifyItemChanged(targetIndex)
        }

        categoryInitialized = true
    }


    override fun onAttachedToRecyclerView(rv: RecyclerView) {
        super.onAttachedToRecyclerView(rv)
        (rv.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        registerAdapterDataObserver(dataObserver)
        // Posting the runnable delays it until a later main-thread pass instead of running it
        // during attach.
        rv.post(SwitchRunnable(this, 4))
    }

    override fun onDetachedFromRecyclerView(rv: RecyclerView) {
        super.onDetachedFromRecyclerView(rv)
        unregisterAdapterDataObserver(dataObserver)
    }

    companion object {
        /**
         * Turns the arrow to 180 degrees when expanding or 0 when collapsing, starting from its
         * current rotation so an interrupted turn carries on smoothly. It returns early, with no
         * scale pulse, when the arrow is already at the target. Alongside the 300 ms turn, both
         * axes pulse 1 to 1.2 to 1 over 200 ms.
         */
        fun animateArrow(
            view: ImageView,
            isExpanding: Boolean
        ) {
            val toRotation = if (isExpanding) 180f else 0f
            val current = view.rotation
            if (current == toRotation) return

            val anim = ObjectAnimator.ofFloat(view, "rotation", current, toRotation).apply {
                duration = 300
            }
            anim.start()

            // 缩放动画
            val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.2f, 1f).apply {
                duration = 200
            }
            scaleX.start()
            val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.2f, 1f).apply {
                duration = 200
            }
            scaleY.start()
        }
    }

}
