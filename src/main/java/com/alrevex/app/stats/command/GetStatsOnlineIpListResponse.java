package com.alrevex.app.stats.command;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.util.Collections;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Map;

public final class GetStatsOnlineIpListResponse extends GeneratedMessageLite<GetStatsOnlineIpListResponse, GetStatsOnlineIpListResponse.Builder> implements GetStatsOnlineIpListResponseOrBuilder {
    public static final int IPS_FIELD_NUMBER = 2;
    public static final int NAME_FIELD_NUMBER = 1;
    private static final GetStatsOnlineIpListResponse DEFAULT_INSTANCE;
    private static volatile Parser<GetStatsOnlineIpListResponse> PARSER;
    private MapFieldLite<String, Long> ips_ = MapFieldLite.emptyMapField();
    private String name_ = "";

    private GetStatsOnlineIpListResponse() {
    }

    static {
        GetStatsOnlineIpListResponse getStatsOnlineIpListResponse = new GetStatsOnlineIpListResponse();
        DEFAULT_INSTANCE = getStatsOnlineIpListResponse;
        GeneratedMessageLite.registerDefaultInstance(GetStatsOnlineIpListResponse.class, getStatsOnlineIpListResponse);
    }

    public static void clearNameOf(GetStatsOnlineIpListResponse response) {
        response.clearName();
    }

    public static Map<String, Long> mutableIpsOf(GetStatsOnlineIpListResponse response) {
        return response.getMutableIpsMap();
    }

    public static void setNameOf(GetStatsOnlineIpListResponse response, String value) {
        response.setName(value);
    }

    public static void setNameBytesOf(GetStatsOnlineIpListResponse response, ByteString value) {
        response.setNameBytes(value);
    }

    @Override
    public String getName() {
        return this.name_;
    }

