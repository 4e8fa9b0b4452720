package com.velvovik.adapters.exchange.rendering.utils.url;

/**
 * Hears how the handling of an ad's click URL ended. Written in Java so implementations may take
 * the URL as nullable or not.
 */
public interface a_2 {
    /** The URL could not be handled. */
    void b(String url);

    /** The URL was handled. */
    void g();
}
