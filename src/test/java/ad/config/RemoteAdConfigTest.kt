package ad.config

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The remote ad config as RemoteAdConfigStore.parseConfig decodes it. */
class RemoteAdConfigTest {
    private val json = Json { ignoreUnknownKeys = true }

    private val raw = """
        {"groups": {"A": {
            "countries": ["IN", "br"],
            "placements": {"hot_start": {"enabled": true, "interval_sec": 600},
                           "connect": {"enabled": false}, "extra": {}},
            "sku": {"free_trial_enabled": true,
                    "free_trial_sku": {"id": "vip_week", "Plan": "p1", "offer": "trial"},
                    "products": [{"sku": {"id": "vip_month", "period": "P1M"}, "default": true}],
                    "open1": [], "open2": [{"id": "vip_year"}]}
        }}, "version": 3}
    """

    @Test
    fun groupsDecodeWithPlacementDefaultsAndSkus() {
        val group = json.decodeFromString(RemoteAdConfig.serializer(), raw).groups.getValue("A")
        assertEquals(listOf("IN", "br"), group.countries)
        assertEquals(600, group.placements.hotStart.intervalSec)
        assertEquals(false, group.placements.connect.enabled)
        // Placements the config leaves out decode as unset, so the callers' defaults apply.
        assertNull(group.placements.coldStart.enabled)
        assertNull(group.placements.bannerHome.intervalSec)
        assertTrue(group.sku.freeTrialEnabled)
        assertEquals(SkuRef("vip_week", "p1", "", "trial"), group.sku.freeTrialSku)
        assertEquals(Product(SkuRef(id = "vip_month", period = "P1M"), true), group.sku.products.single())
        assertEquals("vip_year", group.sku.open2.single().id)
    }

    @Test
    fun skuWithoutItsListsIsRefused() {
        val incomplete = raw.replace("\"open1\": [], ", "")
        val refused = runCatching { json.decodeFromString(RemoteAdConfig.serializer(), incomplete) }
        assertFalse(refused.isSuccess)
        assertTrue(refused.exceptionOrNull() is SerializationException)
    }
}
