/*
 * Builds the FAQ screen's binding from the faq_help_activity layout. inflate creates the tree,
 * bind looks up ten required child views by id, and the constructor keeps them as final fields,
 * with getRoot returning the ConstraintLayout root. The list, results and no-results views are
 * held side by side; switching between them is left to the caller.
 */
package app.binding;

import android.support.v4.media.session.b_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pack.deeply.words.R;

import viewbase.BaseBinding;

/**
 * The FAQ screen: the search field, the question list, search results and the contact button.
 */
public final class SearchBoxBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivSearch;
    public final AppCompatEditText etSearch;
    public final AppCompatImageView ivClear;
    public final AppCompatImageView logoShow;
    public final RecyclerView rvFaq;
    /**
     * rvFaq and rvSearchResults are both RecyclerView and adjacent in the constructor, so swapping
     * them compiles and shows each list's data in the other.
     */
    public final RecyclerView rvSearchResults;
    public final LinearLayout noResultsLl;
    public final AppCompatTextView tvFeedback;
    public final AppCompatTextView btnContact;

    public SearchBoxBinding(ConstraintLayout root, AppCompatImageView ivBack, AppCompatImageView ivSearch, AppCompatEditText etSearch, AppCompatImageView ivClear, AppCompatImageView logoShow, RecyclerView rvFaq, RecyclerView rvSearchResults, LinearLayout noResultsLl, AppCompatTextView tvFeedback, AppCompatTextView btnContact) {
        this.root = root;
        this.ivBack = ivBack;
        this.ivSearch = ivSearch;
        this.etSearch = etSearch;
        this.ivClear = ivClear;
        this.logoShow = logoShow;
        this.rvFaq = rvFaq;
        this.rvSearchResults = rvSearchResults;
        this.noResultsLl = noResultsLl;
        this.tvFeedback = tvFeedback;
        this.btnContact = btnContact;
    }

    /**
     * Without a parent, the inflater has no container from which to derive the root's layout
     * params.
     */
    public static SearchBoxBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SearchBoxBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false and attaching by hand keeps the returned view the layout root,
        // which bind later casts to ConstraintLayout.
        View view = inflater.inflate(R.layout.faq_help_activity, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView, so no
        // binding is built.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    public static SearchBoxBinding bind(View view) {
        // Each lookup first stores its id here, so after a failed lookup id names the view that
        // was missing; the first lookup always runs, so id is always assigned before the throw
        // reads it.
        int id;
        AppCompatImageView ivBack;
        AppCompatImageView ivSearch;
        AppCompatEditText etSearch;
        AppCompatImageView ivClear;
        AppCompatImageView logoShow;
        RecyclerView rvFaq;
        RecyclerView rvSearchResults;
        LinearLayout noResultsLl;
        AppCompatTextView tvFeedback;
        AppCompatTextView btnContact;
        // Lookups run in this order and stop at the first null. For example, if iv_back and
        // iv_search are found but et_search is not, id stays R.id.et_search and the remaining
        // seven ids are never looked up.
        if ((ivBack = (AppCompatImageView) b_2.m(id = R.id.iv_back, view)) != null
                && (ivSearch = (AppCompatImageView) b_2.m(id = R.id.iv_search, view)) != null
                && (etSearch = (AppCompatEditText) b_2.m(id = R.id.et_search, view)) != null
                && (ivClear = (AppCompatImageView) b_2.m(id = R.id.iv_clear, view)) != null
                && (logoShow = (AppCompatImageView) b_2.m(id = R.id.logo_show, view)) != null
                && (rvFaq = (RecyclerView) b_2.m(id = R.id.rv_faq, view)) != null
                && (rvSearchResults = (RecyclerView) b_2.m(id = R.id.rv_search_results, view)) != null
                && (noResultsLl = (LinearLayout) b_2.m(id = R.id.no_results_ll, view)) != null
                && (tvFeedback = (AppCompatTextView) b_2.m(id = R.id.tv_feedback, view)) != null
                && (btnContact = (AppCompatTextView) b_2.m(id = R.id.btn_contact, view)) != null) {
            // The cast to ConstraintLayout is not checked, so a different root type throws
            // ClassCastException here, only after all ten views were found.
            return new SearchBoxBinding((ConstraintLayout) view, ivBack, ivSearch, etSearch, ivClear, logoShow, rvFaq, rvSearchResults, noResultsLl, tvFeedback, btnContact);
        }
        // getResourceName gives the id as package:type/name, so the failure names the missing view
        // rather than printing a raw number.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
