package com.alrevex.common.protocol;

public interface UserOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>uint32 level = 1;</code>
   * @return The level.
   */
  int getLevel();

  /**
   * <code>string email = 2;</code>
   * @return The email.
   */
  java.lang.String getEmail();
  /**
   * <code>string email = 2;</code>
   * @return The bytes for email.
   */
  com.google.protobuf.ByteString
      getEmailBytes();

  /**
   * <pre>
   * Protocol specific account information.
   * </pre>
   *
   * <code>.common.serial.TypedMessage account = 3;</code>
   * @return Whether the account field is set.
   */
  boolean hasAccount();
  /**
   * <pre>
   * Protocol specific account information.
   * </pre>
   *
   * <code>.common.serial.TypedMessage account = 3;</code>
   * @return The account.
   */
  com.alrevex.common.serial.TypedMessage getAccount();
}
