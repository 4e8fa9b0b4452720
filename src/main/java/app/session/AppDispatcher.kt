package app.session

/** One session value the sessions flow emits; the holder only keeps it, nobody reads its fields. */
class AppDispatcher
