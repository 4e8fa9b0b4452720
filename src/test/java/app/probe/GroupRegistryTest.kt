/*
 * Checks GroupRegistry's per-group node lists, each node paired with its delay. The node() helper
 * builds XrayProxyNode values whose id and host both come from one string.
 */
package app.probe

import com.pack.deeply.words.app.SoApplication
import com.pack.deeply.words.pages.bean.Server
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SoApplication::class)
class GroupRegistryTest {
    private fun node(id: String) = XrayProxyNode(id, Server(V2ray_IP = "$id.example"), "vless", "$id.example", 443, "{}")

    @Test
    fun aGroupKeepsItsTwoFastestNodes() {
        // Worked example: the first update gives a 300 and b 90. The second gives c 150 and a 80.
        // Only the two fastest, a at 80 and b at 90, remain in ascending order. Node a takes its
        // newer delay, and c is dropped.
        GroupRegistry.updateNodes("de", listOf(node("a") to 300, node("b") to 90))
        GroupRegistry.updateNodes("de", listOf(node("c") to 150, node("a") to 80))
        assertEquals(listOf("a", "b"), GroupRegistry.getNodes("de").map { it.nodeId })
        assertEquals(listOf(80, 90), GroupRegistry.getNodes("de").map { it.delayMillis })
    }

    @Test
    fun anotherGroupReplacesTheNonFastList() {
        GroupRegistry.updateNodes("de", listOf(node("a") to 100))
        GroupRegistry.updateNodes("us", listOf(node("u") to 200))
        // Updating the group us leaves the list for de empty.
        assertEquals(emptyList<String>(), GroupRegistry.getNodes("de").map { it.nodeId })
        assertEquals(listOf("u"), GroupRegistry.getNodes("us").map { it.nodeId })
    }

    @Test
    fun aRemovedNodeLeavesItsGroup() {
        // Nodes stored under an empty group name are read back under "fast".
        GroupRegistry.updateNodes("", listOf(node("f1") to 1, node("f2") to 2))
        // Removing f1 by id takes it out of the fast group and keeps f2.
        GroupRegistry.removeNode("f1")
        assertEquals(listOf("f2"), GroupRegistry.getNodes("fast").map { it.nodeId })
    }
}
