package com.dh.friendsdk.net.tcp.request;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSetLite;

import java.io.IOException;

public final class DhPlatformMessenger {

    // Account verification result
    public static final class AccountVerifyRet extends
            GeneratedMessageLite<AccountVerifyRet, AccountVerifyRet.Builder>
            implements
            AccountVerifyRetOrBuilder {
        private static final long serialVersionUID = 0L;

        // Reads the message fields from the stream until its end or an unparseable tag
        private AccountVerifyRet(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) {
            verifyResult_ = 0;
            serverTime_ = 0;
            boolean done = false;
            UnknownFieldSetLite.Builder unknownFields
                    = UnknownFieldSetLite.b();
            try {
                while (!done) {
                    // A value of 0 here can never be a real field tag, because protobuf field
                    // numbers start at 1, so it ends the loop.
                    int tag = input.a();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        default: {
                            // When this returns false, parsing stops and the rest of the stream is
                            // left unread.
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 8 is field 1 with wire type 0 (varint): (1 << 3) | 0 = 8. If field 1
                        // arrives with any other wire type, it is not matched here and is kept
                        // with the unknown fields.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            verifyResult_ = input.h();
                            break;
                        }
                        // Tag 16 is field 2 as a varint: (2 << 3) | 0 = 16. Case order inside the
                        // switch does not matter, since Java matches by value, so default above
                        // does not hide this case.
                        case 16: {
                            bitField0_ |= 0x00000002;
                            serverTime_ = input.q();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e.a(this));
            } catch (IOException e) {
                // Checked stream errors are rethrown unchecked, wrapped first as
                // InvalidProtocolBufferException, because this constructor declares no checked
                // exceptions.
                throw new RuntimeException(
                        new InvalidProtocolBufferException(
                                e.getMessage()).a(this));
            } finally {
                // This runs on both success and failure, so unknownFields is always assigned, even
                // on a message that failed to parse.
                this.unknownFields = unknownFields.a();
            }
        }

        // required verify_result = 1;
        public static final int VERIFY_RESULT_FIELD_NUMBER = 1;
        private int verifyResult_;

        /**
         * <code>required verify_result = 1;</code>
         */
        @Override
        public final boolean hasVerifyResult() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>required verify_result = 1;</code>
         */
        @Override
        public final int getVerifyResult() {
            return verifyResult_;
        }

        /**
         * <code>required verify_result = 1;</code>
         */
        private void setVerifyResult(int value) {
            this.bitField0_ |= 0x00000001;
            this.verifyResult_ = value;
        }

        /**
         * <code>required verify_result = 1;</code>
         */
        private void clearVerifyResult() {
            // Both the bit and the value are reset, so a cleared field matches one that was never
            // set.
            this.bitField0_ = (this.bitField0_ & ~0x00000001);
            this.verifyResult_ = 0;
        }

        // server_time = 2;
        public static final int SERVER_TIME_FIELD_NUMBER = 2;
        private int serverTime_;

        /**
         * <code>server_time = 2;</code>
         */
        @Override
        public final boolean hasServerTime() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <code>server_time = 2;</code>
         */
        @Override
        public final int getServerTime() {
            return serverTime_;
        }

        /**
         * <code>server_time = 2;</code>
         */
        private void setServerTime(int value) {
            this.bitField0_ |= 0x00000002;
            this.serverTime_ = value;
        }

        /**
         * <code>server_time = 2;</code>
         */
        private void clearServerTime() {
            this.bitField0_ = (this.bitField0_ & ~0x00000002);
            this.serverTime_ = 0;
        }

        /**
         * -1 means not yet checked, 0 means missing a required field, 1 means complete.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final void writeTo(com.google.protobuf.CodedOutputStream output)
                throws IOException {
            // Only fields whose presence bit is set are written, in field-number order, followed
            // by the unknown fields. Nothing here checks that the required verify_result is
            // present.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.a(1, verifyResult_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.c(2, serverTime_);
            }
            unknownFields.a(output);
        }

        @Override
        public final int getSerializedSize() {
            // -1 means the size has not been computed yet. The cached value is never reset here,
            // so the fields must not change after the first call.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            // These conditions must mirror writeTo exactly, or the reported size will differ from
            // the bytes actually written.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .g(1, verifyResult_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .i(2, serverTime_);
            }
            size += unknownFields.c();
            memoizedSerializedSize = size;
            return size;
        }

        public static AccountVerifyRet parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.d(data);
        }

        public static AccountVerifyRet parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.d(data, extensionRegistry);
        }

        public static AccountVerifyRet parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.d(data);
        }

        public static AccountVerifyRet parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.d(data, extensionRegistry);
        }

        public static AccountVerifyRet parseFrom(java.io.InputStream input)
                throws IOException {
            return PARSER.h(input);
        }

        public static AccountVerifyRet parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.h(input, extensionRegistry);
        }

        public static AccountVerifyRet parseDelimitedFrom(java.io.InputStream input)
                throws IOException {
            return PARSER.f(input);
        }

        public static AccountVerifyRet parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.f(input, extensionRegistry);
        }

        public static AccountVerifyRet parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws IOException {
            return PARSER.d(input);
        }

        public static AccountVerifyRet parseFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.b(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(AccountVerifyRet prototype) {
            // The prototype's present fields are merged onto a fresh builder, so fields unset in
            // the prototype stay at 0 and are absent.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        AccountVerifyRet, Builder>
                implements
                AccountVerifyRetOrBuilder {

            // Construct using AccountVerifyRet.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            // required verify_result = 1;
            /**
             * <code>required verify_result = 1;</code>
             */
            @Override
            public final boolean hasVerifyResult() {
                return instance.hasVerifyResult();
            }

            /**
             * <code>required verify_result = 1;</code>
             */
            @Override
            public final int getVerifyResult() {
                return instance.getVerifyResult();
            }

            /**
             * <code>required verify_result = 1;</code>
             */
            public final Builder setVerifyResult(int value) {
                // copyOnWrite runs before every mutation, so changes go to the builder's own
                // instance.
                copyOnWrite();
                instance.setVerifyResult(value);
                return this;
            }

            /**
             * <code>required verify_result = 1;</code>
             */
            public final Builder clearVerifyResult() {
                copyOnWrite();
                instance.clearVerifyResult();
                return this;
            }

            // server_time = 2;
            /**
             * <code>server_time = 2;</code>
             */
            @Override
            public final boolean hasServerTime() {
                return instance.hasServerTime();
            }

            /**
             * <code>server_time = 2;</code>
             */
            @Override
            public final int getServerTime() {
                return instance.getServerTime();
            }

            /**
             * <code>server_time = 2;</code>
             */
            public final Builder setServerTime(int value) {
                copyOnWrite();
                instance.setServerTime(value);
                return this;
            }

            /**
             * <code>server_time = 2;</code>
             */
            public final Builder clearServerTime() {
                copyOnWrite();
                instance.clearServerTime();
                return this;
            }
        }

        /**
         * Static fields initialise in textual order, so this must stay above PARSER and the onLoad
         * block. Both read DEFAULT_INSTANCE and would otherwise get null.
         */
        private static final AccountVerifyRet DEFAULT_INSTANCE = new AccountVerifyRet(Internal.e,
                ExtensionRegistryLite.c());

        public static final Parser<AccountVerifyRet> PARSER =
                new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);

