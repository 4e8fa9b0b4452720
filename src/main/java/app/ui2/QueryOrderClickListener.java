/*
 * Click handler for the order status page. Value 0 starts a QueryOrderStatusTask on the IO
 * dispatcher in the activity's lifecycle scope. Any other value stops an active polling job,
 * reporting the poll count first, and then closes the page.
 */
package app.ui2;

import android.view.View;

import com.pack.deeply.words.pages.activity.QueryOrderStatueActivity;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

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
                // Every tap launches a new QueryOrderStatusTask, and nothing here stops queries
                // from overlapping.
                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(queryOrderStatueActivity);
                // Dispatchers.getIO() runs the task off the main thread, and the lifecycle scope
                // cancels it when the activity is destroyed.
                BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new QueryOrderStatusTask(queryOrderStatueActivity, null));
                return;
            }
            default: {
                // A missing or finished job skips both the report and the cancel, but the page
                // still closes.
                Job job = queryOrderStatueActivity.getPollingJob();
                if (job != null && job.isActive()) {
                    queryOrderStatueActivity.reportPollResult(queryOrderStatueActivity.getPollCount());
                    // The getter is read a second time and checked for null again; cancel(null)
                    // then cancels the job with no cause.
                    Job job2 = queryOrderStatueActivity.getPollingJob();
                    if (job2 != null) {
                        job2.cancel(null);
                    }
                }
                queryOrderStatueActivity.finish();
                return;
            }
        }
    }
}
