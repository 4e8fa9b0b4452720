/*
 * Runs an FAQ screen that builds a fixed set of twenty questions in four categories and shows them
 * in a category list. Typing or submitting a query switches to a flat list of matches. allItems is
 * the single source for both lists. initState reads allItems and categories, so initObservers has
 * to fill them first. showFaqList and applySearch switch between the two RecyclerViews and the
 * contact and logo views by setting visibility. setSearchMode keeps the search icon, the clear
 * button and searchActive in step. A touch outside a focused EditText drops focus and hides the
 * keyboard.
 */
package com.pack.deeply.words.pages.activity

import unnamed.BottomDialog
import android.os.Bundle
import android.view.MotionEvent
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.premium2.FaqCategoryAdapter
import app.binding.SearchBoxBinding
import com.pack.deeply.words.R
import com.pack.deeply.words.base.BaseActivity
import com.pack.deeply.words.pages.bean.FAQCategory
import com.pack.deeply.words.pages.bean.FAQItem
import kotlinx.coroutines.launch
import app.ui2.FaqActionLambda
import app.ui2.FaqItemClickLambda
import listeners.FaqMemoryHelper
import app.ui2.FaqPageClickListener
import app.ui2.FaqScrollListener
import app.ui2.FaqSearchEditorListener
import app.ui2.FocusLogListener
import app.ui2.InputTextWatcher
import app.ui.list.FaqListAdapter
import app.async.HighlightSpanInfo
import app.async.LinkTextHelper
import analytics.Analytics

class FAQPageActivity: BaseActivity<SearchBoxBinding>() {

    /**
     * Search filters this list directly, and the category lists are filtered out of it, so an item
     * appears in search and in exactly one category.
     */
    var allItems = listOf<FAQItem>()
    /**
     * The same instance is handed to FaqCategoryAdapter in initState; it is refilled in place and
     * never reassigned.
     */
    val categories = ArrayList<FAQCategory>()
    lateinit var faqAdapter: FaqCategoryAdapter
    lateinit var searchAdapter: FaqListAdapter

    /**
     * Only setSearchMode changes this flag.
     */
    var searchActive = false

    override fun createBinding(): SearchBoxBinding {
        return SearchBoxBinding.inflate(layoutInflater)
    }

    override fun initObservers() {
        // The category strings must match the filters below exactly. Items 1 to 7 are General, 8
        // to 11 Connect, 12 to 15 Account and 16 to 20 Other, so the categories hold 7, 4, 4 and 5
        // items.
        allItems = listOf(
            FAQItem("1","General", getString(R.string.question_01)),
            FAQItem("2","General", getString(R.string.question_02)),
            FAQItem("3","General", getString(R.string.question_03)),
            FAQItem("4","General", getString(R.string.question_04)),
            FAQItem("5","General", getString(R.string.question_05)),
            FAQItem("6","General", getString(R.string.question_06)),
            FAQItem("7","General", getString(R.string.question_07)),
            FAQItem("8","Connect", getString(R.string.question_08)),
            FAQItem("9","Connect", getString(R.string.question_09)),
            FAQItem("10","Connect", getString(R.string.question_10)),
            FAQItem("11","Connect", getString(R.string.question_11)),
            FAQItem("12","Account", getString(R.string.question_12)),
            FAQItem("13","Account", getString(R.string.question_13)),
            FAQItem("14","Account", getString(R.string.question_14)),
            FAQItem("15","Account", getString(R.string.question_15)),
            FAQItem("16","Other", getString(R.string.question_16)),
            FAQItem("17","Other", getString(R.string.question_17)),
            FAQItem("18","Other", getString(R.string.question_18)),
            FAQItem("19","Other", getString(R.string.question_19)),
            FAQItem("20","Other", getString(R.string.question_20)),
        )

        // Clearing first keeps a repeated call from adding the four categories twice.
        categories.clear()

        // Only General passes the extra true argument; the others take the constructor default.
        val categoriesList = listOf(
            FAQCategory("General", allItems.filter { it.category == "General" },
                true ),
            FAQCategory("Connect", allItems.filter { it.category == "Connect" }),
            FAQCategory("Account", allItems.filter { it.category == "Account" }),
            FAQCategory("Other", allItems.filter { it.category == "Other" }),
        )

        categories.addAll(categoriesList)

        for (category in categoriesList){
            if (category.isExpanded){
                if (category.items.size>defaultIndex){
                }
            }
        }
    }

