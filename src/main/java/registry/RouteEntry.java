/*
 * Holds an UpdateBlock header, a list of items, a RouteOwner and a label, all fixed at
 * construction. The list is stored as passed, so later changes to it show through this entry.
 */
package registry;

import java.util.Collections;

import java.util.ArrayList;
import java.util.List;

public final class RouteEntry {
    public static final int defaultIndex;
    public final UpdateBlock header;
    public final List items;
    public final RouteOwner owner;
    public final String label;

    static {
        defaultIndex = 0;
        Collections.unmodifiableList(new ArrayList<>());
    }

    public RouteEntry(UpdateBlock updateBlock, List list, RouteOwner routeOwner, String str) {
        this.header = updateBlock;
        this.items = list;
        this.owner = routeOwner;
        this.label = str;
    }
}
