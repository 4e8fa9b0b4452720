/*
 * Non-instantiable final class; the private constructor blocks creating instances.
 */
package gsdk.android;

public final class ConstantsHolder {
    private ConstantsHolder() {
    }
}