    override fun initState(savedInstanceState: Bundle?) {
        // Resize for the keyboard and keep it hidden until the search field is used
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        )
        // The root takes focus at start so the search field is not focused and the keyboard stays
        // closed.
        binding?.root?.isFocusableInTouchMode = true
        binding?.root?.requestFocus()
        binding?.etSearch?.imeOptions = EditorInfo.IME_ACTION_SEARCH
        binding?.etSearch?.inputType = 1
        binding?.etSearch?.setOnEditorActionListener(FaqSearchEditorListener(this))

        // The integer chooses the action inside FaqPageClickListener: 0 for back, 1 for contact, 2
        // for the search icon and 3 for clear.
        binding?.ivSearch?.let { searchImg ->
            BottomDialog.setDebouncedClickListener(searchImg, FaqPageClickListener(this, 2))
        }
        binding?.etSearch?.onFocusChangeListener = FocusLogListener()
        binding?.ivClear?.let {clearBtn->
            BottomDialog.setDebouncedClickListener(clearBtn, FaqPageClickListener(this, 3))
        }
        binding?.etSearch?.addTextChangedListener(InputTextWatcher(this, 0))


        // This runs in lifecycleScope, so it is cancelled when the activity is destroyed. It reads
        // allItems, which must already be filled.
        lifecycleScope.launch {
            FaqMemoryHelper.trimOldPages(faqsToTrim = allItems)
        }

        // Both lateinit adapters must exist before showFaqList and applySearch run, or accessing
        // them throws.
        faqAdapter = FaqCategoryAdapter(this, categories, FaqItemClickLambda(this, 0))
        searchAdapter = FaqListAdapter(this, FaqItemClickLambda(this, 1))
        binding?.rvFaq?.layoutManager = LinearLayoutManager(this)
        binding?.rvFaq?.adapter = faqAdapter
        binding?.rvSearchResults?.layoutManager = LinearLayoutManager(this)
        binding?.rvSearchResults?.adapter = searchAdapter
        // One listener instance serves both lists. It was initialised when the activity was
        // constructed, so it already exists here.
        binding?.rvFaq?.addOnScrollListener(scrollListener)
        binding?.rvSearchResults?.addOnScrollListener(scrollListener)

        showFaqList()

