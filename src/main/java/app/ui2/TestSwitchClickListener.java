package app.ui2;

import android.content.Intent;
import android.view.View;

import app.async.AppPrefs;
import app.telsalia.CountryDetector;
import app.work.AppContextHolder;
import kotlin.Lazy;
import com.pack.deeply.words.app.SoApplication;
import com.pack.deeply.words.pages.activity.PayUpgradeActivity;
import com.pack.deeply.words.pages.activity.TestSwitchActivity;

/**
 * Handler for the test screen buttons that overwrite stored location values. Every case except 0
 * and 13 refreshes the labels after writing.
 */
public final class TestSwitchClickListener implements View.OnClickListener {
    public final TestSwitchActivity activity;
    public final int action;

    public TestSwitchClickListener(TestSwitchActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TestSwitchActivity activity2;
        switch (this.action) {
            // Case 0 closes the screen and 13 opens the upgrade page. All other cases write a
            // fixed country code.
            case 0:
                int state = TestSwitchActivity.state;
                this.activity.finish();
                return;
            case 1:
                activity2 = this.activity;
                int state2 = TestSwitchActivity.state;
                activity2.getClass();
                // Cases 1, 3, 4, 19 and default set the store location. Cases 5 to 9 set the SIM
                // location. Cases 2, 10, 11, 12 and 14 to 18 set the first country.
                AppPrefs.setUserStoreLocation("CN");
                activity2.updateLocationLabels();
                return;
            case 2:
                int state3 = TestSwitchActivity.state;
                AppPrefs.setFirstCountry("IN");
                this.activity.updateLocationLabels();
                return;
            case 3:
                activity2 = this.activity;
                int state4 = TestSwitchActivity.state;
                activity2.getClass();
                AppPrefs.setUserStoreLocation("US");
                activity2.updateLocationLabels();
                return;
            case 4:
                activity2 = this.activity;
                int state5 = TestSwitchActivity.state;
                activity2.getClass();
                // Cases 4 and 9 write an empty string instead of a country code.
                AppPrefs.setUserStoreLocation("");
                activity2.updateLocationLabels();
                return;
            case 5:
                activity2 = this.activity;
                int state6 = TestSwitchActivity.state;
                activity2.getClass();
                AppPrefs.setUserSimLocation("IR");
                activity2.updateLocationLabels();
                return;
            case 6:
                activity2 = this.activity;
                int state7 = TestSwitchActivity.state;
                activity2.getClass();
                AppPrefs.setUserSimLocation("RU");
                activity2.updateLocationLabels();
                return;
            case 7:
                activity2 = this.activity;
                int state8 = TestSwitchActivity.state;
                activity2.getClass();
                AppPrefs.setUserSimLocation("CN");
                activity2.updateLocationLabels();
                return;
            case 8:
                activity2 = this.activity;
                int state9 = TestSwitchActivity.state;
                activity2.getClass();
                AppPrefs.setUserSimLocation("US");
                activity2.updateLocationLabels();
                return;
            case 9:
                activity2 = this.activity;
                int state10 = TestSwitchActivity.state;
                activity2.getClass();
                AppPrefs.setUserSimLocation("");
                activity2.updateLocationLabels();
                return;
            case 10:
                int state11 = TestSwitchActivity.state;
                // Cases 10 and 15 both write RU, and cases 11 and 18 both write US, so removing
                // one of a pair leaves the other button working.
                AppPrefs.setFirstCountry("RU");
                this.activity.updateLocationLabels();
                return;
            case 11:
                int state12 = TestSwitchActivity.state;
                AppPrefs.setFirstCountry("US");
                this.activity.updateLocationLabels();
                return;
            case 12:
                int state13 = TestSwitchActivity.state;
                Lazy countryDetector = CountryDetector.validCountryCodes;
                SoApplication application = SoApplication.instance;
                // Use the country detected on the device
                AppPrefs.setFirstCountry(CountryDetector.detect(AppContextHolder.getContext()).countryCode);
                this.activity.updateLocationLabels();
                return;
            case 13:
                int state14 = TestSwitchActivity.state;
                // No location is written here, so the labels are not refreshed.
                this.activity.startActivity(new Intent(this.activity, PayUpgradeActivity.class));
                return;
            case 14:
                int state15 = TestSwitchActivity.state;
                AppPrefs.setFirstCountry("IR");
                this.activity.updateLocationLabels();
                return;
            case 15:
                int state16 = TestSwitchActivity.state;
                AppPrefs.setFirstCountry("RU");
                this.activity.updateLocationLabels();
                return;
            case 16:
                int state17 = TestSwitchActivity.state;
                AppPrefs.setFirstCountry("TM");
                this.activity.updateLocationLabels();
                return;
            case 17:
                int state18 = TestSwitchActivity.state;
                AppPrefs.setFirstCountry("CN");
                this.activity.updateLocationLabels();
                return;
            case 18:
                int state19 = TestSwitchActivity.state;
                AppPrefs.setFirstCountry("US");
                this.activity.updateLocationLabels();
                return;
            case 19:
                activity2 = this.activity;
                int state20 = TestSwitchActivity.state;
                activity2.getClass();
                AppPrefs.setUserStoreLocation("IR");
                activity2.updateLocationLabels();
                return;
            // Every action above 19 lands here and sets the store location to RU.
            default:
                activity2 = this.activity;
                int state21 = TestSwitchActivity.state;
                activity2.getClass();
                AppPrefs.setUserStoreLocation("RU");
                activity2.updateLocationLabels();
                return;
        }
    }
}
