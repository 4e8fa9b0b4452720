/*
 * Pairs a title with a list of locations, both fixed at construction. The list is kept as passed
 * rather than copied.
 */
package registry;

import java.util.Collections;

import java.util.ArrayList;
import java.util.List;

public final class TitledList {
    public static final int defaultCode;
    public final String title;
    public final List locations;

    static {
        defaultCode = 0;
        Collections.unmodifiableList(new ArrayList<>());
    }

    public TitledList(String str, List list) {
        this.title = str;
        this.locations = list;
    }
}
