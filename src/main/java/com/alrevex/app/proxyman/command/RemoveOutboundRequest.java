package com.alrevex.app.proxyman.command;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class RemoveOutboundRequest extends GeneratedMessageLite<RemoveOutboundRequest, RemoveOutboundRequest.Builder> implements RemoveOutboundRequestOrBuilder {
    private static final RemoveOutboundRequest DEFAULT_INSTANCE = new RemoveOutboundRequest();
    public static final int TAG_FIELD_NUMBER = 1;
    private static volatile Parser<RemoveOutboundRequest> PARSER;
    private String tag_ = "";

    private RemoveOutboundRequest() {
    }

    public static void clearTagOf(RemoveOutboundRequest removeOutboundRequest) {
        removeOutboundRequest.clearTag();
    }

    public static void setTagOf(RemoveOutboundRequest removeOutboundRequest, String str) {
        removeOutboundRequest.setTag(str);
    }

    public static void setTagBytesOf(RemoveOutboundRequest removeOutboundRequest, ByteString byteString) {
        removeOutboundRequest.setTagBytes(byteString);
    }

    private void clearTag() {
        this.tag_ = getDefaultInstance().getTag();
    }

    public static RemoveOutboundRequest defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static RemoveOutboundRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(RemoveOutboundRequest removeOutboundRequest) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(removeOutboundRequest);
    }

    public static RemoveOutboundRequest parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static RemoveOutboundRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static RemoveOutboundRequest parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static RemoveOutboundRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static RemoveOutboundRequest parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static RemoveOutboundRequest parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static RemoveOutboundRequest parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static RemoveOutboundRequest parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static RemoveOutboundRequest parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static RemoveOutboundRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static RemoveOutboundRequest parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static RemoveOutboundRequest parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static Parser<RemoveOutboundRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setTag(String str) {
        str.getClass();
        this.tag_ = str;
    }

    private void setTagBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.tag_ = byteString.toStringUtf8();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new RemoveOutboundRequest();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001Ȉ", new Object[]{"tag_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<RemoveOutboundRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (RemoveOutboundRequest.class) {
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

    @Override // com.alrevex.app.proxyman.command.RemoveOutboundRequestOrBuilder
    public String getTag() {
        return this.tag_;
    }

    @Override // com.alrevex.app.proxyman.command.RemoveOutboundRequestOrBuilder
    public ByteString getTagBytes() {
        return ByteString.copyFromUtf8(this.tag_);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<RemoveOutboundRequest, Builder> implements RemoveOutboundRequestOrBuilder {
        public Builder(int i) {
            this();
        }

        private Builder() {
            super(RemoveOutboundRequest.defaultInstance());
        }

        @Override // com.alrevex.app.proxyman.command.RemoveOutboundRequestOrBuilder
        public String getTag() {
            return this.instance.getTag();
        }

        @Override // com.alrevex.app.proxyman.command.RemoveOutboundRequestOrBuilder
        public ByteString getTagBytes() {
            return this.instance.getTagBytes();
        }

        public Builder setTag(String str) {
            copyOnWrite();
            RemoveOutboundRequest.setTagOf(this.instance, str);
            return this;
        }

        public Builder setTagBytes(ByteString byteString) {
            copyOnWrite();
            RemoveOutboundRequest.setTagBytesOf(this.instance, byteString);
            return this;
        }

        public Builder clearTag() {
            copyOnWrite();
            RemoveOutboundRequest.clearTagOf(this.instance);
            return this;
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(RemoveOutboundRequest.class, DEFAULT_INSTANCE);
    }
}
