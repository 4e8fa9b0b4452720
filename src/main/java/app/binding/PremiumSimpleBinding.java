/*
 * Holds the short premium screen's sixteen views as final fields set once by the constructor;
 * getRoot returns the ConstraintLayout root for BaseBinding. With no inflate or bind in this
 * class, the caller supplies every view already found. The binding only hands out references;
 * texts, the trial line and the loading state are driven from outside.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import viewbase.BaseBinding;

/**
 * The short premium screen: feature texts, pay and skip buttons and the loading animation.
 */
public final class PremiumSimpleBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView back;
    public final AppCompatTextView btPay;
    /**
     * The content fields are numbered as they stand, 3 to 5, and the title fields as 1, 4 and 5;
     * no content1, content2, title2 or title3 field exists here.
     */
    public final AppCompatTextView content3;
    public final AppCompatTextView content4;
    public final AppCompatTextView content5;
    public final AppCompatTextView freeTrialText;
    public final LottieAnimationView lottie;
    public final LinearLayout lottieLl;
    public final AppCompatTextView premiumRestoreTv;
    public final AppCompatTextView premiumTermsTv;
    public final AppCompatTextView skipBtn;
    public final AppCompatTextView title1;
    public final AppCompatTextView title4;
    public final AppCompatTextView title5;
    /**
     * topBar is a plain View, so only View methods are available on it without a cast.
     */
    public final View topBar;

    /**
     * Eleven of the sixteen parameters are AppCompatTextView, so putting two of them in the wrong
     * slots still compiles and binds the wrong views.
     */
    public PremiumSimpleBinding(ConstraintLayout root, AppCompatImageView back, AppCompatTextView btPay, AppCompatTextView content3, AppCompatTextView content4, AppCompatTextView content5, AppCompatTextView freeTrialText, LottieAnimationView lottie, LinearLayout lottieLl, AppCompatTextView premiumRestoreTv, AppCompatTextView premiumTermsTv, AppCompatTextView skipBtn, AppCompatTextView title1, AppCompatTextView title4, AppCompatTextView title5, View topBar) {
        this.root = root;
        this.back = back;
        this.btPay = btPay;
        this.content3 = content3;
        this.content4 = content4;
        this.content5 = content5;
        this.freeTrialText = freeTrialText;
        this.lottie = lottie;
        this.lottieLl = lottieLl;
        this.premiumRestoreTv = premiumRestoreTv;
        this.premiumTermsTv = premiumTermsTv;
        this.skipBtn = skipBtn;
        this.title1 = title1;
        this.title4 = title4;
        this.title5 = title5;
        this.topBar = topBar;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
