/*
 * Declares no field getters, leaving only MessageLiteOrBuilder's methods for implementers.
 */
package com.alrevex.app.stats.command;

public interface SysStatsRequestOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {
}
