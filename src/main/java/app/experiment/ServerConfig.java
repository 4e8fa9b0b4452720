/*
 * Holds a fixed list of server entries, each a URL, a short code and a flag, plus a host-to-code
 * map built from that list when the class loads. servers and defaultServers are the same
 * fifteen-entry list, and emptyServers is an empty list. Only the last entry uses plain http and
 * passes true as its flag.
 */
package app.experiment;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public abstract class ServerConfig {
    public static final List<GarbeZa> emptyServers;
    public static final List<GarbeZa> servers;
    public static final LinkedHashMap serversByHost;
    public static final List<GarbeZa> defaultServers;

    static {
        List<GarbeZa> emptyList;
        List<GarbeZa> list;
        LinkedHashMap linkedHashMap;
        emptyList = CollectionsKt.emptyList();
        emptyServers = emptyList;
        list = CollectionsKt.listOf(new GarbeZa[]{new GarbeZa("https://203.0.113.1", "I-D", false), new GarbeZa("https://203.0.113.2", "I-U", false), new GarbeZa("https://203.0.113.3", "I-S", false), new GarbeZa("https://host1.example", "E-D", false), new GarbeZa("https://host2.example", "E-S-1", false), new GarbeZa("https://host3.example", "N-D", false), new GarbeZa("https://host4.example", "N-D-U", false), new GarbeZa("https://host5.example", "N-D-Z", false), new GarbeZa("https://host6.example", "E-D-U", false), new GarbeZa("https://203.0.113.4", "I-Y-1", false), new GarbeZa("https://host7.example", "N-S-1", false), new GarbeZa("https://host8.example", "X-1", false), new GarbeZa("https://host9.example", "N-AM-1", false), new GarbeZa("https://host10.example", "N-VE-2", false), new GarbeZa("http://203.0.113.5", "I-D-P", true)});
        servers = list;
        defaultServers = list;
        Iterable<GarbeZa> fromList = (Iterable<GarbeZa>) defaultServers;
        // The map is presized from the list's size, fifteen here, through mapCapacity, and never
        // below 16.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(fromList, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        linkedHashMap = new LinkedHashMap(capacity);
        for (GarbeZa item : fromList){
            // Key is the bare host: scheme, path and port are stripped from the URL
            String bare = StringsKt.removePrefix(StringsKt.removePrefix(item.getUrl(), "https://"), "http://");
            bare = StringsKt.substringBefore(bare, "/", bare);
            Pair pair = TuplesKt.to(StringsKt.substringBefore(bare, ":", bare), item.getCode());
            // An entry whose host matches an earlier one overwrites that code but keeps the first
            // entry's position in iteration order.
            linkedHashMap.put(pair.getFirst(), pair.getSecond());
        }
        serversByHost = linkedHashMap;
    }
}
