package ads

/** A marker the email sign-in screens carry; it declares no members. */
interface MainBinding
