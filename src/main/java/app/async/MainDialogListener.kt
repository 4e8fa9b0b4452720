package app.async

import com.pack.deeply.words.pages.activity.MainActivity

/**
 * Kind 4: MainActivity's listener for the default network (FrontBackManager.backListener); on a
 * lost network the activity's connection check tells the user.
 */
class MainDialogListener(private val activity: MainActivity, private val kind: Int) : (Boolean) -> Any? {

    override fun invoke(available: Boolean): Any? {
        if (!available) activity.checkInternetConnection(showDialog = true)
        return Unit
    }
}
