package app.compat;

import yads.u30;

public abstract class ErrorText {

    /** Returns the message if present, else the string form of the error's {@code a}. */
    public static String describe(final u30 error) {
        final String message = error.h;
        // Only null triggers the fallback; an empty message is returned as is.
        return message != null ? message : error.a.toString();
    }
}
