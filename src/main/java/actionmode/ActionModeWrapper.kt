package actionmode

import android.content.Context
import androidx.appcompat.view.SupportActionModeWrapper

/** A support action mode seen through the framework's ActionMode; [wrappedMode] is the one wrapped. */
class ActionModeWrapper(context: Context, val wrappedMode: CompatActionMode) :
    SupportActionModeWrapper(context, wrappedMode)
