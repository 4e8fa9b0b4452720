package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.pack.deeply.words.view.CustomSwitch;

import viewbase.BaseBinding;

/**
 * The binding root is scrollRoot. rootLayout and relativeRoot are inner containers, not what
 * callers attach.
 */
public final class SettingsPanelBinding implements BaseBinding {
    public final NestedScrollView scrollRoot;
    public final CustomSwitch toggleSwitch;
    public final LinearLayout sectionOne;
    public final AppCompatTextView labelOne;
    public final FrameLayout frameOne;
    public final AppCompatImageView iconOne;
    public final AppCompatTextView labelTwo;
    public final FrameLayout frameTwo;
    public final AppCompatTextView labelThree;
    public final FrameLayout frameThree;
    public final LinearLayout sectionTwo;
    public final AppCompatTextView labelFour;
    public final Group groupOne;
    public final FrameLayout frameFour;
    public final FrameLayout frameFive;
    public final FrameLayout frameSix;
    public final FrameLayout frameSeven;
    public final FrameLayout frameEight;
    public final FrameLayout frameNine;
    public final AppCompatTextView labelFive;
    public final TextView textSix;
    public final FrameLayout frameTen;
    /**
     * A child container only. getRoot never returns it.
     */
    public final ConstraintLayout rootLayout;
    public final LinearLayout sectionThree;
    public final AppCompatTextView labelSeven;
    public final AppCompatTextView labelEight;
    public final LinearLayout sectionFour;
    public final AppCompatTextView labelNine;
    public final Group groupTwo;
    public final Group groupThree;
    public final AppCompatImageView iconTwo;
    public final AppCompatTextView labelTen;
    /**
     * Also a child container. getRoot never returns it.
     */
    public final RelativeLayout relativeRoot;
    public final CustomSwitch toggleSwitchTwo;

    /**
     * 34 positional arguments with heavy type repetition. There are ten FrameLayouts, nine
     * AppCompatTextViews, four LinearLayouts, three Groups, two CustomSwitches and two
     * AppCompatImageViews. Any swap within one type compiles and silently binds the wrong view.
     * Keep the order matching the field list.
     */
    public SettingsPanelBinding(NestedScrollView scrollRoot, CustomSwitch toggleSwitch, LinearLayout sectionOne, AppCompatTextView labelOne, FrameLayout frameOne, AppCompatImageView iconOne, AppCompatTextView labelTwo, FrameLayout frameTwo, AppCompatTextView labelThree, FrameLayout frameThree, LinearLayout sectionTwo, AppCompatTextView labelFour, Group groupOne, FrameLayout frameFour, FrameLayout frameFive, FrameLayout frameSix, FrameLayout frameSeven, FrameLayout frameEight, FrameLayout frameNine, AppCompatTextView labelFive, TextView textSix, FrameLayout frameTen, ConstraintLayout rootLayout, LinearLayout sectionThree, AppCompatTextView labelSeven, AppCompatTextView labelEight, LinearLayout sectionFour, AppCompatTextView labelNine, Group groupTwo, Group groupThree, AppCompatImageView iconTwo, AppCompatTextView labelTen, RelativeLayout relativeRoot, CustomSwitch toggleSwitchTwo) {
        this.scrollRoot = scrollRoot;
        this.toggleSwitch = toggleSwitch;
        this.sectionOne = sectionOne;
        this.labelOne = labelOne;
        this.frameOne = frameOne;
        this.iconOne = iconOne;
        this.labelTwo = labelTwo;
        this.frameTwo = frameTwo;
        this.labelThree = labelThree;
        this.frameThree = frameThree;
        this.sectionTwo = sectionTwo;
        this.labelFour = labelFour;
        this.groupOne = groupOne;
        this.frameFour = frameFour;
        this.frameFive = frameFive;
        this.frameSix = frameSix;
        this.frameSeven = frameSeven;
        this.frameEight = frameEight;
        this.frameNine = frameNine;
        this.labelFive = labelFive;
        this.textSix = textSix;
        this.frameTen = frameTen;
        this.rootLayout = rootLayout;
        this.sectionThree = sectionThree;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.sectionFour = sectionFour;
        this.labelNine = labelNine;
        this.groupTwo = groupTwo;
        this.groupThree = groupThree;
        this.iconTwo = iconTwo;
        this.labelTen = labelTen;
        this.relativeRoot = relativeRoot;
        this.toggleSwitchTwo = toggleSwitchTwo;
    }

    /**
     * Always returns the NestedScrollView, so the whole panel scrolls as one unit.
     */
    @Override
    public final View getRoot() {
        return scrollRoot;
    }
}
