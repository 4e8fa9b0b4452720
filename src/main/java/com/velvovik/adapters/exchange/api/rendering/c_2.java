package com.velvovik.adapters.exchange.api.rendering;

/**
 * An ad view controller of the renderer's API: the state its controls set (k) and the step that
 * acts on it (c), which each kind of controller has its own of.
 */
public abstract class c_2 {
    public int k;

    public abstract void c();
}
