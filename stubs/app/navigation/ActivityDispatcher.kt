// Stand-in for a library's dispatcher under a renamed name (a name in no real artifact): it
// dispatches an id to a target with flags. Called members only; nothing in the program reaches it.
package app.navigation

import app.vpn.DispatchTarget

interface ActivityDispatcher {
    fun dispatch(target: DispatchTarget, id: Int, flags: Int)
}
