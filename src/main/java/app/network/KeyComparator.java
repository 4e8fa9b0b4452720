package app.network;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import kotlin.Pair;

/**
 * kind picks the key: 0 and 1 order Pairs by their Long second value, others order Ordered
 * by seq.
 */
public final class KeyComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ComparisonsKt.compareValues((Long) ((Pair) obj).getSecond(), (Long) ((Pair) obj2).getSecond());
            case 1:
                return ComparisonsKt.compareValues((Long) ((Pair) obj).getSecond(), (Long) ((Pair) obj2).getSecond());
            default:
                return ComparisonsKt.compareValues(((Ordered) obj).getSeq(), ((Ordered) obj2).getSeq());
        }
    }

    public final int kind;

    public KeyComparator(int kind) {
        this.kind = kind;
    }
}
