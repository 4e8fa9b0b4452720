/*
 * Empty interface with no members; implementing it adds no methods.
 */
package app.telsalia;

public interface SyncMarker {
}
