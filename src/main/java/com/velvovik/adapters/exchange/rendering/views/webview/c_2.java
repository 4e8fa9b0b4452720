package com.velvovik.adapters.exchange.rendering.views.webview;

/**
 * The banner container's view pair: the expanded MRAID web view (h, null when nothing is
 * expanded) and the banner's own web view (i). r is its log tag.
 */
public class c_2 {
    public static String r = "zt";
    public i_2 h;
    public i_2 i;
}
