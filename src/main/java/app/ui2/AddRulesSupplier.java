/*
 * Supplies one value for AddRulesActivity on each call, picked by the kind given at construction:
 * kind 0 the config store, kind 1 the rule preferences, kind 2 the semibold Roboto font, and any
 * other kind the light Roboto font. Nothing is cached here, so each invoke fetches again.
 */
package app.ui2;

import androidx.core.content.res.ResourcesCompat;
import app.telsalia.AppUtils;
import app.resources.FontResources;
import com.pack.deeply.words.pages.activity.AddRulesActivity;

import kotlin.jvm.functions.Function0;

public final class AddRulesSupplier implements Function0 {
    /**
     * Picks the value invoke returns; every value other than 0, 1 and 2 falls through to the light
     * font.
     */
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
                return AppUtils.INSTANCE.getConfigStore(addRulesActivity);
            case 1:
                return AppUtils.INSTANCE.getRulePreferences(addRulesActivity);
            case 2:
                return ResourcesCompat.getFont(addRulesActivity, FontResources.roboto_semibold);
            default:
                return ResourcesCompat.getFont(addRulesActivity, FontResources.roboto_light);
        }
    }
}
