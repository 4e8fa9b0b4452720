package app.ui2;

import com.pack.deeply.words.pages.activity.SplitTunnelingActivity;

import java.util.List;

import app.telsalia.InstalledAppsRepository;
import app.telsalia.RulePreferences;
import kotlin.jvm.functions.Function0;

/**
 * SplitTunnelingActivity 使用的列表提供者
 * action=0: 通过 RulePreferences 加载跳过应用列表
 * 其他: 通过 InstalledAppsRepository 加载全部已安装应用列表
 */
public final class SplitTunnelingSupplier implements Function0 {

    public final int action;
    public final SplitTunnelingActivity activity;

    public SplitTunnelingSupplier(SplitTunnelingActivity splitTunnelingActivity, int i) {
        this.action = i;
        this.activity = splitTunnelingActivity;
    }

    @Override
    public final Object invoke() {
        SplitTunnelingActivity activity = this.activity;
        // Only action 0 loads the skip list; any other value loads every installed app. Each
        // invoke loads the list again, and this supplier keeps nothing between calls.
        switch (this.action) {
            case 0: {
                int defaultValue = SplitTunnelingActivity.defaultValue;
                List allowedApps = RulePreferences.instance.loadSkipAppsFor(activity);
                return allowedApps;
            }
            default: {
                int defaultValue = SplitTunnelingActivity.defaultValue;
                List allApps = InstalledAppsRepository.instance.loadAll(activity);
                return allApps;
            }
        }
    }

}
