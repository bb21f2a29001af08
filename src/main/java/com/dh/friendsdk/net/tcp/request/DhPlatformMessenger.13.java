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

/**
 * platform 消息的网络通信协议
 */
public final class DhPlatformMessenger {

    public static enum MessengerProtocol implements Internal.EnumLite {
        ACCOUNT_VERIFY(0, 52782), CLIENT_KEEP_ALIVE(1, 52799), GET_FRIEND_DETAIL_INFO(2, 52769), SEND_FRIEND_MESSAGE(3, 52766),
        RECV_FRIEND_MESSAGE(4, 52810), ACCOUNT_VERIFY_RET(5, 60477), CLIENT_KEEP_ALIVE_RET(6, 60431), BUDDY_GROUP_INIT(7, 60439),
        BUDDY_FRIEND_INIT(8, 60498), FRIEND_DETAIL_INFO_RET(9, 60430), FRIEND_MESSAGE_NUM(10, 60426), FRIEND_MESSAGE_CONTENT(11, 40474),
        FRIEND_CHANGE_ONLINE_STATE(12, 60480), FRIEND_ADDED(13, 60424), FRIEND_DELETED(14, 60466), FRIEND_MESSAGE_ACK(15, 60500);

        /**
         * These are the wire numbers of the enum constants above. Each one must match its enum
         * argument and its case in valueOf.
         */
        public static final int ACCOUNT_VERIFY_VALUE = 52782;
        public static final int CLIENT_KEEP_ALIVE_VALUE = 52799;
        public static final int GET_FRIEND_DETAIL_INFO_VALUE = 52769;
        public static final int SEND_FRIEND_MESSAGE_VALUE = 52766;
        public static final int RECV_FRIEND_MESSAGE_VALUE = 52810;
        public static final int ACCOUNT_VERIFY_RET_VALUE = 60477;
        public static final int CLIENT_KEEP_ALIVE_RET_VALUE = 60431;
        public static final int BUDDY_GROUP_INIT_VALUE = 60439;
        public static final int BUDDY_FRIEND_INIT_VALUE = 60498;
        public static final int FRIEND_DETAIL_INFO_RET_VALUE = 60430;
        public static final int FRIEND_MESSAGE_NUM_VALUE = 60426;
        public static final int FRIEND_MESSAGE_CONTENT_VALUE = 40474;
        public static final int FRIEND_CHANGE_ONLINE_STATE_VALUE = 60480;
        public static final int FRIEND_ADDED_VALUE = 60424;
        public static final int FRIEND_DELETED_VALUE = 60466;
        public static final int FRIEND_MESSAGE_ACK_VALUE = 60500;

        public final int getNumber() {
            return this.value;
        }

        public static MessengerProtocol valueOf(int value) {
            MessengerProtocol result = null;
            // The case labels are literals, not the *_VALUE constants, so a number changed in the
            // enum must also be changed here and in its constant. Any number not listed returns
            // null, so callers must check for null before use.
            switch (value) {
                case 52782:
                    result = ACCOUNT_VERIFY;
                    break;
                case 52799:
                    result = CLIENT_KEEP_ALIVE;
                    break;
                case 52769:
                    result = GET_FRIEND_DETAIL_INFO;
                    break;
                case 52766:
                    result = SEND_FRIEND_MESSAGE;
                    break;
                case 52810:
                    result = RECV_FRIEND_MESSAGE;
                    break;
                case 60477:
                    result = ACCOUNT_VERIFY_RET;
                    break;
                case 60431:
                    result = CLIENT_KEEP_ALIVE_RET;
                    break;
                case 60439:
                    result = BUDDY_GROUP_INIT;
                    break;
                case 60498:
                    result = BUDDY_FRIEND_INIT;
                    break;
                case 60430:
                    result = FRIEND_DETAIL_INFO_RET;
                    break;
                case 60426:
                    result = FRIEND_MESSAGE_NUM;
                    break;
                case 40474:
                    result = FRIEND_MESSAGE_CONTENT;
                    break;
                case 60480:
                    result = FRIEND_CHANGE_ONLINE_STATE;
                    break;
                case 60424:
                    result = FRIEND_ADDED;
                    break;
                case 60466:
                    result = FRIEND_DELETED;
                    break;
                case 60500:
                    result = FRIEND_MESSAGE_ACK;
            }
            return result;
        }

