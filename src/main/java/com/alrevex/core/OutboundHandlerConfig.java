package com.alrevex.core;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.alrevex.common.serial.TypedMessage;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class OutboundHandlerConfig extends GeneratedMessageLite<OutboundHandlerConfig, OutboundHandlerConfig.Builder> implements OutboundHandlerConfigOrBuilder {
    public static final int COMMENT_FIELD_NUMBER = 5;
    private static final OutboundHandlerConfig DEFAULT_INSTANCE;
    public static final int EXPIRE_FIELD_NUMBER = 4;
    private static volatile Parser<OutboundHandlerConfig> PARSER = null;
    public static final int PROXY_SETTINGS_FIELD_NUMBER = 3;
    public static final int SENDER_SETTINGS_FIELD_NUMBER = 2;
    public static final int TAG_FIELD_NUMBER = 1;
    private int bitField0_;
    private String comment_ = "";
    private long expire_;
    private TypedMessage proxySettings_;
    private TypedMessage senderSettings_;
    private String tag_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<OutboundHandlerConfig, Builder> implements OutboundHandlerConfigOrBuilder {
        private Builder() {
            super(OutboundHandlerConfig.getDefaultInstance());
        }

        public Builder clearComment() {
            copyOnWrite();
            instance.clearComment();
            return this;
        }

        public Builder clearExpire() {
            copyOnWrite();
            instance.clearExpire();
            return this;
        }

        public Builder clearProxySettings() {
            copyOnWrite();
            instance.clearProxySettings();
            return this;
        }

        public Builder clearSenderSettings() {
            copyOnWrite();
            instance.clearSenderSettings();
            return this;
        }

        public Builder clearTag() {
            copyOnWrite();
            instance.clearTag();
            return this;
        }

        @Override
        public String getComment() {
            return instance.getComment();
        }

        @Override
        public ByteString getCommentBytes() {
            return instance.getCommentBytes();
        }

        @Override
        public long getExpire() {
            return instance.getExpire();
        }

        @Override
        public TypedMessage getProxySettings() {
            return instance.getProxySettings();
        }

        @Override
        public TypedMessage getSenderSettings() {
            return instance.getSenderSettings();
        }

        @Override
        public String getTag() {
            return instance.getTag();
        }

        @Override
        public ByteString getTagBytes() {
            return instance.getTagBytes();
        }

        @Override
        public boolean hasProxySettings() {
            return instance.hasProxySettings();
        }

        @Override
        public boolean hasSenderSettings() {
            return instance.hasSenderSettings();
        }

        public Builder mergeProxySettings(TypedMessage typedMessage) {
            copyOnWrite();
            instance.mergeProxySettings(typedMessage);
            return this;
        }

        public Builder mergeSenderSettings(TypedMessage typedMessage) {
            copyOnWrite();
            instance.mergeSenderSettings(typedMessage);
            return this;
        }

        public Builder setComment(String str) {
            copyOnWrite();
            instance.setComment(str);
            return this;
        }

        public Builder setCommentBytes(ByteString byteString) {
            copyOnWrite();
            instance.setCommentBytes(byteString);
            return this;
        }

        public Builder setExpire(long j) {
            copyOnWrite();
            instance.setExpire(j);
            return this;
        }

        public Builder setProxySettings(TypedMessage typedMessage) {
            copyOnWrite();
            instance.setProxySettings(typedMessage);
            return this;
        }

        public Builder setSenderSettings(TypedMessage typedMessage) {
            copyOnWrite();
            instance.setSenderSettings(typedMessage);
            return this;
        }

        public Builder setTag(String str) {
            copyOnWrite();
            instance.setTag(str);
            return this;
        }

        public Builder setTagBytes(ByteString byteString) {
            copyOnWrite();
            instance.setTagBytes(byteString);
            return this;
        }

        public Builder setProxySettings(TypedMessage.Builder builder) {
            copyOnWrite();
            instance.setProxySettings(builder.build());
            return this;
        }

        public Builder setSenderSettings(TypedMessage.Builder builder) {
            copyOnWrite();
            instance.setSenderSettings(builder.build());
            return this;
        }
    }

    static {
        OutboundHandlerConfig outboundHandlerConfig = new OutboundHandlerConfig();
        DEFAULT_INSTANCE = outboundHandlerConfig;
        GeneratedMessageLite.registerDefaultInstance(OutboundHandlerConfig.class, outboundHandlerConfig);
    }

    private OutboundHandlerConfig() {
    }

    private void clearComment() {
        this.comment_ = getDefaultInstance().getComment();
    }

    private void clearExpire() {
        this.expire_ = 0;
    }

    private void clearProxySettings() {
        this.proxySettings_ = null;
        this.bitField0_ &= -3;
    }

    private void clearSenderSettings() {
        this.senderSettings_ = null;
        this.bitField0_ &= -2;
    }

    private void clearTag() {
        this.tag_ = getDefaultInstance().getTag();
    }

    public static OutboundHandlerConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeProxySettings(TypedMessage typedMessage) {
        typedMessage.getClass();
        TypedMessage typedMessage2 = this.proxySettings_;
        if (typedMessage2 == null || typedMessage2 == TypedMessage.getDefaultInstance()) {
            this.proxySettings_ = typedMessage;
        } else {
            this.proxySettings_ = TypedMessage.newBuilder(this.proxySettings_).mergeFrom(typedMessage).buildPartial();
        }
        this.bitField0_ |= 2;
    }

    private void mergeSenderSettings(TypedMessage typedMessage) {
        typedMessage.getClass();
        TypedMessage typedMessage2 = this.senderSettings_;
        if (typedMessage2 == null || typedMessage2 == TypedMessage.getDefaultInstance()) {
            this.senderSettings_ = typedMessage;
        } else {
            this.senderSettings_ = TypedMessage.newBuilder(this.senderSettings_).mergeFrom(typedMessage).buildPartial();
        }
        this.bitField0_ |= 1;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static OutboundHandlerConfig parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static OutboundHandlerConfig parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<OutboundHandlerConfig> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setComment(String str) {
        str.getClass();
        this.comment_ = str;
    }

    private void setCommentBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.comment_ = byteString.toStringUtf8();
    }

    private void setExpire(long j) {
        this.expire_ = j;
    }

    private void setProxySettings(TypedMessage typedMessage) {
        typedMessage.getClass();
        this.proxySettings_ = typedMessage;
        this.bitField0_ |= 2;
    }

    private void setSenderSettings(TypedMessage typedMessage) {
        typedMessage.getClass();
        this.senderSettings_ = typedMessage;
        this.bitField0_ |= 1;
    }

    private void setTag(String str) {
        str.getClass();
        this.tag_ = str;
    }

    private void setTagBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.tag_ = byteString.toStringUtf8();
    }

    @Override 
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new OutboundHandlerConfig();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0208\u0002\u1009\u0000\u0003\u1009\u0001\u0004\u0002\u0005\u0208", new Object[]{"bitField0_", "tag_", "senderSettings_", "proxySettings_", "expire_", "comment_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<OutboundHandlerConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (OutboundHandlerConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            default:
                throw null;
        }
    }

    @Override
    public final String getComment() {
        return this.comment_;
    }

    @Override
    public final ByteString getCommentBytes() {
        return ByteString.copyFromUtf8(this.comment_);
    }

    @Override
    public final long getExpire() {
        return this.expire_;
    }

    @Override
    public final TypedMessage getProxySettings() {
        TypedMessage typedMessage = this.proxySettings_;
        return typedMessage == null ? TypedMessage.getDefaultInstance() : typedMessage;
    }

    @Override
    public final TypedMessage getSenderSettings() {
        TypedMessage typedMessage = this.senderSettings_;
        return typedMessage == null ? TypedMessage.getDefaultInstance() : typedMessage;
    }

    @Override
    public final String getTag() {
        return this.tag_;
    }

    @Override
    public final ByteString getTagBytes() {
        return ByteString.copyFromUtf8(this.tag_);
    }

    @Override
    public final boolean hasProxySettings() {
        return (this.bitField0_ & 2) != 0;
    }

    @Override
    public final boolean hasSenderSettings() {
        return (this.bitField0_ & 1) != 0;
    }

    public static Builder newBuilder(OutboundHandlerConfig outboundHandlerConfig) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(outboundHandlerConfig);
    }

    public static OutboundHandlerConfig parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static OutboundHandlerConfig parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static OutboundHandlerConfig parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static OutboundHandlerConfig parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static OutboundHandlerConfig parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static OutboundHandlerConfig parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static OutboundHandlerConfig parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static OutboundHandlerConfig parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static OutboundHandlerConfig parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static OutboundHandlerConfig parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }
}
