package ad

/** Marks a sign-in screen; it declares no members. */
interface AdCallback
