package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * The screens' activity-result contracts under one name, chosen by kind: 1 picks photos or
 * videos, 2 asks for several permissions, 3 for one permission, any other kind starts an activity
 * for its result.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class c0_2 extends ActivityResultContract<Object, Object> {

    private final ActivityResultContract contract;

    public c0_2(int kind) {
        switch (kind) {
            case 1:
                contract = new ActivityResultContracts.PickMultipleVisualMedia();
                break;
            case 2:
                contract = new ActivityResultContracts.RequestMultiplePermissions();
                break;
            case 3:
                contract = new ActivityResultContracts.RequestPermission();
                break;
            default:
                contract = new ActivityResultContracts.StartActivityForResult();
                break;
        }
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return contract.createIntent(context, input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return contract.parseResult(resultCode, intent);
    }

    @Override
    public SynchronousResult<Object> getSynchronousResult(Context context, Object input) {
        return contract.getSynchronousResult(context, input);
    }
}
