package com.alrevex.core;

import com.alrevex.common.serial.TypedMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * <pre>
 * An inbound handler: its tag, the receiver's settings and the proxy's settings.
 * </pre>
 */
public final class InboundHandlerConfig
    extends GeneratedMessageLite<InboundHandlerConfig, InboundHandlerConfig.Builder>
    implements
        InboundHandlerConfigOrBuilder {
  private InboundHandlerConfig() {
    tag_ = "";
  }
  private int bitField0_;

  public static final int TAG_FIELD_NUMBER = 1;
  private String tag_;
  /**
   * <code>string tag = 1;</code>
   * @return The tag.
   */
  @Override
  public String getTag() {
    return tag_;
  }
  /**
   * <code>string tag = 1;</code>
   * @return The bytes for tag.
   */
  @Override
  public ByteString getTagBytes() {
    return ByteString.copyFromUtf8(tag_);
  }
  private void setTag(String value) {
    value.getClass();
    tag_ = value;
  }
  private void clearTag() {
    tag_ = getDefaultInstance().getTag();
  }
  private void setTagBytes(ByteString value) {
    checkByteStringIsUtf8(value);
    tag_ = value.toStringUtf8();
  }

  public static final int RECEIVER_SETTINGS_FIELD_NUMBER = 2;
  private TypedMessage receiverSettings_;
  /**
   * <code>.common.serial.TypedMessage receiver_settings = 2;</code>
   */
  @Override
  public boolean hasReceiverSettings() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>.common.serial.TypedMessage receiver_settings = 2;</code>
   */
  @Override
  public TypedMessage getReceiverSettings() {
    return receiverSettings_ == null ? TypedMessage.getDefaultInstance() : receiverSettings_;
  }
  private void setReceiverSettings(TypedMessage value) {
    value.getClass();
    receiverSettings_ = value;
    bitField0_ |= 0x00000001;
  }
  private void mergeReceiverSettings(TypedMessage value) {
    value.getClass();
    if (receiverSettings_ != null &&
        receiverSettings_ != TypedMessage.getDefaultInstance()) {
      receiverSettings_ =
        TypedMessage.newBuilder(receiverSettings_).mergeFrom(value).buildPartial();
    } else {
      receiverSettings_ = value;
    }
    bitField0_ |= 0x00000001;
  }
  private void clearReceiverSettings() {
    receiverSettings_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }

  public static final int PROXY_SETTINGS_FIELD_NUMBER = 3;
  private TypedMessage proxySettings_;
  /**
   * <code>.common.serial.TypedMessage proxy_settings = 3;</code>
   */
  @Override
  public boolean hasProxySettings() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>.common.serial.TypedMessage proxy_settings = 3;</code>
   */
  @Override
  public TypedMessage getProxySettings() {
    return proxySettings_ == null ? TypedMessage.getDefaultInstance() : proxySettings_;
  }
  private void setProxySettings(TypedMessage value) {
    value.getClass();
    proxySettings_ = value;
    bitField0_ |= 0x00000002;
  }
  private void mergeProxySettings(TypedMessage value) {
    value.getClass();
    if (proxySettings_ != null &&
        proxySettings_ != TypedMessage.getDefaultInstance()) {
      proxySettings_ =
        TypedMessage.newBuilder(proxySettings_).mergeFrom(value).buildPartial();
    } else {
      proxySettings_ = value;
    }
    bitField0_ |= 0x00000002;
  }
  private void clearProxySettings() {
    proxySettings_ = null;
    bitField0_ = (bitField0_ & ~0x00000002);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static Builder newBuilder(InboundHandlerConfig prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder
      extends GeneratedMessageLite.Builder<InboundHandlerConfig, Builder>
      implements
          InboundHandlerConfigOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    @Override
    public String getTag() {
      return instance.getTag();
    }
    @Override
    public ByteString getTagBytes() {
      return instance.getTagBytes();
    }
    public Builder setTag(String value) {
      copyOnWrite();
      instance.setTag(value);
      return this;
    }
    public Builder clearTag() {
      copyOnWrite();
      instance.clearTag();
      return this;
    }
    public Builder setTagBytes(ByteString value) {
      copyOnWrite();
      instance.setTagBytes(value);
      return this;
    }

    @Override
    public boolean hasReceiverSettings() {
      return instance.hasReceiverSettings();
    }
    @Override
    public TypedMessage getReceiverSettings() {
      return instance.getReceiverSettings();
    }
    public Builder setReceiverSettings(TypedMessage value) {
      copyOnWrite();
      instance.setReceiverSettings(value);
      return this;
    }
    public Builder setReceiverSettings(
        TypedMessage.Builder builderForValue) {
      copyOnWrite();
      instance.setReceiverSettings(builderForValue.build());
      return this;
    }
    public Builder mergeReceiverSettings(TypedMessage value) {
      copyOnWrite();
      instance.mergeReceiverSettings(value);
      return this;
    }
    public Builder clearReceiverSettings() {
      copyOnWrite();
      instance.clearReceiverSettings();
      return this;
    }

    @Override
    public boolean hasProxySettings() {
      return instance.hasProxySettings();
    }
    @Override
    public TypedMessage getProxySettings() {
      return instance.getProxySettings();
    }
    public Builder setProxySettings(TypedMessage value) {
      copyOnWrite();
      instance.setProxySettings(value);
      return this;
    }
    public Builder setProxySettings(
        TypedMessage.Builder builderForValue) {
      copyOnWrite();
      instance.setProxySettings(builderForValue.build());
      return this;
    }
    public Builder mergeProxySettings(TypedMessage value) {
      copyOnWrite();
      instance.mergeProxySettings(value);
      return this;
    }
    public Builder clearProxySettings() {
      copyOnWrite();
      instance.clearProxySettings();
      return this;
    }
  }

  @SuppressWarnings({"unchecked", "fallthrough"})
  @Override
  protected final Object dynamicMethod(
      MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new InboundHandlerConfig();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "tag_",
            "receiverSettings_",
            "proxySettings_",
          };
          String info =
              "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u1009" +
              "\u0000\u0003\u1009\u0001";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<InboundHandlerConfig> parser = PARSER;
        if (parser == null) {
          synchronized (InboundHandlerConfig.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<InboundHandlerConfig>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }

  private static final InboundHandlerConfig DEFAULT_INSTANCE;
  static {
    InboundHandlerConfig defaultInstance = new InboundHandlerConfig();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      InboundHandlerConfig.class, defaultInstance);
  }

  public static InboundHandlerConfig getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<InboundHandlerConfig> PARSER;

  public static Parser<InboundHandlerConfig> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
