/*
 * Declares no getters; implementers expose only MessageLiteOrBuilder's read-only methods.
 */
package com.alrevex.app.proxyman.command;

public interface RemoveOutboundResponseOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {
}
