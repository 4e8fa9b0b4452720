// Stand-in for a media player's event state under a renamed name (a name in no real artifact):
// the object whose monitor guards the player's event delivery. Called members only.
package player

class EventState
