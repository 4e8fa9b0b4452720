package app.session;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

/**
 * Encodes ProcessDetails under four named keys; the key strings go into the output, so renaming
 * one changes the format.
 */
public final class ProcessInfoEncoder implements ObjectEncoder {
    public static final ProcessInfoEncoder INSTANCE = new ProcessInfoEncoder();
    public static final FieldDescriptor PROCESS_NAME_KEY = FieldDescriptor.of("processName");
    public static final FieldDescriptor PID_KEY = FieldDescriptor.of("pid");
    public static final FieldDescriptor IMPORTANCE_KEY = FieldDescriptor.of("importance");
    public static final FieldDescriptor DEFAULT_PROCESS_KEY = FieldDescriptor.of("defaultProcess");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Unchecked casts: a wrong argument type throws before any field is written.
        ProcessDetails details = (ProcessDetails) obj;
        ObjectEncoderContext eventBuilder = (ObjectEncoderContext) obj2;
        String processName = details.getProcessName();
        eventBuilder.add(PROCESS_NAME_KEY, processName);
        eventBuilder.add(PID_KEY, details.getPid());
        eventBuilder.add(IMPORTANCE_KEY, details.getImportance());
        eventBuilder.add(DEFAULT_PROCESS_KEY, details.isDefaultProcess());
    }
}
