package app.state

import androidx.work.impl.constraints.ConstraintsState

/** A work constraint's state (work-runtime's), under the names the home collectors use. */
typealias State = ConstraintsState

typealias DefaultState = ConstraintsState.ConstraintsMet
