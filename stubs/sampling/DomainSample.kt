// Stand-in for a media player's audio renderer under a renamed name (a name in no real
// artifact): the player that owns it, whose analytics collector hears its events. Called
// members only.
package sampling

import app.handlers.EventCollector

class DomainSample(@JvmField val owner: Owner) {
    class Owner(@JvmField val collector: EventCollector)
}
