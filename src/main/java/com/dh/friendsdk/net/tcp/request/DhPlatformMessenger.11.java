package com.dh.friendsdk.net.tcp.request;

import com.d.b.p;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSetLite;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Holds the generated message types of this protocol file as nested classes; the outer class has
 * no state of its own.
 */
public final class DhPlatformMessenger {

    /**
     * Read view of a message with one optional main MessageStruct and a repeated list of extra
     * ones.
     */
    public interface FriendMessageOrBuilder extends
            MessageLiteOrBuilder {

        boolean hasMainMsg();

        MessageStruct getMainMsg();

        List<MessageStruct>
        getExtraMsgList();

        /**
         * Valid indexes run from 0 to getExtraMsgCount() - 1.
         */
        MessageStruct getExtraMsg(int index);

        int getExtraMsgCount();
    }

    public interface FriendMessageNumOrBuilder extends
            MessageLiteOrBuilder {

        boolean hasFriendId();

        int getFriendId();

        boolean hasMessageNum();

        int getMessageNum();
    }

    /**
     * Message carrying a friend id (field 1) and a message count (field 2); IS_INITIALIZED treats
     * both as required.
     */
    public static final class FriendMessageNum extends
            GeneratedMessageLite<
                    FriendMessageNum, FriendMessageNum.Builder> implements
            FriendMessageNumOrBuilder {
        private static final long serialVersionUID = 0L;

        /**
         * Must stay declared before PARSER, because PARSER is built from it during static
         * initialization and would otherwise receive null.
         */
        private static final FriendMessageNum DEFAULT_INSTANCE =
                new FriendMessageNum(p.e, ExtensionRegistryLite.c());

        public static final Parser<FriendMessageNum> PARSER =
                new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);

        static {
            GeneratedMessageLite.onLoad(FriendMessageNum.class,
                    new GeneratedMessageLite.i<>(DEFAULT_INSTANCE, PARSER));
        }

        public static FriendMessageNum getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * -1 means not yet checked, 0 means known to lack a required field, 1 means known to be
         * complete.
         */
        private byte memoizedIsInitialized;

        /**
         * Parsing constructor: reads tags until input ends, filling known fields and keeping every
         * other field as unknown so it is written back out unchanged.
         */
        private FriendMessageNum(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) {
            memoizedIsInitialized = -1;
            friendId_ = 0;
            messageNum_ = 0;
            UnknownFieldSetLite.Builder unknownFields =
                    UnknownFieldSetLite.b();
            try {
                boolean done = false;
                while (!done) {
                    // A tag of 0 stops the loop; no real field can produce it, because field
                    // numbers start at 1.
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Java matches case labels regardless of where default sits, so tags 8 and
                        // 16 still reach their own cases.
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 8 is field 1 with wire type 0 (varint): (1 << 3) | 0.
                        case 8:
                            bitField0_ |= 0x00000001;
                            friendId_ = input.q();
                            break;
                        // Tag 16 is field 2 with wire type 0: (2 << 3) | 0. The same field number
                        // arriving with another wire type falls to default and is kept as unknown.
                        case 16:
                            bitField0_ |= 0x00000002;
                            messageNum_ = input.h();
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The half-read message is attached to the exception, so a caller can inspect
                // whatever fields were filled before the failure.
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
                throw new RuntimeException(
                        new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            } finally {
                // Runs on failure as well, so the unfinished message attached above still carries
                // the unknown fields read so far.
                this.unknownFields = unknownFields.a();
            }
        }

        /**
         * Bit 0x1 marks friendId_ as present and bit 0x2 marks messageNum_; the int fields alone
         * cannot tell an explicit 0 from an absent value.
         */
        private int bitField0_;
        public static final int FRIEND_ID_FIELD_NUMBER = 1;
        private int friendId_;

        @Override
        public boolean hasFriendId() {
            // True for a field explicitly set to 0, and false for a field never set, although both
            // read back as 0.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public int getFriendId() {
            return friendId_;
        }

        private void setFriendId(int value) {
            bitField0_ |= 0x00000001;
            friendId_ = value;
        }

        /**
         * Clears the value as well as the bit, so a cleared field reads exactly like one that was
         * never set.
         */
        private void clearFriendId() {
            bitField0_ = (bitField0_ & ~0x00000001);
            friendId_ = 0;
        }

        public static final int MESSAGE_NUM_FIELD_NUMBER = 2;
        private int messageNum_;

        @Override
        public boolean hasMessageNum() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public int getMessageNum() {
            return messageNum_;
        }

        private void setMessageNum(int value) {
            bitField0_ |= 0x00000002;
            messageNum_ = value;
        }

        private void clearMessageNum() {
            bitField0_ = (bitField0_ & ~0x00000002);
            messageNum_ = 0;
        }

        /**
         * Only present fields are written, in ascending field number, and unknown fields go last
         * so a parse-and-write round trip keeps them.
         */
        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.c(1, friendId_);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                output.a(2, messageNum_);
            }
            unknownFields.a(output);
        }

