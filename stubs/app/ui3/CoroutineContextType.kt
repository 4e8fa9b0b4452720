// Stand-in for the coroutines library's main-thread dispatcher, whose handler the library keeps
// internal: ActionDispatcher removes a pending resume from its handler on cancellation.
package app.ui3

import android.os.Handler

class CoroutineContextType(val handler: Handler)
