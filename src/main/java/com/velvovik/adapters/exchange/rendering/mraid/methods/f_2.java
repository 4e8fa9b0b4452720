package com.velvovik.adapters.exchange.rendering.mraid.methods;

/** The listener of an MRAID expand, handed on with the expand's result. */
public interface f_2 {
}
