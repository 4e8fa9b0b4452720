package com.alrevex.app.proxyman.command;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class AlterOutboundResponse
        extends GeneratedMessageLite<AlterOutboundResponse, AlterOutboundResponse.Builder>
        implements AlterOutboundResponseOrBuilder {

    private static final AlterOutboundResponse DEFAULT_INSTANCE;

    static {
        AlterOutboundResponse defaultInstance = new AlterOutboundResponse();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(AlterOutboundResponse.class, defaultInstance);
    }

    private static volatile Parser<AlterOutboundResponse> PARSER;

    private AlterOutboundResponse() {}
    
    public static AlterOutboundResponse getPrototype() {
      return DEFAULT_INSTANCE;
    }

    public static  AlterOutboundResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
    
    public static  AlterOutboundResponse parseDelimitedFrom(
        final InputStream input) throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
  
    public static  AlterOutboundResponse parseFrom(java.nio.ByteBuffer data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
  
      public static Parser<AlterOutboundResponse> parser() {
          return DEFAULT_INSTANCE.getParserForType();
      }
  
    @Override
    public final Object dynamicMethod(
        final MethodToInvoke method,
        final Object arg0, final Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new AlterOutboundResponse();
        }
        case NEW_BUILDER: {
          return new Builder(0);
        }
        case BUILD_MESSAGE_INFO: {
            String info =
                ""
                    + "\u0000\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, null);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
            Parser<AlterOutboundResponse> parser = PARSER;
          if (parser == null) {
            synchronized (AlterOutboundResponse.class) {
              parser = PARSER;
              if (parser == null) {
                PARSER =
                    parser =
                        new DefaultInstanceBasedParser<AlterOutboundResponse>(
                            DEFAULT_INSTANCE);
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
    }
        throw null;
    }
        
        public static Builder newBuilder(final  AlterOutboundResponse prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
          }
          
          public static  AlterOutboundResponse parseDelimitedFrom(
              final InputStream input,
              final ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
          }
        
          public static  AlterOutboundResponse parseFrom(
              final java.nio.ByteBuffer data,
              final ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
          }
          
          public static  AlterOutboundResponse parseFrom(final ByteString data)
              throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
          }
          
          public static  AlterOutboundResponse parseFrom(
              final ByteString data,
              final ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
          }
          
          public static  AlterOutboundResponse parseFrom(final byte[] data)
              throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
          }
          
          public static  AlterOutboundResponse parseFrom(
              final byte[] data,
              final ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
          }
          
          public static  AlterOutboundResponse parseFrom(final InputStream input)
              throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
          }
          
          public static  AlterOutboundResponse parseFrom(
              final InputStream input,
              final ExtensionRegistryLite extensionRegistry)
              throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
          }
          
          public static  AlterOutboundResponse parseFrom(
              final com.google.protobuf.CodedInputStream input)
              throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
          }
          
          public static  AlterOutboundResponse parseFrom(
              final com.google.protobuf.CodedInputStream input,
              final ExtensionRegistryLite extensionRegistry)
              throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
          }
  public static final  class  Builder extends
      GeneratedMessageLite.Builder<
          AlterOutboundResponse, Builder>
      implements
      AlterOutboundResponseOrBuilder {
    public Builder(int i) {
      this();
    }

    // Construct using com.alrevex.app.proxyman.command.AlterOutboundResponse.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }
}
