package com.alrevex.core;

public interface InboundHandlerConfigOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>string tag = 1;</code>
   * @return The tag.
   */
  java.lang.String getTag();
  /**
   * <code>string tag = 1;</code>
   * @return The bytes for tag.
   */
  com.google.protobuf.ByteString
      getTagBytes();

  /**
   * <code>.common.serial.TypedMessage receiver_settings = 2;</code>
   * @return Whether the receiverSettings field is set.
   */
  boolean hasReceiverSettings();
  /**
   * <code>.common.serial.TypedMessage receiver_settings = 2;</code>
   * @return The receiverSettings.
   */
  com.alrevex.common.serial.TypedMessage getReceiverSettings();

  /**
   * <code>.common.serial.TypedMessage proxy_settings = 3;</code>
   * @return Whether the proxySettings field is set.
   */
  boolean hasProxySettings();
  /**
   * <code>.common.serial.TypedMessage proxy_settings = 3;</code>
   * @return The proxySettings.
   */
  com.alrevex.common.serial.TypedMessage getProxySettings();
}
