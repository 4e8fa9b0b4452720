package app.functions

import app.vip.SwitchDispatcher

/**
 * The event store's database steps under the selector-built name: SwitchDispatcher's apply picks
 * the step by its selector (kind 4 loads the transport contexts that still have events).
 */
typealias StoreFunction = SwitchDispatcher
