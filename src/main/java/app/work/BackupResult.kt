package app.work

/** The options a [FileEncoder] writes with. */
class BackupResult
