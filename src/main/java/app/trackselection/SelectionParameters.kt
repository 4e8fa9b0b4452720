package app.trackselection

/** The constraints and preferences a track selector applies when it chooses tracks. */
class SelectionParameters
