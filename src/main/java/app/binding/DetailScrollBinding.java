package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbase.BaseBinding;

/**
 * Views of a scrolling detail screen whose root is a ScrollView. A ScrollView accepts only one
 * direct child, so any new top-level section has to go inside that child, not beside it.
 */
public final class DetailScrollBinding implements BaseBinding {
    public final ScrollView scrollRoot;
    public final AppCompatTextView nameText;
    public final AppCompatTextView addressText;
    public final AppCompatTextView phoneText;
    public final ConstraintLayout topLayout;
    public final ConstraintLayout middleLayout;
    public final AppCompatTextView sectionTitleText;
    public final RelativeLayout firstRow;
    public final RelativeLayout secondRow;
    public final AppCompatImageView thumbImage;
    public final RelativeLayout thirdRow;
    /**
     * dividerOne and dividerTwo are typed only as View, so only the base View API is available on
     * them without a cast.
     */
    public final View dividerOne;
    public final View dividerTwo;
    public final AppCompatTextView valueText;
    public final RelativeLayout fourthRow;
    public final RelativeLayout fifthRow;
    public final RelativeLayout sixthRow;
    public final RelativeLayout seventhRow;
    public final AppCompatTextView labelText;
    public final AppCompatTextView unitText;
    /**
     * emptyText is a plain TextView, unlike the other text fields, which are AppCompatTextView.
     */
    public final TextView emptyText;
    public final ConstraintLayout bottomLayout;
    public final ConstraintLayout sideLayout;
    public final RelativeLayout eighthRow;
    public final AppCompatTextView noteText;
    public final RelativeLayout ninthRow;
    public final AppCompatTextView buttonText;
    public final RelativeLayout tenthRow;
    public final RelativeLayout eleventhRow;
    public final AppCompatTextView captionText;
    public final AppCompatTextView footnoteText;
    public final AppCompatTextView ribbonText;
    public final LinearLayoutCompat chipsRow;
    public final LinearLayoutCompat filtersRow;
    public final RelativeLayout footerRow;
    
    /**
     * The 35 parameters map in order onto the fields. The twelve RelativeLayout rows and the many
     * AppCompatTextView fields share types, so swapped arguments compile without error and bind
     * the wrong view.
     */
    public DetailScrollBinding(final ScrollView scrollRoot, final AppCompatTextView nameText, final AppCompatTextView addressText, final AppCompatTextView phoneText, final ConstraintLayout topLayout, final ConstraintLayout middleLayout, final AppCompatTextView sectionTitleText, final RelativeLayout firstRow, final RelativeLayout secondRow, final AppCompatImageView thumbImage, final RelativeLayout thirdRow, final View dividerOne, final View dividerTwo, final AppCompatTextView valueText, final RelativeLayout fourthRow, final RelativeLayout fifthRow, final RelativeLayout sixthRow, final RelativeLayout seventhRow, final AppCompatTextView labelText, final AppCompatTextView unitText, final TextView emptyText, final ConstraintLayout bottomLayout, final ConstraintLayout sideLayout, final RelativeLayout eighthRow, final AppCompatTextView noteText, final RelativeLayout ninthRow, final AppCompatTextView buttonText, final RelativeLayout tenthRow, final RelativeLayout eleventhRow, final AppCompatTextView captionText, final AppCompatTextView footnoteText, final AppCompatTextView ribbonText, final LinearLayoutCompat chipsRow, final LinearLayoutCompat filtersRow, final RelativeLayout footerRow) {
        this.scrollRoot = scrollRoot;
        this.nameText = nameText;
        this.addressText = addressText;
        this.phoneText = phoneText;
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.sectionTitleText = sectionTitleText;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thumbImage = thumbImage;
        this.thirdRow = thirdRow;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.valueText = valueText;
        this.fourthRow = fourthRow;
        this.fifthRow = fifthRow;
        this.sixthRow = sixthRow;
        this.seventhRow = seventhRow;
        this.labelText = labelText;
        this.unitText = unitText;
        this.emptyText = emptyText;
        this.bottomLayout = bottomLayout;
        this.sideLayout = sideLayout;
        this.eighthRow = eighthRow;
        this.noteText = noteText;
        this.ninthRow = ninthRow;
        this.buttonText = buttonText;
        this.tenthRow = tenthRow;
        this.eleventhRow = eleventhRow;
        this.captionText = captionText;
        this.footnoteText = footnoteText;
        this.ribbonText = ribbonText;
        this.chipsRow = chipsRow;
        this.filtersRow = filtersRow;
        this.footerRow = footerRow;
    }
    
    /**
     * Returns the ScrollView itself, not its inner content.
     */
    @Override
    public View getRoot() {
        return this.scrollRoot;
    }
}
