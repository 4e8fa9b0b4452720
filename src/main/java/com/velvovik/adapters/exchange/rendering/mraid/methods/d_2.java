package com.velvovik.adapters.exchange.rendering.mraid.methods;

import app.mraid.MraidViewTask;

/** A step posted for an MRAID method; kind 0 (the only kind) closes the ad through MRAID. */
public class d_2 implements Runnable {
    private final Object target;
    private final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((MraidViewTask) target).closeThroughJs();
    }
}
