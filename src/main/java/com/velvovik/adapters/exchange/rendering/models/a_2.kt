package com.velvovik.adapters.exchange.rendering.models

/** The events a creative's tracker reports. */
enum class a_2 {
    CLICK
}
