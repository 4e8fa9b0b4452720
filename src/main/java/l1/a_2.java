package l1;

import java.nio.ByteBuffer;

/** A media decoder's input buffer: the bytes to decode in {@code f}. */
public class a_2 {
    public ByteBuffer f;
}
