/*
 * Shows one kind of rule, chosen by the "type" argument, in a RecyclerView backed by
 * RuleItemAdapter. createBinding inflates the layout and checks its required views. initViews then
 * builds the click listener and adapter and wires up the list. onAttach fetches the settings view
 * model from the activity. Before the view exists, onBeforeViewCreated starts LaunchWhenStarted on
 * the fragment's lifecycle scope.
 */
package app.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.ViewBindingFragment
import app.dialogs.AddWebsiteDialog
import app.binding.ImageRecyclerRowBinding
import app.support.AddImageBinding
import app.premium.AppSettingsViewModel
import app.premium.RuleType
import app.premium2.RuleItemAdapter
import com.pack.deeply.words.pages.bean.RuleItemInfo
import com.pack.deeply.words.R
import kotlinx.coroutines.launch

class AddRulesFragment : ViewBindingFragment<ImageRecyclerRowBinding>() {
    /**
     * The "type" argument must name a RuleType (AddRulesPagerAdapter sets it); valueOf throws otherwise.
     */
    val ruleTypeLazy = lazy { RuleType.valueOf(arguments?.getString("type") as String) }
    val argumentsLazy = lazy { arguments }
    /**
     * Created on first access only, through FragmentLazyInit with this fragment and the argument
     * 1; the result must be an AddWebsiteDialog or the cast throws.
     */
    val addWebsiteDialog by lazy { FragmentLazyInit(this, 1)() as AddWebsiteDialog }

    lateinit var listener: AddImageBinding
    lateinit var rulesAdapter: RuleItemAdapter
    lateinit var viewModel: AppSettingsViewModel

    val rules = ArrayList<RuleItemInfo>()
    val ruleItems = ArrayList<RuleItemInfo>()
    val selectedRules = ArrayList<RuleItemInfo>()
    val ruleCache = ArrayList<RuleItemInfo>()


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ImageRecyclerRowBinding {
        // Inflated without a parent, so no container layout params are applied; the root must be a
        // ConstraintLayout for the cast at the end of this method.
        val view = layoutInflater.inflate(R.layout.fragment_add_rules, null, false)
        // The guideline is looked up only so that a missing view fails here with its resource
        // name; the binding does not keep it.
        android.support.v4.media.session.b_2.m(R.id.guide_line, view) as Guideline? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.guide_line)}")
        val iv = android.support.v4.media.session.b_2.m(R.id.null_iv, view) as AppCompatImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.null_iv)}")
        val recyclerview = android.support.v4.media.session.b_2.m(R.id.recyclerView, view) as RecyclerView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.recyclerView)}")
        return ImageRecyclerRowBinding(view as ConstraintLayout, iv, recyclerview)
    }

    override fun onBeforeViewCreated() {
        lifecycleScope.launch {
            LaunchWhenStarted(this@AddRulesFragment).run()
        }
    }

    override fun loadData() {
    }

    override fun initViews() {
        this.listener = AddImageBinding(this, 16)
        val ctx = context
        if (ctx != null) {
            this.rulesAdapter = RuleItemAdapter(ctx, this.listener)
        }
        // Only the two TYPE_ADDED rule types mark the adapter as pending; every other type leaves
        // it false.
        this.rulesAdapter.pending =
            (ruleType == RuleType.TYPE_ADDED_SKIP || ruleType == RuleType.TYPE_ADDED_USE)
        val binding = this.binding
        if (binding != null) {
            val recyclerView = binding.recyclerView
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager?.isItemPrefetchEnabled = true
            (recyclerView.layoutManager as? LinearLayoutManager)?.initialPrefetchItemCount = 4
            // The pool keeps up to 20 scrapped views of view type 0, and the item cache set below
            // keeps 20 off-screen rows before they go to that pool.
            recyclerView.recycledViewPool.setMaxRecycledViews(0, 20)
            recyclerView.isNestedScrollingEnabled = true
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = this.rulesAdapter
            recyclerView.setItemViewCacheSize(20)
        }
    }

    val ruleType: RuleType
        get() = ruleTypeLazy.value

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val vpn = requireActivity()
        // Scoped to the activity, so every fragment of that activity that asks a provider on the
        // same activity for AppSettingsViewModel gets this same instance.
        viewModel = ViewModelProvider(vpn, AppViewModelFactory(context))[AppSettingsViewModel::class]
    }
}
