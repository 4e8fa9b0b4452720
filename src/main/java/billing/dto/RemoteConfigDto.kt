package billing.dto

import Fb.h_2
import app.bootstrap.ServiceFactory

@h_2
data class RemoteConfigDto(val configVersion: String, val pageTitle: String, val abGroup: String, val plans: List<PlanDto>) {
    companion object {
        // Per-field serializers, created on first use; only the plans list needs one
        val lazySerializers: Array<Lazy<Fb.b_2<*>>?> = arrayOf(null, null, null, kotlin.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, ServiceFactory(1)))
    }
}
