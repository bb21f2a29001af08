package com.dh.friendsdk.net.tcp.request;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class DhPlatformMessenger {

    public static final class GroupInitStruct extends
            GeneratedMessageLite<GroupInitStruct, GroupInitStruct.Builder>
            implements GroupInitStructOrBuilder {
        private static final long serialVersionUID = 0L;

        // Reads the fields from the stream until its end or until a tag cannot be handled.
        private GroupInitStruct(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
            // Start as -1, meaning "not yet checked"; the IS_INITIALIZED branch of dynamicMethod
            // fills it in on first use. The two field defaults apply when the stream omits a
            // field.
            memoizedIsInitialized = -1;
            groupId_ = 0;
            groupName_ = "";
            // Tags without a case here are gathered into this builder, so they survive a parse and
            // re-serialize.
            com.google.protobuf.UnknownFieldSetLite.Builder unknownFieldsBuilder =
                    com.google.protobuf.UnknownFieldSetLite.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // A tag is the field number shifted left by 3, ORed with the wire type. Field
                    // 1 as a varint gives 1<<3|0 = 8, and field 2 as length-delimited gives 2<<3|2
                    // = 18. A tag of 0 marks the end of input.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            // The presence bit is set along with the value, so a group_id of 0
                            // read from the stream still counts as present.
                            bitField0_ |= 0x00000001;
                            groupId_ = input.q();
                            break;
                        }
                        case 18: {
                            String s = input.l();
                            bitField0_ |= 0x00000002;
                            groupName_ = s;
                            break;
                        }
                        default: {
                            // A false result ends the loop without reading further, even if bytes
                            // remain.
                            if (!parseUnknownField(input, unknownFieldsBuilder,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // Parse errors leave the constructor unchecked, carrying this partly filled
                // message.
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
                throw new RuntimeException(
                        new com.google.protobuf.InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
            } finally {
                // Runs on failure too, so the unfinished message attached to the exception keeps
                // the unknown fields read so far.
                this.unknownFields = unknownFieldsBuilder.build();
            }
        }

        private byte memoizedIsInitialized;
        /**
         * Presence bits: 0x1 is group_id and 0x2 is group_name. The getters return the stored
         * value whether or not the bit is set.
         */
        private int bitField0_;
        public static final int GROUP_ID_FIELD_NUMBER = 1;
        private int groupId_;
        @Override
        public final boolean hasGroupId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        @Override
        public final int getGroupId() {
            return groupId_;
        }
        private void setGroupId(int value) {
            bitField0_ |= 0x00000001;
            groupId_ = value;
        }
        private void clearGroupId() {
            bitField0_ = (bitField0_ & ~0x00000001);
            groupId_ = 0;
        }

        public static final int GROUP_NAME_FIELD_NUMBER = 2;
        /**
         * Holds either a String or a ByteString. The two getters below convert between the forms
         * and cache the result.
         */
        private Object groupName_;
        /**
         * <code>required string group_name = 2;</code>
         */
        @Override
        public final boolean hasGroupName() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>required string group_name = 2;</code>
         */
        @Override
        public final String getGroupName() {
            Object ref = groupName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                // The decoded String is cached only for valid UTF-8. Otherwise the original bytes
                // stay, so writeTo sends them back unchanged instead of a lossy decoding.
                if (bs.isValidUtf8()) {
                    groupName_ = s;
                }
                return s;
            }
        }
        /**
         * <code>required string group_name = 2;</code>
         */
        @Override
        public final com.google.protobuf.ByteString
        getGroupNameBytes() {
            Object ref = groupName_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                // Caching the encoded form lets writeTo and getSerializedSize reuse it rather than
                // encoding the string twice.
                groupName_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }
        /**
         * <code>required string group_name = 2;</code>
         */
        private void setGroupName(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            groupName_ = value;
        }
        /**
         * <code>required string group_name = 2;</code>
         */
        private void clearGroupName() {
            bitField0_ = (bitField0_ & ~0x00000002);
            // Resets to the default instance's name, the "" set by its constructor unless its
            // input holds field 2.
            groupName_ = getDefaultInstance().getGroupName();
        }
        /**
         * <code>required string group_name = 2;</code>
         */
        private void setGroupNameBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            groupName_ = value;
        }

        /**
         * Only fields whose presence bit is set are written, in field-number order. Unknown fields
         * are appended last.
         */
        @Override
        public final void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.c(1, groupId_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getGroupNameBytes());
            }
            unknownFields.writeTo(output);
        }

        @Override
        public final int getSerializedSize() {
            // -1 means the size has not been computed. Once stored, it is returned as-is.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .i(1, groupId_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(2, getGroupNameBytes());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static GroupInitStruct parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.d(data);
        }
        public static GroupInitStruct parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.d(data, extensionRegistry);
        }
        public static GroupInitStruct parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.d(data);
        }
        public static GroupInitStruct parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.d(data, extensionRegistry);
        }
        public static GroupInitStruct parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.h(input);
        }
        public static GroupInitStruct parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.h(input, extensionRegistry);
        }
        public static GroupInitStruct parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.f(input);
        }
        public static GroupInitStruct parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.f(input, extensionRegistry);
        }
        public static GroupInitStruct parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return PARSER.d(input);
        }
        public static GroupInitStruct parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.b(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(GroupInitStruct prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        GroupInitStruct, Builder>
                implements GroupInitStructOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public final boolean hasGroupId() {
                return instance.hasGroupId();
            }
            @Override
            public final int getGroupId() {
                return instance.getGroupId();
            }
            public final Builder setGroupId(int value) {
                // copyOnWrite runs before each change, so a message already handed out by this
                // builder is not altered afterwards.
                copyOnWrite();
                instance.setGroupId(value);
                return this;
            }
            public final Builder clearGroupId() {
                copyOnWrite();
                instance.clearGroupId();
                return this;
            }

            /**
             * <code>required string group_name = 2;</code>
             */
            @Override
            public final boolean hasGroupName() {
                return instance.hasGroupName();
            }
            /**
             * <code>required string group_name = 2;</code>
             */
            @Override
            public final String getGroupName() {
                return instance.getGroupName();
            }
            /**
             * <code>required string group_name = 2;</code>
             */
            @Override
            public final com.google.protobuf.ByteString
            getGroupNameBytes() {
                return instance.getGroupNameBytes();
            }
            /**
             * <code>required string group_name = 2;</code>
             */
            public final Builder setGroupName(
                    String value) {
                copyOnWrite();
                instance.setGroupName(value);
                return this;
            }
            /**
             * <code>required string group_name = 2;</code>
             */
            public final Builder clearGroupName() {
                copyOnWrite();
                instance.clearGroupName();
                return this;
            }
            /**
             * <code>required string group_name = 2;</code>
             */
            public final Builder setGroupNameBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setGroupNameBytes(value);
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object... args) {
            switch (method) {
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    // The cached answer is 1 for complete and 0 for incomplete. A non-null return
                    // (DEFAULT_INSTANCE) means initialized, and null means a required field is
                    // missing.
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // Only the caller's flag decides whether a computed answer is cached.
                    boolean shouldMemoize = (Boolean) args[0];
                    // Both fields are required, so missing either one makes the message
                    // incomplete.
                    if (!hasGroupId()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasGroupName()) {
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
                    return new GroupInitStruct(
                            (com.google.protobuf.CodedInputStream) args[0],
                            (com.google.protobuf.ExtensionRegistryLite) args[1]);
                }
                case MERGE_FROM: {
                    Object arg = args[0];
                    // Merging the default instance changes nothing, so this returns early.
                    if (arg == getDefaultInstance()) return this;
                    GroupInitStruct other = (GroupInitStruct) arg;
                    // Only fields present in the other message overwrite this one. Absent fields
                    // leave the current values as they are.
                    if (other.hasGroupId()) {
                        setGroupId(other.getGroupId());
                    }
                    if (other.hasGroupName()) {
                        bitField0_ |= 0x00000002;
                        // Copies the raw field, whether String or ByteString, without decoding,
                        // and keeps the other message's form.
                        groupName_ = other.groupName_;
                    }
                    mergeUnknownFields(other.unknownFields);
                    return this;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_INSTANCE: {
                    return new GroupInitStruct(com.d.b.p.e,
                            com.google.protobuf.ExtensionRegistryLite.c());
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * This must stay declared before PARSER. Static fields initialize in textual order, and
         * PARSER is built from DEFAULT_INSTANCE.
         */
        private static final GroupInitStruct DEFAULT_INSTANCE =
                new GroupInitStruct(com.d.b.p.e,
                        com.google.protobuf.ExtensionRegistryLite.c());
        public static final com.google.protobuf.Parser<GroupInitStruct> PARSER =
                new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
        static {
            GeneratedMessageLite.onLoad(GroupInitStruct.class,
                            new GeneratedMessageLite.i<>(DEFAULT_INSTANCE, PARSER));
        }

        public static GroupInitStruct getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

    }
    public interface GroupInitStructOrBuilder extends MessageLiteOrBuilder {

        boolean hasGroupId();
        int getGroupId();

        /**
         * <code>required string group_name = 2;</code>
         */
        boolean hasGroupName();
        /**
         * <code>required string group_name = 2;</code>
         */
        String getGroupName();
        /**
         * <code>required string group_name = 2;</code>
         */
        com.google.protobuf.ByteString
        getGroupNameBytes();
    }

}
