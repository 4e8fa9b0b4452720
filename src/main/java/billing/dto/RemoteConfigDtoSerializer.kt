package billing.dto

object RemoteConfigDtoSerializer: Jb.E_2<RemoteConfigDto> {
    /**
     * The element names and their order form the wire format, and index 3 is the plans list.
     */
    override val descriptor: Hb.g_2 = Jb.e0_2("com.pack.deeply.words.db.dto.RemoteConfigDto", this, 4).apply {
        j("config_version", false)
        j("page_title", false)
        j("AB_group", false)
        j("plans", false)
    }

    /**
     * The plans serializer comes from the companion's lazy slot, so both directions use the same
     * instance.
     */
    override fun childSerializers(): Array<Fb.b_2<*>> = arrayOf(Jb.r0_2, Jb.r0_2, Jb.r0_2, RemoteConfigDto.lazySerializers[3]!!.value as Fb.b_2<*>)

    override fun deserialize(decoder: Ib.c_2): RemoteConfigDto {
        var bitMask0 = 0
        val desc = descriptor
        val composite: Ib.a_2 = decoder.b(desc)
        var configVersion: String? = null
        var pageTitle: String? = null
        var abGroup: String? = null
        var plans: List<PlanDto>? = null
        var endOfInput = true
        while (endOfInput) {
            val elementIndex = composite.l(desc)
            when (elementIndex) {
                -1 -> endOfInput = false
                0 -> {
                    configVersion = composite.B(desc, 0)
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    pageTitle = composite.B(desc, 1)
                    bitMask0 = bitMask0 or (1 shl 1)
                }
                2 -> {
                    abGroup = composite.B(desc, 2)
                    bitMask0 = bitMask0 or (1 shl 2)
                }
                3 -> {
                    // The earlier plans value is passed back in when the key appears more than
                    // once.
                    plans = composite.A(desc, 3, RemoteConfigDto.lazySerializers[3]!!.value as Fb.b_2<*>, plans) as List<PlanDto>?
                    bitMask0 = bitMask0 or (1 shl 3)
                }
                else -> throw Fb.n_2(elementIndex)
            }
        }
        composite.d(desc)
        // All four fields are required
        if (15 != (bitMask0 and 0xf)) {
            // A missing plans field, for example, leaves mask 7 against the expected 15.
            Jb.c0_2.h(bitMask0, 15, desc)
        }
        // These !! casts only succeed when every string and the plans list were decoded.
        return RemoteConfigDto(configVersion!!, pageTitle!!, abGroup!!, plans!!)
    }

    override fun serialize(encoder: Ib.d_2, value: RemoteConfigDto) {
        val desc = descriptor
        val encoder0: Ib.b_2 = encoder.b(desc)
        encoder0.j(desc, 0, value.configVersion)
        encoder0.j(desc, 1, value.pageTitle)
        encoder0.j(desc, 2, value.abGroup)
        encoder0.z(desc, 3, RemoteConfigDto.lazySerializers[3]!!.value as Fb.b_2<*>, value.plans)
        encoder0.d(desc)
    }

    override fun typeParametersSerializers(): Array<Fb.b_2<*>> = Jb.c0_2.b
}
