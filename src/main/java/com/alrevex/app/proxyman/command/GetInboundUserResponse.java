package com.alrevex.app.proxyman.command;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.alrevex.common.protocol.User;
import com.alrevex.common.protocol.UserOrBuilder;

import java.util.Collections;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class GetInboundUserResponse extends GeneratedMessageLite<GetInboundUserResponse, GetInboundUserResponse.Builder> implements GetInboundUserResponseOrBuilder {
    private static final GetInboundUserResponse DEFAULT_INSTANCE;
    private static volatile Parser<GetInboundUserResponse> PARSER = null;
    public static final int USERS_FIELD_NUMBER = 1;
    private Internal.ProtobufList<User> users_ = GeneratedMessageLite.emptyProtobufList();

    private GetInboundUserResponse() {
    }

    static {
        GetInboundUserResponse defaultInstance = new GetInboundUserResponse();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(GetInboundUserResponse.class, defaultInstance);
    }

    // Static accessors through which the Builder reaches the private mutators.
    public static void appendAllUsers(GetInboundUserResponse response, Iterable<? extends User> values) {
        response.addAllUsers(values);
    }

    public static void insertUser(GetInboundUserResponse response, int index, User value) {
        response.addUsers(index, value);
    }

    public static void appendUser(GetInboundUserResponse response, User value) {
        response.addUsers(value);
    }

    public static void resetUsers(GetInboundUserResponse response) {
        response.clearUsers();
    }

    public static void removeUserAt(GetInboundUserResponse response, int index) {
        response.removeUsers(index);
    }

    public static void replaceUser(GetInboundUserResponse response, int index, User value) {
        response.setUsers(index, value);
    }

    public static GetInboundUserResponse defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<GetInboundUserResponse, Builder> implements GetInboundUserResponseOrBuilder {
        public Builder(int ignored) {
            this();
        }

        @Override
        public List<User> getUsersList() {
            return Collections.unmodifiableList(((GetInboundUserResponse) this.instance).getUsersList());
        }

        @Override
        public int getUsersCount() {
            return ((GetInboundUserResponse) this.instance).getUsersCount();
        }

        @Override
        public User getUsers(int index) {
            return ((GetInboundUserResponse) this.instance).getUsers(index);
        }

        public Builder setUsers(int index, User value) {
            copyOnWrite();
            GetInboundUserResponse.replaceUser(this.instance, index, value);
            return this;
        }

        public Builder setUsers(int index, User.Builder builderForValue) {
            copyOnWrite();
            GetInboundUserResponse.replaceUser(this.instance, index, builderForValue.build());
            return this;
        }

        public Builder addUsers(User value) {
            copyOnWrite();
            GetInboundUserResponse.appendUser(this.instance, value);
            return this;
        }

        public Builder addUsers(int index, User value) {
            copyOnWrite();
            GetInboundUserResponse.insertUser(this.instance, index, value);
            return this;
        }

        public Builder addUsers(User.Builder builderForValue) {
            copyOnWrite();
            GetInboundUserResponse.appendUser(this.instance, builderForValue.build());
            return this;
        }

        public Builder addUsers(int index, User.Builder builderForValue) {
            copyOnWrite();
            GetInboundUserResponse.insertUser(this.instance, index, builderForValue.build());
            return this;
        }

        public Builder addAllUsers(Iterable<? extends User> values) {
            copyOnWrite();
            GetInboundUserResponse.appendAllUsers(this.instance, values);
            return this;
        }

        public Builder clearUsers() {
            copyOnWrite();
            GetInboundUserResponse.resetUsers(this.instance);
            return this;
        }

        public Builder removeUsers(int index) {
            copyOnWrite();
            GetInboundUserResponse.removeUserAt(this.instance, index);
            return this;
        }

        private Builder() {
            super(GetInboundUserResponse.defaultInstance());
        }
    }

    @Override
    public List<User> getUsersList() {
        return this.users_;
    }

    public List<? extends UserOrBuilder> getUsersOrBuilderList() {
        return this.users_;
    }

    @Override
    public int getUsersCount() {
        return this.users_.size();
    }

    @Override
    public User getUsers(int index) {
        return this.users_.get(index);
    }

    public UserOrBuilder getUsersOrBuilder(int index) {
        return this.users_.get(index);
    }

    private void ensureUsersIsMutable() {
        Internal.ProtobufList<User> tmp = this.users_;
        if (!tmp.isModifiable()) {
            this.users_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setUsers(int index, User value) {
        value.getClass();
        ensureUsersIsMutable();
        this.users_.set(index, value);
    }

    private void addUsers(User value) {
        value.getClass();
        ensureUsersIsMutable();
        this.users_.add(value);
    }

    private void addUsers(int index, User value) {
        value.getClass();
        ensureUsersIsMutable();
        this.users_.add(index, value);
    }

    private void addAllUsers(Iterable<? extends User> values) {
        ensureUsersIsMutable();
        AbstractMessageLite.addAll(values, this.users_);
    }

    private void clearUsers() {
        this.users_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeUsers(int index) {
        ensureUsersIsMutable();
        this.users_.remove(index);
    }

    public static GetInboundUserResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(GetInboundUserResponse prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Parser<GetInboundUserResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static GetInboundUserResponse parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GetInboundUserResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GetInboundUserResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetInboundUserResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetInboundUserResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetInboundUserResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetInboundUserResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetInboundUserResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetInboundUserResponse parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GetInboundUserResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GetInboundUserResponse parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GetInboundUserResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GetInboundUserResponse();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"users_", User.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GetInboundUserResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (GetInboundUserResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            Parser<GetInboundUserResponse> parserNewDefaultInstanceBasedParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
