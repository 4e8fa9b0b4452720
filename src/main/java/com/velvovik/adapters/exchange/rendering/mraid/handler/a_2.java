package com.velvovik.adapters.exchange.rendering.mraid.handler;

/** Gets what an MRAID script call answers (b) or why it failed (e). */
public interface a_2 {
    void b(String result);

    void e(Exception exception);
}
