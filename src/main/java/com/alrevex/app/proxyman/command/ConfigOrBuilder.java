/*
 * Declares no field accessors; implementers offer only what MessageLiteOrBuilder declares.
 */
package com.alrevex.app.proxyman.command;

public interface ConfigOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {
}
