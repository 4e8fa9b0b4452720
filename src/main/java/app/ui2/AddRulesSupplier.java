package app.ui2;

import app.fonts.FontLoader;
import app.telsalia.InstalledAppsRepository;
import app.telsalia.RulePreferences;
import app.resources.FontResources;
import com.pack.deeply.words.pages.activity.AddRulesActivity;

import kotlin.jvm.functions.Function0;

/**
 * Supplies one value for the add-rules screen, chosen by kind: 0 the installed apps, 1 the rule
 * preferences, 2 the semibold font.
 */
public final class AddRulesSupplier implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ AddRulesActivity activity;

    public /* synthetic */ AddRulesSupplier(int i, AddRulesActivity addRulesActivity) {
        this.kind = i;
        this.activity = addRulesActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        AddRulesActivity addRulesActivity = this.activity;
        switch (i) {
            case 0:
                int appsTab = AddRulesActivity.DEFAULT_TAB;
                return InstalledAppsRepository.lock.load(addRulesActivity);
            case 1:
                int prefsTab = AddRulesActivity.DEFAULT_TAB;
                return RulePreferences.utils.read(addRulesActivity);
            case 2:
                int semiboldTab = AddRulesActivity.DEFAULT_TAB;
                return FontLoader.load(FontResources.roboto_semibold, addRulesActivity);
            // Any kind other than 0 to 2 gets the light font, so an out-of-range kind never fails.
            default:
                int lightTab = AddRulesActivity.DEFAULT_TAB;
                return FontLoader.load(FontResources.roboto_light, addRulesActivity);
        }
    }
}
