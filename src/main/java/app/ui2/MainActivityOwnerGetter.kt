package app.ui2

import com.pack.deeply.words.pages.activity.MainActivity

// Supplies the factory, store or creation extras of the activity, selected by id
class MainActivityOwnerGetter(private val activity: MainActivity, private val id: Int) : Function0<Any> {

    override fun invoke(): Any {
        // Id 0 gives the factory and 1 the store; any other id, negatives included, gives the
        // creation extras.
        return when (id) {
            0 ->
                activity.defaultViewModelProviderFactory

            1 ->
                activity.viewModelStore

            else ->
                activity.defaultViewModelCreationExtras
        }
    }

}
