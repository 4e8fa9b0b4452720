package app.session

import com.google.firebase.encoders.DataEncoder
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.json.JsonDataEncoderBuilder

/** Sessions events' wire form. */
object SessionEvents {
    /** Writes a [SessionEvent] as JSON: eventType, sessionData and applicationInfo; null values are left out. */
    @JvmField
    val SESSION_EVENT_ENCODER: DataEncoder = JsonDataEncoderBuilder()
        .registerEncoder(SessionEvent::class.java, ObjectEncoder<SessionEvent> { event, context ->
            context.add(FieldDescriptor.of("eventType"), event.eventType.number)
            context.add(FieldDescriptor.of("sessionData"), event.sessionData)
            context.add(FieldDescriptor.of("applicationInfo"), event.applicationInfo)
        })
        .ignoreNullValues(true)
        .build()
}
