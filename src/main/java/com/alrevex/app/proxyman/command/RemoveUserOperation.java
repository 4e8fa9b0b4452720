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

public final class RemoveUserOperation extends GeneratedMessageLite<RemoveUserOperation, RemoveUserOperation.Builder> implements RemoveUserOperationOrBuilder {
    public static final int EMAIL_FIELD_NUMBER = 1;
    private static final RemoveUserOperation DEFAULT_INSTANCE = new RemoveUserOperation();
    private static volatile Parser<RemoveUserOperation> PARSER;
    private String email_ = "";

    private RemoveUserOperation() {
    }

    public static void clearEmailOf(RemoveUserOperation removeUserOperation) {
        removeUserOperation.clearEmail();
    }

    public static void setEmailOf(RemoveUserOperation removeUserOperation, String str) {
        removeUserOperation.setEmail(str);
    }

    public static void setEmailBytesOf(RemoveUserOperation removeUserOperation, ByteString byteString) {
        removeUserOperation.setEmailBytes(byteString);
    }

    private void clearEmail() {
        this.email_ = getDefaultInstance().getEmail();
    }

    public static RemoveUserOperation defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static RemoveUserOperation getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(RemoveUserOperation removeUserOperation) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(removeUserOperation);
    }

    public static RemoveUserOperation parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static RemoveUserOperation parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static RemoveUserOperation parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static RemoveUserOperation parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static RemoveUserOperation parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static RemoveUserOperation parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static RemoveUserOperation parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static RemoveUserOperation parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static RemoveUserOperation parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static RemoveUserOperation parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static RemoveUserOperation parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static RemoveUserOperation parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static Parser<RemoveUserOperation> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setEmail(String str) {
        str.getClass();
        this.email_ = str;
    }

    private void setEmailBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.email_ = byteString.toStringUtf8();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new RemoveUserOperation();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001Ȉ", new Object[]{"email_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<RemoveUserOperation> parser = PARSER;
                if (parser == null) {
                    synchronized (RemoveUserOperation.class) {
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

    @Override // com.alrevex.app.proxyman.command.RemoveUserOperationOrBuilder
    public String getEmail() {
        return this.email_;
    }

    @Override // com.alrevex.app.proxyman.command.RemoveUserOperationOrBuilder
    public ByteString getEmailBytes() {
        return ByteString.copyFromUtf8(this.email_);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<RemoveUserOperation, Builder> implements RemoveUserOperationOrBuilder {
        public Builder(int i) {
            this();
        }

        private Builder() {
            super(RemoveUserOperation.defaultInstance());
        }

        @Override // com.alrevex.app.proxyman.command.RemoveUserOperationOrBuilder
        public String getEmail() {
            return this.instance.getEmail();
        }

        @Override // com.alrevex.app.proxyman.command.RemoveUserOperationOrBuilder
        public ByteString getEmailBytes() {
            return this.instance.getEmailBytes();
        }

        public Builder setEmail(String str) {
            copyOnWrite();
            RemoveUserOperation.setEmailOf(this.instance, str);
            return this;
        }

        public Builder setEmailBytes(ByteString byteString) {
            copyOnWrite();
            RemoveUserOperation.setEmailBytesOf(this.instance, byteString);
            return this;
        }

        public Builder clearEmail() {
            copyOnWrite();
            RemoveUserOperation.clearEmailOf(this.instance);
            return this;
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(RemoveUserOperation.class, DEFAULT_INSTANCE);
    }
}
