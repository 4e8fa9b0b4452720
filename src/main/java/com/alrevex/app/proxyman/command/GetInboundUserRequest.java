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

public final class GetInboundUserRequest extends GeneratedMessageLite<GetInboundUserRequest, GetInboundUserRequest.Builder> implements GetInboundUserRequestOrBuilder {
    private static final GetInboundUserRequest DEFAULT_INSTANCE;
    private static volatile Parser<GetInboundUserRequest> PARSER = null;
    public static final int TAG_FIELD_NUMBER = 1;
    private String tag_ = "";
    public static final int EMAIL_FIELD_NUMBER = 2;
    private String email_ = "";

    private GetInboundUserRequest() {
    }

    static {
        GetInboundUserRequest defaultInstance = new GetInboundUserRequest();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(GetInboundUserRequest.class, defaultInstance);
    }

    // Static accessors through which the Builder reaches the private mutators.
    public static void resetEmail(GetInboundUserRequest request) {
        request.clearEmail();
    }

    public static void resetTag(GetInboundUserRequest request) {
        request.clearTag();
    }

    public static void assignEmail(GetInboundUserRequest request, String value) {
        request.setEmail(value);
    }

    public static void assignEmailBytes(GetInboundUserRequest request, ByteString value) {
        request.setEmailBytes(value);
    }

    public static void assignTag(GetInboundUserRequest request, String value) {
        request.setTag(value);
    }

    public static void assignTagBytes(GetInboundUserRequest request, ByteString value) {
        request.setTagBytes(value);
    }

    public static GetInboundUserRequest defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<GetInboundUserRequest, Builder> implements GetInboundUserRequestOrBuilder {
        public Builder(int ignored) {
            this();
        }

        @Override
        public String getTag() {
            return ((GetInboundUserRequest) this.instance).getTag();
        }

        @Override
        public ByteString getTagBytes() {
            return ((GetInboundUserRequest) this.instance).getTagBytes();
        }

        public Builder setTag(String value) {
            copyOnWrite();
            GetInboundUserRequest.assignTag(this.instance, value);
            return this;
        }

        public Builder clearTag() {
            copyOnWrite();
            GetInboundUserRequest.resetTag(this.instance);
            return this;
        }

        public Builder setTagBytes(ByteString value) {
            copyOnWrite();
            GetInboundUserRequest.assignTagBytes(this.instance, value);
            return this;
        }

        @Override
        public String getEmail() {
            return ((GetInboundUserRequest) this.instance).getEmail();
        }

        @Override
        public ByteString getEmailBytes() {
            return ((GetInboundUserRequest) this.instance).getEmailBytes();
        }

        public Builder setEmail(String value) {
            copyOnWrite();
            GetInboundUserRequest.assignEmail(this.instance, value);
            return this;
        }

        public Builder clearEmail() {
            copyOnWrite();
            GetInboundUserRequest.resetEmail(this.instance);
            return this;
        }

        public Builder setEmailBytes(ByteString value) {
            copyOnWrite();
            GetInboundUserRequest.assignEmailBytes(this.instance, value);
            return this;
        }

        private Builder() {
            super(GetInboundUserRequest.defaultInstance());
        }
    }

    @Override
    public String getTag() {
        return this.tag_;
    }

    @Override
    public ByteString getTagBytes() {
        return ByteString.copyFromUtf8(this.tag_);
    }

    private void setTag(String value) {
        value.getClass();
        this.tag_ = value;
    }

    private void clearTag() {
        this.tag_ = getDefaultInstance().getTag();
    }

    private void setTagBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.tag_ = value.toStringUtf8();
    }

    @Override
    public String getEmail() {
        return this.email_;
    }

    @Override
    public ByteString getEmailBytes() {
        return ByteString.copyFromUtf8(this.email_);
    }

    private void setEmail(String value) {
        value.getClass();
        this.email_ = value;
    }

    private void clearEmail() {
        this.email_ = getDefaultInstance().getEmail();
    }

    private void setEmailBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.email_ = value.toStringUtf8();
    }

    public static GetInboundUserRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(GetInboundUserRequest prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Parser<GetInboundUserRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static GetInboundUserRequest parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GetInboundUserRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GetInboundUserRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetInboundUserRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetInboundUserRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetInboundUserRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetInboundUserRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetInboundUserRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetInboundUserRequest parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GetInboundUserRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GetInboundUserRequest parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GetInboundUserRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GetInboundUserRequest();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"tag_", "email_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GetInboundUserRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (GetInboundUserRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            Parser<GetInboundUserRequest> parserNewDefaultInstanceBasedParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            parser = parserNewDefaultInstanceBasedParser;
                            PARSER = parserNewDefaultInstanceBasedParser;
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
}