        static {
            GeneratedMessageLite.onLoad(
                    AccountVerifyRet.class,
                    new GeneratedMessageLite.i<>(DEFAULT_INSTANCE, PARSER));
        }

        public static AccountVerifyRet getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Presence bits: 0x1 marks verify_result and 0x2 marks server_time. A field counts as
         * present even when its value is 0.
         */
        private int bitField0_;

        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object... args) {
            switch (method) {
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) {
                        // A non-null return means initialized and null means not. DEFAULT_INSTANCE
                        // is used only as a non-null marker.
                        return DEFAULT_INSTANCE;
                    } else if (isInitialized == 0) {
                        return null;
                    }

                    // The result is cached only when the caller asks for it through args[0].
                    boolean shouldMemoize = ((Boolean) args[0]).booleanValue();
                    // verify_result is the only required field. A message without server_time
                    // still counts as initialized.
                    if (!hasVerifyResult()) {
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
                case MAKE_IMMUTABLE: {
                    // Both fields are plain ints, so there is nothing to freeze.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case NEW_INSTANCE: {
                    // Each new instance is built by the same parsing constructor, with the same
                    // arguments, as DEFAULT_INSTANCE.
                    return new AccountVerifyRet(
                            Internal.e,
                            ExtensionRegistryLite.c());
                }
                case PARSE_PARTIAL_FROM: {
                    return new AccountVerifyRet(
                            (com.google.protobuf.CodedInputStream) args[0],
                            (ExtensionRegistryLite) args[1]);
                }
                case MERGE_FROM: {
                    Object other = args[0];
                    // Merging the default instance changes nothing, so it returns early.
                    if (other == AccountVerifyRet
                            .getDefaultInstance()) {
                        return this;
                    }
                    AccountVerifyRet otherMessage = (AccountVerifyRet) other;
                    // Only fields present in the other message overwrite this one. Fields absent
                    // there keep their current values here.
                    if (otherMessage.hasVerifyResult()) {
                        setVerifyResult(otherMessage.getVerifyResult());
                    }
                    if (otherMessage.hasServerTime()) {
                        setServerTime(otherMessage.getServerTime());
                    }
                    mergeUnknownFields(otherMessage.unknownFields);
                    return this;
                }
            }
            // Any operation not handled above is rejected.
            throw new UnsupportedOperationException();
        }
    }

    public interface AccountVerifyRetOrBuilder extends MessageLiteOrBuilder {

        /**
         * <code>required verify_result = 1;</code>
         */
        boolean hasVerifyResult();

        /**
         * <code>required verify_result = 1;</code>
         */
        int getVerifyResult();

        /**
         * <code>server_time = 2;</code>
         */
        boolean hasServerTime();

        /**
         * <code>server_time = 2;</code>
         */
        int getServerTime();
    }
}
