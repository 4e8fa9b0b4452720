// Stand-in for a media player's media period key under a renamed name (a name in no real
// artifact): the key an event is told for. Called members only.
package keys

class DispatchKey
