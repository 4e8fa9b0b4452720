package app.connection.stage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;

import viewbase.BaseBinding;

/**
 * The views a connection stage is drawn on: the home screen's and the connection animation test
 * screen's bindings both hold them.
 */
public interface StageViews extends BaseBinding {
    LottieAnimationView getLikeAnimation();

    LottieAnimationView getLoadingAnimation();

    ImageView getStageRotationView();

    ConstraintLayout getIdleLay();

    ConstraintLayout getHeaderLayout();

    ConstraintLayout getContentLayout();

    TextView getHintText();

    View getConnectedInnerCircle();
}
