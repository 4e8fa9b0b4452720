package app.network;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import kotlin.Pair;

/**
 * kind picks the key: 0 and 1 order Pairs by their Long second value, others order OrderedServer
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
                return ComparisonsKt.compareValues(((OrderedServer) obj).seq, ((OrderedServer) obj2).seq);
        }
    }

    public final int kind;

    public KeyComparator(int kind) {
        this.kind = kind;
    }
}
