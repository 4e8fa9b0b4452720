/*
 * Holds the connection animation test screen's root and its four text buttons, and also serves the
 * screen to the stage renderer as StageViews. The text views are fixed in the constructor, but
 * each stage getter searches the root with findViewById on every call, so stage views are not
 * stored and come back null when the layout lacks that id.
 */
package layouts;

import android.view.View;
import android.widget.TextView;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.resources.ViewIds;
import com.airbnb.lottie.LottieAnimationView;

import app.connection.stage.StageViews;

/**
 * The connection animation test screen: its start, stop and reset buttons.
 */
public final class ActivitySpeedAnimBinding implements StageViews {
    public final ConstraintLayout root;
    public final TextView resetTv;
    public final TextView startedTv;
    public final TextView startingTv;
    public final TextView stopTv;

    public ActivitySpeedAnimBinding(ConstraintLayout root, TextView resetTv, TextView startedTv, TextView startingTv, TextView stopTv) {
        this.root = root;
        this.resetTv = resetTv;
        this.startedTv = startedTv;
        this.startingTv = startingTv;
        this.stopTv = stopTv;
    }

    @Override
    public View getRoot() {
        return root;
    }

    // The stage views, reached through the root under the names the stage renderer reads.
    @Override
    public LottieAnimationView getLikeAnimation() {
        return root.findViewById(ViewIds.stageAnimView);
    }

    @Override
    public LottieAnimationView getLoadingAnimation() {
        return root.findViewById(ViewIds.connectedAnimView);
    }

    @Override
    public ImageView getStageRotationView() {
        return root.findViewById(ViewIds.stageRotationView);
    }

    @Override
    public ConstraintLayout getIdleLay() {
        // findViewById searches the whole tree under root, so a nested view is found at any depth;
        // when several views share one id, the first one found is returned.
        return root.findViewById(ViewIds.idleLay);
    }

    @Override
    public ConstraintLayout getHeaderLayout() {
        return root.findViewById(ViewIds.connectedLay);
    }

    @Override
    public ConstraintLayout getContentLayout() {
        return root.findViewById(ViewIds.connectingLay);
    }

    @Override
    public TextView getHintText() {
        return root.findViewById(ViewIds.stageDesTv);
    }

    @Override
    public View getConnectedInnerCircle() {
        return root.findViewById(ViewIds.connectedInnerCircle);
    }
}
