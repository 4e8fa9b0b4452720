package actionmode

/** AppCompat's action mode. */
typealias CompatActionMode = androidx.appcompat.view.ActionMode

/** The callback of AppCompat's action mode. */
typealias ModeCallback = androidx.appcompat.view.ActionMode.Callback
