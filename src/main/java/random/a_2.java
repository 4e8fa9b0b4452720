package random;

/**
 * A random that draws from a java.util.Random, given by {@link #i}.
 */
public abstract class a_2 extends e_2 {

  public a_2(int unused) {
    super(unused);
  }

  /** The java.util.Random to draw from. */
  public abstract java.util.Random i();

  @Override
  public int a(int bitCount) {
    // The upper bitCount bits of a random int; none when bitCount is 0.
    return (i().nextInt() >>> (32 - bitCount)) & (-bitCount >> 31);
  }

  @Override
  public int d() {
    return i().nextInt();
  }

  @Override
  public int e(int until) {
    return i().nextInt(until);
  }

  @Override
  public long g() {
    return i().nextLong();
  }
}
