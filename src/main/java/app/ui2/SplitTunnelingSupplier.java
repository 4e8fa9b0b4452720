package app.ui2;

import com.pack.deeply.words.pages.activity.SplitTunnelingActivity;

import app.telsalia.AppUtils;
import kotlin.jvm.functions.Function0;

/**
 * SplitTunnelingActivity 使用的提供者
 * action=0: 规则设置 RulePreferences
 * 其他: 已安装应用仓库 InstalledAppsRepository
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
        // Only action 0 gives the rule settings; any other value gives the installed-apps
        // repository. Both are process-wide instances.
        switch (this.action) {
            case 0: {
                return AppUtils.INSTANCE.getRulePreferences(activity);
            }
            default: {
                return AppUtils.INSTANCE.getConfigStore(activity);
            }
        }
    }

}
