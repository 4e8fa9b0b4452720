package app.connectivity

/** Room's database configuration under the name the merged callbacks use (ActionCallback kind 2). */
typealias ConnectivityConfig = androidx.room.DatabaseConfiguration
