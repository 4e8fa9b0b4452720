/*
 * Decodes PlanDto lists with a Json that ignores unknown keys. The tests check the wire names of
 * the fields, independence from key order, an encode-decode round trip, and refusal when the price
 * is missing.
 */
package billing.dto

import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class PlanDtoTest {
    /**
     * ignoreUnknownKeys lets the first plan's badge key pass, since the compared PlanDto takes no
     * badge.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun plansReadTheirWireNames() {
        // The second object lists its keys in reverse order, so fields must match by name and not
        // by position.
        val plans = json.decodeFromString(
            ListSerializer(PlanDto.serializer()),
            """[{"sku_id":"ru_month","plan_name":"1 месяц","period":30,"currency_symbol":"₽","price":299,"daily_price":10,"original_price":599,"badge":"hit"},
               {"original_price":1999,"daily_price":4,"price":1490,"currency_symbol":"₽","period":365,"plan_name":"1 год","sku_id":"ru_year"}]""",
        )
        assertEquals(
            listOf(PlanDto("ru_month", "1 месяц", 30, "₽", 299, 10, 599), PlanDto("ru_year", "1 год", 365, "₽", 1490, 4, 1999)),
            plans,
        )
        // Encoding the list and decoding it again must give an equal list.
        assertEquals(plans, json.decodeFromString(ListSerializer(PlanDto.serializer()), json.encodeToString(ListSerializer(PlanDto.serializer()), plans)))
    }

    /**
     * With price absent, decoding must throw, so price has no default.
     */
    @Test(expected = SerializationException::class)
    fun aPlanWithoutItsPriceIsRefused() {
        json.decodeFromString(PlanDto.serializer(), """{"sku_id":"ru_month","plan_name":"1 месяц","period":30,"currency_symbol":"₽","daily_price":10,"original_price":599}""")
    }
}
