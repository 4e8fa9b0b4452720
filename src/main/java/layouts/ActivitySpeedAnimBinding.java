package layouts;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbase.BaseBinding;

/**
 * The connection animation test screen: its start, stop and reset buttons.
 */
public final class ActivitySpeedAnimBinding implements BaseBinding {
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
}
