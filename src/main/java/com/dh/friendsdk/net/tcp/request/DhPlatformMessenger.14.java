package com.dh.friendsdk.net.tcp.request;

import com.d.b.ac;
import com.d.b.af;
import com.d.b.ao;
import com.d.b.k;
import com.d.b.n;
import com.d.b.p;
import com.d.b.r;

import java.io.IOException;

/**
 * Holds the friend-message types: SendFriendMessage wraps a FriendMessage, and RecvFriendMessage
 * carries a friend id.
 */
public final class DhPlatformMessenger {

    /**
     * Message holding one required int, the friend id, under field number 1.
     */
    public static final class RecvFriendMessage extends
            n<RecvFriendMessage, RecvFriendMessage.Builder>
            implements RecvFriendMessageOrBuilder {
        private static final long serialVersionUID = 0L;

        private static final RecvFriendMessage DEFAULT_INSTANCE = new RecvFriendMessage(p.e, k.c());

        public static final af<RecvFriendMessage> PARSER = new n.b<>(RecvFriendMessage.DEFAULT_INSTANCE);

        static {
            n.onLoad(RecvFriendMessage.class, new n.i<>(DEFAULT_INSTANCE, PARSER));
        }

        // Reads fields from the stream until tag 0 or an unparseable field ends the input.
        private RecvFriendMessage(com.d.b.g input, k extensionRegistry) {
            memoizedIsInitialized = -1;
            friendId_ = 0;
            ao.a_2 unknownFieldsBuilder = ao.b();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 8 is field 1 with wire type 0 (1 << 3 | 0 = 8). A repeated field 1
                        // simply overwrites friendId_, so the last value in the input wins.
                        case 8:
                            bitField0_ |= 0x00000001;
                            friendId_ = input.q();
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (r e) {
                // dynamicMethod calls this constructor and declares no checked exceptions, so
                // parse errors leave wrapped in RuntimeException.
                throw new RuntimeException(e.a(this));
            } catch (IOException e) {
                throw new RuntimeException(new r(e.getMessage()).a(this));
            } finally {
                // Runs on every exit from the loop, including the wrapped-exception paths, so
                // unknownFields is always assigned before the constructor ends.
                unknownFields = unknownFieldsBuilder.a();
            }
        }

        public static RecvFriendMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Bit 0x1 records whether friendId was set, apart from its value. A friendId set to 0
         * counts as present and is written, while a cleared one is not.
         */
        private int bitField0_;
        public static final int FRIEND_ID_FIELD_NUMBER = 1;
        private int friendId_;

        @Override
        public final boolean hasFriendId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public final int getFriendId() {
            return friendId_;
        }

        private void setFriendId(int value) {
            bitField0_ |= 0x00000001;
            friendId_ = value;
        }

        private void clearFriendId() {
            bitField0_ = (bitField0_ & ~0x00000001);
            friendId_ = 0;
        }

        private byte memoizedIsInitialized;

        @Override
        public final void writeTo(com.d.b.h output)
                throws java.io.IOException {
            // Only a present field is written. With the bit unset, field 1 is omitted even if
            // friendId_ holds a value.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.c(1, friendId_);
            }
            unknownFields.a(output);
        }

