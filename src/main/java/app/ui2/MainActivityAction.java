/*
 * Function0 callback for MainActivity that refreshes the home fragment's operation banners. Kind 0
 * acts only while ServiceStatus reports the service as not started, and it resets ServerState
 * first; every other kind refreshes unconditionally. Both branches return Unit.
 */
package app.ui2;

import com.pack.deeply.words.pages.activity.MainActivity;

import app.async.ServerState;
import app.home.HomeFragment;
import app.probe.ServiceStatus;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MainActivityAction implements Function0 {
    public final int kind;
    public final MainActivity activity;

    public MainActivityAction(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                MainActivity this$0 = this.activity;
                if (!ServiceStatus.isStarted()) {
                    // ServerState is reset even when there is no home fragment to refresh.
                    ServerState.reset();
                    HomeFragment homeFragment2 = this$0.getHomeFragment();
                    if (homeFragment2 != null) {
                        // A null home fragment skips the refresh; the trailing arguments are
                        // passed as they stand.
                        HomeFragment.Companion.refreshOperationBanners(homeFragment2, false, false, 7);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                MainActivity this$02 = this.activity;
                HomeFragment homeFragment3 = this$02.getHomeFragment();
                if (homeFragment3 != null) {
                    HomeFragment.Companion.refreshOperationBanners(homeFragment3, false, false, 7);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
