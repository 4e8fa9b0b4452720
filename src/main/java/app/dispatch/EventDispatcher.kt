package app.dispatch

/**
 * What CallbackRouter's kinds 2 and 3 are bound to: something whose state can be looked up again.
 * No caller builds those kinds, so nothing tells what is refreshed; an owner implements it.
 */
interface EventDispatcher {
    fun refresh()
}
