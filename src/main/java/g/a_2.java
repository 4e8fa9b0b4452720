package g;

import androidx.activity.result.ActivityResultCallback;

/** A callback for the results of androidx.fragment.app.c0_2's contracts, whatever their kind. */
public interface a_2 extends ActivityResultCallback<Object> {
}
