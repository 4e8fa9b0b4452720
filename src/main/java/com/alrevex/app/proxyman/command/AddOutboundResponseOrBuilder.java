/*
 * Declares no getters of its own, so implementers expose only MessageLiteOrBuilder's methods.
 */
package com.alrevex.app.proxyman.command;

public interface AddOutboundResponseOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {
}
