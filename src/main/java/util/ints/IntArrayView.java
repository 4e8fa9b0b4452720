/*
 * Presents elements start (inclusive) to end (exclusive) of a shared int array as a fixed-size
 * List of Integer without copying them. Reads and set go straight to the backing array, so writes
 * through set change the array and every other view over it, and outside changes to the array show
 * up here. subList returns another view over the same array with its offsets shifted, or an empty
 * list when the range is empty.
 */
package util.ints;

import android.support.v4.media.session.b_2;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

/**
 * A {@link List} for a slice of an existing {@code int[]} array.
 */
public final class IntArrayView extends AbstractList<Integer>
    implements RandomAccess, Serializable {

  private static final long serialVersionUID = 0L;

  public final int[] values;
  public final int start;
  public final int end;

  public IntArrayView(int[] values, int start, int end) {
    this.values = values;
    this.start = start;
    this.end = end;
  }

  @Override
  public final boolean contains(Object object) {
    // Objects that are not Integer, null included, are never found, and only positions start to
    // end-1 are scanned.
    if (object instanceof Integer) {
      int value = (Integer) object;
      for (int i = start; i < end; ++i) {
        if (values[i] == value) {
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof IntArrayView)) {
      // Any other list falls back to AbstractList's element-by-element comparison, so a view can
      // equal an ArrayList that holds the same Integers.
      return super.equals(other);
    }

    IntArrayView that = (IntArrayView) other;
    int size = size();
    if (that.size() != size) {
      return false;
    }

    for (int index = 0; index < size; ++index) {
      // Each side is indexed from its own start, so views at different offsets, or over different
      // arrays, are equal when their values match.
      if (values[start + index] != that.values[that.start + index]) {
        return false;
      }
    }

    return true;
  }

  @Override
  public final Integer get(int index) {
    b_2.g(index, size());
    return values[start + index];
  }

  @Override
  public final int hashCode() {
    // Applies the same 31-based formula as List.hashCode to the viewed range only, which keeps the
    // hash consistent with equals against other lists.
    int hash = 1;
    for (int i = start; i < end; ++i) {
      hash = hash * 31 + values[i];
    }
    return hash;
  }

  @Override
  public final int indexOf(Object object) {
    if (object instanceof Integer) {
      int value = (Integer) object;
      for (int i = start; i < end; ++i) {
        if (values[i] == value) {
          // The result is relative to start; with start 2 and a match at array index 4, it returns
          // 2.
          return i - start;
        }
      }
    }
    return -1;
  }

  @Override
  public final boolean isEmpty() {
    return false; // never Empty
  }

  @Override
  public final int lastIndexOf(Object object) {
    if (object instanceof Integer) {
      int value = (Integer) object;
      // Scanning backward from end-1 means that, with duplicates, the highest matching position is
      // returned.
      for (int i = end - 1; i >= start; --i) {
        if (values[i] == value) {
          return i - start;
        }
      }
    }
    return -1;
  }

  @Override
  public final Integer set(int index, Integer element) {
    b_2.g(index, size());
    int oldValue = values[start + index];
    // A null element fails during unboxing with NullPointerException before the array is written,
    // and oldValue was already read.
    values[start + index] = element;
    return oldValue;
  }

  @Override
  public final int size() {
    return end - start;
  }

  @Override
  public final List<Integer> subList(int fromIndex, int toIndex) {
    int size = size();
    b_2.k(fromIndex, toIndex, size);
    if (fromIndex == toIndex) {
      return Collections.emptyList();
    }
    // Offsets are relative to this view; for a view over array indices 3 to 8, subList(1, 3)
    // covers array indices 4 and 5.
    return new IntArrayView(values, start + fromIndex, start + toIndex);
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder(size() * 5);
    builder.append('[').append(values[start]);
    // Every element after the first is preceded by ", ", giving strings such as [4, 5].
    for (int i = start + 1; i < end; ++i) {
      builder.append(", ").append(values[i]);
    }
    builder.append(']');
    return builder.toString();
  }
}
