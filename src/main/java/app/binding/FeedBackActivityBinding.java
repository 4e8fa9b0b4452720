/*
 * Holds the views of the activity_feed_back layout and builds itself from it. inflate creates the
 * view tree, adds it to a parent when asked and passes it to bind. bind looks up nine children by
 * R.id in order and throws naming the first whose lookup yields null. When all nine are found, the
 * top view is cast to ScrollView and becomes root.
 */
package app.binding;

import android.support.v4.media.session.b_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.pack.deeply.words.R;

import viewbase.BaseBinding;

/**
 * The feedback screen: request type, reasons, comment and e-mail fields, images and submit.
 */
public final class FeedBackActivityBinding implements BaseBinding {
    /**
     * A ScrollView rather than a ConstraintLayout, so bind needs the layout's top element to be
     * one.
     */
    public final ScrollView root;
    public final AppCompatImageView feedBack;
    public final LinearLayout feedRequestLl;
    public final AppCompatTextView feedRequestTypeTv;
    /**
     * Two RecyclerViews are bound: recycler from id recycler, and feedAddImage from
     * feed_add_image. Both have the same type, so swapping them would pass the cast unnoticed.
     */
    public final RecyclerView recycler;
    public final AppCompatEditText feedComments;
    public final RecyclerView feedAddImage;
    public final AppCompatEditText feedEmail;
    public final AppCompatTextView feedSubmit;
    public final AppCompatImageView csIv;

    public FeedBackActivityBinding(ScrollView root, AppCompatImageView feedBack, LinearLayout feedRequestLl, AppCompatTextView feedRequestTypeTv, RecyclerView recycler, AppCompatEditText feedComments, RecyclerView feedAddImage, AppCompatEditText feedEmail, AppCompatTextView feedSubmit, AppCompatImageView csIv) {
        this.root = root;
        this.feedBack = feedBack;
        this.feedRequestLl = feedRequestLl;
        this.feedRequestTypeTv = feedRequestTypeTv;
        this.recycler = recycler;
        this.feedComments = feedComments;
        this.feedAddImage = feedAddImage;
        this.feedEmail = feedEmail;
        this.feedSubmit = feedSubmit;
        this.csIv = csIv;
    }

    public static FeedBackActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot stays false so that inflate returns the new view rather than the parent.
     * attachToParent true then adds it with addView, which needs a non-null parent.
     */
    public static FeedBackActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_feed_back, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    public static FeedBackActivityBinding bind(View view) {
        // Each lookup sets this before it runs. If feed_email is missing, id holds
        // R.id.feed_email, feed_submit and csIv are never looked up, and the message names
        // feed_email.
        int id;
        AppCompatImageView feedBack;
        LinearLayout feedRequestLl;
        AppCompatTextView feedRequestTypeTv;
        RecyclerView recycler;
        AppCompatEditText feedComments;
        RecyclerView feedAddImage;
        AppCompatEditText feedEmail;
        AppCompatTextView feedSubmit;
        AppCompatImageView csIv;
        if ((feedBack = (AppCompatImageView) b_2.m(id = R.id.feed_back, view)) != null
                && (feedRequestLl = (LinearLayout) b_2.m(id = R.id.feed_request_ll, view)) != null
                && (feedRequestTypeTv = (AppCompatTextView) b_2.m(id = R.id.feed_request_type_tv, view)) != null
                && (recycler = (RecyclerView) b_2.m(id = R.id.recycler, view)) != null
                && (feedComments = (AppCompatEditText) b_2.m(id = R.id.feed_comments, view)) != null
                && (feedAddImage = (RecyclerView) b_2.m(id = R.id.feed_add_image, view)) != null
                && (feedEmail = (AppCompatEditText) b_2.m(id = R.id.feed_email, view)) != null
                && (feedSubmit = (AppCompatTextView) b_2.m(id = R.id.feed_submit, view)) != null
                && (csIv = (AppCompatImageView) b_2.m(id = R.id.csIv, view)) != null) {
            // Argument order matches both the field order and the lookup order. A top element
            // other than ScrollView throws ClassCastException here.
            return new FeedBackActivityBinding((ScrollView) view, feedBack, feedRequestLl, feedRequestTypeTv, recycler, feedComments, feedAddImage, feedEmail, feedSubmit, csIv);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
