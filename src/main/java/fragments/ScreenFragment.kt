package fragments

/** A screen's fragment. */
typealias ScreenFragment = androidx.fragment.app.Fragment
