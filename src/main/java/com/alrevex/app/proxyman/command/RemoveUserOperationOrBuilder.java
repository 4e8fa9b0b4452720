package com.alrevex.app.proxyman.command;

public interface RemoveUserOperationOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>string email = 1;</code>
   * @return The email.
   */
  java.lang.String getEmail();
  /**
   * <code>string email = 1;</code>
   * @return The bytes for email.
   */
  com.google.protobuf.ByteString
      getEmailBytes();
}
