// Stand-in for an ad renderer's message relay under a renamed name (a name in no real artifact):
// the handler its messages go to. Called members only.
package messaging

class MessageRelay(@JvmField val handler: Any?)
