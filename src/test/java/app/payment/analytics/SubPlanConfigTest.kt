/*
 * Checks the path from a plan JSON string to the pay wall's model. SubPlanManager.decodeConfig
 * parses the text, and ConfigMapper.toPlanConfig maps the result. The test then reads the version,
 * AB group, title and per-plan fields from the mapped config.
 */
package app.payment.analytics

import app.config.ConfigMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SubPlanConfigTest {
    @Test
    fun aPlanConfigBecomesThePayWallsPlans() {
        // Template for one plan; the %d slots take period, price, daily price and original price,
        // in that order.
        val plan = """{"sku_id":"%s","plan_name":"%s","period":%d,"currency_symbol":"₽","price":%d,"daily_price":%d,"original_price":%d}"""
        // The outer object also carries an extra key that the plan model has no field for, and it
        // must not stop decoding.
        val config = ConfigMapper.toPlanConfig(
            SubPlanManager.decodeConfig(
                """{"config_version":"v3","page_title":"Весна","AB_group":"b","extra":true,"plans":[""" +
                    plan.format("ru_week", "1 неделя", 7, 149, 21, 149) + "," +
                    plan.format("ru_month", "1 месяц", 30, 299, 10, 598) + "," +
                    plan.format("ru_year", "1 год", 365, 1490, 4, 2980) + "]}",
            ),
        )
        assertEquals("v3", config.configVersion)
        assertEquals("b", config.groupName)
        assertEquals("Весна", config.pageTitle)
        assertEquals(listOf("ru_week", "ru_month", "ru_year"), config.list.map { it.skuId })
        // The saving follows from price against original price: week 149 of 149 gives 0, month 299
        // of 598 gives 50, and year 1490 of 2980 gives 50.
        assertEquals(listOf(0, 50, 50), config.list.map { it.savePercent })
        assertEquals(598, config.list[1].oldPrice)
        assertEquals(299, config.list[1].currPrice)
        // Only the year plan is marked best, not the first one.
        assertFalse(config.list[0].isBest)
        assertTrue(config.list[2].isBest)
    }
}
