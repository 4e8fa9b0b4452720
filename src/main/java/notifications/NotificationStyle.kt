package notifications

/** The expanded look of a notification; kind 2 is the big-text style, showing [bigText]. */
class NotificationStyle(val kind: Int) {
    var bigText: CharSequence? = null
}