        /**
         * The size is computed once and cached; -1 marks a size not yet computed.
         */
        @Override
        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size == -1) {
                int fieldsSize = 0;
                if ((bitField0_ & 0x00000001) == 0x00000001) {
                    fieldsSize = CodedOutputStream.i(1, friendId_);
                }
                // Each term has to match the bytes writeTo emits for the same field, or
                // length-prefixed output will not line up with the body. Each tag here is below
                // 128 and so costs one byte.
                size = ((bitField0_ & 0x00000002) == 0x00000002
                        ? fieldsSize + CodedOutputStream.g(2, messageNum_)
                        : fieldsSize)
                        + unknownFields.c();
                this.memoizedSerializedSize = size;
            }
            return size;
        }

        public static FriendMessageNum parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.d(data);
        }

        public static FriendMessageNum parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.d(data, extensionRegistry);
        }

        public static FriendMessageNum parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.d(data);
        }

        public static FriendMessageNum parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.d(data, extensionRegistry);
        }

        public static FriendMessageNum parseFrom(InputStream input) throws IOException {
            return PARSER.h(input);
        }

        public static FriendMessageNum parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.h(input, extensionRegistry);
        }

        /**
         * Reads a length prefix and then exactly that many bytes, so several messages can follow
         * one another on a single stream.
         */
        public static FriendMessageNum parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.f(input);
        }

        public static FriendMessageNum parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.f(input, extensionRegistry);
        }

        public static FriendMessageNum parseFrom(CodedInputStream input) throws IOException {
            return PARSER.d(input);
        }

        public static FriendMessageNum parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.b(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Goes through a merge, so only fields present in prototype are copied into the new
         * builder.
         */
        public static Builder newBuilder(FriendMessageNum prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Single entry point through which the protobuf runtime asks for type-specific behaviour;
         * any operation not listed throws.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object... args) {
            Object result = this;
            switch (method) {
                case IS_INITIALIZED: {
                    // A non-null result means initialized and null means not, so DEFAULT_INSTANCE
                    // acts only as a marker here.
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        result = DEFAULT_INSTANCE;
                        break;
                    }
                    if (isInitialized == 0) {
                        result = null;
                        break;
                    }
                    // When false, the answer is computed but not stored, and the next call checks
                    // the fields again.
                    boolean shouldMemoize = (Boolean) args[0];
                    // Both fields must be present for the message to be initialized
                    if (!hasFriendId()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        result = null;
                        break;
                    }
                    if (!hasMessageNum()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        result = null;
                        break;
                    }
                    if (shouldMemoize) {
                        this.memoizedIsInitialized = 1;
                    }
                    result = DEFAULT_INSTANCE;
                    break;
                }
                case PARSE_PARTIAL_FROM:
                    result = new FriendMessageNum((CodedInputStream) args[0], (ExtensionRegistryLite) args[1]);
                    break;
                case MERGE_FROM: {
                    Object other = args[0];
                    // Merging the default instance changes nothing; otherwise only fields present
                    // in the other message overwrite this one, and absent ones leave the current
                    // values in place.
                    if (other != getDefaultInstance()) {
                        FriendMessageNum message = (FriendMessageNum) other;
                        if (message.hasFriendId()) {
                            setFriendId(message.getFriendId());
                        }
                        if (message.hasMessageNum()) {
                            setMessageNum(message.getMessageNum());
                        }
                        // Unknown fields from the other message are added to this one's rather
                        // than replacing them.
                        mergeUnknownFields(message.unknownFields);
                    }
                    break;
                }
                // Every field is a plain int, so there is no list or nested message to freeze.
                case MAKE_IMMUTABLE:
                    result = null;
                    break;
                // A fresh instance is built through the parsing constructor in the same way as
                // DEFAULT_INSTANCE.
                case NEW_INSTANCE:
                    result = new FriendMessageNum(p.e, ExtensionRegistryLite.c());
                    break;
                case NEW_BUILDER:
                    result = new Builder();
                    break;
                default:
                    throw new UnsupportedOperationException();
            }
            return result;
        }

        /**
         * Mutable front for FriendMessageNum; reads and writes go to the wrapped instance, which
         * starts as the default instance.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        FriendMessageNum, Builder> implements
                FriendMessageNumOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasFriendId() {
                return instance.hasFriendId();
            }

            @Override
            public int getFriendId() {
                return instance.getFriendId();
            }

            public Builder setFriendId(int value) {
                // Runs before each change so a message already returned by build() is not altered
                // by later calls on this builder.
                copyOnWrite();
                instance.setFriendId(value);
                return this;
            }

            public Builder clearFriendId() {
                copyOnWrite();
                instance.clearFriendId();
                return this;
            }

            @Override
            public boolean hasMessageNum() {
                return instance.hasMessageNum();
            }

            @Override
            public int getMessageNum() {
                return instance.getMessageNum();
            }

            public Builder setMessageNum(int value) {
                copyOnWrite();
                instance.setMessageNum(value);
                return this;
            }

            public Builder clearMessageNum() {
                copyOnWrite();
                instance.clearMessageNum();
                return this;
            }
        }
    }

    /**
     * Read view of a request that carries only a friend id.
     */
    public interface GetFriendDetailInfoOrBuilder extends
            MessageLiteOrBuilder {

        boolean hasFriendId();

        int getFriendId();
    }

    /**
     * <pre>
     * 获取朋友详细信息
     * </pre>
     */
    public static final class GetFriendDetailInfo extends
            GeneratedMessageLite<
                    GetFriendDetailInfo, GetFriendDetailInfo.Builder> implements
            GetFriendDetailInfoOrBuilder {
        private static final long serialVersionUID = 0L;

        /**
         * Must stay declared before PARSER for the same static-initialization reason as in
         * FriendMessageNum.
         */
        private static final GetFriendDetailInfo DEFAULT_INSTANCE =
                new GetFriendDetailInfo(p.e, ExtensionRegistryLite.c());

        public static final Parser<GetFriendDetailInfo> PARSER =
                new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);

        static {
            GeneratedMessageLite.onLoad(GetFriendDetailInfo.class,
                    new GeneratedMessageLite.i<>(DEFAULT_INSTANCE, PARSER));
        }

        public static GetFriendDetailInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private byte memoizedIsInitialized;

        private GetFriendDetailInfo(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) {
            memoizedIsInitialized = -1;
            friendId_ = 0;
            UnknownFieldSetLite.Builder unknownFields =
                    UnknownFieldSetLite.b();
            try {
                boolean done = false;
                while (!done) {
                    // Same tag handling as FriendMessageNum: 0 ends the loop, 8 is field 1 as a
                    // varint, and anything else is kept as unknown.
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8:
                            bitField0_ |= 0x00000001;
                            friendId_ = input.q();
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
                throw new RuntimeException(
                        new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            } finally {
                this.unknownFields = unknownFields.a();
            }
        }

        private int bitField0_;
        public static final int FRIEND_ID_FIELD_NUMBER = 1;
        /**
         * Presence is tracked by bit 0x1 of bitField0_, separately from the value.
         */
        private int friendId_;

        @Override
        public boolean hasFriendId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public int getFriendId() {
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

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.c(1, friendId_);
            }
            unknownFields.a(output);
        }

        @Override
        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size == -1) {
                // Example: with the friend id absent and no unknown fields, the size is 0 and the
                // serialized message is empty.
                size = ((bitField0_ & 0x00000001) == 0x00000001 ? CodedOutputStream.i(1, friendId_) : 0)
                        + unknownFields.c();
                this.memoizedSerializedSize = size;
            }
            return size;
        }

        public static GetFriendDetailInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.d(data);
        }

        public static GetFriendDetailInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.d(data, extensionRegistry);
        }

        public static GetFriendDetailInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.d(data);
        }

        public static GetFriendDetailInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.d(data, extensionRegistry);
        }

        public static GetFriendDetailInfo parseFrom(InputStream input) throws IOException {
            return PARSER.h(input);
        }

        public static GetFriendDetailInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.h(input, extensionRegistry);
        }

        public static GetFriendDetailInfo parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.f(input);
        }

        public static GetFriendDetailInfo parseDelimitedFrom(InputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.f(input, extensionRegistry);
        }

        public static GetFriendDetailInfo parseFrom(CodedInputStream input) throws IOException {
            return PARSER.d(input);
        }

        public static GetFriendDetailInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.b(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(GetFriendDetailInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object... args) {
            Object result = this;
            switch (method) {
                case IS_INITIALIZED: {
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        result = DEFAULT_INSTANCE;
                        break;
                    }
                    if (isInitialized == 0) {
                        result = null;
                        break;
                    }
                    boolean shouldMemoize = (Boolean) args[0];
                    // The friend id must be present for the message to be initialized
                    if (!hasFriendId()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        result = null;
                        break;
                    }
                    if (shouldMemoize) {
                        this.memoizedIsInitialized = 1;
                    }
                    result = DEFAULT_INSTANCE;
                    break;
                }
                case PARSE_PARTIAL_FROM:
                    result = new GetFriendDetailInfo((CodedInputStream) args[0], (ExtensionRegistryLite) args[1]);
                    break;
                case MERGE_FROM: {
                    Object other = args[0];
                    // An absent friend id in the other message keeps this message's current value.
                    if (other != getDefaultInstance()) {
                        GetFriendDetailInfo message = (GetFriendDetailInfo) other;
                        if (message.hasFriendId()) {
                            setFriendId(message.getFriendId());
                        }
                        mergeUnknownFields(message.unknownFields);
                    }
                    break;
                }
                case MAKE_IMMUTABLE:
                    result = null;
                    break;
                case NEW_INSTANCE:
                    result = new GetFriendDetailInfo(p.e, ExtensionRegistryLite.c());
                    break;
                case NEW_BUILDER:
                    result = new Builder();
                    break;
                default:
                    throw new UnsupportedOperationException();
            }
            return result;
        }

        /**
         * <pre>
         * 获取朋友详细信息
         * </pre>
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        GetFriendDetailInfo, Builder> implements
                GetFriendDetailInfoOrBuilder {
            /**
             * A new builder starts from the default instance, with friend id absent.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasFriendId() {
                return instance.hasFriendId();
            }

            @Override
            public int getFriendId() {
                return instance.getFriendId();
            }

            public Builder setFriendId(int value) {
                copyOnWrite();
                instance.setFriendId(value);
                return this;
            }

            public Builder clearFriendId() {
                copyOnWrite();
                instance.clearFriendId();
                return this;
            }
        }
    }

}
