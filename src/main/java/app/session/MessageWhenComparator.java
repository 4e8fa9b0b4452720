package app.session;

import android.os.Message;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * Orders Message objects by getWhen, earliest first; non-Message items throw ClassCastException.
 */
public final class MessageWhenComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((Message) obj).getWhen(), ((Message) obj2).getWhen());
    }
}