        public static Internal.EnumLiteMap<MessengerProtocol> internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Lookups by number go through valueOf, so an unrecognised number yields null here as
         * well.
         */
        private static Internal.EnumLiteMap<MessengerProtocol> internalValueMap = new Internal.EnumLiteMap() {
            public DhPlatformMessenger.MessengerProtocol findValueByNumber(int number) {
                return DhPlatformMessenger.MessengerProtocol.valueOf(number);
            }
        };
        private final int value;

        /**
         * index is ignored. getNumber and valueOf use only value.
         */
        private MessengerProtocol(int index, int value) {
            this.value = value;
        }
    }

    public static final class MessageStruct extends GeneratedMessageLite<MessageStruct, MessageStruct.Builder> implements DhPlatformMessenger.MessageStructOrBuilder {
        /**
         * Presence bits are 0x1 friendId, 0x2 msgContent, 0x4 msgTime and 0x8 msgId. A field is
         * written and reported by its has method only when its bit is set, so a field explicitly
         * set to 0 still goes on the wire.
         */
        private int bitField0_;
        public static final int FRIEND_ID_FIELD_NUMBER = 1;
        private int friendId_;
        public static final int MSG_CONTENT_FIELD_NUMBER = 2;
        /**
         * This holds either a String or a ByteString. The getters below switch it between the two
         * forms, so code reading the field directly must handle both.
         */
        private Object msgContent_;
        public static final int MSG_TIME_FIELD_NUMBER = 3;
        private int msgTime_;
        public static final int MSG_ID_FIELD_NUMBER = 4;
        private int msgId_;
        private byte memoizedIsInitialized = -1;
        /**
         * It is built by parsing an empty stream, so every field is at its default and no presence
         * bit is set.
         */
        private static final MessageStruct DEFAULT_INSTANCE = new MessageStruct(Internal.EMPTY_CODED_INPUT_STREAM, ExtensionRegistryLite.c());
        /**
         * This must stay declared after DEFAULT_INSTANCE. Static fields initialise in order, and
         * swapping them would hand the parser a null prototype.
         */
        public static final Parser<MessageStruct> PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(MessageStruct.DEFAULT_INSTANCE);
        private static final long serialVersionUID = 0L;

        public boolean hasFriendId() {
            return (this.bitField0_ & 0x1) == 1;
        }

        public int getFriendId() {
            return this.friendId_;
        }

        private void setFriendId(int value) {
            this.bitField0_ |= 1;
            this.friendId_ = value;
        }

        private void clearFriendId() {
            // -2 is ~1 in two's complement, so only bit 0 (friendId) is cleared. The -3, -5 and -9
            // below clear bits 1, 2 and 3 in the same way.
            this.bitField0_ &= -2;
            this.friendId_ = 0;
        }

        public boolean hasMsgContent() {
            return (this.bitField0_ & 0x2) == 2;
        }

        public String getMsgContent() {
            Object ref = this.msgContent_;
            if ((ref instanceof String)) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            // The decoded string replaces the bytes only when bs.j() is true. Otherwise the bytes
            // stay, and every call decodes again.
            if (bs.j()) {
                this.msgContent_ = s;
            }
            return s;
        }