        @Override
        public final int getSerializedSize() {
            // -1 means not yet computed. The first result is cached and reused, so it holds only
            // while the fields it was computed from stay unchanged.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.d.b.h.i(1, friendId_);
            }
            size += unknownFields.c();
            memoizedSerializedSize = size;
            return size;
        }

        public static DhPlatformMessenger.RecvFriendMessage parseFrom(
                com.d.b.f data)
                throws com.d.b.r {
            return PARSER.d(data);
        }

        public static DhPlatformMessenger.RecvFriendMessage parseFrom(
                com.d.b.f data,
                com.d.b.k extensionRegistry)
                throws com.d.b.r {
            return PARSER.d(data, extensionRegistry);
        }

        public static DhPlatformMessenger.RecvFriendMessage parseFrom(byte[] data)
                throws com.d.b.r {
            return PARSER.d(data);
        }

        public static DhPlatformMessenger.RecvFriendMessage parseFrom(
                byte[] data,
                com.d.b.k extensionRegistry)
                throws com.d.b.r {
            return PARSER.d(data, extensionRegistry);
        }

        public static DhPlatformMessenger.RecvFriendMessage parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.h(input);
        }

        public static DhPlatformMessenger.RecvFriendMessage parseFrom(
                java.io.InputStream input,
                com.d.b.k extensionRegistry)
                throws java.io.IOException {
            return PARSER.h(input, extensionRegistry);
        }

        public static DhPlatformMessenger.RecvFriendMessage parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.f(input);
        }

        public static DhPlatformMessenger.RecvFriendMessage parseDelimitedFrom(
                java.io.InputStream input,
                com.d.b.k extensionRegistry)
                throws java.io.IOException {
            return PARSER.f(input, extensionRegistry);
        }

        public static DhPlatformMessenger.RecvFriendMessage parseFrom(com.d.b.g input)
                throws java.io.IOException {
            return PARSER.d(input);
        }

        public static DhPlatformMessenger.RecvFriendMessage parseFrom(
                com.d.b.g input,
                com.d.b.k extensionRegistry)
                throws java.io.IOException {
            return PARSER.b(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts from the default and merges prototype, so only fields present in prototype are
         * carried over.
         */
        public static Builder newBuilder(DhPlatformMessenger.RecvFriendMessage prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static final class Builder extends
                n.a_2<DhPlatformMessenger.RecvFriendMessage, Builder>
                implements RecvFriendMessageOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public final boolean hasFriendId() {
                return instance.hasFriendId();
            }

            @Override
            public final int getFriendId() {
                return instance.getFriendId();
            }

            /**
             * Each mutator calls copyOnWrite before touching instance, and any new setter must
             * keep that order.
             */
            public final Builder setFriendId(int value) {
                copyOnWrite();
                instance.setFriendId(value);
                return this;
            }

            public final Builder clearFriendId() {
                copyOnWrite();
                instance.clearFriendId();
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(
                n.h method,
                Object... args) {
            switch (method) {
                // memoizedIsInitialized has three states: -1 not yet computed, 0 known incomplete,
                // 1 known complete. DEFAULT_INSTANCE is returned for complete and null for
                // incomplete. args[0] decides whether the answer is cached.
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = ((Boolean) args[0]).booleanValue();
                    // friendId is required. A message lacking field 1 still parses and constructs,
                    // but it reports itself incomplete here.
                    if (!hasFriendId()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }

                    if (shouldMemoize) {
                        memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                case PARSE_PARTIAL_FROM: {
                    return new RecvFriendMessage((com.d.b.g) args[0], (k) args[1]);
                }
                case MERGE_FROM: {
                    Object other = args[0];
                    // Merging from the shared default is skipped by identity, since it carries
                    // nothing to copy. Only a present friendId overwrites this one; the two values
                    // are not combined.
                    if (other != getDefaultInstance()) {
                        RecvFriendMessage message = (RecvFriendMessage) other;
                        if (message.hasFriendId()) {
                            setFriendId(message.getFriendId());
                        }
                        mergeUnknownFields(message.unknownFields);
                    }
                    return this;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_INSTANCE: {
                    return new RecvFriendMessage(p.e, k.c());
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
            }
            // Any method kind not handled above is rejected.
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Message wrapping one required FriendMessage under field number 1.
     */
    public static final class SendFriendMessage extends
            n<SendFriendMessage, SendFriendMessage.Builder>
            implements SendFriendMessageOrBuilder {
        private static final long serialVersionUID = 0L;

        private static final SendFriendMessage DEFAULT_INSTANCE = new SendFriendMessage(p.e, k.c());

        public static final af<SendFriendMessage> PARSER = new n.b<>(SendFriendMessage.DEFAULT_INSTANCE);

        static {
            n.onLoad(SendFriendMessage.class, new n.i<>(DEFAULT_INSTANCE, PARSER));
        }

        // Reads fields from the stream until tag 0 or an unparseable field ends the input;
        // a repeated message field is merged into the one read before.
        private SendFriendMessage(com.d.b.g input, k extensionRegistry) {
            ao.a_2 unknownFieldsBuilder = ao.b();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is field 1 with wire type 2 (1 << 3 | 2 = 10). When field 1
                        // appears more than once, the later copy is merged over the earlier one.
                        // Subfields set in both take the later value, and subfields set only in
                        // the first are kept.
                        case 10: {
                            FriendMessage.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                subBuilder = message_.toBuilder();
                            }
                            message_ = input.a(FriendMessage.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(message_);
                                message_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        default:
                            if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (r e) {
                throw new RuntimeException(e.a(this));
            } catch (IOException e) {
                throw new RuntimeException(new r(e.getMessage()).a(this));
            } finally {
                unknownFields = unknownFieldsBuilder.a();
            }
        }

        public static SendFriendMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private int bitField0_;
        public static final int MESSAGE_FIELD_NUMBER = 1;
        private FriendMessage message_;

        @Override
        public final boolean hasMessage() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public final FriendMessage getMessage() {
            // Never returns null: before any set, or after clearMessage, callers get the
            // FriendMessage default instance.
            return message_ == null ? FriendMessage.getDefaultInstance() : message_;
        }

        private void setMessage(FriendMessage value) {
            // Null is rejected here. To drop the field, use clearMessage, which also clears the
            // presence bit.
            if (value == null) {
                throw new NullPointerException();
            }
            message_ = value;

            bitField0_ |= 0x00000001;
        }

        private void setMessage(FriendMessage.Builder builderForValue) {
            message_ = builderForValue.build();
            bitField0_ |= 0x00000001;
        }

        private void mergeMessage(FriendMessage value) {
            // When no real message is held yet, value is stored as is. Otherwise the two are
            // merged and built with buildPartial, so the result need not be complete.
            if (message_ != null &&
                    message_ != FriendMessage.getDefaultInstance()) {
                message_ =
                        FriendMessage.newBuilder(message_).mergeFrom(value).buildPartial();
            } else {
                message_ = value;
            }
            bitField0_ |= 0x00000001;
        }

        private void clearMessage() {
            message_ = null;
            bitField0_ = (bitField0_ & ~0x00000001);
        }

        /**
         * Starts at -1 through this field initializer, which is why the parsing constructor does
         * not set it as RecvFriendMessage's constructor does.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final void writeTo(com.d.b.h output)
                throws java.io.IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.c(1, getMessage());
            }
            unknownFields.a(output);
        }

        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.d.b.h
                        .g(1, getMessage());
            }
            size += unknownFields.c();
            memoizedSerializedSize = size;
            return size;
        }

        public static SendFriendMessage parseFrom(
                com.d.b.f data)
                throws com.d.b.r {
            return PARSER.d(data);
        }

        public static SendFriendMessage parseFrom(
                com.d.b.f data,
                com.d.b.k extensionRegistry)
                throws com.d.b.r {
            return PARSER.d(data, extensionRegistry);
        }

        public static SendFriendMessage parseFrom(byte[] data)
                throws com.d.b.r {
            return PARSER.d(data);
        }

        public static SendFriendMessage parseFrom(
                byte[] data,
                com.d.b.k extensionRegistry)
                throws com.d.b.r {
            return PARSER.d(data, extensionRegistry);
        }

        public static SendFriendMessage parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.h(input);
        }

        public static SendFriendMessage parseFrom(
                java.io.InputStream input,
                com.d.b.k extensionRegistry)
                throws java.io.IOException {
            return PARSER.h(input, extensionRegistry);
        }

        public static SendFriendMessage parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.f(input);
        }

        public static SendFriendMessage parseDelimitedFrom(
                java.io.InputStream input,
                com.d.b.k extensionRegistry)
                throws java.io.IOException {
            return PARSER.f(input, extensionRegistry);
        }

        public static SendFriendMessage parseFrom(com.d.b.g input)
                throws java.io.IOException {
            return PARSER.d(input);
        }

        public static SendFriendMessage parseFrom(
                com.d.b.g input,
                com.d.b.k extensionRegistry)
                throws java.io.IOException {
            return PARSER.b(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(SendFriendMessage prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static final class Builder extends
                n.a_2<SendFriendMessage, Builder>
                implements SendFriendMessageOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public final boolean hasMessage() {
                return instance.hasMessage();
            }

            @Override
            public final FriendMessage getMessage() {
                return instance.getMessage();
            }

            public final Builder setMessage(FriendMessage value) {
                copyOnWrite();
                instance.setMessage(value);
                return this;
            }

            public final Builder setMessage(FriendMessage.Builder builderForValue) {
                copyOnWrite();
                instance.setMessage(builderForValue);
                return this;
            }

            public final Builder mergeMessage(FriendMessage value) {
                copyOnWrite();
                instance.mergeMessage(value);
                return this;
            }

            public final Builder clearMessage() {
                copyOnWrite();
                instance.clearMessage();
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(
                n.h method,
                Object... args) {
            switch (method) {
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = ((Boolean) args[0]).booleanValue();
                    // The nested message must be present and also complete itself. A set
                    // FriendMessage that is incomplete makes this message incomplete too.
                    if (!hasMessage()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }

                    if (!getMessage().isInitialized()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }

                    if (shouldMemoize) {
                        memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                case PARSE_PARTIAL_FROM: {
                    return new SendFriendMessage((com.d.b.g) args[0], (k) args[1]);
                }
                case MERGE_FROM: {
                    Object other = args[0];
                    if (other != getDefaultInstance()) {
                        SendFriendMessage message = (SendFriendMessage) other;
                        // Unlike friendId in RecvFriendMessage, the nested message is merged field
                        // by field rather than replaced.
                        if (message.hasMessage()) {
                            mergeMessage(message.getMessage());
                        }
                        mergeUnknownFields(message.unknownFields);
                    }
                    return this;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_INSTANCE: {
                    return new SendFriendMessage(p.e, k.c());
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
            }
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Implemented by both SendFriendMessage and its Builder, so hasMessage and getMessage work on
     * either.
     */
    public static abstract interface SendFriendMessageOrBuilder extends
            ac {

        public abstract boolean hasMessage();

        public abstract DhPlatformMessenger.FriendMessage getMessage();
    }

    /**
     * Implemented by both the message and its Builder, so read accessors work on either.
     */
    public static abstract interface RecvFriendMessageOrBuilder extends
            ac {

        public abstract boolean hasFriendId();

        public abstract int getFriendId();
    }
}
