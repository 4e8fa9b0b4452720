package billing.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.bootstrap.ServiceFactory

@Serializable(with = RemoteConfigDtoSerializer::class)
data class RemoteConfigDto(val configVersion: String, val pageTitle: String, val abGroup: String, val plans: List<PlanDto>) {
    companion object {
        // Per-field serializers, created on first use; only the plans list needs one
        val lazySerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(null, null, null, kotlin.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, ServiceFactory(1)) as Lazy<KSerializer<*>>)
    }
}
