package random;

/**
 * A source of random numbers: everything comes from {@link #a}, the next few random bits.
 */
public abstract class e_2 {

  /** The platform's random, one java.util.Random per thread. */
  public static final e_2 c = new PerThreadRandom();

  /** The int is not used. */
  public e_2(int unused) {}

  /** The next bitCount (0..32) random bits, in the low bits of the result. */
  public abstract int a(int bitCount);

  /** A random int. */
  public int d() {
    return a(32);
  }

  /** A random int from 0 inclusive to until exclusive. */
  public int e(int until) {
    return f(0, until);
  }

  /** A random int from from inclusive to until exclusive. */
  public int f(int from, int until) {
    checkRange(from, until);
    int n = until - from;
    if (n > 0 || n == Integer.MIN_VALUE) {
      int rnd;
      if ((n & -n) == n) {
        rnd = a(31 - Integer.numberOfLeadingZeros(n));
      } else {
        int bits;
        int v;
        do {
          bits = d() >>> 1;
          v = bits % n;
        } while (bits - v + (n - 1) < 0);
        rnd = v;
      }
      return from + rnd;
    }
    while (true) {
      int rnd = d();
      if (from <= rnd && rnd < until) {
        return rnd;
      }
    }
  }

  /** A random long. */
  public long g() {
    return ((long) d() << 32) + d();
  }

  /** A random long from from inclusive to until exclusive. */
  public long h(long from, long until) {
    checkRange(from, until);
    long n = until - from;
    if (n > 0) {
      long rnd;
      if ((n & -n) == n) {
        int nLow = (int) n;
        int nHigh = (int) (n >>> 32);
        if (nLow != 0) {
          rnd = a(31 - Integer.numberOfLeadingZeros(nLow)) & 0xFFFFFFFFL;
        } else if (nHigh == 1) {
          rnd = d() & 0xFFFFFFFFL;
        } else {
          rnd = ((long) a(31 - Integer.numberOfLeadingZeros(nHigh)) << 32) + (d() & 0xFFFFFFFFL);
        }
      } else {
        long bits;
        long v;
        do {
          bits = g() >>> 1;
          v = bits % n;
        } while (bits - v + (n - 1) < 0);
        rnd = v;
      }
      return from + rnd;
    }
    while (true) {
      long rnd = g();
      if (from <= rnd && rnd < until) {
        return rnd;
      }
    }
  }

  private static void checkRange(long from, long until) {
    if (until <= from) {
      throw new IllegalArgumentException("Random range is empty: [" + from + ", " + until + ").");
    }
  }
}
