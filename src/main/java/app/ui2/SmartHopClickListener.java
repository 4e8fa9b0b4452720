/*
 * Click handler for SmartHobActivity. Each branch that calls selectMode then logs a smarthop_click
 * event through a new NetworkProbe. The branch that closes the page and the branch that opens the
 * premium page log nothing. Only mode 0 is gated, by a VIP expiry check against NTP-corrected
 * time.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import com.pack.deeply.words.pages.activity.SmartHobActivity;

import app.async.AppPrefs;
import app.billing.NetworkProbe;
import kotlin.Lazy;
import prefs.PrefsHolder;

/**
 * SmartHobActivity 通用点击监听器
 * action=0: 保存 hob 类型并关闭页面
 * action=1: 会员有效时选择模式 0，否则跳转会员页
 * action=2: 选择模式 1
 * 其他: 选择模式 2
 */
public final class SmartHopClickListener implements View.OnClickListener {

    public final int action;
    public final SmartHobActivity activity;

    public SmartHopClickListener(SmartHobActivity smartHobActivity, int i) {
        this.action = i;
        this.activity = smartHobActivity;
    }

    @Override
    public final void onClick(View view) {
        SmartHobActivity activity = this.activity;
        switch (this.action) {
            case 0: {
                activity.saveHobType();
                activity.finish();
                return;
            }
            case 1: {
                // Device time plus the stored NTP offset, so a wrong device clock does not decide
                // VIP status.
                long currentTimeMillis = System.currentTimeMillis() + AppPrefs.getNtpOffsetMs();
                Lazy<PrefsHolder> accountStore = PrefsHolder.instance;
                // 用 PrefsHolder 检查 VIP 是否有效
                boolean isVipValid = prefs.PrefsReader.readLong(0L, com.bumptech.glide.e_2.i(), "vip_expiration_time") > currentTimeMillis;

                // The check is strict: an expiry equal to the corrected current time counts as
                // expired.
                if (isVipValid) {
                    activity.selectMode(0, true);
                    NetworkProbe networkProbe = new NetworkProbe();
                    networkProbe.register("smarthop_click", new EventBundleLambda(16));
                    networkProbe.flushLogs();
                } else {
                    // Without valid VIP, no mode changes and nothing is logged. The user is sent
                    // to the premium intent built with "smarthop" and false.
                    Intent premiumIntent = AppPrefs.createPremiumIntentByConfig(activity, "smarthop", false);
                    activity.startActivity(premiumIntent);
                }
                return;
            }
            case 2: {
                activity.selectMode(1, true);
                NetworkProbe networkProbe = new NetworkProbe();
                // Event codes do not follow mode numbers: mode 0 logs 16, mode 1 logs 18, and mode
                // 2 logs 17.
                networkProbe.register("smarthop_click", new EventBundleLambda(18));
                networkProbe.flushLogs();
                return;
            }
            default: {
                activity.selectMode(2, true);
                NetworkProbe networkProbe = new NetworkProbe();
                networkProbe.register("smarthop_click", new EventBundleLambda(17));
                networkProbe.flushLogs();
                return;
            }
        }
    }

}
