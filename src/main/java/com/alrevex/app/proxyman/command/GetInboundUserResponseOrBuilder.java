package com.alrevex.app.proxyman.command;

public interface GetInboundUserResponseOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>repeated .common.protocol.User users = 1;</code>
   */
  java.util.List<com.alrevex.common.protocol.User> 
      getUsersList();
  /**
   * <code>repeated .common.protocol.User users = 1;</code>
   */
  com.alrevex.common.protocol.User getUsers(int index);
  /**
   * <code>repeated .common.protocol.User users = 1;</code>
   */
  int getUsersCount();
}
