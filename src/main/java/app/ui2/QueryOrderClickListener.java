package app.ui2;

import android.view.View;

import com.pack.deeply.words.pages.activity.QueryOrderStatueActivity;

public final class QueryOrderClickListener implements View.OnClickListener {
    // 0 starts a new order query, other values close the page
    public final int which;
    public final QueryOrderStatueActivity $this_runOnUiThread;

    public QueryOrderClickListener(QueryOrderStatueActivity queryOrderStatueActivity, int which) {
        this.which = which;
        this.$this_runOnUiThread = queryOrderStatueActivity;
    }

    @Override
    public final void onClick(View v) {
        QueryOrderStatueActivity queryOrderStatueActivity = this.$this_runOnUiThread;
        switch (this.which) {
            case 0: {
                // Every tap launches a new QueryOrderRefreshTask, and nothing here stops queries
                // from overlapping.
                androidx.lifecycle.w_2 scope = androidx.lifecycle.f0_2.f(queryOrderStatueActivity);
                ub.I_2.z(scope, Bb.d_2.e, new QueryOrderRefreshTask(queryOrderStatueActivity, null), 2);
                return;
            }
            default: {
                ub.z0_2 job = queryOrderStatueActivity.pollingJob;
                // pollCount is reported only while polling is still active, and before the job is
                // cancelled.
                if (job != null && job.isActive()) {
                    queryOrderStatueActivity.reportPollResult(queryOrderStatueActivity.pollCount);
                    ub.z0_2 job2 = queryOrderStatueActivity.pollingJob;
                    if (job2 != null) {
                        job2.cancel(null);
                    }
                }
                // The page closes whether or not a polling job existed.
                queryOrderStatueActivity.finish();
                return;
            }
        }
    }
}
