package com.dh.friendsdk.net.tcp.request;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSetLite;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class DhPlatformMessenger {

    public interface FriendMessageOrBuilder extends MessageLiteOrBuilder {

        boolean hasMainMsg();

        MessageStruct getMainMsg();

        java.util.List<MessageStruct> getExtraMsgList();

        MessageStruct getExtraMsg(int index);

        int getExtraMsgCount();
    }

    public interface MessageStructOrBuilder extends MessageLiteOrBuilder {

        boolean hasMsgId();

        int getMsgId();

        boolean hasFriendId();

        int getFriendId();

        boolean hasMsgTime();

        int getMsgTime();

        boolean hasMsgContent();

        String getMsgContent();

        ByteString
        getMsgContentBytes();
    }

    /**
     * A message with a main MessageStruct (field 1) and any number of extra MessageStructs (field
     * 2). Changes go through Builder.
     */
    public static final class FriendMessage extends
            GeneratedMessageLite<FriendMessage, FriendMessage.Builder> implements
            FriendMessageOrBuilder {

        // Reads the message fields from the stream until the end tag or an unparsable field.
        private FriendMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            UnknownFieldSetLite.Builder unknownFieldsBuilder = UnknownFieldSetLite.b();

            try {
                boolean done = false;
                while (!done) {
                    int tag = input.a();
                    switch (tag) {
                        // Field number 0 is never valid in protobuf, so a zero tag ends the loop.
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Unrecognised fields are kept in unknownFieldsBuilder so writeTo can
                            // emit them again. A false result stops parsing without an error.
                            if (!parseUnknownField(
                                    input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is field 1 with wire type 2 (1 << 3 | 2 = 10), a length-delimited
                        // embedded MessageStruct.
                        case 10: {
                            MessageStruct.Builder subBuilder = null;
                            // A second field-1 occurrence is merged into the value already read
                            // instead of replacing it, following the protobuf rule for singular
                            // message fields. The presence bit is tested because mainMsg_ may
                            // still be null.
                            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                subBuilder = mainMsg_.toBuilder();
                            }
                            mainMsg_ = input.readMessage(MessageStruct.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(mainMsg_);
                                mainMsg_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        // Tag 18 is field 2 with wire type 2 (2 << 3 | 2 = 18). Each occurrence
                        // appends one MessageStruct, so repeated entries keep stream order.
                        case 18: {
                            if (!extraMsg_.a()) {
                                extraMsg_ =
                                        newProtobufList();
                            }
                            extraMsg_.add(
                                    input.readMessage(MessageStruct.PARSER, extensionRegistry));
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The constructor cannot throw checked exceptions, so the parse error travels
                // wrapped in a RuntimeException. The partly filled message is attached to it.
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
                throw new RuntimeException(
                        new InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
            } finally {
                // This runs on failure too, so the unfinished message attached above also carries
                // the unknown fields collected up to that point.
                if (extraMsg_.a()) {
                    extraMsg_.b();
                }
                this.unknownFields = unknownFieldsBuilder.a();
            }
        }

        /**
         * -1 means not yet computed, 0 means not initialized and 1 means initialized.
         * IS_INITIALIZED reads and writes it.
         */
        private byte memoizedIsInitialized = -1;
        private int bitField0_;
        /**
         * Must equal the field number in tag 10 and in writeTo's first field.
         */
        public static final int MAIN_MSG_FIELD_NUMBER = 1;
        private MessageStruct mainMsg_;

        @Override
        public boolean hasMainMsg() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public MessageStruct getMainMsg() {
            // After clearMainMsg, or when field 1 was never set, this returns the default instance
            // rather than null. Use hasMainMsg to test presence.
            return mainMsg_ == null ? MessageStruct.getDefaultInstance() : mainMsg_;
        }

        private void setMainMsg(MessageStruct value) {
            if (value == null) {
                throw new NullPointerException();
            }
            mainMsg_ = value;
            bitField0_ |= 0x00000001;
        }

        private void setMainMsg(
                MessageStruct.Builder builderForValue) {
            // Unlike mergeMainMsg, this uses build(), which rejects an uninitialized
            // MessageStruct.
            mainMsg_ = builderForValue.build();
            bitField0_ |= 0x00000001;
        }

        private void mergeMainMsg(MessageStruct value) {
            // With no current value, or only the default instance, the incoming value is taken as
            // is. Otherwise the two are merged, and buildPartial does not reject missing required
            // fields.
            if (mainMsg_ != null &&
                    mainMsg_ != MessageStruct.getDefaultInstance()) {
                mainMsg_ =
                        MessageStruct.newBuilder(mainMsg_).mergeFrom(value).buildPartial();
            } else {
                mainMsg_ = value;
            }
            bitField0_ |= 0x00000001;
        }

        private void clearMainMsg() {
            mainMsg_ = null;
            bitField0_ = (bitField0_ & ~0x00000001);
        }

        /**
         * Must equal the field number in tag 18 and in writeTo's repeated field.
         */
        public static final int EXTRA_MSG_FIELD_NUMBER = 2;
        /**
         * This starts as a shared empty list. Every mutator calls ensureExtraMsgIsMutable first,
         * which may swap in a new list built from the current elements.
         */
        private Internal.ProtobufList<MessageStruct> extraMsg_ = emptyProtobufList();

        @Override
        public List<MessageStruct> getExtraMsgList() {
            return extraMsg_;
        }

        public List<? extends MessageStructOrBuilder>
        getExtraMsgOrBuilderList() {
            return extraMsg_;
        }

        @Override
        public int getExtraMsgCount() {
            return extraMsg_.size();
        }

        @Override
        public MessageStruct getExtraMsg(int index) {
            return extraMsg_.get(index);
        }

        public MessageStructOrBuilder getExtraMsgOrBuilder(
                int index) {
            return extraMsg_.get(index);
        }

        private void ensureExtraMsgIsMutable() {
            if (!extraMsg_.a()) {
                extraMsg_ = newProtobufList(extraMsg_);
            }
        }

        private void setExtraMsg(
                int index, MessageStruct value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureExtraMsgIsMutable();
            extraMsg_.set(index, value);
        }

        private void setExtraMsg(
                int index, MessageStruct.Builder builderForValue) {
            ensureExtraMsgIsMutable();
            extraMsg_.set(index, builderForValue.build());
        }

        private void addExtraMsg(MessageStruct value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureExtraMsgIsMutable();
            extraMsg_.add(value);
        }

        private void addExtraMsg(
                int index, MessageStruct value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureExtraMsgIsMutable();
            extraMsg_.add(index, value);
        }

        private void addExtraMsg(
                MessageStruct.Builder builderForValue) {
            ensureExtraMsgIsMutable();
            extraMsg_.add(builderForValue.build());
        }

        private void addExtraMsg(
                int index, MessageStruct.Builder builderForValue) {
            ensureExtraMsgIsMutable();
            extraMsg_.add(index, builderForValue.build());
        }

        private void addAllExtraMsg(
                Iterable<? extends MessageStruct> values) {
            ensureExtraMsgIsMutable();
            com.d.b.a_2.addAll(values, extraMsg_);
        }

        private void clearExtraMsg() {
            // The list is replaced, not emptied, so a list object shared through MERGE_FROM or
            // handed out by getExtraMsgList keeps its elements.
            extraMsg_ = emptyProtobufList();
        }

        private void removeExtraMsg(int index) {
            ensureExtraMsgIsMutable();
            extraMsg_.remove(index);
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Field 1 is written only when its presence bit is set, not when mainMsg_ is merely
            // non-null.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.c(1, getMainMsg());
            }
            for (int i = 0; i < extraMsg_.size(); i++) {
                output.c(2, extraMsg_.get(i));
            }
            this.unknownFields.a(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed. The setters here never reset memoizedSerializedSize, so
            // changes belong on a fresh instance; the Builder calls copyOnWrite before every
            // change.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // These terms must match writeTo field for field: field 1 if present, each field-2
            // entry, then unknown fields. Otherwise the size disagrees with the bytes written.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .g(1, getMainMsg());
            }
            for (int i = 0; i < extraMsg_.size(); i++) {
                size += CodedOutputStream
                        .g(2, extraMsg_.get(i));
            }
            size += unknownFields.c();
            memoizedSerializedSize = size;
            return size;
        }

        public static FriendMessage parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.d(data);
        }

        public static FriendMessage parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.d(data, extensionRegistry);
        }

        public static FriendMessage parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.d(data);
        }

        public static FriendMessage parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.d(data, extensionRegistry);
        }

        public static FriendMessage parseFrom(InputStream input)
                throws IOException {
            return PARSER.h(input);
        }

        public static FriendMessage parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.h(input, extensionRegistry);
        }

        public static FriendMessage parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.f(input);
        }

        public static FriendMessage parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.f(input, extensionRegistry);
        }

        public static FriendMessage parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.d(input);
        }

        public static FriendMessage parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.b(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(FriendMessage prototype) {
            // Merging into a fresh builder goes through MERGE_FROM. There the builder's empty
            // extraMsg list takes the prototype's list object.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        FriendMessage, Builder> implements
                FriendMessageOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public boolean hasMainMsg() {
                return instance.hasMainMsg();
            }

            @Override
            public MessageStruct getMainMsg() {
                return instance.getMainMsg();
            }

            public Builder setMainMsg(MessageStruct value) {
                // copyOnWrite comes before every change so that a message already built from this
                // builder is not modified.
                copyOnWrite();
                instance.setMainMsg(value);
                return this;
            }

            public Builder setMainMsg(
                    MessageStruct.Builder builderForValue) {
                copyOnWrite();
                instance.setMainMsg(builderForValue);
                return this;
            }

            public Builder mergeMainMsg(MessageStruct value) {
                copyOnWrite();
                instance.mergeMainMsg(value);
                return this;
            }

            public Builder clearMainMsg() {
                copyOnWrite();
                instance.clearMainMsg();
                return this;
            }

            @Override
            public List<MessageStruct> getExtraMsgList() {
                // Wrapped so callers cannot change the instance's list without copyOnWrite.
                return Collections.unmodifiableList(
                        instance.getExtraMsgList());
            }

            @Override
            public int getExtraMsgCount() {
                return instance.getExtraMsgCount();
            }

            @Override
            public MessageStruct getExtraMsg(int index) {
                return instance.getExtraMsg(index);
            }

            public Builder setExtraMsg(
                    int index, MessageStruct value) {
                copyOnWrite();
                instance.setExtraMsg(index, value);
                return this;
            }

            public Builder setExtraMsg(
                    int index, MessageStruct.Builder builderForValue) {
                copyOnWrite();
                instance.setExtraMsg(index, builderForValue);
                return this;
            }

            public Builder addExtraMsg(MessageStruct value) {
                copyOnWrite();
                instance.addExtraMsg(value);
                return this;
            }

            public Builder addExtraMsg(
                    int index, MessageStruct value) {
                copyOnWrite();
                instance.addExtraMsg(index, value);
                return this;
            }

            public Builder addExtraMsg(
                    MessageStruct.Builder builderForValue) {
                copyOnWrite();
                instance.addExtraMsg(builderForValue);
                return this;
            }

            public Builder addExtraMsg(
                    int index, MessageStruct.Builder builderForValue) {
                copyOnWrite();
                instance.addExtraMsg(index, builderForValue);
                return this;
            }

            public Builder addAllExtraMsg(
                    Iterable<? extends MessageStruct> values) {
                copyOnWrite();
                instance.addAllExtraMsg(values);
                return this;
            }

            public Builder clearExtraMsg() {
                copyOnWrite();
                instance.clearExtraMsg();
                return this;
            }

            public Builder removeExtraMsg(int index) {
                copyOnWrite();
                instance.removeExtraMsg(index);
                return this;
            }

        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object... args) {
            switch (method) {
                case NEW_INSTANCE: {
                    return new FriendMessage(Internal.e, ExtensionRegistryLite.c());
                }
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    // A non-null result (DEFAULT_INSTANCE) signals "initialized" and null signals
                    // "not initialized".
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // The caller decides whether the answer is cached. Without memoizing, every
                    // call walks the main message and all extra messages again.
                    boolean shouldMemoize = ((Boolean) args[0]);
                    // mainMsg is treated as required: a message without field 1 is never
                    // initialized, even with valid extra messages.
                    if (!hasMainMsg()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!getMainMsg().isInitialized()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    for (int i = 0; i < getExtraMsgCount(); i++) {
                        if (!getExtraMsg(i).isInitialized()) {
                            if (shouldMemoize) {
                                memoizedIsInitialized = 0;
                            }
                            return null;
                        }
                    }
                    if (shouldMemoize) {
                        memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                case MERGE_FROM: {
                    Object other = args[0];
                    // Merging the default instance changes nothing, including unknown fields.
                    if (other != getDefaultInstance()) {
                        FriendMessage otherMessage = (FriendMessage) other;
                        if (otherMessage.hasMainMsg()) {
                            mergeMainMsg(otherMessage.getMainMsg());
                        }
                        if (!otherMessage.extraMsg_.isEmpty()) {
                            if (extraMsg_.isEmpty()) {
                                // When this list is empty, the other message's list object itself
                                // is adopted instead of copying its elements. Later changes go
                                // through ensureExtraMsgIsMutable first.
                                extraMsg_ = otherMessage.extraMsg_;
                            } else {
                                ensureExtraMsgIsMutable();
                                extraMsg_.addAll(otherMessage.extraMsg_);
                            }
                        }
                        mergeUnknownFields(otherMessage.unknownFields);
                    }
                    return this;
                }
                case MAKE_IMMUTABLE: {
                    extraMsg_.b();
                    return null;
                }
                case PARSE_PARTIAL_FROM: {
                    return new FriendMessage((CodedInputStream) args[0], (ExtensionRegistryLite) args[1]);
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * DEFAULT_INSTANCE must stay declared before PARSER and the static block, since both read
         * it during class initialization.
         */
        private static final FriendMessage DEFAULT_INSTANCE =
                new FriendMessage(Internal.e, ExtensionRegistryLite.c());

        public static FriendMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final long serialVersionUID = 0L;
        public static final Parser<FriendMessage> PARSER =
                new GeneratedMessageLite.b<>(
                        DEFAULT_INSTANCE);

        static {
            // Registers the default instance and PARSER for FriendMessage with
            // GeneratedMessageLite when the class loads.
            GeneratedMessageLite.onLoad(FriendMessage.class, new GeneratedMessageLite.i<>(DEFAULT_INSTANCE, PARSER));
        }
    }
}
