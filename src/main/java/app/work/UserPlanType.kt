package app.work

/** The plan a user's third-party order is for; the upgrade offers differ for weekly and monthly users. */
enum class UserPlanType { WEEKLY, MONTHLY, YEARLY, OTHER, NONE }
