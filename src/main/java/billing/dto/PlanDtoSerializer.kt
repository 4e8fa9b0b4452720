package billing.dto

object PlanDtoSerializer: Jb.E_2<PlanDto> {
    /**
     * The serial name and element names form the wire format, and their order fixes the indices 0
     * to 6 used below.
     */
    override val descriptor: Hb.g_2 = Jb.e0_2("com.pack.deeply.words.db.dto.PlanDto", this, 7).apply {
        j("sku_id", false)
        j("plan_name", false)
        j("period", false)
        j("currency_symbol", false)
        j("price", false)
        j("daily_price", false)
        j("original_price", false)
    }

    /**
     * Positions match the element indices: r0_2 for the string fields and L_2 for the int fields.
     */
    override fun childSerializers(): Array<Fb.b_2<*>> = arrayOf(Jb.r0_2, Jb.r0_2, Jb.L_2, Jb.r0_2, Jb.L_2, Jb.L_2, Jb.L_2)

    override fun deserialize(decoder: Ib.c_2): PlanDto {
        var bitMask0 = 0
        val desc = descriptor
        val beginStructure: Ib.a_2 = decoder.b(desc)
        var skuId: String? = null
        var planName: String? = null
        // Int fields start at 0 but still count as missing until read.
        var period = 0
        var currencySymbol: String? = null
        var price = 0
        var dailyPrice = 0
        var originalPrice = 0
        var endOfInput = true
        while (endOfInput) {
            // -1 ends the structure. Fields may arrive in any order, and an unknown index throws.
            val elementIndex = beginStructure.l(desc)
            when (elementIndex) {
                -1 -> endOfInput = false
                0 -> {
                    skuId = beginStructure.B(desc, 0)
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    planName = beginStructure.B(desc, 1)
                    bitMask0 = bitMask0 or (1 shl 1)
                }
                2 -> {
                    period = beginStructure.u(desc, 2)
                    bitMask0 = bitMask0 or (1 shl 2)
                }
                3 -> {
                    currencySymbol = beginStructure.B(desc, 3)
                    bitMask0 = bitMask0 or (1 shl 3)
                }
                4 -> {
                    price = beginStructure.u(desc, 4)
                    bitMask0 = bitMask0 or (1 shl 4)
                }
                5 -> {
                    dailyPrice = beginStructure.u(desc, 5)
                    bitMask0 = bitMask0 or (1 shl 5)
                }
                6 -> {
                    originalPrice = beginStructure.u(desc, 6)
                    bitMask0 = bitMask0 or (1 shl 6)
                }
                else -> throw Fb.n_2(elementIndex)
            }
        }
        beginStructure.d(desc)
        // All seven fields are required
        if (127 != (bitMask0 and 0x7f)) {
            // A missing price, for example, leaves mask 111 (127 minus bit value 16), which is
            // passed here with the expected 127.
            Jb.c0_2.h(bitMask0, 127, desc)
        }
        // The string fields are only known to be set if every mask bit was seen.
        return PlanDto(skuId!!, planName!!, period, currencySymbol!!, price, dailyPrice, originalPrice)
    }

    override fun serialize(encoder: Ib.d_2, value: PlanDto) {
        val desc = descriptor
        val output: Ib.b_2 = encoder.b(desc)
        output.j(desc, 0, value.skuId)
        output.j(desc, 1, value.planName)
        // Int writes take the index first and the descriptor last, unlike the string writes.
        output.t(2, value.period, desc)
        output.j(desc, 3, value.currencySymbol)
        output.t(4, value.price, desc)
        output.t(5, value.dailyPrice, desc)
        output.t(6, value.originalPrice, desc)
        output.d(desc)
    }

    override fun typeParametersSerializers(): Array<Fb.b_2<*>> = Jb.c0_2.b
}
