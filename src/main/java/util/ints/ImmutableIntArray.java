/*
 * Wraps an int array as a serializable value with element-by-element equality, a 31-based hash and
 * a bracketed string form. The constructor keeps the given array rather than copying it, so later
 * writes to that array are visible here. On deserialization, readResolve maps any empty instance
 * back to the shared EMPTY, so empty instances read back as one object.
 */
package util.ints;

import android.support.v4.media.session.b_2;

import java.io.Serializable;
import java.util.Arrays;

/**
 * An immutable list of int values.
 */
public final class ImmutableIntArray implements Serializable {

  public static final ImmutableIntArray EMPTY = new ImmutableIntArray(new int[0]);

  public final int[] values;

  public final int length;

  public ImmutableIntArray(int[] values) {
    this.values = values;
    this.length = values.length;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof ImmutableIntArray)) {
      return false;
    }

    ImmutableIntArray that = (ImmutableIntArray) other;
    // Arrays of different length are unequal without any scan, for example [1] against [1, 0].
    if (that.length != this.length) {
      return false;
    }

    for (int i = 0; i < length; ++i) {
      b_2.g(i, length);
      int value = this.values[i];
      b_2.g(i, that.length);
      if (value != that.values[i]) {
        return false;
      }
    }

    return true;
  }

  @Override
  public final int hashCode() {
    // Uses the same formula as List.hashCode over the boxed values; for [1, 2] it gives
    // (1*31+1)*31+2 = 994.
    int hash = 1;
    for (int value : values) {
      hash = hash * 31 + value;
    }
    return hash;
  }

  public Object readResolve() {
    return length == 0 ? EMPTY : this;
  }

  @Override
  public final String toString() {
    // The empty case returns early because the loop below starts by reading values[0].
    if (length == 0) {
      return "[]";
    }
    // Five characters per element is only the starting capacity and the builder grows past it; [1,
    // 2] needs 6 characters out of a starting 10.
    StringBuilder builder = new StringBuilder(length * 5);
    builder.append('[').append(values[0]);
    for (int i = 1; i < length; ++i) {
      builder.append(", ").append(values[i]);
    }
    builder.append(']');
    return builder.toString();
  }

  public Object writeReplace() {
    if (length < values.length) {
      return new ImmutableIntArray(Arrays.copyOfRange(values, 0, length));
    }
    return this;
  }
}
