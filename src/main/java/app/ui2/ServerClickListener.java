/*
 * Handles clicks on the server screen by kind: kind 0 closes it, and kind 1 starts the intent from
 * AppPrefs.createPremiumSimpleIntent with source server_top and false. Any other kind refreshes
 * the menu with true.
 */
package app.ui2;

import android.view.View;

import app.async.AppPrefs;
import com.pack.deeply.words.pages.activity.ServerActivity;

public final class ServerClickListener implements View.OnClickListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ ServerActivity activity;

    public /* synthetic */ ServerClickListener(ServerActivity serverActivity, int i) {
        this.kind = i;
        this.activity = serverActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        ServerActivity serverActivity = this.activity;
        switch (i) {
            case 0:
                serverActivity.finish();
                return;
            case 1:
                serverActivity.startActivity(AppPrefs.createPremiumSimpleIntent(serverActivity, "server_top", false));
                return;
            default:
                serverActivity.refreshMenu(true);
                return;
        }
    }
}
