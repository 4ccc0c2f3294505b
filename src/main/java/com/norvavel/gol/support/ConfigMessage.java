/*
 * A lite protocol-buffer message holding a mode, a type, a key byte string and a repeated list of
 * byte strings. bitField0 records which optional fields were explicitly set. The Builder copies
 * its instance on write, then mutates it through the static helper methods. dynamicMethod answers
 * the runtime's requests for a new instance, a builder, schema info, the default instance and a
 * parser that is created once and shared.
 */
package com.norvavel.gol.support;

public final class ConfigMessage extends GeneratedMessage<ConfigMessage, ConfigMessage.Builder> implements MessageLiteOrBuilder {
    /**
     * This default is shared and never mutated. Builders start from it, and the static
     * registration below lets the runtime look it up by class.
     */
    public static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();
    public static volatile Parser<ConfigMessage> parser;
    /**
     * Presence bits: 1 marks key as set and 4 marks mode as set, even when the value set equals
     * the default.
     */
    public int bitField0;
    /**
     * Holds the enum's wire number rather than the constant; 1 is the value before setMode runs.
     */
    public int mode = 1;
    public int type = 1;
    public ByteString key = ByteString.EMPTY;
    public ProtobufList<ByteString> items = GeneratedMessage.emptyProtobufList();

    static {
        GeneratedMessage.registerDefaultInstance(ConfigMessage.class, DEFAULT_INSTANCE);
    }

    /**
     * Null is rejected because a repeated field cannot hold null entries.
     */
    public final void addItem(ByteString byteString) {
        if (byteString == null) {
            throw new NullPointerException();
        }
        // An unmodifiable list, such as the shared empty default, is replaced by a mutable copy
        // before adding. Capacity starts at 10 for an empty list, otherwise it doubles; for
        // example, 5 items grow to room for 10.
        if (!this.items.isModifiable()) {
            ProtobufList<ByteString> list = this.items;
            int size = list.size();
            this.items = list.mutableCopyWithCapacity(size == 0 ? 10 : size << 1);
        }
        this.items.add(byteString);
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.dynamicMethod(MethodToInvoke.NEW_BUILDER, null, null);
    }

    public static void addItemTo(ConfigMessage configMessage, ByteString byteString) {
        configMessage.addItem(byteString);
    }

    public static void setKeyTo(ConfigMessage configMessage, ByteString byteString) {
        configMessage.setKey(byteString);
    }

    public static void setModeTo(ConfigMessage configMessage, Mode mode) {
        configMessage.setMode(mode);
    }

    public final void setKey(ByteString byteString) {
        if (byteString == null) {
            throw new NullPointerException();
        }
        this.bitField0 |= 1;
        this.key = byteString;
    }

    public final void setMode(Mode mode) {
        if (mode == null) {
            throw new NullPointerException();
        }
        this.bitField0 |= 4;
        this.mode = mode.getNumber();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ConfigMessage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Builds the schema description for the runtime. The object array includes the
                // verifiers of the ConfigType and Mode enums, which check enum numbers while
                // parsing.
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ConfigType.internalGetVerifier(), "", Mode.internalGetVerifier()});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking on the volatile field creates the parser only once, even
                // when several threads make their first call at the same time.
                Parser parser2 = parser;
                if (parser2 == null) {
                    synchronized (ConfigMessage.class) {
                        parser2 = parser;
                        if (parser2 == null) {
                            parser2 = new GeneratedMessage.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            parser = parser2;
                        }
                    }
                }
                return parser2;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Reports the message as initialized without inspecting any field.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                // There is nothing to memoize, so this request is a no-op.
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * A mutable builder over its own instance. Each setter calls copyOnWrite first, so a message
     * already built from this builder is not changed by later edits.
     */
    public static final class Builder extends GeneratedMessage.Builder<ConfigMessage, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(ConfigMessage.getDefaultInstance());
        }

        public final Builder addItem(ByteString byteString) {
            copyOnWrite();
            ConfigMessage.addItemTo((ConfigMessage) this.instance, byteString);
            return this;
        }

        public final Builder setKey(ByteString byteString) {
            copyOnWrite();
            ConfigMessage.setKeyTo((ConfigMessage) this.instance, byteString);
            return this;
        }

        public final Builder setMode(Mode mode) {
            copyOnWrite();
            ConfigMessage.setModeTo((ConfigMessage) this.instance, mode);
            return this;
        }
    }
}
