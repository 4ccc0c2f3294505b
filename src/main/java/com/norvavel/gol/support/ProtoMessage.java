/*
 * Protobuf-lite message with a single string field. A static default instance is registered when
 * the class loads, and dynamicMethod answers the runtime's requests for a new instance, builder,
 * message info, default instance, parser or initialized flag. The message's setLabel sets the
 * field and its presence bit. Builder.setLabel calls ensureMutable first, then writes into the
 * builder's instance.
 */
package com.norvavel.gol.support;

public final class ProtoMessage extends GeneratedMessage<ProtoMessage, ProtoMessage.Builder> implements MessageLiteOrBuilder {
    public static volatile Parser<ProtoMessage> PARSER;
    public static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
    /**
     * Presence bits; bit value 1 is set once the label has been assigned.
     */
    public int bitField0;
    // Field name is looked up by name through the message info
    public String zzeo = "";

    static {
        GeneratedMessage.registerDefaultInstance(ProtoMessage.class, DEFAULT_INSTANCE);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.dynamicMethod(GeneratedMessage.MethodToInvoke.NEW_BUILDER, null, null);
    }

    public static ProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final void setLabel(String label) {
        if (label != null) {
            this.bitField0 |= 1;
            this.zzeo = label;
            return;
        }
        // Null is rejected with NullPointerException, leaving the field and the bit unchanged.
        throw new NullPointerException();
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // The request number is 1-based and is mapped through ProtoMethodMap.ordinals, so the
        // cases match that table's values and not the raw argument.
        switch (ProtoMethodMap.ordinals[method - 1]) {
            case 1:
                return new ProtoMessage();
            case 2:
                return new Builder();
            case 3:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "zzeo"});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                Parser<ProtoMessage> parser = PARSER;
                // Double-checked lazy init: PARSER is volatile, so only one parser is created
                // under the class lock, and other threads see it fully built.
                if (parser == null) {
                    synchronized (ProtoMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                // Answers the initialized check with 1, so this message always counts as
                // initialized.
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static void assignLabel(ProtoMessage message, String label) {
        message.setLabel(label);
    }

    public static final class Builder extends GeneratedMessage.msgGeneratedBuilder<ProtoMessage, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(ProtoMessage.getDefaultInstance());
        }

        public final Builder setLabel(String label) {
            super.ensureMutable();
            ProtoMessage.assignLabel((ProtoMessage) this.instance, label);
            return this;
        }
    }
}
