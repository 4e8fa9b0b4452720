/*
 * Holds a protocol buffer message with four repeated message fields: inbound handler configs
 * (field 1), outbound handler configs (field 2) and two lists of TypedMessage values (fields 4 and
 * 6). The message exposes only read accessors, and every change goes through the nested Builder.
 * Each Builder method calls copyOnWrite and then a private mutator on its wrapped instance. Each
 * mutator first swaps a non-modifiable list for a modifiable copy, so such a list is never changed
 * in place. Instance creation, schema description, the default instance and the parser are all
 * supplied through dynamicMethod, which the protobuf lite runtime calls with a MethodToInvoke
 * selector.
 */
package com.alrevex.core;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.alrevex.common.serial.TypedMessage;
import com.alrevex.common.serial.TypedMessageOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
    核心配置
 */
public final class Config extends GeneratedMessageLite<Config, Config.Builder> implements ConfigOrBuilder {
    /**
     * Private so that instances come only from DEFAULT_INSTANCE, the NEW_MUTABLE_INSTANCE case in
     * dynamicMethod, or parsing; all four lists start as the shared empty list.
     */
    private Config() {}


    /**
     * Wire tag number for the inbound list; the four numbers used here are 1, 2, 4 and 6, so 3 and
     * 5 are not read into any field of this class.
     */
    public static final int INBOUND_FIELD_NUMBER = 1;
    /**
     * Starts as the shared empty protobuf list, which is not modifiable, so the first mutation
     * must go through ensureInboundIsMutable.
     */
    private Internal.ProtobufList<InboundHandlerConfig> inbound_ = emptyProtobufList();


    public static final int OUTBOUND_FIELD_NUMBER = 2;
    private Internal.ProtobufList<OutboundHandlerConfig> outbound_ = emptyProtobufList();


    public static final int APP_FIELD_NUMBER = 4;
    /**
     * Entries are TypedMessage wrappers, so this list can hold settings of different message types
     * side by side.
     */
    private Internal.ProtobufList<TypedMessage> app_ = emptyProtobufList();


    public static final int EXTENSION_FIELD_NUMBER = 6;
    /**
     * Same element type as app_ but a separate wire field (6), so entries never mix with the app
     * list when serialized or parsed.
     */
    private Internal.ProtobufList<TypedMessage> extension_ = emptyProtobufList();


    /**
     * Returns the backing list itself, not a copy, so callers see later changes to it and must not
     * modify it.
     */
    public final java.util.List<InboundHandlerConfig> getInboundList() {
        return inbound_;
    }

    /**
     * Same list object as getInboundList, typed through the OrBuilder interface so read-only code
     * can accept messages and builders alike.
     */
    public final java.util.List<? extends InboundHandlerConfigOrBuilder> getInboundOrBuilderList() {
        return inbound_;
    }


