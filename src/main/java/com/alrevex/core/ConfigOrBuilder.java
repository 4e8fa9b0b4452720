package com.alrevex.core;

public interface ConfigOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>repeated .core.InboundHandlerConfig inbound = 1;</code>
   */
  java.util.List<com.alrevex.core.InboundHandlerConfig> 
      getInboundList();
  /**
   * <code>repeated .core.InboundHandlerConfig inbound = 1;</code>
   */
  com.alrevex.core.InboundHandlerConfig getInbound(int index);
  /**
   * <code>repeated .core.InboundHandlerConfig inbound = 1;</code>
   */
  int getInboundCount();

  /**
   * <code>repeated .core.OutboundHandlerConfig outbound = 2;</code>
   */
  java.util.List<com.alrevex.core.OutboundHandlerConfig> 
      getOutboundList();
  /**
   * <code>repeated .core.OutboundHandlerConfig outbound = 2;</code>
   */
  com.alrevex.core.OutboundHandlerConfig getOutbound(int index);
  /**
   * <code>repeated .core.OutboundHandlerConfig outbound = 2;</code>
   */
  int getOutboundCount();

  /**
   * <code>repeated .common.serial.TypedMessage app = 4;</code>
   */
  java.util.List<com.alrevex.common.serial.TypedMessage> 
      getAppList();
  /**
   * <code>repeated .common.serial.TypedMessage app = 4;</code>
   */
  com.alrevex.common.serial.TypedMessage getApp(int index);
  /**
   * <code>repeated .common.serial.TypedMessage app = 4;</code>
   */
  int getAppCount();

  /**
   * <code>repeated .common.serial.TypedMessage extension = 6;</code>
   */
  java.util.List<com.alrevex.common.serial.TypedMessage> 
      getExtensionList();
  /**
   * <code>repeated .common.serial.TypedMessage extension = 6;</code>
   */
  com.alrevex.common.serial.TypedMessage getExtension(int index);
  /**
   * <code>repeated .common.serial.TypedMessage extension = 6;</code>
   */
  int getExtensionCount();
}
