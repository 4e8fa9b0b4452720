/*
 * Base fragment that creates a view binding with the view, runs subclass hooks in a fixed order,
 * and drops the binding when the view is destroyed.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import viewbase.BaseBinding

abstract class ViewBindingFragment<VB : BaseBinding> : Fragment() {

    @JvmField
    var binding: VB? = null

    abstract fun createBinding( inflater: LayoutInflater, container: ViewGroup?): VB
    open fun onBeforeViewCreated() {
    }
    open fun loadData() {
    }
    abstract fun initViews()

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding ( inflater, container )
        return binding!!.root
    }

    /**
     * onBeforeViewCreated runs before the superclass call, then loadData before initViews; both
     * framework overrides are final, so subclasses customize only through these hooks.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onBeforeViewCreated ( )
        super.onViewCreated( view, savedInstanceState )
        loadData ( )
        initViews ( )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is null outside the view's lifetime, so reading it after onDestroyView
        // yields null.
        binding = null
    }
}
