/*
 * One listener for many buttons of TestSwitchActivity, where the action value picks the override.
 * Store location can be CN, US, IR, RU or empty. SIM location can be IR, RU, CN, US or empty.
 * First country can be IN, RU, US, IR, TM, CN, or the detected country. Other actions open
 * PayUpgradeActivity or close the page. Each location change is followed by updateLocationLabels
 * so the screen shows the new values.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import app.async.AppPrefs;
import app.telsalia.CountryDetector;
import com.pack.deeply.words.app.SoApplication;
import com.pack.deeply.words.pages.activity.PayUpgradeActivity;
import com.pack.deeply.words.pages.activity.TestSwitchActivity;

public final class TestSwitchClickListener implements View.OnClickListener {
    public final TestSwitchActivity activity;
    /**
     * 0 closes the page and 13 opens PayUpgradeActivity. 1, 3, 4 and 19 set store location, and 5
     * to 9 set SIM location. 2, 10, 11, 12 and 14 to 18 set the first country. Any other value,
     * including negatives and values above 19, sets store location RU.
     */
    public final int action;

    public TestSwitchClickListener(TestSwitchActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TestSwitchActivity activity2;
        switch (this.action) {
            case 0:
                this.activity.finish();
                return;
            case 1:
                activity2 = this.activity;
                activity2.getClass();
                AppPrefs.setUserStoreLocation("CN");
                activity2.updateLocationLabels();
                return;
            case 2:
                AppPrefs.setFirstCountry("IN");
                this.activity.updateLocationLabels();
                return;
            case 3:
                activity2 = this.activity;
                activity2.getClass();
                AppPrefs.setUserStoreLocation("US");
                activity2.updateLocationLabels();
                return;
            case 4:
                activity2 = this.activity;
                activity2.getClass();
                // Stores an empty code rather than a country.
                AppPrefs.setUserStoreLocation("");
                activity2.updateLocationLabels();
                return;
            case 5:
                activity2 = this.activity;
                activity2.getClass();
                AppPrefs.setUserSimLocation("IR");
                activity2.updateLocationLabels();
                return;
            case 6:
                activity2 = this.activity;
                activity2.getClass();
                AppPrefs.setUserSimLocation("RU");
                activity2.updateLocationLabels();
                return;
            case 7:
                activity2 = this.activity;
                activity2.getClass();
                AppPrefs.setUserSimLocation("CN");
                activity2.updateLocationLabels();
                return;
            case 8:
                activity2 = this.activity;
                activity2.getClass();
                AppPrefs.setUserSimLocation("US");
                activity2.updateLocationLabels();
                return;
            case 9:
                activity2 = this.activity;
                activity2.getClass();
                // Empty SIM code, in the same way case 4 treats store location.
                AppPrefs.setUserSimLocation("");
                activity2.updateLocationLabels();
                return;
            case 10:
                AppPrefs.setFirstCountry("RU");
                this.activity.updateLocationLabels();
                return;
            case 11:
                AppPrefs.setFirstCountry("US");
                this.activity.updateLocationLabels();
                return;
            case 12:
                SoApplication application = SoApplication.instance;
                // Use the country detected on the device
                AppPrefs.setFirstCountry(CountryDetector.detectCountry(application).getIso2());
                this.activity.updateLocationLabels();
                return;
            case 13:
                // No label refresh here, because no location value changes.
                this.activity.startActivity(new Intent(this.activity, PayUpgradeActivity.class));
                return;
            case 14:
                AppPrefs.setFirstCountry("IR");
                this.activity.updateLocationLabels();
                return;
            case 15:
                AppPrefs.setFirstCountry("RU");
                // Same effect as case 10.
                this.activity.updateLocationLabels();
                return;
            case 16:
                AppPrefs.setFirstCountry("TM");
                this.activity.updateLocationLabels();
                return;
            case 17:
                AppPrefs.setFirstCountry("CN");
                this.activity.updateLocationLabels();
                return;
            case 18:
                AppPrefs.setFirstCountry("US");
                this.activity.updateLocationLabels();
                // Same effect as case 11.
                return;
            case 19:
                activity2 = this.activity;
                activity2.getClass();
                AppPrefs.setUserStoreLocation("IR");
                activity2.updateLocationLabels();
                return;
            default:
                activity2 = this.activity;
                activity2.getClass();
                // Reached by any action not listed above.
                AppPrefs.setUserStoreLocation("RU");
                activity2.updateLocationLabels();
                return;
        }
    }
}