    public final int getInboundCount() {
        return inbound_.size();
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getInboundCount() minus 1, as a
     * List would.
     */
    public final InboundHandlerConfig getInbound(int index) {
        return inbound_.get(index);
    }

    public final InboundHandlerConfigOrBuilder getInboundOrBuilder(int index) {
        return inbound_.get(index);
    }

    /**
     * Copy-on-first-write guard: every mutator of inbound_ except clearInbound calls it before
     * changing the list.
     */
    private void ensureInboundIsMutable() {
        Internal.ProtobufList<InboundHandlerConfig> tmp = inbound_;
        // An unmodifiable list here is typically the shared empty list or one frozen when a
        // message was built; writing to it would throw.
        if (!tmp.isModifiable()) {
            // Replaces the field with a modifiable copy; the old list object is left untouched for
            // anyone still holding it.
            inbound_ = mutableCopy(tmp);

        }
    }


    private void setInbound(int index, InboundHandlerConfig value) {
        // Calling getClass on null throws NullPointerException, so a null element is rejected
        // before the list is touched.
        value.getClass();
        ensureInboundIsMutable();
        // Replaces the element in place; for example set(1, v) on [a, b, c] gives [a, v, c], and
        // the size does not change.
        inbound_.set(index, value);

    }

    private void addInbound(InboundHandlerConfig value) {
        // Null check done before ensureInboundIsMutable, so a rejected value never triggers the
        // list copy.
        value.getClass();
        ensureInboundIsMutable();
        inbound_.add(value);

    }

    private void addInbound(int index, InboundHandlerConfig value) {
        value.getClass();
        ensureInboundIsMutable();
        // Inserts and shifts later elements right; add(1, v) on [a, b] gives [a, v, b]. An index
        // equal to the size appends.
        inbound_.add(index, value);

    }

    /**
     * No per-element null check here; AbstractMessageLite.addAll handles the iterable's elements
     * itself.
     */
    private void addAllInbound(Iterable<? extends InboundHandlerConfig> values) {
        ensureInboundIsMutable();
        AbstractMessageLite.addAll(values, inbound_);

    }

    private void clearInbound() {
        // Resets to the shared empty list instead of clearing in place, which avoids copying a
        // list only to empty it.
        inbound_ = emptyProtobufList();

    }

    private void removeInbound(int index) {
        ensureInboundIsMutable();
        // Shifts later elements left; remove(0) on [a, b, c] leaves [b, c].
        inbound_.remove(index);

    }


    /**
     * Outbound accessors and mutators mirror the inbound ones exactly, including the
     * copy-on-first-write rule and the null checks.
     */
    public final java.util.List<OutboundHandlerConfig> getOutboundList() {
        return outbound_;
    }

    public final java.util.List<? extends OutboundHandlerConfigOrBuilder> getOutboundOrBuilderList() {
        return outbound_;
    }


    public final int getOutboundCount() {
        return outbound_.size();
    }

    public final OutboundHandlerConfig getOutbound(int index) {
        return outbound_.get(index);
    }

    public final OutboundHandlerConfigOrBuilder getOutboundOrBuilder(int index) {
        return outbound_.get(index);
    }

    /**
     * Same guard as ensureInboundIsMutable, applied to outbound_.
     */
    private void ensureOutboundIsMutable() {
        Internal.ProtobufList<OutboundHandlerConfig> tmp = outbound_;
        if (!tmp.isModifiable()) {
            outbound_ = mutableCopy(tmp);

        }
    }


    private void setOutbound(int index, OutboundHandlerConfig value) {
        // Rejects a null element with NullPointerException before any copy is made.
        value.getClass();
        ensureOutboundIsMutable();
        outbound_.set(index, value);

    }

    private void addOutbound(OutboundHandlerConfig value) {
        value.getClass();
        ensureOutboundIsMutable();
        outbound_.add(value);

    }

    private void addOutbound(int index, OutboundHandlerConfig value) {
        value.getClass();
        ensureOutboundIsMutable();
        outbound_.add(index, value);

    }

    private void addAllOutbound(Iterable<? extends OutboundHandlerConfig> values) {
        ensureOutboundIsMutable();
        AbstractMessageLite.addAll(values, outbound_);

    }

    /**
     * Resets to the shared empty list rather than emptying the current one.
     */
    private void clearOutbound() {
        outbound_ = emptyProtobufList();

    }

    private void removeOutbound(int index) {
        ensureOutboundIsMutable();
        outbound_.remove(index);

    }


    /**
     * App accessors follow the same pattern; the elements are TypedMessage instances, not handler
     * configs.
     */
    public final java.util.List<TypedMessage> getAppList() {
        return app_;
    }

    public final java.util.List<? extends TypedMessageOrBuilder> getAppOrBuilderList() {
        return app_;
    }


    public final int getAppCount() {
        return app_.size();
    }

    public final TypedMessage getApp(int index) {
        return app_.get(index);
    }

    public final TypedMessageOrBuilder getAppOrBuilder(int index) {
        return app_.get(index);
    }

    /**
     * Copy-on-first-write guard for app_, called by each app mutator except clearApp.
     */
    private void ensureAppIsMutable() {
        Internal.ProtobufList<TypedMessage> tmp = app_;
        if (!tmp.isModifiable()) {
            app_ = mutableCopy(tmp);

        }
    }


    private void setApp(int index, TypedMessage value) {
        // Rejects a null element with NullPointerException before any copy is made.
        value.getClass();
        ensureAppIsMutable();
        app_.set(index, value);

    }

    private void addApp(TypedMessage value) {
        value.getClass();
        ensureAppIsMutable();
        app_.add(value);

    }

    private void addApp(int index, TypedMessage value) {
        value.getClass();
        ensureAppIsMutable();
        app_.add(index, value);

    }

    private void addAllApp(Iterable<? extends TypedMessage> values) {
        ensureAppIsMutable();
        AbstractMessageLite.addAll(values, app_);

    }

    private void clearApp() {
        app_ = emptyProtobufList();

    }

    private void removeApp(int index) {
        ensureAppIsMutable();
        app_.remove(index);

    }


    /**
     * Extension accessors repeat the app pattern for field 6.
     */
    public final java.util.List<TypedMessage> getExtensionList() {
        return extension_;
    }

    public final java.util.List<? extends TypedMessageOrBuilder> getExtensionOrBuilderList() {
        return extension_;
    }


    public final int getExtensionCount() {
        return extension_.size();
    }

    public final TypedMessage getExtension(int index) {
        return extension_.get(index);
    }

    public final TypedMessageOrBuilder getExtensionOrBuilder(int index) {
        return extension_.get(index);
    }

    /**
     * Copy-on-first-write guard for extension_, called by each extension mutator except
     * clearExtension.
     */
    private void ensureExtensionIsMutable() {
        Internal.ProtobufList<TypedMessage> tmp = extension_;
        if (!tmp.isModifiable()) {
            extension_ = mutableCopy(tmp);

        }
    }


    private void setExtension(int index, TypedMessage value) {
        // Rejects a null element with NullPointerException before any copy is made.
        value.getClass();
        ensureExtensionIsMutable();
        extension_.set(index, value);

    }

    private void addExtension(TypedMessage value) {
        value.getClass();
        ensureExtensionIsMutable();
        extension_.add(value);

    }

    private void addExtension(int index, TypedMessage value) {
        value.getClass();
        ensureExtensionIsMutable();
        extension_.add(index, value);

    }

    private void addAllExtension(Iterable<? extends TypedMessage> values) {
        ensureExtensionIsMutable();
        AbstractMessageLite.addAll(values, extension_);

    }

    private void clearExtension() {
        extension_ = emptyProtobufList();

    }

    private void removeExtension(int index) {
        ensureExtensionIsMutable();
        extension_.remove(index);

    }


    /**
     * Each parseFrom overload hands DEFAULT_INSTANCE to the runtime, which uses it to find this
     * type's schema and parser; malformed input raises InvalidProtocolBufferException.
     */
    public static Config parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
}

