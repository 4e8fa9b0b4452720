package app.session;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

/**
 * Encodes an ApiConfig as the fields performance, crashlytics and sessionSamplingRate; the key
 * strings appear in the output, so renaming one changes the encoded format.
 */
public final class PerformanceEncoder implements ObjectEncoder {
    public static final PerformanceEncoder INSTANCE = new PerformanceEncoder();
    public static final FieldDescriptor PERFORMANCE_KEY = FieldDescriptor.of("performance");
    public static final FieldDescriptor CRASHLYTICS_KEY = FieldDescriptor.of("crashlytics");
    public static final FieldDescriptor SESSION_SAMPLING_RATE_KEY = FieldDescriptor.of("sessionSamplingRate");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ApiConfig config = (ApiConfig) obj;
        ObjectEncoderContext eventBuilder = (ObjectEncoderContext) obj2;
        eventBuilder.add(PERFORMANCE_KEY, config.performance);
        eventBuilder.add(CRASHLYTICS_KEY, config.crashlytics);
        eventBuilder.add(SESSION_SAMPLING_RATE_KEY, config.sessionSamplingRate);
    }
}