    @Override
    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(this.name_);
    }

    private void setName(String value) {
        value.getClass();
        this.name_ = value;
    }

    private void clearName() {
        this.name_ = getDefaultInstance().getName();
    }

    private void setNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.name_ = value.toStringUtf8();
    }

    private MapFieldLite<String, Long> internalGetIps() {
        return this.ips_;
    }

    private MapFieldLite<String, Long> internalGetMutableIps() {
        if (!this.ips_.isMutable()) {
            this.ips_ = this.ips_.mutableCopy();
        }
        return this.ips_;
    }

    private Map<String, Long> getMutableIpsMap() {
        return internalGetMutableIps();
    }

    @Override
    public int getIpsCount() {
        return internalGetIps().size();
    }

    @Override
    public boolean containsIps(String key) {
        key.getClass();
        return internalGetIps().containsKey(key);
    }

    @Override
    @Deprecated
    public Map<String, Long> getIps() {
        return getIpsMap();
    }

    @Override
    public Map<String, Long> getIpsMap() {
        return Collections.unmodifiableMap(internalGetIps());
    }

    @Override
    public long getIpsOrDefault(String key, long defaultValue) {
        key.getClass();
        Long value = internalGetIps().get(key);
        if (value != null) {
            return value;
        }
        return defaultValue;
    }

    @Override
    public long getIpsOrThrow(String key) {
        key.getClass();
        Long value = internalGetIps().get(key);
        if (value == null) {
            throw new IllegalArgumentException();
        }
        return value;
    }

    public static GetStatsOnlineIpListResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (GetStatsOnlineIpListResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetStatsOnlineIpListResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GetStatsOnlineIpListResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetStatsOnlineIpListResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (GetStatsOnlineIpListResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetStatsOnlineIpListResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GetStatsOnlineIpListResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetStatsOnlineIpListResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (GetStatsOnlineIpListResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetStatsOnlineIpListResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GetStatsOnlineIpListResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetStatsOnlineIpListResponse parseFrom(InputStream input) throws IOException {
        return (GetStatsOnlineIpListResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GetStatsOnlineIpListResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (GetStatsOnlineIpListResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GetStatsOnlineIpListResponse parseDelimitedFrom(InputStream input) throws IOException {
        return (GetStatsOnlineIpListResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GetStatsOnlineIpListResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (GetStatsOnlineIpListResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GetStatsOnlineIpListResponse parseFrom(CodedInputStream input) throws IOException {
        return (GetStatsOnlineIpListResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GetStatsOnlineIpListResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (GetStatsOnlineIpListResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(GetStatsOnlineIpListResponse prototype) {
        return (Builder) ((Builder) DEFAULT_INSTANCE.createBuilder(prototype));
    }

    public static final class Builder extends GeneratedMessageLite.Builder<GetStatsOnlineIpListResponse, Builder> implements GetStatsOnlineIpListResponseOrBuilder {

        // The argument is ignored; it only distinguishes this constructor from the private one.
        public Builder(int i) {
            this();
        }

        private Builder() {
            super(GetStatsOnlineIpListResponse.DEFAULT_INSTANCE);
        }

        @Override // com.alrevex.app.stats.command.GetStatsOnlineIpListResponseOrBuilder
        public String getName() {
            return ((GetStatsOnlineIpListResponse) this.instance).getName();
        }

        @Override // com.alrevex.app.stats.command.GetStatsOnlineIpListResponseOrBuilder
        public ByteString getNameBytes() {
            return ((GetStatsOnlineIpListResponse) this.instance).getNameBytes();
        }

        public Builder setName(String value) {
            copyOnWrite();
            GetStatsOnlineIpListResponse.setNameOf((GetStatsOnlineIpListResponse) this.instance, value);
            return this;
        }

        public Builder clearName() {
            copyOnWrite();
            GetStatsOnlineIpListResponse.clearNameOf((GetStatsOnlineIpListResponse) this.instance);
            return this;
        }

        public Builder setNameBytes(ByteString value) {
            copyOnWrite();
            GetStatsOnlineIpListResponse.setNameBytesOf((GetStatsOnlineIpListResponse) this.instance, value);
            return this;
        }

        @Override // com.alrevex.app.stats.command.GetStatsOnlineIpListResponseOrBuilder
        public int getIpsCount() {
            return ((GetStatsOnlineIpListResponse) this.instance).getIpsMap().size();
        }

        @Override // com.alrevex.app.stats.command.GetStatsOnlineIpListResponseOrBuilder
        public boolean containsIps(String key) {
            key.getClass();
            return ((GetStatsOnlineIpListResponse) this.instance).getIpsMap().containsKey(key);
        }

        @Override // com.alrevex.app.stats.command.GetStatsOnlineIpListResponseOrBuilder
        @Deprecated
        public Map<String, Long> getIps() {
            return getIpsMap();
        }

        @Override // com.alrevex.app.stats.command.GetStatsOnlineIpListResponseOrBuilder
        public Map<String, Long> getIpsMap() {
            return Collections.unmodifiableMap(((GetStatsOnlineIpListResponse) this.instance).getIpsMap());
        }

        @Override // com.alrevex.app.stats.command.GetStatsOnlineIpListResponseOrBuilder
        public long getIpsOrDefault(String key, long defaultValue) {
            key.getClass();
            Map<String, Long> map = ((GetStatsOnlineIpListResponse) this.instance).getIpsMap();
            return map.containsKey(key) ? map.get(key).longValue() : defaultValue;
        }

        @Override // com.alrevex.app.stats.command.GetStatsOnlineIpListResponseOrBuilder
        public long getIpsOrThrow(String key) {
            key.getClass();
            Map<String, Long> map = ((GetStatsOnlineIpListResponse) this.instance).getIpsMap();
            if (map.containsKey(key)) {
                return map.get(key).longValue();
            }
            throw new IllegalArgumentException();
        }

        public Builder clearIps() {
            copyOnWrite();
            GetStatsOnlineIpListResponse.mutableIpsOf((GetStatsOnlineIpListResponse) this.instance).clear();
            return this;
        }

        public Builder removeIps(String key) {
            key.getClass();
            copyOnWrite();
            GetStatsOnlineIpListResponse.mutableIpsOf((GetStatsOnlineIpListResponse) this.instance).remove(key);
            return this;
        }

        public Builder putIps(String key, long value) {
            key.getClass();
            copyOnWrite();
            GetStatsOnlineIpListResponse.mutableIpsOf((GetStatsOnlineIpListResponse) this.instance).put(key, Long.valueOf(value));
            return this;
        }

        public Builder putAllIps(Map<String, Long> values) {
            copyOnWrite();
            GetStatsOnlineIpListResponse.mutableIpsOf((GetStatsOnlineIpListResponse) this.instance).putAll(values);
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GetStatsOnlineIpListResponse();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"name_", "ips_", IpsDefaultEntryHolder.defaultEntry};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0001\u0000\u0000\u0001Ȉ\u00022", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GetStatsOnlineIpListResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (GetStatsOnlineIpListResponse.class) {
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

    public static GetStatsOnlineIpListResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<GetStatsOnlineIpListResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class IpsDefaultEntryHolder {
        static final MapEntryLite<String, Long> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.INT64, 0L);

        private IpsDefaultEntryHolder() {
        }
    }
}
