package ads

/** Marks the e-mail sign-in screens; it declares no members. */
interface MainBinding
