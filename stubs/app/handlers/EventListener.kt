// Stand-in for a media player's analytics listener under a renamed name (a name in no real
// artifact): the type of the listeners the analytics collector tells its events to. Called
// members only.
package app.handlers

interface EventListener
