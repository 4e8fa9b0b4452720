// Stand-in for a media player's event relay under a renamed name (a name in no real artifact):
// the target its events are relayed to. Called members only.
package common

class EventRelay(@JvmField val target: Any?)
