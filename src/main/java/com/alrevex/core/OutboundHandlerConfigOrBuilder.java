package com.alrevex.core;

public interface OutboundHandlerConfigOrBuilder extends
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
   * <code>.common.serial.TypedMessage sender_settings = 2;</code>
   * @return Whether the senderSettings field is set.
   */
  boolean hasSenderSettings();
  /**
   * <code>.common.serial.TypedMessage sender_settings = 2;</code>
   * @return The senderSettings.
   */
  com.alrevex.common.serial.TypedMessage getSenderSettings();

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

  /**
   * <code>int64 expire = 4;</code>
   * @return The expire.
   */
  long getExpire();

  /**
   * <code>string comment = 5;</code>
   * @return The comment.
   */
  java.lang.String getComment();
  /**
   * <code>string comment = 5;</code>
   * @return The bytes for comment.
   */
  com.google.protobuf.ByteString
      getCommentBytes();
}