        public ByteString getMsgContentBytes() {
            Object ref = this.msgContent_;
            if ((ref instanceof String)) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                // The encoded form is cached in place of the String. writeTo and getSerializedSize
                // call this method, so serialising leaves the field holding bytes.
                this.msgContent_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        private void setMsgContent(String value) {
            // A null content throws NullPointerException and leaves the presence bit and the
            // previous value unchanged.
            if (value == null) {
                throw new NullPointerException();
            }
            this.bitField0_ |= 2;
            this.msgContent_ = value;
        }

        private void clearMsgContent() {
            this.bitField0_ &= -3;
            // The content resets to the default instance's value, which the parsing constructor
            // sets to the empty string.
            this.msgContent_ = getDefaultInstance().getMsgContent();
        }

        private void setMsgContentBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.bitField0_ |= 2;
            this.msgContent_ = value;
        }

        public boolean hasMsgTime() {
            return (this.bitField0_ & 0x4) == 4;
        }

        public int getMsgTime() {
            return this.msgTime_;
        }

        private void setMsgTime(int value) {
            this.bitField0_ |= 4;
            this.msgTime_ = value;
        }

        private void clearMsgTime() {
            this.bitField0_ &= -5;
            this.msgTime_ = 0;
        }

        public boolean hasMsgId() {
            return (this.bitField0_ & 0x8) == 8;
        }

        public int getMsgId() {
            return this.msgId_;
        }

        private void setMsgId(int value) {
            this.bitField0_ |= 8;
            this.msgId_ = value;
        }

        private void clearMsgId() {
            this.bitField0_ &= -9;
            this.msgId_ = 0;
        }

