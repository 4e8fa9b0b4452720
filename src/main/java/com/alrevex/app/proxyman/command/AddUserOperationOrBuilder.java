package com.alrevex.app.proxyman.command;

public interface AddUserOperationOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>.common.protocol.User user = 1;</code>
   * @return Whether the user field is set.
   */
  boolean hasUser();
  /**
   * <code>.common.protocol.User user = 1;</code>
   * @return The user.
   */
  com.alrevex.common.protocol.User getUser();
}
