package app.session;

import com.google.firebase.encoders.proto.ProtoEnum;

/**
 * number is the encoded value; keep existing numbers fixed when adding constants.
 */
public enum EventType implements ProtoEnum {
    EVENT_TYPE_UNKNOWN(0),
    SESSION_START(1);

    public final int number;

    EventType(int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        return this.number;
    }
}