        /**
         * Only fields whose presence bit is set are written, in field-number order. Unknown fields
         * kept from parsing follow, so they survive a re-send.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 0x1) == 1) {
                output.c(1, this.friendId_);
            }
            if ((this.bitField0_ & 0x2) == 2) {
                output.a(2, getMsgContentBytes());
            }
            if ((this.bitField0_ & 0x4) == 4) {
                output.c(3, this.msgTime_);
            }
            if ((this.bitField0_ & 0x8) == 8) {
                output.c(4, this.msgId_);
            }
            // Unknown fields are written last, after the known fields.
            this.unknownFields.a(output);
        }

        public int getSerializedSize() {
            // -1 means not yet computed. The cached size is never reset here, so it relies on the
            // message not changing after the first call. Builder changes go through copyOnWrite
            // first.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 0x1) == 1) {
                size += CodedOutputStream.i(1, getFriendId());
            }
            if ((this.bitField0_ & 0x2) == 2) {
                size += CodedOutputStream.c(2, getMsgContentBytes());
            }
            if ((this.bitField0_ & 0x4) == 4) {
                size += CodedOutputStream.i(3, getMsgTime());
            }
            if ((this.bitField0_ & 0x8) == 8) {
                size += CodedOutputStream.i(4, getMsgId());
            }
            size += this.unknownFields.c();
            this.memoizedSerializedSize = size;
            return size;
        }

        // Reads fields by tag until the end of input; unrecognised tags are kept as unknown fields.
        private MessageStruct(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            // Every field is reset to its default before reading, so fields absent from the input
            // read as 0 or as the empty string.
            this.memoizedIsInitialized = -1;
            this.friendId_ = 0;
            this.msgContent_ = "";
            this.msgTime_ = 0;
            this.msgId_ = 0;

            UnknownFieldSetLite.Builder unknownFields = UnknownFieldSetLite.b();

            boolean done = false;
            try {
                while (!done) {
                    int tag = input.a();
                    // Tags pack the field number and wire type as (field << 3) | type: field 1 as
                    // varint gives 8, field 2 length-delimited gives 18, field 3 gives 24 and
                    // field 4 gives 32. Renumbering a field or changing its type changes these
                    // labels. A tag of 0 ends the loop.
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.bitField0_ |= 1;
                            this.friendId_ = input.q();
                            break;
                        case 18:
                            String s = input.l();
                            this.bitField0_ |= 2;
                            this.msgContent_ = s;
                            break;
                        case 24:
                            this.bitField0_ |= 4;
                            this.msgTime_ = input.q();
                            break;
                        case 32:
                            this.bitField0_ |= 8;
                            this.msgId_ = input.q();
                            break;
                        default:
                            // When parseUnknownField returns false the loop stops, and later input
                            // is left unread.
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The constructor is reached through dynamicMethod, which declares no checked
                // exceptions, so parse errors leave as a RuntimeException wrapping an
                // InvalidProtocolBufferException that holds the partly read message.
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
                // Other I/O failures become an InvalidProtocolBufferException first, so callers
                // find one exception type inside the wrapper.
                throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            } finally {
                // This runs in finally so the unknown fields gathered so far are attached even
                // when parsing throws, and the unfinished message set on the exception carries
                // them.
                this.unknownFields = unknownFields.a();
            }
        }

        public static MessageStruct parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (MessageStruct) PARSER.d(data);
        }

        public static MessageStruct parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (MessageStruct) PARSER.d(data, extensionRegistry);
        }

        public static MessageStruct parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (MessageStruct) PARSER.d(data);
        }

        public static MessageStruct parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (MessageStruct) PARSER.d(data, extensionRegistry);
        }

        public static MessageStruct parseFrom(InputStream input) throws IOException {
            return (MessageStruct) PARSER.h(input);
        }

        public static MessageStruct parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (MessageStruct) PARSER.h(input, extensionRegistry);
        }

        public static MessageStruct parseDelimitedFrom(InputStream input) throws IOException {
            return (MessageStruct) PARSER.f(input);
        }

        public static MessageStruct parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (MessageStruct) PARSER.f(input, extensionRegistry);
        }

        public static MessageStruct parseFrom(CodedInputStream input) throws IOException {
            return (MessageStruct) PARSER.d(input);
        }

        public static MessageStruct parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.b(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(MessageStruct prototype) {
            // This starts from the default instance and copies only the fields the prototype has
            // set.
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        public static MessageStruct getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        protected Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object... args) {
            switch (method) {
                case IS_INITIALIZED:
                    // memoizedIsInitialized is -1 when unknown, 0 when a required field is missing
                    // and 1 when complete. Any non-null return means initialized, and null means
                    // not.
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }
                    // args[0] says whether the result may be cached in memoizedIsInitialized.
                    boolean shouldMemoize = ((Boolean) args[0]).booleanValue();
                    // friendId and msgContent are required. msgTime and msgId may be absent.
                    if (!hasFriendId()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasMsgContent()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (shouldMemoize) {
                        this.memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                case PARSE_PARTIAL_FROM:
                    return new MessageStruct((CodedInputStream) args[0], (ExtensionRegistryLite) args[1]);
                case MERGE_FROM:
                    Object other = args[0];
                    // Merging the default instance changes nothing, since it has no presence bits
                    // set.
                    if (other == getDefaultInstance()) {
                        return this;
                    }
                    DhPlatformMessenger.MessageStruct otherMessage = (DhPlatformMessenger.MessageStruct) other;
                    if (otherMessage.hasFriendId()) {
                        setFriendId(otherMessage.getFriendId());
                    }
                    if (otherMessage.hasMsgContent()) {
                        this.bitField0_ |= 2;
                        // The stored object is copied as is, String or ByteString, so merging
                        // never decodes or encodes the content.
                        this.msgContent_ = otherMessage.msgContent_;
                    }
                    if (otherMessage.hasMsgTime()) {
                        setMsgTime(otherMessage.getMsgTime());
                    }
                    if (otherMessage.hasMsgId()) {
                        setMsgId(otherMessage.getMsgId());
                    }
                    mergeUnknownFields(otherMessage.unknownFields);
                    return this;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_INSTANCE:
                    // This creates a fresh empty message, parsed from an empty stream like the
                    // default instance.
                    return new MessageStruct(Internal.EMPTY_CODED_INPUT_STREAM, ExtensionRegistryLite.c());
                case NEW_BUILDER:
                    return new Builder();
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            GeneratedMessageLite.onLoad(MessageStruct.class, new GeneratedMessageLite.i<>(DEFAULT_INSTANCE, PARSER));
        }

        public static final class Builder extends GeneratedMessageLite.Builder<DhPlatformMessenger.MessageStruct, Builder> implements DhPlatformMessenger.MessageStructOrBuilder {
            public boolean hasFriendId() {
                return ((DhPlatformMessenger.MessageStruct) this.instance).hasFriendId();
            }

            public int getFriendId() {
                return ((DhPlatformMessenger.MessageStruct) this.instance).getFriendId();
            }

            public Builder setFriendId(int value) {
                // This is called before each change so that a message already returned from this
                // builder is not altered.
                copyOnWrite();
                ((DhPlatformMessenger.MessageStruct) this.instance).setFriendId(value);
                return this;
            }

            public Builder clearFriendId() {
                copyOnWrite();
                ((DhPlatformMessenger.MessageStruct) this.instance).clearFriendId();
                return this;
            }

            public boolean hasMsgContent() {
                return ((DhPlatformMessenger.MessageStruct) this.instance).hasMsgContent();
            }

            public String getMsgContent() {
                return ((DhPlatformMessenger.MessageStruct) this.instance).getMsgContent();
            }

            public ByteString getMsgContentBytes() {
                return ((DhPlatformMessenger.MessageStruct) this.instance).getMsgContentBytes();
            }

            public Builder setMsgContent(String value) {
                copyOnWrite();
                ((DhPlatformMessenger.MessageStruct) this.instance).setMsgContent(value);
                return this;
            }

            public Builder clearMsgContent() {
                copyOnWrite();
                ((DhPlatformMessenger.MessageStruct) this.instance).clearMsgContent();
                return this;
            }

            public Builder setMsgContentBytes(ByteString value) {
                copyOnWrite();
                ((DhPlatformMessenger.MessageStruct) this.instance).setMsgContentBytes(value);
                return this;
            }

            public boolean hasMsgTime() {
                return ((DhPlatformMessenger.MessageStruct) this.instance).hasMsgTime();
            }

            public int getMsgTime() {
                return ((DhPlatformMessenger.MessageStruct) this.instance).getMsgTime();
            }

            public Builder setMsgTime(int value) {
                copyOnWrite();
                ((DhPlatformMessenger.MessageStruct) this.instance).setMsgTime(value);
                return this;
            }

            public Builder clearMsgTime() {
                copyOnWrite();
                ((DhPlatformMessenger.MessageStruct) this.instance).clearMsgTime();
                return this;
            }

            public boolean hasMsgId() {
                return ((DhPlatformMessenger.MessageStruct) this.instance).hasMsgId();
            }

            public int getMsgId() {
                return ((DhPlatformMessenger.MessageStruct) this.instance).getMsgId();
            }

            public Builder setMsgId(int value) {
                copyOnWrite();
                ((DhPlatformMessenger.MessageStruct) this.instance).setMsgId(value);
                return this;
            }

            public Builder clearMsgId() {
                copyOnWrite();
                ((DhPlatformMessenger.MessageStruct) this.instance).clearMsgId();
                return this;
            }

            private Builder() {
                super(MessageStruct.DEFAULT_INSTANCE);
            }
        }
    }

    public static abstract interface MessageStructOrBuilder extends MessageLiteOrBuilder {
        public abstract boolean hasFriendId();

        public abstract int getFriendId();

        public abstract boolean hasMsgContent();

        public abstract String getMsgContent();

        public abstract ByteString getMsgContentBytes();

        public abstract boolean hasMsgTime();

        public abstract int getMsgTime();

        public abstract boolean hasMsgId();

        public abstract int getMsgId();
    }
}
