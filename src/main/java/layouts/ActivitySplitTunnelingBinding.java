/*
 * Holds the split tunneling screen's views: a back image (spiltBack), two dividers, and two
 * matching groups, one for the skip list and one for the use list. Each group has a CustomSwitch,
 * a count text and a LinearLayout of rule rows. All fields are final and set once in the
 * constructor; getRoot returns its root.
 */
package layouts;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pack.deeply.words.view.CustomSwitch;

import viewbase.BaseBinding;

/**
 * The split tunneling screen: the skip-VPN and VPN-only switches, their rule counts and rule rows.
 */
public final class ActivitySplitTunnelingBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final FrameLayout dividerLine0;
    public final FrameLayout dividerLine2;
    public final AppCompatTextView skipNum;
    public final LinearLayout skipRuleLl;
    public final CustomSwitch skipSwitch;
    public final AppCompatImageView spiltBack;
    public final AppCompatTextView useNum;
    public final LinearLayout useRuleLl;
    public final CustomSwitch useSwitch;

    /**
     * Parameters are positional and several share a type, so swapping skipNum and useNum still
     * compiles but binds the wrong views.
     */
    public ActivitySplitTunnelingBinding(ConstraintLayout root, FrameLayout dividerLine0, FrameLayout dividerLine2, AppCompatTextView skipNum, LinearLayout skipRuleLl, CustomSwitch skipSwitch, AppCompatImageView spiltBack, AppCompatTextView useNum, LinearLayout useRuleLl, CustomSwitch useSwitch) {
        this.root = root;
        this.dividerLine0 = dividerLine0;
        this.dividerLine2 = dividerLine2;
        this.skipNum = skipNum;
        this.skipRuleLl = skipRuleLl;
        this.skipSwitch = skipSwitch;
        this.spiltBack = spiltBack;
        this.useNum = useNum;
        this.useRuleLl = useRuleLl;
        this.useSwitch = useSwitch;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
