package validation

/** Marks a listener SwitchDispatcher serves; it declares no members of its own. */
interface ValidationListener