    /**
     * The registry overloads let the runtime recognise extensions while parsing; the plain
     * overloads parse without them.
     */
    public static Config parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Config parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Config parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Stream overloads declare IOException because read failures from the stream are passed
     * through along with parse errors.
     */
    public static Config parseFrom(InputStream input) throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Config parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Config parseFrom(CodedInputStream input) throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Config parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Config parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Config parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can be
     * read one after another from one stream.
     */
    public static Config parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Config parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }


    /**
     * The cast is needed because createBuilder is declared on the library base type; the
     * NEW_BUILDER case below supplies the actual Builder.
     */
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Starts the builder from the prototype's contents; later builder edits go to a copy, so the
     * prototype itself is not changed.
     */
    public static Builder newBuilder(Config prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * The only public way to change list contents: each method calls copyOnWrite, delegates to the
     * matching private mutator on this.instance, and returns this for chaining.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<Config, Builder> implements ConfigOrBuilder {
        private Builder() {
            // Passes DEFAULT_INSTANCE so the base builder can make a fresh mutable instance of
            // this type.
            super(DEFAULT_INSTANCE);
        }


        public final Builder addAllInbound(Iterable<? extends InboundHandlerConfig> values) {
            // Must run before the mutator so a message already returned by build() keeps its old
            // contents when the builder is used again.
            copyOnWrite();
            ((Config) this.instance).addAllInbound(values);
            return this;
        }

        public final Builder clearInbound() {
            copyOnWrite();
            ((Config) this.instance).clearInbound();
            return this;
        }

        public final Builder removeInbound(int index) {
            copyOnWrite();
            ((Config) this.instance).removeInbound(index);
            return this;
        }


        public final java.util.List<InboundHandlerConfig> getInboundList() {
            // Wrapped as unmodifiable so callers cannot change the builder's list directly and
            // bypass copyOnWrite.
            return java.util.Collections.unmodifiableList(((Config) this.instance).getInboundList());
        }


        /**
         * Read-only calls skip copyOnWrite because they never change the wrapped instance.
         */
        public final int getInboundCount() {
            return ((Config) this.instance).getInboundCount();
        }

        public final InboundHandlerConfig getInbound(int index) {
            return ((Config) this.instance).getInbound(index);
        }


        public final Builder setInbound(int index, InboundHandlerConfig value) {
            copyOnWrite();
            ((Config) this.instance).setInbound(index, value);
            return this;
        }

        public final Builder setInbound(int index, InboundHandlerConfig.Builder builderForValue) {
            // Builds the nested builder first, so later changes to builderForValue do not reach
            // the element already stored here.
            copyOnWrite();
            ((Config) this.instance).setInbound(index, builderForValue.build());
            return this;
        }

        /**
         * Null is rejected inside the private addInbound, after copyOnWrite has already run.
         */
        public final Builder addInbound(InboundHandlerConfig value) {
            copyOnWrite();
            ((Config) this.instance).addInbound(value);
            return this;
        }

        public final Builder addInbound(int index, InboundHandlerConfig value) {
            copyOnWrite();
            ((Config) this.instance).addInbound(index, value);
            return this;
        }

        public final Builder addInbound(InboundHandlerConfig.Builder builderForValue) {
            copyOnWrite();
            ((Config) this.instance).addInbound(builderForValue.build());
            return this;
        }

        public final Builder addInbound(int index, InboundHandlerConfig.Builder builderForValue) {
            copyOnWrite();
            ((Config) this.instance).addInbound(index, builderForValue.build());
            return this;
        }


        /**
         * Outbound builder methods follow the same copyOnWrite-then-delegate pattern as the
         * inbound ones.
         */
        public final Builder addAllOutbound(Iterable<? extends OutboundHandlerConfig> values) {
            copyOnWrite();
            ((Config) this.instance).addAllOutbound(values);
            return this;
        }

        public final Builder clearOutbound() {
            copyOnWrite();
            ((Config) this.instance).clearOutbound();
            return this;
        }

        public final Builder removeOutbound(int index) {
            copyOnWrite();
            ((Config) this.instance).removeOutbound(index);
            return this;
        }


        public final java.util.List<OutboundHandlerConfig> getOutboundList() {
            // Unmodifiable view, for the same reason as getInboundList.
            return java.util.Collections.unmodifiableList(((Config) this.instance).getOutboundList());
        }


        public final int getOutboundCount() {
            return ((Config) this.instance).getOutboundCount();
        }

        public final OutboundHandlerConfig getOutbound(int index) {
            return ((Config) this.instance).getOutbound(index);
        }


        public final Builder setOutbound(int index, OutboundHandlerConfig value) {
            copyOnWrite();
            ((Config) this.instance).setOutbound(index, value);
            return this;
        }

        public final Builder setOutbound(int index, OutboundHandlerConfig.Builder builderForValue) {
            copyOnWrite();
            ((Config) this.instance).setOutbound(index, builderForValue.build());
            return this;
        }

        public final Builder addOutbound(OutboundHandlerConfig value) {
            copyOnWrite();
            ((Config) this.instance).addOutbound(value);
            return this;
        }

        public final Builder addOutbound(int index, OutboundHandlerConfig value) {
            copyOnWrite();
            ((Config) this.instance).addOutbound(index, value);
            return this;
        }

        public final Builder addOutbound(OutboundHandlerConfig.Builder builderForValue) {
            copyOnWrite();
            ((Config) this.instance).addOutbound(builderForValue.build());
            return this;
        }

        public final Builder addOutbound(int index, OutboundHandlerConfig.Builder builderForValue) {
            copyOnWrite();
            ((Config) this.instance).addOutbound(index, builderForValue.build());
            return this;
        }


        /**
         * App builder methods follow the same pattern; the TypedMessage.Builder overloads build
         * the element before storing it.
         */
        public final Builder addAllApp(Iterable<? extends TypedMessage> values) {
            copyOnWrite();
            ((Config) this.instance).addAllApp(values);
            return this;
        }

        public final Builder clearApp() {
            copyOnWrite();
            ((Config) this.instance).clearApp();
            return this;
        }

        public final Builder removeApp(int index) {
            copyOnWrite();
            ((Config) this.instance).removeApp(index);
            return this;
        }


        public final java.util.List<TypedMessage> getAppList() {
            // Unmodifiable view, for the same reason as getInboundList.
            return java.util.Collections.unmodifiableList(((Config) this.instance).getAppList());
        }


        public final int getAppCount() {
            return ((Config) this.instance).getAppCount();
        }

        public final TypedMessage getApp(int index) {
            return ((Config) this.instance).getApp(index);
        }


        public final Builder setApp(int index, TypedMessage value) {
            copyOnWrite();
            ((Config) this.instance).setApp(index, value);
            return this;
        }

        public final Builder setApp(int index, TypedMessage.Builder builderForValue) {
            copyOnWrite();
            ((Config) this.instance).setApp(index, builderForValue.build());
            return this;
        }

        public final Builder addApp(TypedMessage value) {
            copyOnWrite();
            ((Config) this.instance).addApp(value);
            return this;
        }

        public final Builder addApp(int index, TypedMessage value) {
            copyOnWrite();
            ((Config) this.instance).addApp(index, value);
            return this;
        }

        public final Builder addApp(TypedMessage.Builder builderForValue) {
            copyOnWrite();
            ((Config) this.instance).addApp(builderForValue.build());
            return this;
        }

        public final Builder addApp(int index, TypedMessage.Builder builderForValue) {
            copyOnWrite();
            ((Config) this.instance).addApp(index, builderForValue.build());
            return this;
        }


        /**
         * Extension builder methods mirror the app ones for field 6.
         */
        public final Builder addAllExtension(Iterable<? extends TypedMessage> values) {
            copyOnWrite();
            ((Config) this.instance).addAllExtension(values);
            return this;
        }

        public final Builder clearExtension() {
            copyOnWrite();
            ((Config) this.instance).clearExtension();
            return this;
        }

        public final Builder removeExtension(int index) {
            copyOnWrite();
            ((Config) this.instance).removeExtension(index);
            return this;
        }


        public final java.util.List<TypedMessage> getExtensionList() {
            // Unmodifiable view, for the same reason as getInboundList.
            return java.util.Collections.unmodifiableList(((Config) this.instance).getExtensionList());
        }


        public final int getExtensionCount() {
            return ((Config) this.instance).getExtensionCount();
        }

        public final TypedMessage getExtension(int index) {
            return ((Config) this.instance).getExtension(index);
        }


        public final Builder setExtension(int index, TypedMessage value) {
            copyOnWrite();
            ((Config) this.instance).setExtension(index, value);
            return this;
        }

        public final Builder setExtension(int index, TypedMessage.Builder builderForValue) {
            copyOnWrite();
            ((Config) this.instance).setExtension(index, builderForValue.build());
            return this;
        }

        public final Builder addExtension(TypedMessage value) {
            copyOnWrite();
            ((Config) this.instance).addExtension(value);
            return this;
        }

        public final Builder addExtension(int index, TypedMessage value) {
            copyOnWrite();
            ((Config) this.instance).addExtension(index, value);
            return this;
        }

        public final Builder addExtension(TypedMessage.Builder builderForValue) {
            copyOnWrite();
            ((Config) this.instance).addExtension(builderForValue.build());
            return this;
        }

        public final Builder addExtension(int index, TypedMessage.Builder builderForValue) {
            copyOnWrite();
            ((Config) this.instance).addExtension(index, builderForValue.build());
            return this;
        }

    }


    /**
     * Single dispatch point the lite runtime uses instead of reflection: it passes a
     * MethodToInvoke value and reads back the object it needs, and arg0 and arg1 are not used by
     * any case here.
     */
    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:

                // Fresh instance whose lists are the shared empty list; the runtime fills it while
                // parsing or building.
                return new Config();
            case BUILD_MESSAGE_INFO:

                // Pairs each list field's Java name with its element class, in the order the
                // schema string below refers to them; renaming a field without updating its name
                // here would break serialization.
                Object[] objects = {"inbound_", InboundHandlerConfig.class, "outbound_", OutboundHandlerConfig.class, "app_", TypedMessage.class, "extension_", TypedMessage.class};
                // Encoded schema string read by the runtime together with the objects array; it
                // must stay in step with the four fields and their numbers.
                String info = "\000\004\000\000\001\006\004\000\004\000\001\033\002\033\004\033\006\033";
                // Built on request from the two values above and the default instance; the runtime
                // uses the result to parse, serialize, compare and hash this message.
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            case NEW_BUILDER:

                // The private constructor is reachable here because the case is inside the
                // enclosing class.
                return new Builder();
            case GET_DEFAULT_INSTANCE:

                return DEFAULT_INSTANCE;
            case GET_PARSER:

                // Double-checked lazy init: reading the volatile PARSER once into a local avoids a
                // second volatile read when it is already set.
                Parser<Config> parser = PARSER;
                if (parser == null) {
                    // Two threads that both saw null serialise here; the second one re-reads
                    // PARSER under the lock, finds it set and reuses that parser.
                    synchronized (Config.class) {
                        parser = PARSER;
                        if (parser == null) {

                            // The parser uses DEFAULT_INSTANCE as a template to create each new
                            // message it parses.
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            // Written only after the parser is fully built, and the volatile field
                            // makes it visible to other threads only in that finished state.
                            PARSER = parser;

                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Returns 1 to report that the message is always initialized, because there are no
                // required fields to check.
                return (byte) 1;
        }
        // Reached only by a selector not handled above; it throws instead of returning null.
        throw new NullPointerException();
    }


    /**
     * Shared, never-changed instance whose lists all stay empty; parsers and builders start from
     * it.
     */
    private static final Config DEFAULT_INSTANCE = new Config();

    static {
        // Runs after DEFAULT_INSTANCE is assigned, because static initializers run in source
        // order; moving this block above the field would register null.
        GeneratedMessageLite.registerDefaultInstance(Config.class, DEFAULT_INSTANCE);
    }

    public static Config getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Stays null until the first GET_PARSER request; volatile is what makes the double-checked
     * locking in dynamicMethod correct.
     */
    private static volatile Parser<Config> PARSER;

    public static Parser<Config> parser() {
        // Obtains the parser through the runtime, which ends in the GET_PARSER case and so creates
        // the parser at most once.
        return DEFAULT_INSTANCE.getParserForType();
    }

}
