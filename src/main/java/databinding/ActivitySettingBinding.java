/*
 * Gives the settings screen typed handles on the activity_setting views: the back button, the
 * language and theme rows with their value texts, and delete account. inflate builds the tree and
 * passes it to bind. bind checks six required ids in order and either throws, naming the first
 * absent, or builds the binding around the root cast to ConstraintLayout; getRoot returns that
 * root.
 */
package databinding;

import android.support.v4.media.session.b_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pack.deeply.words.R;

import viewbase.BaseBinding;

/**
 * The settings screen: language, theme and delete account.
 */
public final class ActivitySettingBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView settingsBack;
    public final RelativeLayout settingsLanguageRl;
    public final AppCompatTextView settingsLanguageTv;
    public final RelativeLayout settingsThemeRl;
    public final AppCompatTextView settingsThemeTv;
    public final AppCompatTextView deleteAccount;

    public ActivitySettingBinding(ConstraintLayout root, AppCompatImageView settingsBack, RelativeLayout settingsLanguageRl, AppCompatTextView settingsLanguageTv, RelativeLayout settingsThemeRl, AppCompatTextView settingsThemeTv, AppCompatTextView deleteAccount) {
        this.root = root;
        this.settingsBack = settingsBack;
        this.settingsLanguageRl = settingsLanguageRl;
        this.settingsLanguageTv = settingsLanguageTv;
        this.settingsThemeRl = settingsThemeRl;
        this.settingsThemeTv = settingsThemeTv;
        this.deleteAccount = deleteAccount;
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater) {
        // Inflates with no container, so the root gets no parent layout parameters and is not
        // attached.
        return inflate(inflater, null, false);
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is done only by the addView below, which needs a non-null parent when
        // attachToParent is true.
        View view = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    public static ActivitySettingBinding bind(View view) {
        // Updated before each lookup is tested, so it holds the id of the view the chain stopped
        // at.
        int id;
        AppCompatImageView settingsBack;
        RelativeLayout settingsLanguageRl;
        AppCompatTextView settingsLanguageTv;
        RelativeLayout settingsThemeRl;
        AppCompatTextView settingsThemeTv;
        AppCompatTextView deleteAccount;
        // Checked in field order; with settingsThemeTv and deleteAccount both absent, the message
        // names settingsThemeTv.
        if ((settingsBack = (AppCompatImageView) b_2.m(id = R.id.settings_back, view)) != null
                && (settingsLanguageRl = (RelativeLayout) b_2.m(id = R.id.settings_language_rl, view)) != null
                && (settingsLanguageTv = (AppCompatTextView) b_2.m(id = R.id.settings_language_tv, view)) != null
                && (settingsThemeRl = (RelativeLayout) b_2.m(id = R.id.settings_theme_rl, view)) != null
                && (settingsThemeTv = (AppCompatTextView) b_2.m(id = R.id.settings_theme_tv, view)) != null
                && (deleteAccount = (AppCompatTextView) b_2.m(id = R.id.delete_account, view)) != null) {
            // The cast means bind must get the layout's own root; any other view type throws
            // ClassCastException.
            return new ActivitySettingBinding((ConstraintLayout) view, settingsBack, settingsLanguageRl, settingsLanguageTv, settingsThemeRl, settingsThemeTv, deleteAccount);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
