package app.session;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

/**
 * Encodes a DataSink as eventType, sessionData and applicationInfo, in that order; the nested
 * values are handed to the context as they are.
 */
public final class SessionEventEncoder implements ObjectEncoder {
    public static final SessionEventEncoder INSTANCE = new SessionEventEncoder();
    public static final FieldDescriptor EVENT_TYPE_KEY = FieldDescriptor.of("eventType");
    public static final FieldDescriptor SESSION_DATA_KEY = FieldDescriptor.of("sessionData");
    public static final FieldDescriptor APPLICATION_INFO_KEY = FieldDescriptor.of("applicationInfo");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Unchecked casts: a wrong argument type throws ClassCastException before any field is
        // added.
        DataSink event = (DataSink) obj;
        ObjectEncoderContext eventBuilder = (ObjectEncoderContext) obj2;
        // The event type is always encoded as SESSION_START.
        EventType eventType = EventType.SESSION_START;
        eventBuilder.add(EVENT_TYPE_KEY, eventType);
        RequestTiming sessionData = event.sessionData;
        eventBuilder.add(SESSION_DATA_KEY, sessionData);
        ActivityPayWallBinding applicationInfo = event.applicationInfo;
        eventBuilder.add(APPLICATION_INFO_KEY, applicationInfo);
    }
}
