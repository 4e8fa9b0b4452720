package com.velvovik.adapters.exchange.rendering.views.interstitial

/** The interstitial's controller of its view [b]: shows the close button once it may be shown. */
class d_2(@JvmField val b: e_2)