        binding?.ivBack?.let { ivBack ->
            BottomDialog.setDebouncedClickListener(ivBack, FaqPageClickListener(this, 0))
        }
        binding?.btnContact?.let { btnContact ->
            BottomDialog.setDebouncedClickListener(btnContact, FaqPageClickListener(this, 1))
        }
        // This substring of the feedback sentence is coloured and made clickable through
        // FaqActionLambda(this, 1).
        val contactCtaText = getString(R.string.not_found_to_feedback_sub)
        val spans = listOf(
            HighlightSpanInfo(
                subText = contactCtaText,
                color = getColor(R.color.color_0DC003_00A74D),
                lambda = FaqActionLambda(this, 1)
            )
        )
        binding?.tvFeedback?.let {
            LinkTextHelper.setLinks(it, getString(R.string.not_found_to_feedback),spans)
        }
    }


    override fun onResume() {
        super.onResume()
        // This fires on every resume, so coming back from another screen logs another view.
        Analytics.logEvent("faq_pv", null)
    }

    /**
     * Returns the screen to the category list. Through setSearchMode(false) it also empties the
     * search field and hides the no-results panel.
     */
    fun showFaqList() {
        hideKeyboard()

        binding?.rvFaq?.visibility = VISIBLE
        binding?.btnContact?.visibility = VISIBLE
        binding?.logoShow?.visibility = VISIBLE

        setSearchMode(false)

        faqAdapter.notifyDataSetChanged()
    }

    fun setSearchMode(active: Boolean) {
        if (!active) {
            binding?.ivSearch?.setImageResource(R.drawable.ic_bar_search)
            // Clearing the text can trigger the text watcher; searchActive is still true at that
            // point.
            binding?.etSearch?.setText("")
            binding?.etSearch?.clearFocus()
            // Updated only after the field is cleared, so the text watcher still sees the old mode
            searchActive = false
            binding?.ivClear?.visibility = GONE
            binding?.noResultsLl?.visibility = GONE
        } else {
            binding?.ivSearch?.setImageResource(R.drawable.ic_search_back)
            searchActive = true
            val text = binding?.etSearch?.text
            // The clear button is shown only when the field has text, whether that text is null,
            // empty or anything else.
            if (text.isNullOrEmpty()) {
                binding?.ivClear?.visibility = GONE
            } else {
                binding?.ivClear?.visibility = VISIBLE
            }
        }
    }

    fun submitSearch() {
        // The query is trimmed, so a query of only spaces counts as empty and goes back to the
        // category list instead of searching.
        val query = binding?.etSearch?.getText()?.toString()?.trim() ?: ""
        if (query.isNotEmpty()) {
            hideKeyboard()
            applySearch(query, false, true)
        } else {
            showFaqList()
        }
        // Focus is dropped in both branches, so the keyboard does not reopen after submit.
        binding?.etSearch?.clearFocus()
    }

    /**
     * clickOrEnter only chooses the search icon. isEnter decides what an empty result does. For
     * example, "xyz" with no match and isEnter true falls back to showFaqList, which also clears
     * the field. With isEnter false, the same query shows the no-results panel.
     */
    fun applySearch(query: String, clickOrEnter: Boolean, isEnter: Boolean) {

        // An empty query matches every item, because contains("") is always true.
        val results = allItems.filter {
            it.question.contains(query, ignoreCase = true) ||
            it.answer.contains(query, ignoreCase = true)
        }
        searchAdapter.entries = results
        searchAdapter.host = query
        searchAdapter.notifyDataSetChanged()
        if (clickOrEnter==true){
            binding?.ivSearch?.setImageResource(R.drawable.ic_search_back)
        } else {
            binding?.ivSearch?.setImageResource(R.drawable.ic_bar_search)
        }
        if (results.isEmpty() && isEnter==true) {
            showFaqList()
        } else {
            binding?.rvFaq?.visibility = GONE
            binding?.btnContact?.visibility = GONE
            binding?.logoShow?.visibility = GONE
            // The entries were just set to results, so this checks the same size as
            // results.isEmpty().
            if ((searchAdapter.entries as List<*>).size==0){
                binding?.rvSearchResults?.visibility = GONE
                binding?.noResultsLl?.visibility = VISIBLE
            } else {
                binding?.noResultsLl?.visibility = GONE
                binding?.rvSearchResults?.visibility = VISIBLE
            }
            if (isEnter==true) {
                hideKeyboard()
            }
        }
    }

    private val scrollListener = FaqScrollListener(this)

    // Hides the IME and parks focus on the root so the search field loses it
    fun hideKeyboard() {
        // The compat insets controller hides the IME without needing an InputMethodManager or a
        // focused view token.
        val systemInsets = WindowInsetsCompat.Type.ime()
        WindowInsetsControllerCompat(window, window.decorView).hide(systemInsets)
        binding?.root?.apply {
            // The root must be focusable in touch mode for requestFocus to take focus from the
            // EditText.
            if (!isFocusableInTouchMode) {
                isFocusableInTouchMode = true
            }
            requestFocus()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN is handled, so a drag that starts inside the field keeps focus.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val view = this.currentFocus
            if (view is EditText) {
                val rect = android.graphics.Rect()
                // The global visible rect uses screen coordinates, which matches rawX and rawY
                // rather than the view-local x and y.
                view.getGlobalVisibleRect(rect)
                if (!rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    view.clearFocus()
                    hideKeyboard()
                }
            }
        }
        // The event is always passed on, so a tap that closes the keyboard still reaches the view
        // that was touched.
        return super.dispatchTouchEvent(ev)
    }

    companion object {
        /**
         * defaultIndex is read only by the size check in initObservers.
         */
        const val defaultIndex = 0
    }

}
