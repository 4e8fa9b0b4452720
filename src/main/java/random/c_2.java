package random;

import java.io.Serializable;

/**
 * What a {@link SerializableRandom} is written as; read back, it becomes one again.
 */
public final class c_2 implements Serializable {

  private static final long serialVersionUID = 0L;

  public static final c_2 b = new c_2();

  private c_2() {}

  private Object readResolve() {
    return new SerializableRandom(null);
  }
}
