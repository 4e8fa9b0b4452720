/*
 * Coroutine body that finishes a server-list refresh on ServerActivity and shows its outcome. It
 * stops and clears the refresh animator, resets and re-enables the refresh icon, and cancels any
 * earlier result-tip job. It then colors and fills the result card for success or failure, shows
 * the card, and launches ServerHideDelay in the activity's lifecycle scope, storing that job in
 * the activity's load-job slot. The success flag given at construction chooses every value that
 * depends on the outcome.
 */
package app.ui2;

import android.animation.Animator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pack.deeply.words.pages.activity.ServerActivity;

import databinding.ActivityServerBinding;
import app.resources.DrawableResources;
import app.resources.StringResourceIds;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class ServerRefreshAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ServerActivity activity;
    public final boolean $success;

    public ServerRefreshAction(ServerActivity serverActivity, boolean z, Continuation continuation) {
        super(2, continuation);
        this.activity = serverActivity;
        this.$success = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ServerRefreshAction(this.activity, this.$success, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ServerRefreshAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ServerActivity serverActivity = this.activity;
        Animator refreshAnimator = serverActivity.getRefreshAnimator();
        if (refreshAnimator != null) {
            refreshAnimator.cancel();
        }
        // The animator slot is cleared so a later refresh starts with no animator instead of the
        // cancelled one.
        serverActivity.setRefreshAnimator(null);
        ActivityServerBinding serverBinding = (ActivityServerBinding) serverActivity.binding;
        if (serverBinding != null) {
            // Rotation is reset because cancelling leaves the icon at whatever angle it had
            // reached mid-spin.
            serverBinding.seversRefreshIv.setRotation(0.0F);
        }
        ActivityServerBinding serverBinding2 = (ActivityServerBinding) serverActivity.binding;
        if (serverBinding2 != null) {
            serverBinding2.seversRefreshIv.setEnabled(true);
        }
        // A job left in this slot, such as the ServerHideDelay launched below on an earlier run,
        // is cancelled so it cannot act on the card shown now.
        Job tipJob = serverActivity.getLoadJob();
        if (tipJob != null) {
            tipJob.cancel(null);
        }
        ActivityServerBinding serverBinding3 = (ActivityServerBinding) serverActivity.binding;
        // With no binding, the card is not shown and no new job is launched, though the old job
        // has already been cancelled.
        if (serverBinding3 != null) {
            View resultTip = serverBinding3.refreshStatusCard;
            ImageView resultIcon = serverBinding3.refreshStatusIcon;
            TextView resultText = serverBinding3.refreshStatusText;
            boolean success = this.$success;
            int parseColor = Color.parseColor(success ? "#2FAD87" : "#F34747");
            Drawable background = resultTip.getBackground();
            GradientDrawable drawable;
            // Only a GradientDrawable background is recolored; any other background keeps its
            // color, while the icon and text still change.
            if (background instanceof GradientDrawable) {
                drawable = (GradientDrawable) background;
            } else {
                drawable = null;
            }
            if (drawable != null) {
                drawable.setColor(parseColor);
            }
            if (success) {
                resultIcon.setImageResource(DrawableResources.ic_refresh_success);
                resultText.setText(serverActivity.getString(StringResourceIds.server_refresh_success));
            } else {
                resultIcon.setImageResource(DrawableResources.ic_refresh_fail);
                resultText.setText(serverActivity.getString(StringResourceIds.server_refresh_error));
            }
            resultTip.setVisibility(View.VISIBLE);
            // The job is launched with the default context and start mode. The lifecycle scope
            // cancels it when the activity is destroyed, and storing it lets the next run cancel
            // it at the step above.
            serverActivity.setLoadJob(BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(serverActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ServerHideDelay(serverActivity, null)));
        }
        return Unit.INSTANCE;
    }
}
