/*
 * Adds no getters, so implementers share only MessageLiteOrBuilder's read methods.
 */
package com.alrevex.app.proxyman.command;

public interface AlterOutboundResponseOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {
}
