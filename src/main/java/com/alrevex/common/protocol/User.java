package com.alrevex.common.protocol;

import com.alrevex.common.serial.TypedMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * <pre>
 * A user of any protocol: level, email, and the protocol's own account.
 * </pre>
 */
public final class User
    extends GeneratedMessageLite<User, User.Builder>
    implements
        UserOrBuilder {
  private User() {
    email_ = "";
  }
  private int bitField0_;

  public static final int LEVEL_FIELD_NUMBER = 1;
  private int level_;
  /**
   * <code>uint32 level = 1;</code>
   * @return The level.
   */
  @Override
  public int getLevel() {
    return level_;
  }
  private void setLevel(int value) {
    level_ = value;
  }
  private void clearLevel() {
    level_ = 0;
  }

  public static final int EMAIL_FIELD_NUMBER = 2;
  private String email_;
  /**
   * <code>string email = 2;</code>
   * @return The email.
   */
  @Override
  public String getEmail() {
    return email_;
  }
  /**
   * <code>string email = 2;</code>
   * @return The bytes for email.
   */
  @Override
  public ByteString getEmailBytes() {
    return ByteString.copyFromUtf8(email_);
  }
  private void setEmail(String value) {
    value.getClass();
    email_ = value;
  }
  private void clearEmail() {
    email_ = getDefaultInstance().getEmail();
  }
  private void setEmailBytes(ByteString value) {
    checkByteStringIsUtf8(value);
    email_ = value.toStringUtf8();
  }

  public static final int ACCOUNT_FIELD_NUMBER = 3;
  private TypedMessage account_;
  /**
   * <code>.common.serial.TypedMessage account = 3;</code>
   */
  @Override
  public boolean hasAccount() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>.common.serial.TypedMessage account = 3;</code>
   */
  @Override
  public TypedMessage getAccount() {
    return account_ == null ? TypedMessage.getDefaultInstance() : account_;
  }
  private void setAccount(TypedMessage value) {
    value.getClass();
    account_ = value;
    bitField0_ |= 0x00000001;
  }
  private void mergeAccount(TypedMessage value) {
    value.getClass();
    if (account_ != null &&
        account_ != TypedMessage.getDefaultInstance()) {
      account_ =
        TypedMessage.newBuilder(account_).mergeFrom(value).buildPartial();
    } else {
      account_ = value;
    }
    bitField0_ |= 0x00000001;
  }
  private void clearAccount() {
    account_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static Builder newBuilder(User prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder
      extends GeneratedMessageLite.Builder<User, Builder>
      implements
          UserOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    @Override
    public int getLevel() {
      return instance.getLevel();
    }
    public Builder setLevel(int value) {
      copyOnWrite();
      instance.setLevel(value);
      return this;
    }
    public Builder clearLevel() {
      copyOnWrite();
      instance.clearLevel();
      return this;
    }

    @Override
    public String getEmail() {
      return instance.getEmail();
    }
    @Override
    public ByteString getEmailBytes() {
      return instance.getEmailBytes();
    }
    public Builder setEmail(String value) {
      copyOnWrite();
      instance.setEmail(value);
      return this;
    }
    public Builder clearEmail() {
      copyOnWrite();
      instance.clearEmail();
      return this;
    }
    public Builder setEmailBytes(ByteString value) {
      copyOnWrite();
      instance.setEmailBytes(value);
      return this;
    }

    @Override
    public boolean hasAccount() {
      return instance.hasAccount();
    }
    @Override
    public TypedMessage getAccount() {
      return instance.getAccount();
    }
    public Builder setAccount(TypedMessage value) {
      copyOnWrite();
      instance.setAccount(value);
      return this;
    }
    public Builder setAccount(
        TypedMessage.Builder builderForValue) {
      copyOnWrite();
      instance.setAccount(builderForValue.build());
      return this;
    }
    public Builder mergeAccount(TypedMessage value) {
      copyOnWrite();
      instance.mergeAccount(value);
      return this;
    }
    public Builder clearAccount() {
      copyOnWrite();
      instance.clearAccount();
      return this;
    }
  }

  @SuppressWarnings({"unchecked", "fallthrough"})
  @Override
  protected final Object dynamicMethod(
      MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new User();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "level_",
            "email_",
            "account_",
          };
          String info =
              "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u000b\u0002\u0208" +
              "\u0003\u1009\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<User> parser = PARSER;
        if (parser == null) {
          synchronized (User.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<User>(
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

  private static final User DEFAULT_INSTANCE;
  static {
    User defaultInstance = new User();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      User.class, defaultInstance);
  }

  public static User getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<User> PARSER;

  public static Parser<User> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
