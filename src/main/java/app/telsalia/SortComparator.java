/*
 * Comparator whose ordering is chosen by an integer at construction: 0 orders strings by length,
 * longest first; 1 orders RuleItemInfo by name ascending; any other value orders NotificationItem
 * by time, newest first.
 */
package app.telsalia;

import kotlin.comparisons.ComparisonsKt;

import com.pack.deeply.words.pages.bean.RuleItemInfo;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int switchValue;

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.switchValue) {
            case 0:
                // Arguments are swapped, so "abc" sorts before "a".
                return ComparisonsKt.compareValues(Integer.valueOf(((String) obj2).length()), Integer.valueOf(((String) obj).length()));
            case 1:
                // compareValues puts a null name before any non-null one.
                return ComparisonsKt.compareValues(((RuleItemInfo) obj).getName(), ((RuleItemInfo) obj2).getName());
            default:
                return ComparisonsKt.compareValues(((NotificationItem) obj2).getTimeMillis(), ((NotificationItem) obj).getTimeMillis());
        }
    }

    public SortComparator(int i) {
        this.switchValue = i;
    }
}
