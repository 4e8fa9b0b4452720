/*
 * Provides one static method that takes no arguments and has no effect.
 */
package app.validation;

public abstract class DrmNoOps {

  public static void doNothing() {}
}
