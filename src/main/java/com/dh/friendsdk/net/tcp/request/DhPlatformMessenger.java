package com.dh.friendsdk.net.tcp.request;

import com.google.protobuf.AbstractMessageLite;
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

/**
 * Holds the message types and the online-state enum of this protocol file. It keeps no state of
 * its own.
 * <p>
 * Holder for the messenger's protobuf-lite message types. Each type pairs an immutable message
 * with a Builder and a read-only OrBuilder view that both implement.
 * <p>
 * Holds the generated message types of this protocol file as nested classes; the outer class has
 * no state of its own.
 */
public final class DhPlatformMessenger {

    /**
     * Private so the holder cannot be instantiated; callers reach everything through the static
     * nested types and enums.
     */
    private DhPlatformMessenger() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view shared by AccountVerify and AccountVerify.Builder, so the same calls inspect
     * a finished message and one under construction. Each has method reports the field's presence
     * bit, so a field set to 0 or to an empty string still reads as present, while an absent field
     * returns its default from the getter.
     */
    public interface AccountVerifyOrBuilder extends MessageLiteOrBuilder {

        /**
         * True only when appId was read from the wire or set, which is how an explicit 0 is told
         * apart from a missing value.
         */
        boolean hasAppId();

        int getAppId();

        boolean hasAccountId();

        int getAccountId();

        boolean hasAccountName();

        String getAccountName();

        /**
         * Returns the account name as UTF-8 bytes; the message keeps whichever form, String or
         * bytes, was last requested.
         */
        com.google.protobuf.ByteString
                getAccountNameBytes();

        boolean hasVerifyToken();

        String getVerifyToken();

        com.google.protobuf.ByteString
                getVerifyTokenBytes();
    }

    /**
     * Request carrying an app id, account id, account name and verify token. IS_INITIALIZED below
     * treats all four as required, so parseFrom rejects input missing any one of them and
     * Builder.build() throws for a builder missing one.
     */
    public static final class AccountVerify extends
            GeneratedMessageLite<AccountVerify, AccountVerify.Builder> implements AccountVerifyOrBuilder {
        /**
         * Cached answer of the IS_INITIALIZED check: -1 not yet computed, 0 a required field is
         * missing, 1 all required fields present. The constructor sets it to -1 before reading.
         */
        private byte memoizedIsInitialized;
        // Presence bits: 1 = appId, 2 = accountId, 4 = accountName, 8 = verifyToken.
        private int bitField0_;

        // Reads fields from the wire until tag 0 or an unknown field ends the message.
        private AccountVerify(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            // Becomes true on tag 0 (end of input) or when parseUnknownField returns false; either
            // ends the read loop.
            boolean done = false;
            // Fields are reset before reading, so a field that never appears on the wire keeps 0
            // or the empty string while its presence bit stays clear.
            memoizedIsInitialized = -1;
            appId_ = 0;
            accountId_ = 0;
            accountName_ = "";
            verifyToken_ = "";
            // Collects the tags this switch does not recognise; the finally block turns them into
            // unknownFields so writeTo can emit them again unchanged.
            UnknownFieldSetLite.Builder unknownFieldsBuilder = UnknownFieldSetLite.newBuilder();
            try {
                while (!done) {
                    // readTag yields 0 once the input is exhausted, which the first case treats as
                    // the end of the message.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // A tag is the field number shifted left three bits plus the wire type, so
                        // 8 = (1 << 3) | 0 is field 1 sent as a varint.
                        case 8:
                            // The presence bit is set before the read, so if readUInt32 fails the
                            // unfinished message reports appId present with value 0.
                            bitField0_ |= 1;
                            // readUInt32 returns the raw 32-bit pattern in a Java int, so a wire
                            // value of 4294967295 reads back as -1.
                            appId_ = input.readUInt32();
                            break;
                        // Tag 16 = (2 << 3) | 0: the account id as a varint.
                        case 16:
                            bitField0_ |= 2;
                            accountId_ = input.readUInt32();
                            break;
                        // Tag 26 = (3 << 3) | 2: field 3, length-delimited. The string is read
                        // before its bit is set, so a truncated string leaves hasAccountName false
                        // on the unfinished message.
                        case 26: {
                            String s = input.readString();
                            bitField0_ |= 4;
                            accountName_ = s;
                            break;
                        }
                        // Tag 34 = (4 << 3) | 2: the verify token as a length-delimited string.
                        case 34: {
                            String s = input.readString();
                            bitField0_ |= 8;
                            verifyToken_ = s;
                            break;
                        }
                        // Takes every tag with no case, including a known field number arriving
                        // with another wire type, since that changes the tag; such data is stored
                        // in the unknown-field builder, and a false result from parseUnknownField
                        // stops the loop.
                        default:
                            if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The constructor cannot throw checked exceptions, so the parse error is wrapped;
                // setUnfinishedMessage attaches this partly filled message so callers can see what
                // was read before the failure.
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
                // Any other I/O failure is first turned into an InvalidProtocolBufferException
                // with the same text, so both failure kinds leave in one shape.
                throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            } finally {
                // Runs on success and failure alike, so unknownFields is set even on the
                // unfinished message attached to an exception.
                unknownFields = unknownFieldsBuilder.build();
            }
        }

        /**
         * Field numbers used by writeTo and getSerializedSize; they have to agree with the tags in
         * the constructor, where field 1 appears as tag 8.
         */
        public static final int APP_ID_FIELD_NUMBER = 1;
        private int appId_;

        @Override
        public boolean hasAppId() {
            // Bit 0x1 flags appId; with appId and accountName set, bitField0_ is 1 | 4 = 5, and 5
            // & 1 == 1.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public int getAppId() {
            return appId_;
        }

        /**
         * Private setters are reached from Builder, which calls copyOnWrite first, and from
         * MERGE_FROM; each sets the presence bit together with the value.
         */
        private void setAppId(int value) {
            bitField0_ |= 0x00000001;
            appId_ = value;
        }

        private void clearAppId() {
            // Masks with ~1 to drop only the appId bit and restores 0, so writeTo omits the field
            // again.
            bitField0_ = (bitField0_ & ~0x00000001);
            appId_ = 0;
        }

        public static final int ACCOUNT_ID_FIELD_NUMBER = 2;
        private int accountId_;

        @Override
        public boolean hasAccountId() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public int getAccountId() {
            return accountId_;
        }

        private void setAccountId(int value) {
            bitField0_ |= 0x00000002;
            accountId_ = value;
        }

        private void clearAccountId() {
            bitField0_ = (bitField0_ & ~0x00000002);
            accountId_ = 0;
        }

        public static final int ACCOUNT_NAME_FIELD_NUMBER = 3;
        /**
         * Holds either a String or a ByteString; the two getters swap the stored form on demand
         * and MERGE_FROM copies whichever form is present.
         */
        private Object accountName_;

        @Override
        public boolean hasAccountName() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        @Override
        public String getAccountName() {
            // accountName_ holds either a String or its byte form. This getter decodes the bytes
            // and keeps the String only when bs.isValidUtf8() is true; otherwise it decodes again on every
            // call.
            Object ref = accountName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    accountName_ = s;
                }
                return s;
            }
        }

        /**
         * Encodes a stored String to UTF-8 once and stores the bytes in its place, so writeTo and
         * getSerializedSize reuse one ByteString; a later getAccountName decodes them and, being
         * valid UTF-8, swaps the String back in. A name "é" becomes two bytes.
         */
        @Override
        public com.google.protobuf.ByteString
        getAccountNameBytes() {
            Object ref = accountName_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                accountName_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private void setAccountName(
                String value) {
            // Null is rejected; an empty string is accepted and still marks the field present, so
            // it is written as a zero-length field 3.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            accountName_ = value;
        }

        private void clearAccountName() {
            bitField0_ = (bitField0_ & ~0x00000004);
            // Restores the default instance's value, which its constructor set to the empty
            // string, after dropping the presence bit.
            accountName_ = getDefaultInstance().getAccountName();
        }

        /**
         * Stores the bytes as given, with no UTF-8 check; getAccountName decodes them later and
         * keeps the String only if they turn out valid.
         */
        private void setAccountNameBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            accountName_ = value;
        }

        public static final int VERIFY_TOKEN_FIELD_NUMBER = 4;
        private Object verifyToken_;

        @Override
        public boolean hasVerifyToken() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        @Override
        public String getVerifyToken() {
            Object ref = verifyToken_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    verifyToken_ = s;
                }
                return s;
            }
        }

        @Override
        public com.google.protobuf.ByteString
        getVerifyTokenBytes() {
            Object ref = verifyToken_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                verifyToken_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private void setVerifyToken(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            verifyToken_ = value;
        }

        private void clearVerifyToken() {
            bitField0_ = (bitField0_ & ~0x00000008);
            verifyToken_ = getDefaultInstance().getVerifyToken();
        }

        private void setVerifyTokenBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            verifyToken_ = value;
        }

        /**
         * Writes present fields in field-number order, then the unknown fields kept from parsing;
         * getSerializedSize has to count exactly the same items, or a length prefix written by an
         * enclosing message would not match the bytes.
         */
        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt32(1, appId_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeUInt32(2, accountId_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                // Goes through getAccountNameBytes, so writing the message also leaves its account
                // name stored as bytes.
                output.writeBytes(3, getAccountNameBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getVerifyTokenBytes());
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // memoizedSerializedSize is -1 until the first call computes the total; later calls
            // return the cached value.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Field 1 costs one tag byte plus its varint: appId 5 takes 2 bytes, appId 300
                // takes 3, because 300 needs two 7-bit groups.
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(1, appId_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(2, accountId_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                // A string field costs tag + length varint + bytes, so an account name "abc" adds
                // 1 + 1 + 3 = 5.
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(3, getAccountNameBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(4, getVerifyTokenBytes());
            }
            size += unknownFields.getSerializedSize();
            // Cached so repeated writes and enclosing length prefixes skip the recount.
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        /**
         * Every parse overload hands the data to PARSER, which builds the message through
         * PARSE_PARTIAL_FROM and, as protobuf parseFrom does, rejects a result that fails the
         * required-field check.
         */
        public static AccountVerify parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AccountVerify parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AccountVerify parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AccountVerify parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AccountVerify parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static AccountVerify parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first and then exactly that many bytes, so several
         * AccountVerify messages can follow one another on a single stream.
         */
        public static AccountVerify parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static AccountVerify parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static AccountVerify parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static AccountVerify parseFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Starts from the default instance, so every field begins absent.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the prototype's present fields through MERGE_FROM below; fields it lacks stay
         * absent.
         */
        public static Builder newBuilder(AccountVerify prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutable wrapper over an AccountVerify: getters read the wrapped instance, setters call
         * copyOnWrite before changing it and return the builder for chaining.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        AccountVerify, Builder> implements AccountVerifyOrBuilder {
            /**
             * Hands DEFAULT_INSTANCE to the library builder as the prototype of the instance it
             * edits.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public boolean hasAppId() {
                return instance.hasAppId();
            }

            @Override
            public int getAppId() {
                return instance.getAppId();
            }

            public Builder setAppId(int value) {
                // copyOnWrite lets the library give the builder a fresh instance when build()
                // already returned the current one, so a built message is not changed by later
                // setters.
                copyOnWrite();
                ((AccountVerify) instance).setAppId(value);
                return this;
            }

            public Builder clearAppId() {
                copyOnWrite();
                ((AccountVerify) instance).clearAppId();
                return this;
            }


            @Override
            public boolean hasAccountId() {
                return instance.hasAccountId();
            }

            @Override
            public int getAccountId() {
                return instance.getAccountId();
            }

            public Builder setAccountId(int value) {
                copyOnWrite();
                ((AccountVerify) instance).setAccountId(value);
                return this;
            }

            public Builder clearAccountId() {
                copyOnWrite();
                ((AccountVerify) instance).clearAccountId();
                return this;
            }


            @Override
            public boolean hasAccountName() {
                return instance.hasAccountName();
            }

            @Override
            public String getAccountName() {
                return instance.getAccountName();
            }

            @Override
            public com.google.protobuf.ByteString
            getAccountNameBytes() {
                return instance.getAccountNameBytes();
            }

            /**
             * A null value reaches AccountVerify.setAccountName, which throws NullPointerException
             * after copyOnWrite has run.
             */
            public Builder setAccountName(
                    String value) {
                copyOnWrite();
                ((AccountVerify) instance).setAccountName(value);
                return this;
            }

            public Builder clearAccountName() {
                copyOnWrite();
                ((AccountVerify) instance).clearAccountName();
                return this;
            }

            public Builder setAccountNameBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                ((AccountVerify) instance).setAccountNameBytes(value);
                return this;
            }


            @Override
            public boolean hasVerifyToken() {
                return instance.hasVerifyToken();
            }

            @Override
            public String getVerifyToken() {
                return instance.getVerifyToken();
            }

            @Override
            public com.google.protobuf.ByteString
            getVerifyTokenBytes() {
                return instance.getVerifyTokenBytes();
            }

            public Builder setVerifyToken(
                    String value) {
                copyOnWrite();
                ((AccountVerify) instance).setVerifyToken(value);
                return this;
            }

            public Builder clearVerifyToken() {
                copyOnWrite();
                ((AccountVerify) instance).clearVerifyToken();
                return this;
            }

            public Builder setVerifyTokenBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                ((AccountVerify) instance).setVerifyTokenBytes(value);
                return this;
            }
        }

        /**
         * Single entry through which the protobuf-lite runtime asks for type-specific work:
         * initialization checks, parsing, merging, freezing, and creating instances and builders.
         */
        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke
                        method,
                Object... args) {
            switch (method) {
                // Returns DEFAULT_INSTANCE, a non-null value, when initialized and null when not;
                // the runtime's isInitialized tests that result against null.
                case IS_INITIALIZED: {
                    // A memoized 1 or 0 answers at once without looking at the fields.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // args[0] says whether the answer may be stored in memoizedIsInitialized.
                    boolean shouldMemoize = ((Boolean) args[0]).booleanValue();
                    // Checks the four required fields in field order and stops at the first
                    // missing one; a message holding only appId and accountId fails at
                    // accountName.
                    if (!hasAppId()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasAccountId()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasAccountName()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasVerifyToken()) {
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
                // args[0] is the CodedInputStream and args[1] the registry; the constructor does
                // the reading.
                case PARSE_PARTIAL_FROM: {
                    return new AccountVerify((com.google.protobuf.CodedInputStream) args[0], (ExtensionRegistryLite) args[1]);
                }
                // Fields present in the other message overwrite this one's and absent ones leave
                // this one alone: merging {appId 2} into {appId 1, accountId 9} gives {appId 2,
                // accountId 9}.
                case MERGE_FROM: {
                    Object other = args[0];
                    // An identity comparison with the default instance skips the work, since it
                    // has no fields set and no unknown fields.
                    if (other != getDefaultInstance()) {
                        AccountVerify verify = (AccountVerify) other;
                        if (verify.hasAppId()) {
                            setAppId(verify.getAppId());
                        }
                        if (verify.hasAccountId()) {
                            setAccountId(verify.getAccountId());
                        }
                        if (verify.hasAccountName()) {
                            // Copies the stored object, String or ByteString, directly, so the
                            // merge does no encoding or decoding.
                            bitField0_ |= 0x00000004;
                            accountName_ = verify.accountName_;
                        }
                        if (verify.hasVerifyToken()) {
                            bitField0_ |= 0x00000008;
                            verifyToken_ = verify.verifyToken_;
                        }
                        // The other message's unknown fields are added to this one's.
                        mergeUnknownFields(verify.unknownFields);
                    }
                    return this;
                }
                // Nothing to freeze: this type has no repeated fields.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                // Reading an empty stream yields an instance with every field at its default and
                // no presence bits.
                case NEW_INSTANCE: {
                    return new AccountVerify(Internal.EMPTY_CODED_INPUT_STREAM, ExtensionRegistryLite.getEmptyRegistry());
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Operations this type does not handle raise UnsupportedOperationException.
                default:
                    throw new UnsupportedOperationException();
            }
        }


        /**
         * Built from an empty stream so all fields are absent; it is assigned before PARSER and
         * the onLoad call, which both take it.
         */
        private static final AccountVerify DEFAULT_INSTANCE = new AccountVerify(Internal.EMPTY_CODED_INPUT_STREAM,
                ExtensionRegistryLite.getEmptyRegistry());

        /**
         * Parses by asking DEFAULT_INSTANCE's dynamicMethod for PARSE_PARTIAL_FROM.
         */
        public static final Parser
                <AccountVerify> PARSER =
                new GeneratedMessageLite.DefaultInstanceBasedParser
                        <AccountVerify>(DEFAULT_INSTANCE);

        static {
            // Registers the default instance and parser with the runtime when the class loads.
            GeneratedMessageLite.onLoad(
                    AccountVerify.class, new GeneratedMessageLite.PrototypeHolder
                            <AccountVerify, Builder>(DEFAULT_INSTANCE, PARSER));
        }

        public static AccountVerify getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
    }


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
            // Both fields start at 0, so an absent field reads 0 with its presence bit clear.
            verifyResult_ = 0;
            serverTime_ = 0;
            boolean done = false;
            UnknownFieldSetLite.Builder unknownFields
                    = UnknownFieldSetLite.newBuilder();
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        // Written before cases 8 and 16 but only taken when no case label matches;
                        // a label's position in a switch does not affect matching.
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            bitField0_ |= 0x00000001;
                            // verify_result is read as a signed int32; a negative result occupies
                            // a 10-byte varint on the wire.
                            verifyResult_ = input.readInt32();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            // serverTime is read as uint32, so values of 2^31 and above come back
                            // as negative ints.
                            serverTime_ = input.readUInt32();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
                throw new RuntimeException(
                        new InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
            } finally {
                this.unknownFields = unknownFields.build();
            }
        }

        // required verify_result = 1;
        public static final int VERIFY_RESULT_FIELD_NUMBER = 1;
        /**
         * Value of field 1; hasVerifyResult, not the value, tells whether the field was sent.
         */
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
            this.bitField0_ = (this.bitField0_ & ~0x00000001);
            this.verifyResult_ = 0;
        }

        // server_time = 2;
        public static final int SERVER_TIME_FIELD_NUMBER = 2;
        /**
         * Value of field 2; 0 both when absent and when sent as 0, told apart by bit 0x2.
         */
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
         * -1 until IS_INITIALIZED stores 0 or 1.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final void writeTo(com.google.protobuf.CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // writeInt32 sign-extends, so verifyResult -1 goes out as ten varint bytes.
                output.writeInt32(1, verifyResult_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeUInt32(2, serverTime_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Sign extension makes computeInt32Size(1, -1) equal 11, the tag plus ten bytes,
                // while computeInt32Size(1, 0) is 2.
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(1, verifyResult_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // serverTime 268435456, which is 2^28, needs 29 bits, or five 7-bit groups, so
                // field 2 then costs 1 + 5 = 6 bytes.
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(2, serverTime_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static AccountVerifyRet parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AccountVerifyRet parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AccountVerifyRet parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AccountVerifyRet parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AccountVerifyRet parseFrom(java.io.InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static AccountVerifyRet parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static AccountVerifyRet parseDelimitedFrom(java.io.InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static AccountVerifyRet parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static AccountVerifyRet parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static AccountVerifyRet parseFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Returns a builder that starts from the all-absent default instance.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the prototype's present fields through MERGE_FROM.
         */
        public static Builder newBuilder(AccountVerifyRet prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Builder for AccountVerifyRet; the inherited instance field is typed through the generic
         * parameters, so its calls need no casts.
         */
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
                copyOnWrite();
                // copyOnWrite just before keeps a message already returned by build() from
                // changing.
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
         * Parsed from an empty stream, so both fields are absent; declared before PARSER, which
         * wraps it.
         */
        private static final AccountVerifyRet DEFAULT_INSTANCE = new AccountVerifyRet(Internal.EMPTY_CODED_INPUT_STREAM,
                ExtensionRegistryLite.getEmptyRegistry());

        /**
         * Parsing goes through DEFAULT_INSTANCE's PARSE_PARTIAL_FROM case.
         */
        public static final Parser<AccountVerifyRet> PARSER =
                new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);

        static {
            // Registers prototype and parser with the runtime as the class loads.
            GeneratedMessageLite.onLoad(
                    AccountVerifyRet.class,
                    new GeneratedMessageLite.PrototypeHolder<>(DEFAULT_INSTANCE, PARSER));
        }

        public static AccountVerifyRet getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Presence bits: 0x1 verifyResult, 0x2 serverTime. As an instance field without
         * initializer it is 0 before the constructor body runs, so its place in the class does not
         * matter.
         */
        private int bitField0_;

        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object... args) {
            switch (method) {
                case IS_INITIALIZED: {
                    // Memoized answers short-circuit the check.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    } else if (isInitialized == 0) {
                        return null;
                    }

                    boolean shouldMemoize = ((Boolean) args[0]).booleanValue();
                    // Only verifyResult is required; a reply without serverTime still counts as
                    // initialized.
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
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case NEW_INSTANCE: {
                    return new AccountVerifyRet(
                            Internal.EMPTY_CODED_INPUT_STREAM,
                            ExtensionRegistryLite.getEmptyRegistry());
                }
                case PARSE_PARTIAL_FROM: {
                    return new AccountVerifyRet(
                            (com.google.protobuf.CodedInputStream) args[0],
                            (ExtensionRegistryLite) args[1]);
                }
                case MERGE_FROM: {
                    Object other = args[0];
                    // Merging the default instance changes nothing, so it returns at once.
                    if (other == AccountVerifyRet
                            .getDefaultInstance()) {
                        return this;
                    }
                    AccountVerifyRet otherMessage = (AccountVerifyRet) other;
                    if (otherMessage.hasVerifyResult()) {
                        // Present fields of the other reply overwrite this one's: merging
                        // {serverTime 7} into {verifyResult 0} yields both fields.
                        setVerifyResult(otherMessage.getVerifyResult());
                    }
                    if (otherMessage.hasServerTime()) {
                        setServerTime(otherMessage.getServerTime());
                    }
                    mergeUnknownFields(otherMessage.unknownFields);
                    return this;
                }
            }
            // Reached for MethodToInvoke values that have no case above.
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Read-only view implemented by AccountVerifyRet and its Builder; getters return 0 for absent
     * fields.
     */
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


  /**
   * Read-only view of BuddyFriendInit shared with its Builder; the list accessors read the
   * repeated allFriends field by position.
   */
  public interface BuddyFriendInitOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>required bool initEnd = 1;</code>
     */
    boolean hasInitEnd();

    /**
     * <code>required bool initEnd = 1;</code>
     */
    boolean getInitEnd();

    /**
     * <code>repeated FriendInitStruct allFriends = 2;</code>
     */
    List<FriendInitStruct>
    getAllFriendsList();

    /**
     * <code>repeated FriendInitStruct allFriends = 2;</code>
     */
    FriendInitStruct getAllFriends(int index);

    /**
     * <code>repeated FriendInitStruct allFriends = 2;</code>
     */
    int getAllFriendsCount();
  }

  /**
   * Friend-list sync message: an initEnd flag and a repeated list of FriendInitStruct entries.
   * IS_INITIALIZED requires initEnd and requires every entry to pass its own check.
   */
  public static final class BuddyFriendInit extends
      GeneratedMessageLite<
          BuddyFriendInit, BuddyFriendInit.Builder> implements
      BuddyFriendInitOrBuilder {

    /**
     * Reads initEnd and appends one FriendInitStruct per field-2 record until the input ends or
     * parseUnknownField returns false.
     */
    private BuddyFriendInit(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) {
      // Gathers tags not handled below so writeTo can re-emit them.
      UnknownFieldSetLite.Builder unknownFields =
          UnknownFieldSetLite.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Taken only for tags without a case label, whatever its position among the cases.
            default: {
              if (!parseUnknownField(input, unknownFields,
                  extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 8 = (1 << 3) | 0: initEnd as a varint.
            case 8: {
              bitField0_ |= 0x00000001;
              // readBool treats any nonzero varint as true.
              initEnd_ = input.readBool();
              break;
            }
            case 18: {
              // Each tag-18 record appends one element, so repeated occurrences keep their wire
              // order. When allFriends_.isModifiable() is false, a new list replaces it before the add.
              if (!allFriends_.isModifiable()) {
                allFriends_ = newProtobufList();
              }
              // readMessage reads the length prefix and parses exactly that many bytes with
              // FriendInitStruct.PARSER; a failure there propagates to the catch blocks below.
              allFriends_.add(
                  input.readMessage(FriendInitStruct.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw new RuntimeException(e.setUnfinishedMessage(this));
      } catch (IOException e) {
        throw new RuntimeException(new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this));
      } finally {
        // The shared empty list from emptyProtobufList is not modifiable, so makeImmutable runs
        // only on a list this parse created; the frozen list then backs getAllFriendsList, also
        // after a failure.
        if (allFriends_.isModifiable()) {
          allFriends_.makeImmutable();
        }
        this.unknownFields = unknownFields.build();
      }
    }


    /**
     * Presence bits for singular fields; only 0x1 (initEnd) is used, since the repeated allFriends
     * field is judged by its size.
     */
    private int bitField0_;
    public static final int INIT_END_FIELD_NUMBER = 1;
    /**
     * false both when absent and when sent as false; hasInitEnd tells them apart.
     */
    private boolean initEnd_ = false;

    /**
     * <code>required bool initEnd = 1;</code>
     */
    @Override
    public final boolean hasInitEnd() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * <code>required bool initEnd = 1;</code>
     */
    @Override
    public final boolean getInitEnd() {
      return initEnd_;
    }

    private void setInitEnd(boolean value) {
      bitField0_ |= 0x00000001;
      initEnd_ = value;
    }

    private void clearInitEnd() {
      bitField0_ = (bitField0_ & ~0x00000001);
      initEnd_ = false;
    }

    public static final int ALL_FRIENDS_FIELD_NUMBER = 2;
    /**
     * Starts as the shared immutable empty list and is replaced rather than edited until
     * ensureAllFriendsIsMutable has made a private modifiable copy.
     */
    private Internal.ProtobufList<FriendInitStruct> allFriends_ = emptyProtobufList();

    /**
     * <code>repeated FriendInitStruct allFriends = 2;</code>
     */
    @Override
    public final List<FriendInitStruct> getAllFriendsList() {
      // Returns the internal list itself; after parsing or MAKE_IMMUTABLE it is frozen, so callers
      // cannot change the message through it.
      return allFriends_;
    }

    /**
     * <code>repeated FriendInitStruct allFriends = 2;</code>
     */
    public final List<? extends FriendInitStructOrBuilder>
    getAllFriendsOrBuilderList() {
      // Same list, typed for callers that need only the read-only view of each entry.
      return allFriends_;
    }

    /**
     * <code>repeated FriendInitStruct allFriends = 2;</code>
     */
    @Override
    public final int getAllFriendsCount() {
      // 0 for a message without friends; this size, not a presence bit, decides what writeTo emits
      // for field 2.
      return allFriends_.size();
    }

    /**
     * <code>repeated FriendInitStruct allFriends = 2;</code>
     */
    @Override
    public final FriendInitStruct getAllFriends(int index) {
      // Throws IndexOutOfBoundsException for an index outside 0..count-1.
      return allFriends_.get(index);
    }

    /**
     * <code>repeated FriendInitStruct allFriends = 2;</code>
     */
    public final FriendInitStructOrBuilder getAllFriendsOrBuilder(
        int index) {
      return allFriends_.get(index);
    }

    /**
     * Copies a frozen or shared list into a new modifiable one before an edit, so changes do not
     * reach a list another message may also hold.
     */
    private void ensureAllFriendsIsMutable() {
      if (!allFriends_.isModifiable()) {
        allFriends_ = newProtobufList(allFriends_);
      }
    }

    /**
     * Replaces the entry at index; null is rejected before the list is touched.
     */
    private void setAllFriends(
        int index, FriendInitStruct value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureAllFriendsIsMutable();
      allFriends_.set(index, value);
    }

    /**
     * build() on the nested builder throws if the FriendInitStruct lacks friendId or friendName,
     * unlike buildPartial.
     */
    private void setAllFriends(
        int index, FriendInitStruct.Builder builderForValue) {
      ensureAllFriendsIsMutable();
      allFriends_.set(index, builderForValue.build());
    }

    /**
     * Appends at the end after rejecting null.
     */
    private void addAllFriends(FriendInitStruct value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureAllFriendsIsMutable();
      allFriends_.add(value);
    }

    /**
     * Inserts at index and shifts later entries right; an index equal to the current size appends.
     */
    private void addAllFriends(
        int index, FriendInitStruct value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureAllFriendsIsMutable();
      allFriends_.add(index, value);
    }

    /**
     * Appends the result of builderForValue.build(), which enforces the nested required fields.
     */
    private void addAllFriends(
        FriendInitStruct.Builder builderForValue) {
      ensureAllFriendsIsMutable();
      allFriends_.add(builderForValue.build());
    }

    private void addAllFriends(
        int index, FriendInitStruct.Builder builderForValue) {
      ensureAllFriendsIsMutable();
      allFriends_.add(index, builderForValue.build());
    }

    /**
     * Adds the values in iteration order after making the list private to this message.
     */
    private void addAllAllFriends(
        Iterable<? extends FriendInitStruct> values) {
      ensureAllFriendsIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, allFriends_);
    }

    /**
     * Swaps in the shared empty list instead of clearing in place, so a list shared with another
     * message keeps its entries.
     */
    private void clearAllFriends() {
      allFriends_ = emptyProtobufList();
    }

    /**
     * Removes the entry at index and shifts later ones left: removing index 0 from [A, B] leaves
     * [B].
     */
    private void removeAllFriends(int index) {
      ensureAllFriendsIsMutable();
      allFriends_.remove(index);
    }

    /**
     * -1 until IS_INITIALIZED caches 0 or 1.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output)
        throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBool(1, initEnd_);
      }
      // Each entry becomes its own field-2 record in list order, which the constructor reads back
      // by appending, so order survives a round trip.
      for (int i = 0; i < allFriends_.size(); i++) {
        output.writeMessage(2, allFriends_.get(i));
      }
      // Unknown fields go last, after every known field.
      unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
      int size = memoizedSerializedSize;
      // A cached size is reused as is.
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // A present initEnd costs 2 bytes: one tag byte and one value byte.
        size += com.google.protobuf.CodedOutputStream
            .computeBoolSize(1, initEnd_);
      }
      // Each entry costs 1 tag byte + its length varint + its body, so two 10-byte entries add 2 ×
      // 12 = 24.
      for (int i = 0; i < allFriends_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
            .computeMessageSize(2, allFriends_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;

    /**
     * Parse overloads delegate to PARSER; the registry forms pass the registry on to the nested
     * FriendInitStruct parses.
     */
    public static BuddyFriendInit parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static BuddyFriendInit parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static BuddyFriendInit parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static BuddyFriendInit parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static BuddyFriendInit parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }

    public static BuddyFriendInit parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Expects a varint length before the message body, so consecutive BuddyFriendInit messages can
     * share one stream.
     */
    public static BuddyFriendInit parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static BuddyFriendInit parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static BuddyFriendInit parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }

    public static BuddyFriendInit parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Builder over an empty message: initEnd absent and no friends.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(BuddyFriendInit prototype) {
      // newBuilder() followed by MERGE_FROM of the prototype; since the new builder's list is
      // empty, the prototype's list is taken by reference.
      return newBuilder().mergeFrom(prototype);
    }

    // Dispatches the lite runtime's per-message operations.
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object... args) {
      switch (method) {
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          boolean shouldMemoize = (Boolean) args[0];
          // initEnd is required even when false; only its presence is checked.
          if (!hasInitEnd()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          // Every entry must also pass FriendInitStruct's own check, which needs friendId and
          // friendName; one incomplete entry makes the whole message uninitialized.
          for (int i = 0; i < getAllFriendsCount(); i++) {
            if (!getAllFriends(i).isInitialized()) {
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
        // Constructs from args[0], the stream, and args[1], the registry.
        case PARSE_PARTIAL_FROM:
          return new BuddyFriendInit((com.google.protobuf.CodedInputStream) args[0], (ExtensionRegistryLite) args[1]);
        case MERGE_FROM: {
          Object arg = args[0];
          // The default instance has nothing to merge, so it is skipped.
          if (arg != getDefaultInstance()) {
            BuddyFriendInit other = (BuddyFriendInit) arg;
            if (other.hasInitEnd()) {
              // A present initEnd in the other message replaces this one's.
              setInitEnd(other.getInitEnd());
            }
            // Lists are concatenated, this message's entries first.
            if (!other.allFriends_.isEmpty()) {
              if (allFriends_.isEmpty()) {
                // While this list is empty the other's list is taken as is, without copying; a
                // later edit copies it first through ensureAllFriendsIsMutable.
                allFriends_ = other.allFriends_;
              } else {
                ensureAllFriendsIsMutable();
                // [A] merged with [B, C] gives [A, B, C]; an entry present in both lists is kept
                // twice.
                allFriends_.addAll(other.allFriends_);
              }
            }
            // Unknown fields of the other message are added to this one's.
            mergeUnknownFields(other.unknownFields);
          }
          return this;
        }
        case MAKE_IMMUTABLE:
          // Applies the same allFriends_.makeImmutable() call the parsing constructor makes in its finally
          // block.
          allFriends_.makeImmutable();
          return null;
        case NEW_INSTANCE:
          // A fresh message with no fields set and the shared empty list.
          return new BuddyFriendInit(Internal.EMPTY_CODED_INPUT_STREAM, ExtensionRegistryLite.getEmptyRegistry());
        case NEW_BUILDER:
          return new Builder();
        // Other operations are not supported.
        default:
          throw new UnsupportedOperationException();
      }
    }

    public static BuddyFriendInit getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Builder for {@code BuddyFriendInit}.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
            BuddyFriendInit, Builder> implements
        BuddyFriendInitOrBuilder {
      /**
       * The library builder takes DEFAULT_INSTANCE as the prototype for the instance it edits.
       */
      private Builder() {
        super(BuddyFriendInit.DEFAULT_INSTANCE);
      }

      /**
       * <code>required bool initEnd = 1;</code>
       */
      @Override
      public final boolean hasInitEnd() {
        return instance.hasInitEnd();
      }

      /**
       * <code>required bool initEnd = 1;</code>
       */
      @Override
      public final boolean getInitEnd() {
        return instance.getInitEnd();
      }

      /**
       * <code>required bool initEnd = 1;</code>
       */
      public final Builder setInitEnd(boolean value) {
        // copyOnWrite keeps a message already returned by build() from changing.
        copyOnWrite();
        instance.setInitEnd(value);
        return this;
      }

      /**
       * <code>required bool initEnd = 1;</code>
       */
      public final Builder clearInitEnd() {
        copyOnWrite();
        instance.clearInitEnd();
        return this;
      }

      /**
       * <code>repeated FriendInitStruct allFriends = 2;</code>
       */
      @Override
      public final List<FriendInitStruct> getAllFriendsList() {
        // Wraps the instance's list as unmodifiable, since the builder's working list may be
        // modifiable and should change only through the builder methods.
        return Collections.unmodifiableList(instance.getAllFriendsList());
      }

      /**
       * <code>repeated FriendInitStruct allFriends = 2;</code>
       */
      @Override
      public final int getAllFriendsCount() {
        return instance.getAllFriendsCount();
      }

      /**
       * <code>repeated FriendInitStruct allFriends = 2;</code>
       */
      @Override
      public final FriendInitStruct getAllFriends(int index) {
        return instance.getAllFriends(index);
      }

      /**
       * <code>repeated FriendInitStruct allFriends = 2;</code>
       */
      public final Builder setAllFriends(
          int index, FriendInitStruct value) {
        copyOnWrite();
        instance.setAllFriends(index, value);
        return this;
      }

      /**
       * <code>repeated FriendInitStruct allFriends = 2;</code>
       */
      public final Builder setAllFriends(
          int index, FriendInitStruct.Builder builderForValue) {
        copyOnWrite();
        instance.setAllFriends(index, builderForValue);
        return this;
      }

      /**
       * <code>repeated FriendInitStruct allFriends = 2;</code>
       */
      public final Builder addAllFriends(FriendInitStruct value) {
        // Appends through the instance after copyOnWrite; null throws NullPointerException.
        copyOnWrite();
        instance.addAllFriends(value);
        return this;
      }

      /**
       * <code>repeated FriendInitStruct allFriends = 2;</code>
       */
      public final Builder addAllFriends(
          int index, FriendInitStruct value) {
        copyOnWrite();
        instance.addAllFriends(index, value);
        return this;
      }

      /**
       * <code>repeated FriendInitStruct allFriends = 2;</code>
       */
      public final Builder addAllFriends(
          FriendInitStruct.Builder builderForValue) {
        copyOnWrite();
        instance.addAllFriends(builderForValue);
        return this;
      }

      /**
       * <code>repeated FriendInitStruct allFriends = 2;</code>
       */
      public final Builder addAllFriends(
          int index, FriendInitStruct.Builder builderForValue) {
        copyOnWrite();
        instance.addAllFriends(index, builderForValue);
        return this;
      }

      /**
       * <code>repeated FriendInitStruct allFriends = 2;</code>
       */
      public final Builder addAllAllFriends(
          Iterable<? extends FriendInitStruct> values) {
        // Adds every value in order; the wrapped instance first makes its list private.
        copyOnWrite();
        instance.addAllAllFriends(values);
        return this;
      }

      /**
       * <code>repeated FriendInitStruct allFriends = 2;</code>
       */
      public final Builder clearAllFriends() {
        // Resets the list to the shared empty one.
        copyOnWrite();
        instance.clearAllFriends();
        return this;
      }

      /**
       * <code>repeated FriendInitStruct allFriends = 2;</code>
       */
      public final Builder removeAllFriends(int index) {
        // Throws IndexOutOfBoundsException for an index outside the list.
        copyOnWrite();
        instance.removeAllFriends(index);
        return this;
      }
    }

    /**
     * Assigned in the static block below, which runs before PARSER's initializer reads it.
     */
    private static final BuddyFriendInit DEFAULT_INSTANCE;

    static {
      // An empty stream yields initEnd absent and an empty list.
      DEFAULT_INSTANCE = new BuddyFriendInit(Internal.EMPTY_CODED_INPUT_STREAM, ExtensionRegistryLite.getEmptyRegistry());
    }

    /**
     * Declared after the static block, so DEFAULT_INSTANCE is already set when this initializer
     * runs.
     */
    public static final Parser<BuddyFriendInit> PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<BuddyFriendInit>(DEFAULT_INSTANCE);

    static {
      // Registers prototype and parser with the runtime.
      GeneratedMessageLite.onLoad(BuddyFriendInit.class, new GeneratedMessageLite.PrototypeHolder<>(DEFAULT_INSTANCE, PARSER));
    }
  }



    /*--------------interface---------*/
    public interface BuddyGroupInitOrBuilder extends MessageLiteOrBuilder {
        /**
         * Returns the group at position i; throws IndexOutOfBoundsException outside 0..count-1.
         */
        GroupInitStruct getAllGroups(int i);

        int getAllGroupsCount();

        /**
         * Groups in the order they arrived on the wire.
         */
        List<GroupInitStruct> getAllGroupsList();

        /**
         * false when absent; hasInitEnd separates that from an explicit false.
         */
        boolean getInitEnd();

        boolean hasInitEnd();
    }


    /**
     * Protobuf enum {@code DHPlatformOnlineState}
     */
    public enum DHPlatformOnlineState
            implements Internal.EnumLite {
        /**
         * <code>DPOS_OFFLINE = 0;</code>
         */
        DPOS_OFFLINE(0, 0),
        /**
         * <code>DPOS_PLATFORM_ONLINE = 1;</code>
         */
        DPOS_PLATFORM_ONLINE(1, 1),
        /**
         * <code>DPOS_M3_ONLINE = 2;</code>
         */
        DPOS_M3_ONLINE(2, 2),
        /**
         * <code>DPOS_M2_ONLINE = 3;</code>
         */
        DPOS_M2_ONLINE(3, 3),
        /**
         * Ends the constant list; each constant's second argument is the number used on the wire.
         */
        ;

        /**
         * <code>DPOS_OFFLINE = 0;</code>
         */
        public static final int DPOS_OFFLINE_VALUE = 0;
        /**
         * <code>DPOS_PLATFORM_ONLINE = 1;</code>
         */
        public static final int DPOS_PLATFORM_ONLINE_VALUE = 1;
        /**
         * <code>DPOS_M3_ONLINE = 2;</code>
         */
        public static final int DPOS_M3_ONLINE_VALUE = 2;
        /**
         * <code>DPOS_M2_ONLINE = 3;</code>
         */
        public static final int DPOS_M2_ONLINE_VALUE = 3;


        /**
         * Returns the wire number, e.g. 2 for DPOS_M3_ONLINE; messages store this number rather
         * than the constant.
         */
        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * Maps a wire number to its constant and returns null for numbers outside 0..3; the
         * parsers read that null as an unknown value to keep in unknown fields, and the message
         * getters turn it into DPOS_OFFLINE.
         */
        public static DHPlatformOnlineState valueOf(int value) {
            switch (value) {
                case 0:
                    return DPOS_OFFLINE;
                case 1:
                    return DPOS_PLATFORM_ONLINE;
                case 2:
                    return DPOS_M3_ONLINE;
                case 3:
                    return DPOS_M2_ONLINE;
                default:
                    return null;
            }
        }

        /**
         * Returns the shared number-to-constant lookup the runtime uses.
         */
        public static Internal.EnumLiteMap<DHPlatformOnlineState>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Handed out by internalGetValueMap. It delegates to valueOf, so unknown numbers map to
         * null here too.
         * Delegates the int-to-constant lookup to DHPlatformOnlineState.valueOf.
         */
        private static Internal.EnumLiteMap<DHPlatformOnlineState>
                internalValueMap =
                new Internal.EnumLiteMap<DHPlatformOnlineState>() {
                    @Override
                    public DhPlatformMessenger.DHPlatformOnlineState findValueByNumber(int value) {
                        return DhPlatformMessenger.DHPlatformOnlineState.valueOf(value);
                    }
                };

        /**
         * Wire number of the constant.
         */
        private final int value;

        /**
         * Stores the wire number that getNumber returns.
         */
        private DHPlatformOnlineState(int index, int value) {
            this.value = value;
        }
    }


    /*-------------class--------------*/

    /**
     * Protobuf type {@code BuddyGroupInit}
     */
    public static final class BuddyGroupInit extends GeneratedMessageLite<BuddyGroupInit, BuddyGroupInit.Builder>
            implements BuddyGroupInitOrBuilder {
        private static final long serialVersionUID = 0L;

        /**
         * Created at class load from an empty stream, so initEnd is absent and the group list
         * empty; it precedes PARSER, which wraps it.
         */
        private static final BuddyGroupInit DEFAULT_INSTANCE = new BuddyGroupInit(Internal.EMPTY_CODED_INPUT_STREAM, ExtensionRegistryLite.getEmptyRegistry());

        /**
         * Parses through DEFAULT_INSTANCE's PARSE_PARTIAL_FROM case.
         */
        public static final Parser<BuddyGroupInit> PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<BuddyGroupInit>(DEFAULT_INSTANCE);

        static {
            // Runs after both fields above and registers them with the runtime.
            GeneratedMessageLite.onLoad(BuddyGroupInit.class, new GeneratedMessageLite.PrototypeHolder<>(DEFAULT_INSTANCE, PARSER));
        }

        /**
         * Reads initEnd and appends one GroupInitStruct per field-2 record until the input ends or
         * an unknown field cannot be kept.
         */
        private BuddyGroupInit(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            UnknownFieldSetLite.Builder unknownFieldsBuilder = UnknownFieldSetLite.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        // Tag 8: initEnd as a bool varint.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            // Any nonzero varint reads as true.
                            initEnd_ = input.readBool();
                            break;
                        }
                        // Tag 18 = (2 << 3) | 2: one length-delimited group entry.
                        case 18: {
                            // On the first entry the field still holds the shared empty list, so a
                            // modifiable list is created before adding.
                            if (!allGroups_.isModifiable()) {
                                allGroups_ = newProtobufList();
                            }
                            // The nested parser reads exactly the length-prefixed bytes of one
                            // GroupInitStruct; entries keep wire order.
                            allGroups_.add(input.readMessage(GroupInitStruct.PARSER, extensionRegistry));
                            break;
                        }
                        // Tags without a case, including field numbers this message does not know,
                        // go to the unknown-field builder.
                        default: {
                            if (!parseUnknownField(
                                    input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Both failure kinds leave as RuntimeException, so the constructor declares no
                // checked exception. The IOException is first wrapped in InvalidProtocolBufferException with its message.
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
                throw new RuntimeException(
                        new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            } finally {
                // freeze the parsed list and keep unknown fields, also when parsing failed
                if (allGroups_.isModifiable()) {
                    allGroups_.makeImmutable();
                }
                unknownFields = unknownFieldsBuilder.build();
            }
        }

        /**
         * Presence bits; 0x1 marks initEnd. The group list has no bit and is judged by its size.
         */
        private int bitField0_;
        // required bool init_end = 1;
        public static final int INIT_END_FIELD_NUMBER = 1;
        /**
         * false both when absent and when sent as false.
         */
        private boolean initEnd_ = false;

        /**
         * <pre>
         * false 表示还未初始化完毕
         * </pre>
         *
         * <code>required bool init_end = 1;</code>
         */
        @Override
        public final boolean hasInitEnd() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <pre>
         * false 表示还未初始化完毕
         * </pre>
         *
         * <code>required bool init_end = 1;</code>
         */
        @Override
        public final boolean getInitEnd() {
            return initEnd_;
        }

        private void setInitEnd(boolean value) {
            bitField0_ |= 0x00000001;
            initEnd_ = value;
        }

        private void clearInitEnd() {
            // &= ~1 clears only the initEnd bit.
            bitField0_ &= ~0x00000001;
            initEnd_ = false;
        }

        // repeated .GroupInitStruct all_groups = 2;
        public static final int ALL_GROUPS_FIELD_NUMBER = 2;
        /**
         * Starts as the shared immutable empty list; edits go through ensureAllGroupsIsMutable
         * first.
         */
        private Internal.ProtobufList<GroupInitStruct> allGroups_ = emptyProtobufList();

        /**
         * <code>repeated .GroupInitStruct all_groups = 2;</code>
         */
        @Override
        public final java.util.List<GroupInitStruct> getAllGroupsList() {
            // Returns the internal list; after parsing it is frozen, so it cannot be changed
            // through this reference.
            return allGroups_;
        }

        /**
         * <code>repeated .GroupInitStruct all_groups = 2;</code>
         */
        public final List<? extends GroupInitStructOrBuilder>
        getAllGroupsOrBuilderList() {
            return allGroups_;
        }

        /**
         * <code>repeated .GroupInitStruct all_groups = 2;</code>
         */
        @Override
        public final int getAllGroupsCount() {
            // Number of entries; 0 when no group was sent.
            return allGroups_.size();
        }

        /**
         * <code>repeated .GroupInitStruct all_groups = 2;</code>
         */
        @Override
        public final GroupInitStruct getAllGroups(int index) {
            return allGroups_.get(index);
        }

        /**
         * <code>repeated .GroupInitStruct all_groups = 2;</code>
         */
        public final GroupInitStructOrBuilder getAllGroupsOrBuilder(
                int index) {
            return allGroups_.get(index);
        }

        /**
         * Replaces a frozen or shared list with a modifiable copy before an edit.
         */
        private void ensureAllGroupsIsMutable() {
            if (!allGroups_.isModifiable()) {
                allGroups_ = newProtobufList(allGroups_);
            }
        }

        /**
         * Replaces the entry at index after rejecting null.
         */
        private void setAllGroups(int index, GroupInitStruct value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureAllGroupsIsMutable();
            allGroups_.set(index, value);
        }

        /**
         * build() on the nested builder throws when groupId or groupName is missing.
         */
        private void setAllGroups(int index, GroupInitStruct.Builder builderForValue) {
            ensureAllGroupsIsMutable();
            allGroups_.set(index, builderForValue.build());
        }

        /**
         * Appends after rejecting null.
         */
        private void addAllGroups(GroupInitStruct value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureAllGroupsIsMutable();
            allGroups_.add(value);
        }

        /**
         * Inserts at index, moving later entries right; an index equal to the size appends.
         */
        private void addAllGroups(int index, GroupInitStruct value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureAllGroupsIsMutable();
            allGroups_.add(index, value);
        }

        private void addAllGroups(GroupInitStruct.Builder builderForValue) {
            ensureAllGroupsIsMutable();
            allGroups_.add(builderForValue.build());
        }

        private void addAllGroups(int index, GroupInitStruct.Builder builderForValue) {
            ensureAllGroupsIsMutable();
            allGroups_.add(index, builderForValue.build());
        }

        /**
         * Adds the values in iteration order.
         */
        private void addAllAllGroups(Iterable<? extends GroupInitStruct> values) {
            ensureAllGroupsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(values, allGroups_);
        }

        /**
         * Swaps in the shared empty list rather than clearing in place.
         */
        private void clearAllGroups() {
            allGroups_ = emptyProtobufList();
        }

        /**
         * Removes the entry and shifts later entries left.
         */
        private void removeAllGroups(int index) {
            ensureAllGroupsIsMutable();
            allGroups_.remove(index);
        }

        /**
         * -1 until IS_INITIALIZED caches a result.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final void writeTo(com.google.protobuf.CodedOutputStream output)
                throws IOException {
            // Written whenever its bit is set, so an explicit false is still sent.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBool(1, initEnd_);
            }
            // One field-2 record per group, in list order.
            for (int i = 0; i < allGroups_.size(); i++) {
                output.writeMessage(2, allGroups_.get(i));
            }
            unknownFields.writeTo(output);
        }

        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // A present initEnd adds 2 bytes.
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(1, initEnd_);
            }
            for (int i = 0; i < allGroups_.size(); i++) {
                // Each group adds tag + length varint + body; a group whose body is 8 bytes adds
                // 10.
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(2, allGroups_.get(i));
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parse overloads delegate to PARSER.
         */
        public static BuddyGroupInit parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BuddyGroupInit parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static BuddyGroupInit parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BuddyGroupInit parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static BuddyGroupInit parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static BuddyGroupInit parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Expects a varint length before the body.
         */
        public static BuddyGroupInit parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static BuddyGroupInit parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static BuddyGroupInit parseFrom(com.google.protobuf.CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static BuddyGroupInit parseFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the prototype through MERGE_FROM; its group list is taken by reference while the
         * builder's list is empty.
         */
        public static Builder newBuilder(BuddyGroupInit prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object... args) {
            switch (method) {
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = (Boolean) args[0];
                    // initEnd must be present, even if false.
                    if (!hasInitEnd()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // Each group must itself have groupId and groupName; one incomplete group
                    // fails the whole message.
                    for (int i = 0; i < getAllGroupsCount(); i++) {
                        if (!getAllGroups(i).isInitialized()) {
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
                case PARSE_PARTIAL_FROM:
                    return new BuddyGroupInit((com.google.protobuf.CodedInputStream) args[0], (ExtensionRegistryLite) args[1]);
                case MERGE_FROM: {
                    Object other = args[0];
                    // Merging the default instance is skipped.
                    if (other != getDefaultInstance()) {
                        BuddyGroupInit init = (BuddyGroupInit) other;
                        if (init.hasInitEnd()) {
                            // A present initEnd in the other message replaces this one's.
                            setInitEnd(init.getInitEnd());
                        }
                        if (!init.allGroups_.isEmpty()) {
                            if (allGroups_.isEmpty()) {
                                // Takes the other list without copying while this one is empty; a
                                // later edit copies it first.
                                allGroups_ = init.allGroups_;
                            } else {
                                ensureAllGroupsIsMutable();
                                // Appends the other entries after this message's: [G1] merged with
                                // [G2] gives [G1, G2].
                                allGroups_.addAll(init.allGroups_);
                            }
                        }
                        mergeUnknownFields(init.unknownFields);
                    }
                    return this;
                }
                case MAKE_IMMUTABLE:
                    // Freezes the list so a built message cannot be changed through
                    // getAllGroupsList.
                    allGroups_.makeImmutable();
                    return null;
                case NEW_INSTANCE:
                    // A new message with defaults and an empty list.
                    return new BuddyGroupInit(Internal.EMPTY_CODED_INPUT_STREAM, ExtensionRegistryLite.getEmptyRegistry());
                case NEW_BUILDER:
                    return new Builder();
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static BuddyGroupInit getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Protobuf type {@code BuddyGroupInit}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<BuddyGroupInit, Builder>
                implements BuddyGroupInitOrBuilder {
            /**
             * The library builder uses DEFAULT_INSTANCE as the prototype for its working instance.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            // required bool init_end = 1;
            /**
             * <pre>
             * false 表示还未初始化完毕
             * </pre>
             *
             * <code>required bool init_end = 1;</code>
             */
            @Override
            public final boolean hasInitEnd() {
                return instance.hasInitEnd();
            }

            /**
             * <pre>
             * false 表示还未初始化完毕
             * </pre>
             *
             * <code>required bool init_end = 1;</code>
             */
            @Override
            public final boolean getInitEnd() {
                return instance.getInitEnd();
            }

            /**
             * <pre>
             * false 表示还未初始化完毕
             * </pre>
             *
             * <code>required bool init_end = 1;</code>
             */
            public final Builder setInitEnd(boolean value) {
                // copyOnWrite keeps an already built message unchanged.
                copyOnWrite();
                instance.setInitEnd(value);
                return this;
            }

            /**
             * <pre>
             * false 表示还未初始化完毕
             * </pre>
             *
             * <code>required bool init_end = 1;</code>
             */
            public final Builder clearInitEnd() {
                copyOnWrite();
                instance.clearInitEnd();
                return this;
            }

            // repeated .GroupInitStruct all_groups = 2;
            @Override
            public final java.util.List<GroupInitStruct> getAllGroupsList() {
                // Returns a read-only wrapper because the builder's working list may be
                // modifiable.
                return Collections.unmodifiableList(
                        instance.getAllGroupsList());
            }

            /**
             * <code>repeated .GroupInitStruct all_groups = 2;</code>
             */
            @Override
            public final int getAllGroupsCount() {
                return instance.getAllGroupsCount();
            }

            /**
             * <code>repeated .GroupInitStruct all_groups = 2;</code>
             */
            @Override
            public final GroupInitStruct getAllGroups(int index) {
                return instance.getAllGroups(index);
            }

            /**
             * <code>repeated .GroupInitStruct all_groups = 2;</code>
             */
            public final Builder setAllGroups(
                    int index, GroupInitStruct value) {
                // Throws for a null value or an index outside the list, after copyOnWrite has run.
                copyOnWrite();
                instance.setAllGroups(index, value);
                return this;
            }

            /**
             * <code>repeated .GroupInitStruct all_groups = 2;</code>
             */
            public final Builder setAllGroups(
                    int index, GroupInitStruct.Builder builderForValue) {
                copyOnWrite();
                instance.setAllGroups(index, builderForValue);
                return this;
            }

            /**
             * <code>repeated .GroupInitStruct all_groups = 2;</code>
             */
            public final Builder addAllGroups(GroupInitStruct value) {
                copyOnWrite();
                instance.addAllGroups(value);
                return this;
            }

            /**
             * <code>repeated .GroupInitStruct all_groups = 2;</code>
             */
            public final Builder addAllGroups(
                    int index, GroupInitStruct value) {
                copyOnWrite();
                instance.addAllGroups(index, value);
                return this;
            }

            /**
             * <code>repeated .GroupInitStruct all_groups = 2;</code>
             */
            public final Builder addAllGroups(
                    GroupInitStruct.Builder builderForValue) {
                copyOnWrite();
                instance.addAllGroups(builderForValue);
                return this;
            }

            /**
             * <code>repeated .GroupInitStruct all_groups = 2;</code>
             */
            public final Builder addAllGroups(
                    int index, GroupInitStruct.Builder builderForValue) {
                copyOnWrite();
                instance.addAllGroups(index, builderForValue);
                return this;
            }

            /**
             * <code>repeated .GroupInitStruct all_groups = 2;</code>
             */
            public final Builder addAllAllGroups(
                    Iterable<? extends GroupInitStruct> values) {
                // Adds every value in order.
                copyOnWrite();
                instance.addAllAllGroups(values);
                return this;
            }

            /**
             * <code>repeated .GroupInitStruct all_groups = 2;</code>
             */
            public final Builder clearAllGroups() {
                // Empties the list by swapping in the shared empty one.
                copyOnWrite();
                instance.clearAllGroups();
                return this;
            }

            /**
             * <code>repeated .GroupInitStruct all_groups = 2;</code>
             */
            public final Builder removeAllGroups(int index) {
                copyOnWrite();
                instance.removeAllGroups(index);
                return this;
            }
        }
    }


  /**
   * Read-only view of FriendAdded shared with its Builder: presence and value of its one nested
   * friend.
   */
  public interface FriendAddedOrBuilder extends
      MessageLiteOrBuilder {

    boolean hasFriend();

    /**
     * Returns FriendInitStruct's default instance when no friend is set, never null.
     */
    FriendInitStruct getFriend();
  }

  /**
   * Notice carrying one required FriendInitStruct; repeated occurrences of field 1 on the wire are
   * merged rather than replaced.
   */
  public  static final class FriendAdded extends
      GeneratedMessageLite<
        FriendAdded, FriendAdded.Builder> implements
      FriendAddedOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Reads field 1 until the input ends or an unknown field cannot be kept.
     */
    private FriendAdded(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
      UnknownFieldSetLite.Builder unknownFields = UnknownFieldSetLite.newBuilder();
      boolean done = false;
      try {
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Taken for any tag without a case.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // field 1, length-delimited: merged into any friend already read
            case 10: {
              // Stays null on the first occurrence of field 1, so that friend is stored as read.
              FriendInitStruct.Builder subBuilder = null;
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // On a repeat, the friend read so far becomes a builder before friend_ is
                // overwritten.
                subBuilder = friend_.toBuilder();
              }
              // Reads one length-prefixed FriendInitStruct with its own parser.
              friend_ = input.readMessage(FriendInitStruct.PARSER, extensionRegistry);
              if (subBuilder != null) {
                // Fields present in the newer copy overwrite the earlier ones: {friendId 7}
                // followed by {friendName "a"} merges to both.
                subBuilder.mergeFrom(friend_);
                // buildPartial does not enforce required fields, so two incomplete pieces merge
                // without throwing.
                friend_ = subBuilder.buildPartial();
              }
              // Set after a successful read, so a failed nested parse leaves hasFriend as it was.
              bitField0_ |= 0x00000001;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw new RuntimeException(e.setUnfinishedMessage(this));
      } catch (IOException e) {
        throw new RuntimeException(
            new InvalidProtocolBufferException(
                e.getMessage()).setUnfinishedMessage(this));
      } finally {
        this.unknownFields = unknownFields.build();
      }
    }

    /**
     * -1 until IS_INITIALIZED caches 0 or 1.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Only 0x1, presence of friend, is used.
     */
    private int bitField0_;
    public static final int FRIEND_FIELD_NUMBER = 1;
    /**
     * null until a friend is set or parsed; getFriend hides that behind the default instance.
     */
    private FriendInitStruct friend_;

    @Override
    public final boolean hasFriend() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    @Override
    public final FriendInitStruct getFriend() {
      return friend_ == null ? FriendInitStruct.getDefaultInstance() : friend_;
    }

    /**
     * Rejects null, then stores the value and marks it present.
     */
    private void setFriend(FriendInitStruct value) {
      if (value == null) {
        throw new NullPointerException();
      }
      friend_ = value;
      bitField0_ |= 0x00000001;
    }

    /**
     * build() throws if the nested builder lacks friendId or friendName.
     */
    private void setFriend(FriendInitStruct.Builder builderForValue) {
      friend_ = builderForValue.build();
      bitField0_ |= 0x00000001;
    }

    /**
     * Combines with an existing friend field by field; a null or default-instance friend is simply
     * replaced by value.
     */
    private void mergeFriend(FriendInitStruct value) {
      if (friend_ != null &&
          friend_ != FriendInitStruct.getDefaultInstance()) {
        // Present fields of value win; buildPartial keeps the merge from failing on missing
        // required fields.
        friend_ =
            FriendInitStruct.newBuilder(friend_).mergeFrom(value).buildPartial();
      } else {
        friend_ = value;
      }
      bitField0_ |= 0x00000001;
    }

    /**
     * Nulls the friend and clears the bit; getFriend then returns the default instance.
     */
    private void clearFriend() {
      friend_ = null;
      bitField0_ = (bitField0_ & ~0x00000001);
    }

    @Override
    public final void writeTo(CodedOutputStream output)
                        throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Writes the nested message with its length prefix.
        output.writeMessage(1, getFriend());
      }
      unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Tag + length varint + body, so a 10-byte friend adds 12.
        size += CodedOutputStream
          .computeMessageSize(1, getFriend());
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parse overloads delegate to PARSER.
     */
    public static FriendAdded parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static FriendAdded parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FriendAdded parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static FriendAdded parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FriendAdded parseFrom(InputStream input)
            throws IOException {
      return PARSER.parseFrom(input);
    }
    public static FriendAdded parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length before the message body.
     */
    public static FriendAdded parseDelimitedFrom(InputStream input)
            throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static FriendAdded parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static FriendAdded parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static FriendAdded parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(FriendAdded prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Builder that edits a FriendAdded; setters run copyOnWrite first.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          FriendAdded, Builder> implements
        FriendAddedOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public final boolean hasFriend() {
        return instance.hasFriend();
      }

      @Override
      public final FriendInitStruct getFriend() {
        return instance.getFriend();
      }

      /**
       * Null throws NullPointerException from the instance setter.
       */
      public final Builder setFriend(FriendInitStruct value) {
        copyOnWrite();
        instance.setFriend(value);
        return this;
        }

      public final Builder setFriend(
          FriendInitStruct.Builder builderForValue) {
        copyOnWrite();
        instance.setFriend(builderForValue);
        return this;
      }

      /**
       * Merges field by field into any friend already set, as FriendAdded.mergeFriend does.
       */
      public final Builder mergeFriend(FriendInitStruct value) {
        copyOnWrite();
        instance.mergeFriend(value);
        return this;
      }

      /**
       * After clearing, the builder reports no friend and getFriend returns the default.
       */
      public final Builder clearFriend() {
        copyOnWrite();
        instance.clearFriend();
        return this;
      }
    }
    /**
     * Case order in this switch carries no meaning; operations without a case fall through to the
     * throw at the end.
     */
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object... args) {
      switch (method) {
        // A message read from an empty stream: no friend, no unknown fields.
        case NEW_INSTANCE: {
          return new FriendAdded(Internal.EMPTY_CODED_INPUT_STREAM, ExtensionRegistryLite.getEmptyRegistry());
        }
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          boolean shouldMemoize = ((Boolean) args[0]).booleanValue();
          // The friend is required.
          if (!hasFriend()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          // The nested friend must pass its own check, which needs friendId and friendName.
          if (!getFriend().isInitialized()) {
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
          // No repeated fields, nothing to freeze.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case MERGE_FROM: {
          Object arg = args[0];
          // The default instance has nothing to merge.
          if (arg != getDefaultInstance()) {
            FriendAdded other = (FriendAdded) arg;
            if (other.hasFriend()) {
              // Merges rather than replaces, so fields only the current friend holds survive.
              mergeFriend(other.getFriend());
            }
            mergeUnknownFields(other.unknownFields);
          }
          return this;
        }
        case PARSE_PARTIAL_FROM: {
          return new FriendAdded((CodedInputStream) args[0], (ExtensionRegistryLite) args[1]);
        }
      }
      // Reached for operations with no case above.
      throw new UnsupportedOperationException();
    }


    /**
     * Declared before PARSER, which wraps it.
     */
    private static final FriendAdded DEFAULT_INSTANCE = new FriendAdded(Internal.EMPTY_CODED_INPUT_STREAM, ExtensionRegistryLite.getEmptyRegistry());

    public static final Parser<FriendAdded> PARSER =
        new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);

    static {
      // Registers prototype and parser with the runtime.
      GeneratedMessageLite.onLoad(
          FriendAdded.class, new GeneratedMessageLite.PrototypeHolder<>(DEFAULT_INSTANCE, PARSER));
    }

    public static FriendAdded getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read-only view shared by FriendChangeOnlineState and its Builder.
   */
  public interface FriendChangeOnlineStateOrBuilder extends
      MessageLiteOrBuilder {

    boolean hasFriendId();

    int getFriendId();

    boolean hasOnlineState();

    /**
     * Returns DPOS_OFFLINE when the state is absent.
     */
    DHPlatformOnlineState getOnlineState();

    boolean hasAreaFlag();

    int getAreaFlag();
  }

  /**
   * Notice that a friend's online state changed: required friendId plus optional state and area
   * flag.
   */
  public  static final class FriendChangeOnlineState extends
      GeneratedMessageLite<
        FriendChangeOnlineState, FriendChangeOnlineState.Builder> implements
      FriendChangeOnlineStateOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Reads the three fields until the input ends; enum numbers not in DHPlatformOnlineState are
     * kept as unknown fields instead of being stored.
     */
    private FriendChangeOnlineState(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
      // Reset before reading, so absent fields keep 0 with their bits clear.
      memoizedIsInitialized = -1;
      friendId_ = 0;
      onlineState_ = 0;
      areaFlag_ = 0;
      UnknownFieldSetLite.Builder unknownFields = UnknownFieldSetLite.newBuilder();
      boolean done = false;
      try {
        while (!done) {
          int tag = input.readTag();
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
            // Tag 8: friendId as an unsigned varint.
            case 8: {
              bitField0_ |= 0x00000001;
              // Values at or above 2^31 come back as negative ints.
              friendId_ = input.readUInt32();
              break;
            }
            // Tag 16: field 2, the enum as a varint.
            case 16: {
              // readEnum returns the raw number, which may match no constant.
              int rawValue = input.readEnum();
              // values this enum does not know are kept as unknown varint fields
              if (DHPlatformOnlineState.valueOf(rawValue) == null) {
                // For raw 7, valueOf returns null, so 7 is kept under field 2 in unknown fields
                // and written back out by writeTo while hasOnlineState stays false.
                unknownFields.mergeVarintField(2, rawValue);
              } else {
                bitField0_ |= 0x00000002;
                // Stores the number, not the constant; getOnlineState converts it on each call.
                onlineState_ = rawValue;
              }
              break;
            }
            // Tag 24: areaFlag as a signed int32.
            case 24: {
              bitField0_ |= 0x00000004;
              // A negative area flag is accepted and takes 10 bytes on the wire.
              areaFlag_ = input.readInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw new RuntimeException(e.setUnfinishedMessage(this));
      } catch (IOException e) {
        throw new RuntimeException(
            new InvalidProtocolBufferException(
                e.getMessage()).setUnfinishedMessage(this));
      } finally {
        this.unknownFields = unknownFields.build();
      }
    }

    /**
     * Cached initialization result; the constructor sets it to -1.
     */
    private byte memoizedIsInitialized;
    /**
     * Bits 0x1 friendId, 0x2 onlineState, 0x4 areaFlag.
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

    public static final int ONLINE_STATE_FIELD_NUMBER = 2;
    /**
     * Wire number of the state, 0 when absent.
     */
    private int onlineState_;

    @Override
    public final boolean hasOnlineState() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    @Override
    public final DHPlatformOnlineState getOnlineState() {
      // Looks the constant up on each call; 0 gives DPOS_OFFLINE, so an absent state and an
      // explicit offline state read the same and only hasOnlineState separates them.
      DHPlatformOnlineState result =
          DHPlatformOnlineState.valueOf(onlineState_);
      // A number valueOf does not know also yields DPOS_OFFLINE.
      return result == null ? DHPlatformOnlineState.DPOS_OFFLINE : result;
    }

    /**
     * Null is rejected; the constant's number is stored, so DPOS_M2_ONLINE stores 3.
     */
    private void setOnlineState(DHPlatformOnlineState value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      onlineState_ = value.getNumber();
    }

    private void clearOnlineState() {
      bitField0_ = (bitField0_ & ~0x00000002);
      // Clearing returns the number to 0, the offline value.
      onlineState_ = 0;
    }

    public static final int AREA_FLAG_FIELD_NUMBER = 3;
    private int areaFlag_;

    @Override
    public final boolean hasAreaFlag() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    @Override
    public final int getAreaFlag() {
      return areaFlag_;
    }

    private void setAreaFlag(int value) {
      bitField0_ |= 0x00000004;
      areaFlag_ = value;
    }

    private void clearAreaFlag() {
      bitField0_ = (bitField0_ & ~0x00000004);
      areaFlag_ = 0;
    }

    @Override
    public final void writeTo(CodedOutputStream output)
                        throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt32(1, friendId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // writeEnum writes the number as a varint.
        output.writeEnum(2, onlineState_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, areaFlag_);
      }
      unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
      int size = memoizedSerializedSize;
      // A cached size is reused.
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeUInt32Size(1, friendId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // Each of the four states costs 2 bytes: the tag and a one-byte varint.
        size += CodedOutputStream
          .computeEnumSize(2, onlineState_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        // areaFlag -1 costs 11 bytes, the tag plus ten; areaFlag 1 costs 2.
        size += CodedOutputStream
          .computeInt32Size(3, areaFlag_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parse overloads delegate to PARSER.
     */
    public static FriendChangeOnlineState parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static FriendChangeOnlineState parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FriendChangeOnlineState parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static FriendChangeOnlineState parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FriendChangeOnlineState parseFrom(InputStream input)
            throws IOException {
      return PARSER.parseFrom(input);
    }
    public static FriendChangeOnlineState parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Expects a varint length prefix before the body.
     */
    public static FriendChangeOnlineState parseDelimitedFrom(InputStream input)
            throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static FriendChangeOnlineState parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static FriendChangeOnlineState parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static FriendChangeOnlineState parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(FriendChangeOnlineState prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Builder whose setters copy the instance on write before changing it.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          FriendChangeOnlineState, Builder> implements
        FriendChangeOnlineStateOrBuilder {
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

      @Override
      public final boolean hasOnlineState() {
        return instance.hasOnlineState();
      }

      @Override
      public final DHPlatformOnlineState getOnlineState() {
        return instance.getOnlineState();
      }

      /**
       * Null throws NullPointerException from the instance setter.
       */
      public final Builder setOnlineState(DHPlatformOnlineState value) {
        copyOnWrite();
        instance.setOnlineState(value);
        return this;
        }

      public final Builder clearOnlineState() {
        copyOnWrite();
        instance.clearOnlineState();
        return this;
      }

      @Override
      public final boolean hasAreaFlag() {
        return instance.hasAreaFlag();
      }

      @Override
      public final int getAreaFlag() {
        return instance.getAreaFlag();
      }

      public final Builder setAreaFlag(int value) {
        copyOnWrite();
        instance.setAreaFlag(value);
        return this;
        }

      public final Builder clearAreaFlag() {
        copyOnWrite();
        instance.clearAreaFlag();
        return this;
      }
    }
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object... args) {
      switch (method) {
        // An empty message with all bits clear.
        case NEW_INSTANCE: {
          return new FriendChangeOnlineState(Internal.EMPTY_CODED_INPUT_STREAM, ExtensionRegistryLite.getEmptyRegistry());
        }
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          boolean shouldMemoize = ((Boolean) args[0]).booleanValue();
          // Only friendId is required; state and area flag may be absent.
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
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case MERGE_FROM: {
          Object arg = args[0];
          // Nothing to merge from the default instance.
          if (arg != getDefaultInstance()) {
            FriendChangeOnlineState other = (FriendChangeOnlineState) arg;
            if (other.hasFriendId()) {
              setFriendId(other.getFriendId());
            }
            if (other.hasOnlineState()) {
              // Goes through the enum and back to its number; unrecognised raw states of the other
              // message travel in its unknown fields, merged below.
              setOnlineState(other.getOnlineState());
            }
            if (other.hasAreaFlag()) {
              setAreaFlag(other.getAreaFlag());
            }
            // Adds the other message's unknown fields, including any unrecognised state numbers.
            mergeUnknownFields(other.unknownFields);
          }
          return this;
        }
        case PARSE_PARTIAL_FROM: {
          return new FriendChangeOnlineState((CodedInputStream) args[0], (ExtensionRegistryLite) args[1]);
        }
      }
      // For operations with no case above.
      throw new UnsupportedOperationException();
    }


    /**
     * Declared before PARSER, which needs it.
     */
    private static final FriendChangeOnlineState DEFAULT_INSTANCE =
        new FriendChangeOnlineState(Internal.EMPTY_CODED_INPUT_STREAM, ExtensionRegistryLite.getEmptyRegistry());

    public static final Parser<FriendChangeOnlineState> PARSER =
        new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);

    static {
      GeneratedMessageLite.onLoad(
          FriendChangeOnlineState.class, new GeneratedMessageLite.PrototypeHolder<>(DEFAULT_INSTANCE, PARSER));
    }

    public static FriendChangeOnlineState getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

  }


    /**
     * Read-only view shared by FriendDeleted and its Builder.
     */
    public interface FriendDeletedOrBuilder extends MessageLiteOrBuilder {
        boolean hasFriendId();
        int getFriendId();
    }
    /**
     * Notice carrying the id of one friend; friendId is its one required field.
     */
    public static final class FriendDeleted extends GeneratedMessageLite<FriendDeleted, FriendDeleted.Builder> implements FriendDeletedOrBuilder {
        // Reads fields from the stream until the end tag or a field that cannot be kept.
        private FriendDeleted(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            // Reset before reading so an absent id reads 0 with its bit clear.
            memoizedIsInitialized = -1;
            this.friendId_ = 0;
            UnknownFieldSetLite.Builder unknownFieldsBuilder = UnknownFieldSetLite.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 8: friendId as an unsigned varint; ids at or above 2^31 read as
                        // negative ints.
                        case 8:
                            bitField0_ |= 0x00000001;
                            friendId_ = input.readUInt32();
                            break;
                        // Other tags are kept as unknown fields; a false return from
                        // parseUnknownField stops the loop.
                        default:
                            if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Wrapped because the constructor cannot throw checked exceptions; the partly read
                // message travels with it.
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
                throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            } finally {
                // Assigned even after a failure.
                unknownFields = unknownFieldsBuilder.build();
            }
        }

        public static final int FRIEND_ID_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;
        /**
         * Cached initialization: -1 unknown, 0 friendId missing, 1 complete.
         */
        private byte memoizedIsInitialized;
        private int friendId_;
        /**
         * Only bit 0x1 is used.
         */
        private int bitField0_;
        @Override
        public final boolean hasFriendId() {
            return (bitField0_& 0x00000001) == 0x00000001;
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

        @Override
        public final void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Written only when present, so a message without an id carries just its unknown
                // fields.
                output.writeUInt32(1, friendId_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Id 1 costs 2 bytes; id 128 costs 3.
                size += com.google.protobuf.CodedOutputStream.computeUInt32Size(1, friendId_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parse overloads delegate to PARSER.
         */
        public static FriendDeleted parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static FriendDeleted parseFrom(com.google.protobuf.ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static FriendDeleted parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static FriendDeleted parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static FriendDeleted parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }
        public static FriendDeleted parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        /**
         * Expects a varint length before the body.
         */
        public static FriendDeleted parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static FriendDeleted parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static FriendDeleted parseFrom(com.google.protobuf.CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }
        public static FriendDeleted parseFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Builder over the default instance, with the id absent.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(FriendDeleted prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        /**
         * Builder whose setters copy the instance on write first.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<FriendDeleted, Builder> implements FriendDeletedOrBuilder {
            // Construct using DhPlatformMessenger.FriendDeleted.newBuilder()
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
            public final Builder setFriendId(int value) {
                copyOnWrite();
                ((FriendDeleted) instance).setFriendId(value);
                return this;
            }
            public final Builder clearFriendId() {
                copyOnWrite();
                ((FriendDeleted) instance).clearFriendId();
                return this;
            }

        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object... args) {
            switch (method) {
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = (Boolean) args[0];
                    // friendId is the one required field.
                    if (!hasFriendId()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (shouldMemoize) memoizedIsInitialized = 1;
                    return DEFAULT_INSTANCE;
                }
                case PARSE_PARTIAL_FROM: {
                    return new FriendDeleted((com.google.protobuf.CodedInputStream) args[0], (ExtensionRegistryLite) args[1]);
                }
                case MERGE_FROM: {
                    Object other = args[0];
                    // The default instance has nothing to merge.
                    if (other != getDefaultInstance()) {
                        FriendDeleted otherMessage = (FriendDeleted) other;
                        if (otherMessage.hasFriendId()) {
                            // A present id in the other message replaces this one's.
                            setFriendId(otherMessage.getFriendId());
                        }
                        mergeUnknownFields(otherMessage.unknownFields);
                    }
                    return this;
                }
                case MAKE_IMMUTABLE: {
                    // Nothing to freeze.
                    return null;
                }
                case NEW_INSTANCE: {
                    return new FriendDeleted(Internal.EMPTY_CODED_INPUT_STREAM, ExtensionRegistryLite.getEmptyRegistry());
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                default:
                    throw new UnsupportedOperationException();
            }
        }


        /**
         * Declared before PARSER, which wraps it.
         */
        private static final FriendDeleted DEFAULT_INSTANCE = new FriendDeleted(Internal.EMPTY_CODED_INPUT_STREAM, ExtensionRegistryLite.getEmptyRegistry());

        public static final Parser<FriendDeleted> PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);

        static {
            GeneratedMessageLite.onLoad(FriendDeleted.class, new GeneratedMessageLite.PrototypeHolder<>(DEFAULT_INSTANCE, PARSER));
        }

        public static FriendDeleted getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Read-only view of the reply shared with its Builder.
     */
    public interface FriendDetailInfoRetOrBuilder extends MessageLiteOrBuilder {

        boolean hasDetailInfo();
        /**
         * Returns FriendDetailStruct's default instance when absent, not null.
         */
        DhPlatformMessenger.FriendDetailStruct getDetailInfo();
    }
    /**
     * Reply carrying one required FriendDetailStruct; repeated occurrences of field 1 are merged.
     */
    public static final class FriendDetailInfoRet extends GeneratedMessageLite<FriendDetailInfoRet, FriendDetailInfoRet.Builder> implements FriendDetailInfoRetOrBuilder {
        // Reads fields from the stream until the end tag or a field that cannot be kept.
        private FriendDetailInfoRet(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            UnknownFieldSetLite.Builder unknownFieldsBuilder = UnknownFieldSetLite.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 10 = (1 << 3) | 2: the nested detail message.
                        case 10: {
                            // Null on the first occurrence, so that detail is stored as read.
                            DhPlatformMessenger.FriendDetailStruct.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                // On a repeat, the earlier detail becomes a builder before it is
                                // replaced.
                                subBuilder = detailInfo_.toBuilder();
                            }
                            detailInfo_ = input.readMessage(DhPlatformMessenger.FriendDetailStruct.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                // Present fields of the newer copy overwrite the earlier:
                                // {friendId 3, gender 1} followed by {remark "x"} yields all
                                // three.
                                subBuilder.mergeFrom(detailInfo_);
                                // buildPartial lets incomplete pieces merge without a
                                // required-field check.
                                detailInfo_ = subBuilder.buildPartial();
                            }
                            // Set after a successful read.
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        // Other tags go to unknown fields.
                        default:
                            if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
                throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            } finally {
                unknownFields = unknownFieldsBuilder.build();
            }
        }

        public static final int DETAIL_INFO_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;
        /**
         * -1 until IS_INITIALIZED caches a result.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * null until set or parsed.
         */
        private DhPlatformMessenger.FriendDetailStruct detailInfo_;
        private int bitField0_;
        @Override
        public final boolean hasDetailInfo() {
            return (bitField0_& 0x00000001) == 0x00000001;
        }
        @Override
        public final DhPlatformMessenger.FriendDetailStruct getDetailInfo() {
            // Never returns null: the default instance stands in.
            return detailInfo_ == null ? DhPlatformMessenger.FriendDetailStruct.getDefaultInstance() : detailInfo_;
        }
        /**
         * Null is rejected.
         */
        private void setDetailInfo(DhPlatformMessenger.FriendDetailStruct value) {
            if (value == null) {
                throw new NullPointerException();
            }
            detailInfo_ = value;
            bitField0_ |= 0x00000001;
        }
        /**
         * build() throws if the nested builder lacks friendId.
         */
        private void setDetailInfo(DhPlatformMessenger.FriendDetailStruct.Builder builderForValue) {
            detailInfo_ = builderForValue.build();
            bitField0_ |= 0x00000001;
        }
        /**
         * Merges into an existing detail field by field; a null or default detail is replaced
         * outright.
         */
        private void mergeDetailInfo(DhPlatformMessenger.FriendDetailStruct value) {
            if (detailInfo_ != null &&
                    detailInfo_ != DhPlatformMessenger.FriendDetailStruct.getDefaultInstance()) {
                detailInfo_ =
                        DhPlatformMessenger.FriendDetailStruct.newBuilder(detailInfo_).mergeFrom(value).buildPartial();
            } else {
                detailInfo_ = value;
            }
            bitField0_ |= 0x00000001;
        }
        /**
         * Nulls the field and clears the bit.
         */
        private void clearDetailInfo() {
            detailInfo_ = null;
            bitField0_ = (bitField0_ & ~0x00000001);
        }

        @Override
        public final void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Written with a length prefix.
                output.writeMessage(1, getDetailInfo());
            }
            unknownFields.writeTo(output);
        }

        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Tag + length varint + body bytes.
                size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, getDetailInfo());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parse overloads delegate to PARSER.
         */
        public static FriendDetailInfoRet parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static FriendDetailInfoRet parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static FriendDetailInfoRet parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static FriendDetailInfoRet parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static FriendDetailInfoRet parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }
        public static FriendDetailInfoRet parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        /**
         * Expects a varint length before the body.
         */
        public static FriendDetailInfoRet parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static FriendDetailInfoRet parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static FriendDetailInfoRet parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }
        public static FriendDetailInfoRet parseFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(FriendDetailInfoRet prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        /**
         * Builder with copy-on-write setters.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<FriendDetailInfoRet, Builder> implements FriendDetailInfoRetOrBuilder {
            // Construct using DhPlatformMessenger.FriendDetailInfoRet.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public final boolean hasDetailInfo() {
                return instance.hasDetailInfo();
            }
            @Override
            public final DhPlatformMessenger.FriendDetailStruct getDetailInfo() {
                return instance.getDetailInfo();
            }
            public final Builder setDetailInfo(DhPlatformMessenger.FriendDetailStruct value) {
                copyOnWrite();
                ((FriendDetailInfoRet) instance).setDetailInfo(value);
                return this;
            }
            public final Builder setDetailInfo(
                    DhPlatformMessenger.FriendDetailStruct.Builder builderForValue) {
                copyOnWrite();
                ((FriendDetailInfoRet) instance).setDetailInfo(builderForValue);
                return this;
            }
            public final Builder mergeDetailInfo(DhPlatformMessenger.FriendDetailStruct value) {
                copyOnWrite();
                ((FriendDetailInfoRet) instance).mergeDetailInfo(value);
                return this;
            }
            public final Builder clearDetailInfo() {
                copyOnWrite();
                ((FriendDetailInfoRet) instance).clearDetailInfo();
                return this;
            }

        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object... args) {
            switch (method) {
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = (Boolean) args[0];
                    // The detail is required.
                    if (!hasDetailInfo()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // It must also pass FriendDetailStruct's check, which needs friendId.
                    if (!getDetailInfo().isInitialized()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (shouldMemoize) memoizedIsInitialized = 1;
                    return DEFAULT_INSTANCE;
                }
                case PARSE_PARTIAL_FROM: {
                    return new FriendDetailInfoRet((com.google.protobuf.CodedInputStream) args[0], (ExtensionRegistryLite) args[1]);
                }
                case MERGE_FROM: {
                    Object other = args[0];
                    if (other != getDefaultInstance()) {
                        FriendDetailInfoRet otherMessage = (FriendDetailInfoRet) other;
                        if (otherMessage.hasDetailInfo()) {
                            // Merges rather than replaces, so fields only the current detail holds
                            // survive.
                            mergeDetailInfo(otherMessage.getDetailInfo());
                        }
                        mergeUnknownFields(otherMessage.unknownFields);
                    }
                    return this;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_INSTANCE: {
                    return new FriendDetailInfoRet(Internal.EMPTY_CODED_INPUT_STREAM, ExtensionRegistryLite.getEmptyRegistry());
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                default:
                    throw new UnsupportedOperationException();
            }
        }


        /**
         * Declared before PARSER, which wraps it.
         */
        private static final FriendDetailInfoRet DEFAULT_INSTANCE = new FriendDetailInfoRet(Internal.EMPTY_CODED_INPUT_STREAM, ExtensionRegistryLite.getEmptyRegistry());

        public static final Parser<FriendDetailInfoRet> PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);

        static {
            GeneratedMessageLite.onLoad(FriendDetailInfoRet.class, new GeneratedMessageLite.PrototypeHolder<>(DEFAULT_INSTANCE, PARSER));
        }

        public static FriendDetailInfoRet getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

    }


	/**
	 * A friend's details: required friendId, optional gender, signature and remark.
	 * DEFAULT_INSTANCE is declared first, so PARSER and the onLoad block placed later find it set.
	 */
	public static final class FriendDetailStruct extends GeneratedMessageLite<FriendDetailStruct, FriendDetailStruct.Builder> implements FriendDetailStructOrBuilder {

		/**
		 * Built at class load from an empty stream; its signature and remark are the empty string.
		 */
		private static final FriendDetailStruct DEFAULT_INSTANCE = new FriendDetailStruct(Internal.EMPTY_CODED_INPUT_STREAM, ExtensionRegistryLite.getEmptyRegistry());

		public static FriendDetailStruct getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		/**
		 * Reads the four fields until the input ends or an unknown field cannot be kept.
		 */
		private FriendDetailStruct(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
			// Defaults are set before reading, so absent fields read 0 or empty with their bits
			// clear.
			friendId_ = 0;
			gender_ = 0;
			signature_ = "";
			remark_ = "";
			UnknownFieldSetLite.Builder unknownFields = UnknownFieldSetLite.newBuilder();
			try {
				boolean done = false;
				while (!done) {
					int tag = input.readTag();
					switch (tag) {
					case 0:
						done = true;
						break;
					// Only for tags with no case label, regardless of its position.
					default: {
						if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
							done = true;
						}
						break;
					}
					// Tag 8: friendId as an unsigned varint.
					case 8: {
						bitField0_ |= 0x00000001;
						friendId_ = input.readUInt32();
						break;
					}
					// Tag 16: gender as a signed int32; a negative value takes 10 bytes on the
					// wire.
					case 16: {
						bitField0_ |= 0x00000002;
						gender_ = input.readInt32();
						break;
					}
					// Tag 26: signature string, read before its bit is set.
					case 26: {
						String s = input.readString();
						bitField0_ |= 0x00000004;
						signature_ = s;
						break;
					}
					// Tag 34: remark string.
					case 34: {
						String s = input.readString();
						bitField0_ |= 0x00000008;
						remark_ = s;
						break;
					}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				// Wrapped in RuntimeException with the unfinished message attached.
				throw new RuntimeException(e.setUnfinishedMessage(this));
			} catch (IOException e) {
				throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
			} finally {
				this.unknownFields = unknownFields.build();
			}
		}

		/**
		 * Declared after DEFAULT_INSTANCE so it wraps a non-null instance.
		 */
		public static final Parser<FriendDetailStruct> PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<FriendDetailStruct>(DEFAULT_INSTANCE);

		/**
		 * Bits 0x1 friendId, 0x2 gender, 0x4 signature, 0x8 remark.
		 */
		private int bitField0_;
		public static final int FRIEND_ID_FIELD_NUMBER = 1;
		private int friendId_;

		/**
		 * <pre> 好友id </pre>
		 */
		public boolean hasFriendId() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		/**
		 * <pre> 好友id </pre>
		 */
		public int getFriendId() {
			return friendId_;
		}

		/**
		 * <pre> 好友id </pre>
		 */
		private void setFriendId(int value) {
			bitField0_ |= 0x00000001;
			friendId_ = value;
		}

		/**
		 * <pre> 好友id </pre>
		 */
		private void clearFriendId() {
			bitField0_ = (bitField0_ & ~0x00000001);
			friendId_ = 0;
		}

		public static final int GENDER_FIELD_NUMBER = 2;
		private int gender_;

		/**
		 * <pre> 性别 </pre>
		 */
		public boolean hasGender() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}

		/**
		 * <pre> 性别 </pre>
		 */
		public int getGender() {
			return gender_;
		}

		/**
		 * <pre> 性别 </pre>
		 */
		private void setGender(int value) {
			bitField0_ |= 0x00000002;
			gender_ = value;
		}

		/**
		 * <pre> 性别 </pre>
		 */
		private void clearGender() {
			bitField0_ = (bitField0_ & ~0x00000002);
			gender_ = 0;
		}

		public static final int SIGNATURE_FIELD_NUMBER = 3;
		/**
		 * Holds a String or a ByteString, converted on demand by the two getters.
		 */
		private Object signature_;

		/**
		 * <pre> 个人签名 </pre>
		 */
		public boolean hasSignature() {
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}

		/**
		 * <pre> 个人签名 </pre>
		 */
		public String getSignature() {
			// Decodes stored bytes and keeps the String only if bs.isValidUtf8() holds; invalid
			// bytes are decoded again on each call.
			Object ref = signature_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					signature_ = s;
				}
				return s;
			}
		}

		/**
		 * <pre> 个人签名 </pre>
		 */
		public ByteString getSignatureBytes() {
			// Encodes a stored String to UTF-8 once and keeps the bytes for writeTo and
			// getSerializedSize.
			Object ref = signature_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				signature_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		/**
		 * <pre> 个人签名 </pre>
		 */
		private void setSignature(String value) {
			// Null rejected; an empty string still marks the field present.
			if (value == null) {
				throw new NullPointerException();
			}
			bitField0_ |= 0x00000004;
			signature_ = value;
		}

		/**
		 * <pre> 个人签名 </pre>
		 */
		private void clearSignature() {
			bitField0_ = (bitField0_ & ~0x00000004);
			// Falls back to the default instance's value, the empty string, after clearing the
			// bit.
			signature_ = getDefaultInstance().getSignature();
		}

		/**
		 * <pre> 个人签名 </pre>
		 */
		private void setSignatureBytes(ByteString value) {
			// Stores bytes without a UTF-8 check.
			if (value == null) {
				throw new NullPointerException();
			}
			bitField0_ |= 0x00000004;
			signature_ = value;
		}

		public static final int REMARK_FIELD_NUMBER = 4;
		/**
		 * String or ByteString, like signature_.
		 */
		private Object remark_;

		/**
		 * <pre> 备注 </pre>
		 */
		public boolean hasRemark() {
			return ((bitField0_ & 0x00000008) == 0x00000008);
		}

		/**
		 * <pre> 备注 </pre>
		 */
		public String getRemark() {
			// Same decode-and-keep rule as getSignature.
			Object ref = remark_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					remark_ = s;
				}
				return s;
			}
		}

		/**
		 * <pre> 备注 </pre>
		 */
		public ByteString getRemarkBytes() {
			// Same encode-and-keep rule as getSignatureBytes.
			Object ref = remark_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				remark_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		/**
		 * <pre> 备注 </pre>
		 */
		private void setRemark(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			bitField0_ |= 0x00000008;
			remark_ = value;
		}

		/**
		 * <pre> 备注 </pre>
		 */
		private void clearRemark() {
			bitField0_ = (bitField0_ & ~0x00000008);
			// Resets to the empty default with the bit cleared.
			remark_ = getDefaultInstance().getRemark();
		}

		/**
		 * <pre> 备注 </pre>
		 */
		private void setRemarkBytes(ByteString value) {
			if (value == null) {
				throw new NullPointerException();
			}
			bitField0_ |= 0x00000008;
			remark_ = value;
		}

		/**
		 * -1 until IS_INITIALIZED caches 0 or 1.
		 */
		private byte memoizedIsInitialized = -1;

		/**
		 * Writes present fields in number order, then unknown fields; the string fields go through
		 * their byte getters.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeUInt32(1, friendId_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeInt32(2, gender_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				output.writeBytes(3, getSignatureBytes());
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				output.writeBytes(4, getRemarkBytes());
			}
			unknownFields.writeTo(output);
		}

		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			// A cached size is reused.
			if (size != -1)
				return size;

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				// friendId 1 costs 2 bytes.
				size += CodedOutputStream.computeUInt32Size(1, friendId_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				// gender -1 costs 11 bytes; gender 1 costs 2.
				size += CodedOutputStream.computeInt32Size(2, gender_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				// A 4-byte signature costs 1 + 1 + 4 = 6.
				size += CodedOutputStream.computeBytesSize(3, getSignatureBytes());
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				// The remark costs tag + length varint + bytes.
				size += CodedOutputStream.computeBytesSize(4, getRemarkBytes());
			}
			size += unknownFields.getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;
		/**
		 * Parse overloads delegate to PARSER.
		 */
		public static FriendDetailStruct parseFrom(ByteString data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static FriendDetailStruct parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static FriendDetailStruct parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static FriendDetailStruct parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static FriendDetailStruct parseFrom(InputStream input) throws IOException {
			return PARSER.parseFrom(input);
		}

		public static FriendDetailStruct parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		/**
		 * Expects a varint length before the body.
		 */
		public static FriendDetailStruct parseDelimitedFrom(InputStream input) throws IOException {
			return PARSER.parseDelimitedFrom(input);
		}

		public static FriendDetailStruct parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static FriendDetailStruct parseFrom(CodedInputStream input) throws IOException {
			return PARSER.parseFrom(input);
		}

		public static FriendDetailStruct parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		/**
		 * Builder over the default instance.
		 */
		public static Builder newBuilder() {
			return DEFAULT_INSTANCE.toBuilder();
		}

		/**
		 * Copies the prototype's present fields through MERGE_FROM.
		 */
		public static Builder newBuilder(FriendDetailStruct prototype) {
			return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
		}

		/**
		 * Builder with copy-on-write setters; getters read the wrapped instance.
		 */
		public static final class Builder extends GeneratedMessageLite.Builder<FriendDetailStruct, Builder> implements FriendDetailStructOrBuilder {
			private Builder() {
				super(DEFAULT_INSTANCE);
			}

			/**
			 * <pre> 好友id </pre>
			 */
			public boolean hasFriendId() {
				return instance.hasFriendId();
			}

			/**
			 * <pre> 好友id </pre>
			 */
			public int getFriendId() {
				return instance.getFriendId();
			}

			/**
			 * <pre> 好友id </pre>
			 */
			public Builder setFriendId(int value) {
				copyOnWrite();
				instance.setFriendId(value);
				return this;
			}

			/**
			 * <pre> 好友id </pre>
			 */
			public Builder clearFriendId() {
				copyOnWrite();
				instance.clearFriendId();
				return this;
			}

			/**
			 * <pre> 性别 </pre>
			 */
			public boolean hasGender() {
				return instance.hasGender();
			}

			/**
			 * <pre> 性别 </pre>
			 */
			public int getGender() {
				return instance.getGender();
			}

			/**
			 * <pre> 性别 </pre>
			 */
			public Builder setGender(int value) {
				copyOnWrite();
				instance.setGender(value);
				return this;
			}

			/**
			 * <pre> 性别 </pre>
			 */
			public Builder clearGender() {
				copyOnWrite();
				instance.clearGender();
				return this;
			}

			/**
			 * <pre> 个人签名 </pre>
			 */
			public boolean hasSignature() {
				return instance.hasSignature();
			}

			/**
			 * <pre> 个人签名 </pre>
			 */
			public String getSignature() {
				return instance.getSignature();
			}

			/**
			 * <pre> 个人签名 </pre>
			 */
			public ByteString getSignatureBytes() {
				return instance.getSignatureBytes();
			}

			/**
			 * <pre> 个人签名 </pre>
			 */
			public Builder setSignature(String value) {
				// Null throws NullPointerException from the instance setter after copyOnWrite.
				copyOnWrite();
				instance.setSignature(value);
				return this;
			}

			/**
			 * <pre> 个人签名 </pre>
			 */
			public Builder clearSignature() {
				copyOnWrite();
				instance.clearSignature();
				return this;
			}

			/**
			 * <pre> 个人签名 </pre>
			 */
			public Builder setSignatureBytes(ByteString value) {
				copyOnWrite();
				instance.setSignatureBytes(value);
				return this;
			}

			/**
			 * <pre> 备注 </pre>
			 */
			public boolean hasRemark() {
				return instance.hasRemark();
			}

			/**
			 * <pre> 备注 </pre>
			 */
			public String getRemark() {
				return instance.getRemark();
			}

			/**
			 * <pre> 备注 </pre>
			 */
			public ByteString getRemarkBytes() {
				return instance.getRemarkBytes();
			}

			/**
			 * <pre> 备注 </pre>
			 */
			public Builder setRemark(String value) {
				copyOnWrite();
				instance.setRemark(value);
				return this;
			}

			/**
			 * <pre> 备注 </pre>
			 */
			public Builder clearRemark() {
				copyOnWrite();
				instance.clearRemark();
				return this;
			}

			/**
			 * <pre> 备注 </pre>
			 */
			public Builder setRemarkBytes(ByteString value) {
				copyOnWrite();
				instance.setRemarkBytes(value);
				return this;
			}
		}

		static {
			// Placed after DEFAULT_INSTANCE and PARSER so both are set when registered.
			GeneratedMessageLite.onLoad(FriendDetailStruct.class, new GeneratedMessageLite.PrototypeHolder<>(DEFAULT_INSTANCE, PARSER));
		}

		@Override
		protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object... args) {
			switch (method) {
			case IS_INITIALIZED: {
				byte isInitialized = memoizedIsInitialized;
				if (isInitialized == 1)
					return DEFAULT_INSTANCE;
				if (isInitialized == 0)
					return null;

				boolean shouldMemoize = ((Boolean) args[0]).booleanValue();
				// friendId is the one required field; gender, signature and remark are optional.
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
			case MAKE_IMMUTABLE: {
				return null;
			}
			case NEW_BUILDER: {
				return new Builder();
			}
			case NEW_INSTANCE: {
				// An all-absent instance read from an empty stream.
				return new FriendDetailStruct(Internal.EMPTY_CODED_INPUT_STREAM, ExtensionRegistryLite.getEmptyRegistry());
			}
			case PARSE_PARTIAL_FROM: {
				CodedInputStream input = (CodedInputStream) args[0];
				ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) args[1];
				return new FriendDetailStruct(input, extensionRegistry);
			}
			case MERGE_FROM: {
				FriendDetailStruct other = (FriendDetailStruct) args[0];
				// Merging the default instance changes nothing.
				if (other == getDefaultInstance())
					return this;
				if (other.hasFriendId()) {
					setFriendId(other.getFriendId());
				}
				if (other.hasGender()) {
					setGender(other.getGender());
				}
				if (other.hasSignature()) {
					// Copies the stored object, String or ByteString, without converting it.
					bitField0_ |= 0x00000004;
					signature_ = other.signature_;

				}
				if (other.hasRemark()) {
					bitField0_ |= 0x00000008;
					remark_ = other.remark_;

				}
				// Adds the other message's unknown fields.
				this.mergeUnknownFields(other.unknownFields);
				return this;
			}
			}
			// Operations without a case throw.
			throw new UnsupportedOperationException();
		}
	}

	/**
	 * Read-only view of FriendDetailStruct shared with its Builder.
	 */
	public interface FriendDetailStructOrBuilder extends MessageLiteOrBuilder {

		/**
		 * <pre> 好友id </pre>
		 */
		boolean hasFriendId();

		/**
		 * <pre> 好友id </pre>
		 */
		int getFriendId();

		/**
		 * <pre> 性别 </pre>
		 */
		boolean hasGender();

		/**
		 * <pre> 性别 </pre>
		 */
		int getGender();

		/**
		 * <pre> 个人签名 </pre>
		 */
		boolean hasSignature();

		/**
		 * <pre> 个人签名 </pre>
		 */
		String getSignature();

		/**
		 * <pre> 个人签名 </pre>
		 */
		ByteString getSignatureBytes();

		/**
		 * <pre> 备注 </pre>
		 */
		boolean hasRemark();

		/**
		 * <pre> 备注 </pre>
		 */
		String getRemark();

		/**
		 * <pre> 备注 </pre>
		 */
		ByteString getRemarkBytes();
	}


    /**
       MESSAGE 初始化好友信息同步
     */
    public static final class FriendInitStruct extends GeneratedMessageLite<FriendInitStruct, FriendInitStruct.Builder> implements FriendInitStructOrBuilder {
        private static final long serialVersionUID = 0L;
        /**
         * Cached initialization result, set to -1 by the constructor.
         */
        private byte memoizedIsInitialized;

        // Reads the message fields from the stream until the end tag.
        private FriendInitStruct(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            // Defaults before reading, so absent fields read 0 or empty with bits clear.
            memoizedIsInitialized = -1;
            friendId_ = 0;
            friendName_ = "";
            groupId_ = 0;
            onlineState_ = 0;
            areaFlag_ = 0;
            lastLoginTime_ = 0;
            UnknownFieldSetLite.Builder unknownFields =
                    UnknownFieldSetLite.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // For tags without a case.
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 8: friendId, unsigned.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            friendId_ = input.readUInt32();
                            break;
                        }
                        // Tag 18 = (2 << 3) | 2: friendName, read before its bit is set.
                        case 18: {
                            String s = input.readString();
                            bitField0_ |= 0x00000002;
                            friendName_ = s;
                            break;
                        }
                        // Tag 24: groupId, unsigned.
                        case 24: {
                            bitField0_ |= 0x00000004;
                            groupId_ = input.readUInt32();
                            break;
                        }
                        // Tag 32 = (4 << 3) | 0: the online state as an enum number.
                        case 32: {
                            int rawValue = input.readEnum();
                            DHPlatformOnlineState value = DHPlatformOnlineState
                                    .valueOf(rawValue);
                            // A number outside 0..3, such as 9, is kept as unknown field 4 and
                            // re-emitted by writeTo, while hasOnlineState stays false.
                            if (value == null) {
                                unknownFields.mergeVarintField(4, rawValue);
                            } else {
                                bitField0_ |= 0x00000008;
                                // Stores the number; getOnlineState converts it on each call.
                                onlineState_ = rawValue;
                            }
                            break;
                        }
                        // Tag 40: areaFlag, signed int32.
                        case 40: {
                            bitField0_ |= 0x00000010;
                            areaFlag_ = input.readInt32();
                            break;
                        }
                        // Tag 48: lastLoginTime, unsigned; values from 2^31 up read as negative
                        // ints.
                        case 48: {
                            bitField0_ |= 0x00000020;
                            lastLoginTime_ = input.readUInt32();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
                throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(
                        this));
            } finally {
                this.unknownFields = unknownFields.build();
            }
        }

        /**
         * Builder whose setters run copyOnWrite before editing the wrapped instance.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<FriendInitStruct, Builder> implements FriendInitStructOrBuilder {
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

            @Override
            public boolean hasFriendName() {
                return instance.hasFriendName();
            }

            @Override
            public String getFriendName() {
                return instance.getFriendName();
            }

            @Override
            public com.google.protobuf.ByteString getFriendNameBytes() {
                return instance.getFriendNameBytes();
            }

            /**
             * Null throws NullPointerException from the instance setter.
             */
            public Builder setFriendName(String value) {
                copyOnWrite();
                instance.setFriendName(value);
                return this;
            }

            public Builder clearFriendName() {
                copyOnWrite();
                instance.clearFriendName();
                return this;
            }

            public Builder setFriendNameBytes(com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setFriendNameBytes(value);
                return this;
            }

            @Override
            public boolean hasGroupId() {
                return instance.hasGroupId();
            }

            @Override
            public int getGroupId() {
                return instance.getGroupId();
            }

            public Builder setGroupId(int value) {
                copyOnWrite();
                instance.setGroupId(value);
                return this;
            }

            public Builder clearGroupId() {
                copyOnWrite();
                instance.clearGroupId();
                return this;
            }

            @Override
            public boolean hasOnlineState() {
                return instance.hasOnlineState();
            }

            @Override
            public DHPlatformOnlineState getOnlineState() {
                return instance.getOnlineState();
            }

            /**
             * Stores the constant's number; null throws.
             */
            public Builder setOnlineState(DHPlatformOnlineState value) {
                copyOnWrite();
                instance.setOnlineState(value);
                return this;
            }

            public Builder clearOnlineState() {
                copyOnWrite();
                instance.clearOnlineState();
                return this;
            }

            @Override
            public boolean hasAreaFlag() {
                return instance.hasAreaFlag();
            }

            @Override
            public int getAreaFlag() {
                return instance.getAreaFlag();
            }

            public Builder setAreaFlag(int value) {
                copyOnWrite();
                instance.setAreaFlag(value);
                return this;
            }

            public Builder clearAreaFlag() {
                copyOnWrite();
                instance.clearAreaFlag();
                return this;
            }

            @Override
            public boolean hasLastLoginTime() {
                return instance.hasLastLoginTime();
            }

            @Override
            public int getLastLoginTime() {
                return instance.getLastLoginTime();
            }

            public Builder setLastLoginTime(int value) {
                copyOnWrite();
                instance.setLastLoginTime(value);
                return this;
            }

            public Builder clearLastLoginTime() {
                copyOnWrite();
                instance.clearLastLoginTime();
                return this;
            }

        }

        /**
         * Case order carries no meaning; operations without a case reach the throw at the end.
         */
        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object... args) {
            switch (method) {
                case NEW_BUILDER: {
                    return new Builder();
                }
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = ((Boolean) args[0]).booleanValue();
                    // friendId and friendName are required; groupId, state, area flag and last
                    // login time are optional.
                    if (!hasFriendId()) {
                        if (shouldMemoize) memoizedIsInitialized = 0;
                        return null;
                    }
                    if (!hasFriendName()) {
                        if (shouldMemoize) memoizedIsInitialized = 0;
                        return null;
                    }
                    if (shouldMemoize) memoizedIsInitialized = 1;
                    return DEFAULT_INSTANCE;
                }
                case PARSE_PARTIAL_FROM: {
                    return new FriendInitStruct((com.google.protobuf.CodedInputStream) args[0], (ExtensionRegistryLite) args[1]);
                }
                case MERGE_FROM: {
                    Object arg = args[0];
                    // The default instance has nothing to merge.
                    if (arg == getDefaultInstance()) return this;
                    FriendInitStruct other = (FriendInitStruct) arg;
                    if (other.hasFriendId()) {
                        // Present fields of the other struct overwrite this one's; absent ones
                        // leave this one's values alone.
                        setFriendId(other.getFriendId());
                    }
                    if (other.hasFriendName()) {
                        bitField0_ |= 0x00000002;
                        // Copies the stored String or ByteString as is.
                        friendName_ = other.friendName_;
                    }
                    if (other.hasGroupId()) {
                        setGroupId(other.getGroupId());
                    }
                    if (other.hasOnlineState()) {
                        // Round trip through the enum; unrecognised state numbers travel in the
                        // unknown fields merged below.
                        setOnlineState(other.getOnlineState());
                    }
                    if (other.hasAreaFlag()) {
                        setAreaFlag(other.getAreaFlag());
                    }
                    if (other.hasLastLoginTime()) {
                        setLastLoginTime(other.getLastLoginTime());
                    }
                    mergeUnknownFields(other.unknownFields);
                    return this;
                }
                case MAKE_IMMUTABLE: {
                    // Nothing to freeze.
                    return null;
                }
                case NEW_INSTANCE: {
                    return new FriendInitStruct(Internal.EMPTY_CODED_INPUT_STREAM, ExtensionRegistryLite.getEmptyRegistry());
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * Six presence bits: 0x1 friendId, 0x2 friendName, 0x4 groupId, 0x8 onlineState, 0x10
         * areaFlag, 0x20 lastLoginTime.
         */
        private int bitField0_;
        public static final int FRIEND_ID_FIELD_NUMBER = 1;
        private int friendId_;
        public boolean hasFriendId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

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

        public static final int FRIEND_NAME_FIELD_NUMBER = 2;
        /**
         * Holds either a String or a com.google.protobuf.ByteString. The getters below convert between the two on
         * demand and keep the result.
         */
        private Object friendName_;

        public boolean hasFriendName() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public String getFriendName() {
            Object ref = friendName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                // The decoded String replaces the stored bytes only when bs.isValidUtf8() is true. Otherwise
                // each call decodes again.
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    friendName_ = s;
                }
                return s;
            }
        }
        /**
         * Encodes a stored String once and keeps the bytes for writing.
         */
        public com.google.protobuf.ByteString getFriendNameBytes() {
            Object ref = friendName_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                friendName_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }
        private void setFriendName(
                String value) {
            // Null rejected; an empty name still marks the field present.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            friendName_ = value;
        }
        private void clearFriendName() {
            bitField0_ = (bitField0_ & ~0x00000002);
            // Back to the default's empty string with the bit cleared.
            friendName_ = getDefaultInstance().getFriendName();
        }
        private void setFriendNameBytes(
                com.google.protobuf.ByteString value) {
            // Stores bytes unchecked; getFriendName validates them when it decodes.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            friendName_ = value;
        }

        public static final int GROUP_ID_FIELD_NUMBER = 3;
        private int groupId_;
        public boolean hasGroupId() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public int getGroupId() {
            return groupId_;
        }
        private void setGroupId(int value) {
            bitField0_ |= 0x00000004;
            groupId_ = value;
        }
        private void clearGroupId() {
            bitField0_ = (bitField0_ & ~0x00000004);
            groupId_ = 0;
        }

        public static final int ONLINE_STATE_FIELD_NUMBER = 4;
        /**
         * Enum number, 0 when absent.
         */
        private int onlineState_;
        public boolean hasOnlineState() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public DHPlatformOnlineState getOnlineState() {
            // 0 maps to DPOS_OFFLINE, so an absent state and an offline one read the same;
            // hasOnlineState separates them.
            DHPlatformOnlineState result = DHPlatformOnlineState.valueOf(onlineState_);
            // A number valueOf does not know also reads as DPOS_OFFLINE.
            return result == null ? DHPlatformOnlineState.DPOS_OFFLINE : result;
        }
        private void setOnlineState(DHPlatformOnlineState value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            onlineState_ = value.getNumber();
        }
        private void clearOnlineState() {
            bitField0_ = (bitField0_ & ~0x00000008);
            // Cleared back to 0.
            onlineState_ = 0;
        }

        public static final int AREA_FLAG_FIELD_NUMBER = 5;
        private int areaFlag_;
        public boolean hasAreaFlag() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        public int getAreaFlag() {
            return areaFlag_;
        }
        private void setAreaFlag(int value) {
            bitField0_ |= 0x00000010;
            areaFlag_ = value;
        }
        private void clearAreaFlag() {
            bitField0_ = (bitField0_ & ~0x00000010);
            areaFlag_ = 0;
        }

        public static final int LAST_LOGIN_TIME_FIELD_NUMBER = 6;
        private int lastLoginTime_;

        public boolean hasLastLoginTime() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        public int getLastLoginTime() {
            return lastLoginTime_;
        }
        private void setLastLoginTime(int value) {
            bitField0_ |= 0x00000020;
            lastLoginTime_ = value;
        }
        private void clearLastLoginTime() {
            bitField0_ = (bitField0_ & ~0x00000020);
            lastLoginTime_ = 0;
        }

        /**
         * Writes present fields 1 to 6 in order, then unknown fields.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt32(1, friendId_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // Uses getFriendNameBytes, which leaves the name stored as bytes.
                output.writeBytes(2, getFriendNameBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeUInt32(3, groupId_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeEnum(4, onlineState_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeInt32(5, areaFlag_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeUInt32(6, lastLoginTime_);
            }
            unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // A cached size is reused.
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // friendId 300 costs 3 bytes: the tag plus two varint bytes.
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(1, friendId_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // A name "Tom" costs 1 + 1 + 3 = 5.
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(2, getFriendNameBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(3, groupId_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                // Each known state costs 2 bytes.
                size += com.google.protobuf.CodedOutputStream
                        .computeEnumSize(4, onlineState_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                // areaFlag -1 costs 11 bytes.
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(5, areaFlag_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                // lastLoginTime 268435456, which is 2^28, costs 6 bytes: the tag plus five.
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(6, lastLoginTime_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Every parseFrom and parseDelimitedFrom overload delegates to PARSER. The com.google.protobuf.ByteString,
         * byte[] and stream forms throw InvalidProtocolBufferException or IOException rather than the RuntimeException used
         * inside the constructor.
         */
        public static FriendInitStruct parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static FriendInitStruct parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static FriendInitStruct parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static FriendInitStruct parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static FriendInitStruct parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }
        public static FriendInitStruct parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        /**
         * Expects a varint length before the body.
         */
        public static FriendInitStruct parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static FriendInitStruct parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static FriendInitStruct parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }
        public static FriendInitStruct parseFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Builder starting from the all-absent default.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Copies the prototype's present fields through MERGE_FROM.
         */
        public static Builder newBuilder(FriendInitStruct prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static FriendInitStruct getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Assigned in the static block below, ahead of PARSER's initializer.
         */
        private static final FriendInitStruct DEFAULT_INSTANCE;
        static {
            // An empty stream gives an all-absent instance.
            DEFAULT_INSTANCE = new FriendInitStruct(Internal.EMPTY_CODED_INPUT_STREAM, ExtensionRegistryLite.getEmptyRegistry());
        }

        /**
         * Wraps DEFAULT_INSTANCE, already set by the block above.
         */
        public static final Parser<FriendInitStruct>
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<FriendInitStruct>(
                DEFAULT_INSTANCE);

        static {
            // Registers prototype and parser with the runtime.
            GeneratedMessageLite.onLoad(FriendInitStruct.class, new GeneratedMessageLite.PrototypeHolder<>(DEFAULT_INSTANCE, PARSER));
        }
    }

    /**
     * Read-only view shared by FriendInitStruct and its Builder; getOnlineState yields
     * DPOS_OFFLINE when the state is absent.
     */
    public interface FriendInitStructOrBuilder extends MessageLiteOrBuilder {

        boolean hasFriendId();

        int getFriendId();

        boolean hasFriendName();

        String getFriendName();

        com.google.protobuf.ByteString getFriendNameBytes();

        boolean hasGroupId();

        int getGroupId();

        boolean hasOnlineState();

        DHPlatformOnlineState getOnlineState();

        boolean hasAreaFlag();

        int getAreaFlag();

        boolean hasLastLoginTime();

        int getLastLoginTime();
    }


    /**
     * Read-only view of a FriendMessage: one main MessageStruct and a list of extra ones.
     */
    public interface FriendMessageOrBuilder extends MessageLiteOrBuilder {

        boolean hasMainMsg();

        /**
         * Returns MessageStruct's default instance when absent.
         */
        MessageStruct getMainMsg();

        java.util.List<MessageStruct> getExtraMsgList();

        MessageStruct getExtraMsg(int index);

        int getExtraMsgCount();
    }

    /**
     * Chat payload: a required main MessageStruct and a repeated list of extra MessageStruct
     * entries. Repeated field-1 occurrences merge; field-2 occurrences append.
     */
    public static final class FriendMessage extends
            GeneratedMessageLite<FriendMessage, FriendMessage.Builder> implements
            FriendMessageOrBuilder {

        // Reads the message fields from the stream until the end tag or an unparsable field.
        private FriendMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            UnknownFieldSetLite.Builder unknownFieldsBuilder = UnknownFieldSetLite.newBuilder();

            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(
                                    input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10: the main message, length-delimited.
                        case 10: {
                            // Null on the first occurrence, so the message is stored as read.
                            MessageStruct.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                // On a repeat, the earlier main message becomes a builder before
                                // it is replaced.
                                subBuilder = mainMsg_.toBuilder();
                            }
                            mainMsg_ = input.readMessage(MessageStruct.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                // Fields present in the newer copy win: {friendId 5} followed by
                                // {msgContent "hi"} merges to both.
                                subBuilder.mergeFrom(mainMsg_);
                                // buildPartial skips the required-field check during the merge.
                                mainMsg_ = subBuilder.buildPartial();
                            }
                            // Set after the read succeeds.
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        // Tag 18: one extra MessageStruct appended per occurrence.
                        case 18: {
                            // Replaces the shared empty list with a modifiable one on the first
                            // extra entry.
                            if (!extraMsg_.isModifiable()) {
                                extraMsg_ =
                                        newProtobufList();
                            }
                            // Entries keep wire order.
                            extraMsg_.add(
                                    input.readMessage(MessageStruct.PARSER, extensionRegistry));
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
                throw new RuntimeException(
                        new InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
            } finally {
                // Freezes a list created by this parse, also after a failure; the shared empty
                // list is left as it is.
                if (extraMsg_.isModifiable()) {
                    extraMsg_.makeImmutable();
                }
                // Unknown fields are assigned whether parsing completed or not.
                this.unknownFields = unknownFieldsBuilder.build();
            }
        }

        /**
         * -1 until IS_INITIALIZED caches 0 or 1.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Only bit 0x1 (mainMsg) is used; extraMsg is judged by its size.
         */
        private int bitField0_;
        public static final int MAIN_MSG_FIELD_NUMBER = 1;
        /**
         * null until set or parsed.
         */
        private MessageStruct mainMsg_;

        @Override
        public boolean hasMainMsg() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public MessageStruct getMainMsg() {
            // The default instance stands in for null.
            return mainMsg_ == null ? MessageStruct.getDefaultInstance() : mainMsg_;
        }

        /**
         * Null rejected.
         */
        private void setMainMsg(MessageStruct value) {
            if (value == null) {
                throw new NullPointerException();
            }
            mainMsg_ = value;
            bitField0_ |= 0x00000001;
        }

        /**
         * build() throws if the nested builder lacks friendId or msgContent.
         */
        private void setMainMsg(
                MessageStruct.Builder builderForValue) {
            mainMsg_ = builderForValue.build();
            bitField0_ |= 0x00000001;
        }

        /**
         * Merges into an existing main message field by field; a null or default one is replaced.
         */
        private void mergeMainMsg(MessageStruct value) {
            if (mainMsg_ != null &&
                    mainMsg_ != MessageStruct.getDefaultInstance()) {
                mainMsg_ =
                        MessageStruct.newBuilder(mainMsg_).mergeFrom(value).buildPartial();
            } else {
                mainMsg_ = value;
            }
            bitField0_ |= 0x00000001;
        }

        /**
         * Nulls the field and clears the bit.
         */
        private void clearMainMsg() {
            mainMsg_ = null;
            bitField0_ = (bitField0_ & ~0x00000001);
        }

        public static final int EXTRA_MSG_FIELD_NUMBER = 2;
        /**
         * Shared immutable empty list until the first edit or parse creates a new one.
         */
        private Internal.ProtobufList<MessageStruct> extraMsg_ = emptyProtobufList();

        @Override
        public List<MessageStruct> getExtraMsgList() {
            // Returns the internal list, frozen after parsing.
            return extraMsg_;
        }

        public List<? extends MessageStructOrBuilder>
        getExtraMsgOrBuilderList() {
            return extraMsg_;
        }

        @Override
        public int getExtraMsgCount() {
            // 0 when no extra entries were sent.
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

        /**
         * Copies a frozen or shared list before any edit.
         */
        private void ensureExtraMsgIsMutable() {
            if (!extraMsg_.isModifiable()) {
                extraMsg_ = newProtobufList(extraMsg_);
            }
        }

        /**
         * Replaces the entry at index after rejecting null.
         */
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

        /**
         * Appends after rejecting null.
         */
        private void addExtraMsg(MessageStruct value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureExtraMsgIsMutable();
            extraMsg_.add(value);
        }

        /**
         * Inserts at index, shifting later entries right.
         */
        private void addExtraMsg(
                int index, MessageStruct value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureExtraMsgIsMutable();
            extraMsg_.add(index, value);
        }

        /**
         * Appends builderForValue.build(), which enforces the nested required fields.
         */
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

        /**
         * Adds values in iteration order.
         */
        private void addAllExtraMsg(
                Iterable<? extends MessageStruct> values) {
            ensureExtraMsgIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(values, extraMsg_);
        }

        /**
         * Swaps in the shared empty list.
         */
        private void clearExtraMsg() {
            extraMsg_ = emptyProtobufList();
        }

        /**
         * Removes at index, shifting later entries left.
         */
        private void removeExtraMsg(int index) {
            ensureExtraMsgIsMutable();
            extraMsg_.remove(index);
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Main message first as field 1, then each extra entry as its own field-2 record, then
            // unknown fields.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, getMainMsg());
            }
            for (int i = 0; i < extraMsg_.size(); i++) {
                output.writeMessage(2, extraMsg_.get(i));
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // The main message costs tag + length varint + body.
                size += CodedOutputStream
                        .computeMessageSize(1, getMainMsg());
            }
            // Each extra entry likewise; two 6-byte entries add 16.
            for (int i = 0; i < extraMsg_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(2, extraMsg_.get(i));
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parse overloads delegate to PARSER.
         */
        public static FriendMessage parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static FriendMessage parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static FriendMessage parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static FriendMessage parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static FriendMessage parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static FriendMessage parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Expects a varint length before the body.
         */
        public static FriendMessage parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static FriendMessage parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static FriendMessage parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static FriendMessage parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(FriendMessage prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Builder with copy-on-write setters.
         */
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

            /**
             * Read-only wrapper, since the builder's working list may be modifiable.
             */
            @Override
            public List<MessageStruct> getExtraMsgList() {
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
                // Case order carries no meaning; operations without a case reach the throw at the
                // end.
                case NEW_INSTANCE: {
                    return new FriendMessage(Internal.EMPTY_CODED_INPUT_STREAM, ExtensionRegistryLite.getEmptyRegistry());
                }
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = ((Boolean) args[0]);
                    // mainMsg is required.
                    if (!hasMainMsg()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // The main message needs its own friendId and msgContent.
                    if (!getMainMsg().isInitialized()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // Each extra entry is checked the same way; one incomplete entry fails the
                    // whole message.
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
                    // Nothing to merge from the default instance.
                    if (other != getDefaultInstance()) {
                        FriendMessage otherMessage = (FriendMessage) other;
                        if (otherMessage.hasMainMsg()) {
                            // Merges field by field into the current main message.
                            mergeMainMsg(otherMessage.getMainMsg());
                        }
                        // Lists concatenate, this message's entries first.
                        if (!otherMessage.extraMsg_.isEmpty()) {
                            if (extraMsg_.isEmpty()) {
                                // Taken without copying while this list is empty; later edits copy
                                // first.
                                extraMsg_ = otherMessage.extraMsg_;
                            } else {
                                ensureExtraMsgIsMutable();
                                // [M1] merged with [M2] gives [M1, M2]; duplicates are kept.
                                extraMsg_.addAll(otherMessage.extraMsg_);
                            }
                        }
                        mergeUnknownFields(otherMessage.unknownFields);
                    }
                    return this;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes the extra list so a built message cannot change through
                    // getExtraMsgList.
                    extraMsg_.makeImmutable();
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
         * Declared before PARSER, which wraps it; its extra list is the shared empty one.
         */
        private static final FriendMessage DEFAULT_INSTANCE =
                new FriendMessage(Internal.EMPTY_CODED_INPUT_STREAM, ExtensionRegistryLite.getEmptyRegistry());

        public static FriendMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final long serialVersionUID = 0L;
        /**
         * Wraps DEFAULT_INSTANCE, set just above.
         */
        public static final Parser<FriendMessage> PARSER =
                new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                        DEFAULT_INSTANCE);

        static {
            GeneratedMessageLite.onLoad(FriendMessage.class, new GeneratedMessageLite.PrototypeHolder<>(DEFAULT_INSTANCE, PARSER));
        }
    }


	
	/**
	 * Read-only view shared by FriendMessageAck and its Builder.
	 */
	public interface FriendMessageAckOrBuilder extends
			com.google.protobuf.MessageLiteOrBuilder {

		
		boolean hasMsgId();
		
		int getMsgId();

		
		boolean hasServerTime();
		
		int getServerTime();
	}
	
	
	
	/**
	 * Acknowledgement with a required msgId and an optional serverTime.
	 */
	public static final class FriendMessageAck extends
			com.google.protobuf.GeneratedMessageLite<FriendMessageAck, FriendMessageAck.Builder> implements
			FriendMessageAckOrBuilder {
		/**
		 * Cached initialization result, set to -1 by the constructor.
		 */
		private byte memoizedIsInitialized;
		/**
		 * Bits 0x1 msgId, 0x2 serverTime.
		 */
		private int bitField0_;

		private FriendMessageAck(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
			
		    memoizedIsInitialized = -1;
			// Defaults before reading so absent fields read 0 with bits clear.
			msgId_ = 0;
			serverTime_ = 0;
			
			com.google.protobuf.UnknownFieldSetLite.Builder unknownFields = com.google.protobuf.UnknownFieldSetLite
					.newBuilder();
			boolean done = false;
			// Unknown fields are stored once parsing ends, whether it completes or fails.
			try {
				while (!done) {
					// Each tag is read inside its own try, so a failure in any iteration is
					// converted before it leaves the loop, and the outer finally still stores the
					// unknown fields.
					try {
						int tag = input.readTag();
						switch (tag) {
						case 0:
							done = true;
							break;
						// For tags with no case label.
						default: {
							if (!parseUnknownField(input, unknownFields,
									extensionRegistry, tag)) {
								done = true;
							}
							break;
						}
						// Tag 8: msgId, unsigned.
						case 8: {
							bitField0_ |= 0x00000001;
							msgId_ = input.readUInt32();
							break;
						}
						// Tag 16: serverTime, unsigned; values from 2^31 up read as negative ints.
						case 16: {
							bitField0_ |= 0x00000002;
							serverTime_ = input.readUInt32();
							break;
						}
						}
					} catch (com.google.protobuf.InvalidProtocolBufferException e) {
						// Parse failures leave this constructor unchecked. An IOException is first
						// wrapped in com.google.protobuf.InvalidProtocolBufferException so both paths are thrown the same way.
						throw new RuntimeException(e.setUnfinishedMessage(this));
					} catch (java.io.IOException e) {
						throw new RuntimeException(
								new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
					}
				}
			} finally {
				this.unknownFields = unknownFields.build();
			}
		}

		public static final int MSG_ID_FIELD_NUMBER = 1;
		private int msgId_;
		
		
		public final boolean hasMsgId() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}
		
		
		public final int getMsgId() {
			return msgId_;
		}
		
		
		/**
		 * Sets the bit and the value together.
		 */
		private void setMsgId(int msgId) {
			bitField0_ |= 0x00000001;
			msgId_ = msgId;
		}
		
		
		private void clearMsgId() {
			// &= ~1 clears only the msgId bit.
			bitField0_ &= ~0x00000001;
			msgId_ = 0;
		}

		
		public static final int SERVER_TIME_FIELD_NUMBER = 2;
		private int serverTime_;
		
		
		public final boolean hasServerTime() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}
		
		
		public final int getServerTime() {
			return serverTime_;
		}
		
		
		private void setServerTime(int serverTime) {
			bitField0_ |= 0x00000002;
			serverTime_ = serverTime;
		}
		
		
		private void clearServerTime() {
			// &= ~2 clears only the serverTime bit.
			bitField0_ &= ~0x00000002;
			serverTime_ = 0;
		}

		
		/**
		 * Present fields in number order, then unknown fields.
		 */
		public final void writeTo(com.google.protobuf.CodedOutputStream output)
				throws java.io.IOException {
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeUInt32(1, msgId_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeUInt32(2, serverTime_);
			}
			unknownFields.writeTo(output);
		}

		
		public final int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				// msgId 127 costs 2 bytes; msgId 128 costs 3.
				size += com.google.protobuf.CodedOutputStream.computeUInt32Size(1, msgId_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				// serverTime stored as -1 counts as unsigned 4294967295 and costs 6 bytes: the tag
				// plus five.
				size += com.google.protobuf.CodedOutputStream.computeUInt32Size(2, serverTime_);
			}
			size += unknownFields.getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		
		private static final long serialVersionUID = 0L;
		
		/**
		 * Parse overloads delegate to PARSER.
		 */
		public static FriendMessageAck parseFrom(byte[] data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		
		public static FriendMessageAck parseFrom(byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		
		public static FriendMessageAck parseFrom(com.google.protobuf.ByteString data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		
		public static FriendMessageAck parseFrom(
				com.google.protobuf.ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		
		public static FriendMessageAck parseFrom(InputStream input)
				throws java.io.IOException {
			return PARSER.parseFrom(input);
		}
		
		public static FriendMessageAck parseFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}
		
		
		/**
		 * Expects a varint length before the body.
		 */
		public static FriendMessageAck parseDelimitedFrom(InputStream input)
				throws java.io.IOException {
			return PARSER.parseDelimitedFrom(input);
		}
		
		
		public static FriendMessageAck parseDelimitedFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static FriendMessageAck parseFrom(
				com.google.protobuf.CodedInputStream input)
				throws java.io.IOException {
			return PARSER.parseFrom(input);
		}
		
		public static FriendMessageAck parseFrom(
				com.google.protobuf.CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		/**
		 * Builder over the all-absent default.
		 */
		public static Builder newBuilder() {
			return DEFAULT_INSTANCE.toBuilder();
		}
		public static Builder newBuilder(
				FriendMessageAck prototype) {
			return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
		}

		
		/**
		 * Builder with copy-on-write setters.
		 */
		public static final class Builder extends
				com.google.protobuf.GeneratedMessageLite.Builder<FriendMessageAck, Builder>
				implements FriendMessageAckOrBuilder {
			// Construct using DhPlatformMessenger.FriendMessageAck.newBuilder()
			private Builder() {
				super(DEFAULT_INSTANCE);
			}

			
			
			public final boolean hasMsgId() {
				return instance.hasMsgId();
			}
			
			
			public final int getMsgId() {
				return instance.getMsgId();
			}
			
			
			public final Builder setMsgId(int msgId) {
				copyOnWrite();
				instance.setMsgId(msgId);
				return this;
			}
			
			
			public final Builder clearMsgId() {
				copyOnWrite();
				instance.clearMsgId();
				return this;
			}

			
			
			public final boolean hasServerTime() {
				return instance.hasServerTime();
			}
			
			
			public final int getServerTime() {
				return instance.getServerTime();
			}
			
			
			public final Builder setServerTime(int serverTime) {
				copyOnWrite();
				instance.setServerTime(serverTime);
				return this;
			}
			
			
			public final Builder clearServerTime() {
				copyOnWrite();
				instance.clearServerTime();
				return this;
			}
		}

		@Override
		protected final Object dynamicMethod(
				com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
				Object... args) {
			switch (method) {
			case NEW_BUILDER: {
				return new Builder();
			}
			case IS_INITIALIZED: {
				byte isInitialized = memoizedIsInitialized;
				if (isInitialized == 1)
					return DEFAULT_INSTANCE;
				if (isInitialized == 0)
					return null;

				boolean shouldMemoize = ((java.lang.Boolean) args[0])
						.booleanValue();
				// Only msgId is required.
				if (!hasMsgId()) {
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
			case MERGE_FROM: {
				FriendMessageAck other = (FriendMessageAck) args[0];
				// Merging the default instance returns at once.
				if (other == getDefaultInstance())
					return this;

				if (other.hasMsgId()) {
					// Present fields of the other ack replace this one's.
					setMsgId(other.getMsgId());
				}
				if (other.hasServerTime()) {
					setServerTime(other.getServerTime());
				}
				mergeUnknownFields(other.unknownFields);
				return this;
			}
			case PARSE_PARTIAL_FROM: {
				return new FriendMessageAck((com.google.protobuf.CodedInputStream) args[0], (ExtensionRegistryLite) args[1]);
			}
			case MAKE_IMMUTABLE: {
				return null;
			}
			case NEW_INSTANCE: {
				return new FriendMessageAck(
						Internal.EMPTY_CODED_INPUT_STREAM,
						ExtensionRegistryLite.getEmptyRegistry());
			}
			// Operations without a case throw.
			default: {
				throw new UnsupportedOperationException();
			}
			}
		}

		/**
		 * Declared before PARSER, which wraps it.
		 */
		private static final FriendMessageAck DEFAULT_INSTANCE = new FriendMessageAck(Internal.EMPTY_CODED_INPUT_STREAM, ExtensionRegistryLite.getEmptyRegistry());

		public static final com.google.protobuf.Parser<FriendMessageAck> PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<FriendMessageAck>(DEFAULT_INSTANCE);

		public static FriendMessageAck getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		static {
			com.google.protobuf.GeneratedMessageLite.onLoad(FriendMessageAck.class,
					new com.google.protobuf.GeneratedMessageLite.PrototypeHolder<>(DEFAULT_INSTANCE, PARSER));
		}
	}

	
	/**
	 * Read-only view shared by FriendMessageContent and its Builder.
	 */
	public interface FriendMessageContentOrBuilder extends
			com.google.protobuf.MessageLiteOrBuilder {

		
		boolean hasMessage();
		
		/**
		 * Returns FriendMessage's default instance when absent.
		 */
		FriendMessage getMessage();
	}
	
	
	/**
	 * Wraps one required FriendMessage; repeated occurrences of field 1 are merged.
	 */
	public static final class FriendMessageContent extends
			com.google.protobuf.GeneratedMessageLite<FriendMessageContent, FriendMessageContent.Builder> implements
			FriendMessageContentOrBuilder {
		/**
		 * -1 until IS_INITIALIZED caches a result.
		 */
		private byte memoizedIsInitialized = -1;
		/**
		 * Only bit 0x1 is used.
		 */
		private int bitField0_;

		private FriendMessageContent(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
			
			com.google.protobuf.UnknownFieldSetLite.Builder unknownFields = com.google.protobuf.UnknownFieldSetLite
					.newBuilder();
			boolean done = false;
			// Unknown fields are stored once parsing ends, whether it completes or fails.
			try {
				while (!done) {
					// Each read is wrapped in its own try; failures become RuntimeException before
					// the outer finally stores unknown fields.
					try {
						int tag = input.readTag();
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
						// Tag 10: the nested FriendMessage.
						case 10: {
							// Null on the first occurrence.
							FriendMessage.Builder subBuilder = null;
							if (((bitField0_ & 0x00000001) == 0x00000001)) {
								// On a repeat, the earlier message becomes a builder.
								subBuilder = message_.toBuilder();
							}
							message_ = input.readMessage(FriendMessage.PARSER,
									extensionRegistry);
							if (subBuilder != null) {
								// Merges the newer copy into the earlier: the main messages merge
								// field by field and the extra entries are appended.
								subBuilder.mergeFrom(message_);
								// buildPartial skips required-field checks.
								message_ = subBuilder.buildPartial();
							}
							// Set after a successful read.
							bitField0_ |= 0x00000001;
							break;
						}
						}
					} catch (com.google.protobuf.InvalidProtocolBufferException e) {
						// Parse errors leave as RuntimeException with the unfinished message
						// attached.
						throw new RuntimeException(e.setUnfinishedMessage(this));
					} catch (java.io.IOException e) {
						throw new RuntimeException(
								new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
					}
				}
			} finally {
				this.unknownFields = unknownFields.build();
			}
		}

		
		public static final int MESSAGE_FIELD_NUMBER = 1;
		/**
		 * null until set or parsed.
		 */
		private FriendMessage message_;
		
		
		public final boolean hasMessage() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}
		
		
		public final FriendMessage getMessage() {
			// The default instance stands in for null.
			return message_ == null ? FriendMessage.getDefaultInstance() : message_;
		}
		
		
		/**
		 * Null rejected.
		 */
		private void setMessage(FriendMessage message) {
			if (message == null) {
				throw new NullPointerException();
			}
			message_ = message;

			bitField0_ |= 0x00000001;
		}
		
		/**
		 * build() throws if the nested builder lacks a complete main message or has an incomplete
		 * extra entry.
		 */
		private void setMessage(
				FriendMessage.Builder builder) {
			message_ = builder.build();

			bitField0_ |= 0x00000001;
		}
		
		/**
		 * A null or default current message is replaced; otherwise the two are merged field by
		 * field.
		 */
		private void mergeMessage(FriendMessage message) {
			if (message_ == null
					|| message_ == FriendMessage.getDefaultInstance()) {
				message_ = message;
			} else {
				message_ = FriendMessage
						.newBuilder(message_)
						.mergeFrom(message).buildPartial();
			}

			bitField0_ |= 0x00000001;
		}
		
		/**
		 * Nulls the field and clears the bit.
		 */
		private void clearMessage() {
			message_ = null;
			bitField0_ &= ~0x00000001;
		}

		
		public final void writeTo(com.google.protobuf.CodedOutputStream output)
				throws java.io.IOException {
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				// Written with a length prefix.
				output.writeMessage(1, getMessage());
			}
			unknownFields.writeTo(output);
		}

		
		public final int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				// Tag + length varint + body.
				size += com.google.protobuf.CodedOutputStream
						.computeMessageSize(1, getMessage());
			}
			size += unknownFields.getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		
		private static final long serialVersionUID = 0L;
		
		/**
		 * Parse overloads delegate to PARSER.
		 */
		public static FriendMessageContent parseFrom(byte[] data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		
		public static FriendMessageContent parseFrom(byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		
		public static FriendMessageContent parseFrom(com.google.protobuf.ByteString data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		
		public static FriendMessageContent parseFrom(
				com.google.protobuf.ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		
		public static FriendMessageContent parseFrom(InputStream input)
				throws java.io.IOException {
			return PARSER.parseFrom(input);
		}
		
		public static FriendMessageContent parseFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}
		
		
		/**
		 * Expects a varint length before the body.
		 */
		public static FriendMessageContent parseDelimitedFrom(InputStream input)
				throws java.io.IOException {
			return PARSER.parseDelimitedFrom(input);
		}
		
		
		public static FriendMessageContent parseDelimitedFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static FriendMessageContent parseFrom(
				com.google.protobuf.CodedInputStream input)
				throws java.io.IOException {
			return PARSER.parseFrom(input);
		}
		
		public static FriendMessageContent parseFrom(
				com.google.protobuf.CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static Builder newBuilder() {
			return DEFAULT_INSTANCE.toBuilder();
		}
		public static Builder newBuilder(
				FriendMessageContent prototype) {
			return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
		}

		
		/**
		 * Builder with copy-on-write setters.
		 */
		public static final class Builder extends
				com.google.protobuf.GeneratedMessageLite.Builder<FriendMessageContent, Builder>
				implements FriendMessageContentOrBuilder {
			// Construct using DhPlatformMessenger.FriendMessageContent.newBuilder()
			private Builder() {
				super(DEFAULT_INSTANCE);
			}

			
			
			public final boolean hasMessage() {
				return instance.hasMessage();
			}
			
			
			public final FriendMessage getMessage() {
				return instance.getMessage();
			}
			
			
			public final Builder setMessage(FriendMessage value) {
				copyOnWrite();
				instance.setMessage(value);
				return this;
			}
			
			public final Builder setMessage(
					FriendMessage.Builder builderForValue) {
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
				com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
				Object... args) {
			switch (method) {
			case NEW_BUILDER: {
				return new Builder();
			}
			case IS_INITIALIZED: {
				byte isInitialized = memoizedIsInitialized;
				if (isInitialized == 1)
					return DEFAULT_INSTANCE;
				if (isInitialized == 0)
					return null;

				boolean shouldMemoize = ((java.lang.Boolean) args[0])
						.booleanValue();
				// message is required.
				if (!hasMessage()) {
					if (shouldMemoize) {
						memoizedIsInitialized = 0;
					}
					return null;
				}
				// The nested FriendMessage must pass its check: a complete main message and
				// complete extra entries.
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
			case MERGE_FROM: {
				FriendMessageContent other = (FriendMessageContent) args[0];
				// Nothing to merge from the default instance.
				if (other == getDefaultInstance())
					return this;

				if (other.hasMessage()) {
					// Merges rather than replaces.
					mergeMessage(other.getMessage());
				}
				mergeUnknownFields(other.unknownFields);
				return this;
			}
			case PARSE_PARTIAL_FROM: {
				return new FriendMessageContent((com.google.protobuf.CodedInputStream) args[0], (ExtensionRegistryLite) args[1]);
			}
			case MAKE_IMMUTABLE: {
				return null;
			}
			case NEW_INSTANCE: {
				return new FriendMessageContent(
						Internal.EMPTY_CODED_INPUT_STREAM,
						ExtensionRegistryLite.getEmptyRegistry());
			}
			default: {
				throw new UnsupportedOperationException();
			}
			}
		}

		/**
		 * Declared before PARSER, which wraps it.
		 */
		private static final FriendMessageContent DEFAULT_INSTANCE = new FriendMessageContent(Internal.EMPTY_CODED_INPUT_STREAM, ExtensionRegistryLite.getEmptyRegistry());

		public static final com.google.protobuf.Parser<FriendMessageContent> PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<FriendMessageContent>(DEFAULT_INSTANCE);

		public static FriendMessageContent getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		static {
			com.google.protobuf.GeneratedMessageLite.onLoad(FriendMessageContent.class,
					new com.google.protobuf.GeneratedMessageLite.PrototypeHolder<>(DEFAULT_INSTANCE, PARSER));
		}
	}


    /**
     * Read-only view shared by FriendMessageNum and its Builder.
     */
    public interface FriendMessageNumOrBuilder extends
            MessageLiteOrBuilder {

        boolean hasFriendId();

        int getFriendId();

        boolean hasMessageNum();

        int getMessageNum();
    }

    /**
     * Pairs a friendId with a messageNum value; IS_INITIALIZED requires both.
     */
    public static final class FriendMessageNum extends
            GeneratedMessageLite<
                    FriendMessageNum, FriendMessageNum.Builder> implements
            FriendMessageNumOrBuilder {
        private static final long serialVersionUID = 0L;

        /**
         * Built at class load; instance fields such as memoizedIsInitialized are set by the
         * constructor, so their later declaration does not matter.
         */
        private static final FriendMessageNum DEFAULT_INSTANCE =
                new FriendMessageNum(Internal.EMPTY_CODED_INPUT_STREAM, ExtensionRegistryLite.getEmptyRegistry());

        /**
         * Wraps DEFAULT_INSTANCE, assigned above.
         */
        public static final Parser<FriendMessageNum> PARSER =
                new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);

        static {
            // Registers prototype and parser once both are set.
            GeneratedMessageLite.onLoad(FriendMessageNum.class,
                    new GeneratedMessageLite.PrototypeHolder<>(DEFAULT_INSTANCE, PARSER));
        }

        public static FriendMessageNum getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Set to -1 by the constructor; 0 or 1 once IS_INITIALIZED caches an answer.
         */
        private byte memoizedIsInitialized;

        private FriendMessageNum(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) {
            // Defaults before reading.
            memoizedIsInitialized = -1;
            friendId_ = 0;
            messageNum_ = 0;
            UnknownFieldSetLite.Builder unknownFields =
                    UnknownFieldSetLite.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // For tags with no case label.
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 8: friendId, unsigned.
                        case 8:
                            bitField0_ |= 0x00000001;
                            friendId_ = input.readUInt32();
                            break;
                        // Tag 16: messageNum, signed int32.
                        case 16:
                            bitField0_ |= 0x00000002;
                            messageNum_ = input.readInt32();
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
                throw new RuntimeException(
                        new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            } finally {
                this.unknownFields = unknownFields.build();
            }
        }

        /**
         * Bits 0x1 friendId, 0x2 messageNum.
         */
        private int bitField0_;
        public static final int FRIEND_ID_FIELD_NUMBER = 1;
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

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            // Present fields in order, then unknown fields.
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeUInt32(1, friendId_);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                output.writeInt32(2, messageNum_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public final int getSerializedSize() {
            // Computed once and cached; -1 means not yet computed.
            int size = this.memoizedSerializedSize;
            if (size == -1) {
                // Starts with field 1's cost, or 0 when absent.
                int fieldsSize = 0;
                if ((bitField0_ & 0x00000001) == 0x00000001) {
                    fieldsSize = CodedOutputStream.computeUInt32Size(1, friendId_);
                }
                // Adds field 2's cost when present, then the unknown fields: friendId 5 and
                // messageNum 3 give 2 + 2 + 0 = 4, messageNum -1 alone gives 11.
                size = ((bitField0_ & 0x00000002) == 0x00000002
                        ? fieldsSize + CodedOutputStream.computeInt32Size(2, messageNum_)
                        : fieldsSize)
                        + unknownFields.getSerializedSize();
                this.memoizedSerializedSize = size;
            }
            return size;
        }

        /**
         * Parse overloads delegate to PARSER.
         */
        public static FriendMessageNum parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static FriendMessageNum parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static FriendMessageNum parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static FriendMessageNum parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static FriendMessageNum parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static FriendMessageNum parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Expects a varint length before the body.
         */
        public static FriendMessageNum parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static FriendMessageNum parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static FriendMessageNum parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static FriendMessageNum parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(FriendMessageNum prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object... args) {
            // Defaults to this, which is what MERGE_FROM returns after its break.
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
                    // Nothing to merge from the default instance.
                    if (other != getDefaultInstance()) {
                        FriendMessageNum message = (FriendMessageNum) other;
                        if (message.hasFriendId()) {
                            // Present fields of the other message replace this one's.
                            setFriendId(message.getFriendId());
                        }
                        if (message.hasMessageNum()) {
                            setMessageNum(message.getMessageNum());
                        }
                        mergeUnknownFields(message.unknownFields);
                    }
                    // Leaves result as this.
                    break;
                }
                case MAKE_IMMUTABLE:
                    // Nothing to freeze.
                    result = null;
                    break;
                case NEW_INSTANCE:
                    result = new FriendMessageNum(Internal.EMPTY_CODED_INPUT_STREAM, ExtensionRegistryLite.getEmptyRegistry());
                    break;
                case NEW_BUILDER:
                    result = new Builder();
                    break;
                default:
                    // Operations without a case throw.
                    throw new UnsupportedOperationException();
            }
            // DEFAULT_INSTANCE for an initialized message, null for a missing field, otherwise the
            // object produced above.
            return result;
        }

        /**
         * Builder with copy-on-write setters.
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
     * Read-only view shared by GetFriendDetailInfo and its Builder.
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
         * Built at class load from an empty stream, with friendId absent.
         */
        private static final GetFriendDetailInfo DEFAULT_INSTANCE =
                new GetFriendDetailInfo(Internal.EMPTY_CODED_INPUT_STREAM, ExtensionRegistryLite.getEmptyRegistry());

        /**
         * Wraps DEFAULT_INSTANCE, assigned above.
         */
        public static final Parser<GetFriendDetailInfo> PARSER =
                new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);

        static {
            GeneratedMessageLite.onLoad(GetFriendDetailInfo.class,
                    new GeneratedMessageLite.PrototypeHolder<>(DEFAULT_INSTANCE, PARSER));
        }

        public static GetFriendDetailInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private byte memoizedIsInitialized;

        /**
         * Reads friendId until the input ends or an unknown field cannot be kept.
         */
        private GetFriendDetailInfo(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) {
            // Defaults before reading.
            memoizedIsInitialized = -1;
            friendId_ = 0;
            UnknownFieldSetLite.Builder unknownFields =
                    UnknownFieldSetLite.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Unrecognised tags are kept as unknown fields.
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 8: friendId, unsigned.
                        case 8:
                            bitField0_ |= 0x00000001;
                            friendId_ = input.readUInt32();
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
                throw new RuntimeException(
                        new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            } finally {
                this.unknownFields = unknownFields.build();
            }
        }

        /**
         * Only bit 0x1 is used.
         */
        private int bitField0_;
        public static final int FRIEND_ID_FIELD_NUMBER = 1;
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
            // friendId only when present, then unknown fields.
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeUInt32(1, friendId_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size == -1) {
                // friendId 100 gives 2 bytes and 200 gives 3, since 200 needs two 7-bit groups; an
                // absent id gives 0, plus the unknown fields.
                size = ((bitField0_ & 0x00000001) == 0x00000001 ? CodedOutputStream.computeUInt32Size(1, friendId_) : 0)
                        + unknownFields.getSerializedSize();
                this.memoizedSerializedSize = size;
            }
            return size;
        }

        /**
         * Parse overloads delegate to PARSER.
         */
        public static GetFriendDetailInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetFriendDetailInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetFriendDetailInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetFriendDetailInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetFriendDetailInfo parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static GetFriendDetailInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Expects a varint length before the body.
         */
        public static GetFriendDetailInfo parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static GetFriendDetailInfo parseDelimitedFrom(InputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static GetFriendDetailInfo parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static GetFriendDetailInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(GetFriendDetailInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object... args) {
            // Defaults to this, the MERGE_FROM result.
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
                    // Nothing to merge from the default instance.
                    if (other != getDefaultInstance()) {
                        GetFriendDetailInfo message = (GetFriendDetailInfo) other;
                        if (message.hasFriendId()) {
                            // A present id replaces this one's.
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
                    result = new GetFriendDetailInfo(Internal.EMPTY_CODED_INPUT_STREAM, ExtensionRegistryLite.getEmptyRegistry());
                    break;
                case NEW_BUILDER:
                    result = new Builder();
                    break;
                default:
                    // Operations without a case throw.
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
             * The library builder uses DEFAULT_INSTANCE as the prototype for its working instance.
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


    /**
     * One group entry: required groupId and groupName.
     */
    public static final class GroupInitStruct extends
            GeneratedMessageLite<GroupInitStruct, GroupInitStruct.Builder>
            implements GroupInitStructOrBuilder {
        private static final long serialVersionUID = 0L;

        // Reads the fields from the stream until its end or until a tag cannot be handled.
        private GroupInitStruct(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
            // Defaults before reading.
            memoizedIsInitialized = -1;
            groupId_ = 0;
            groupName_ = "";
            com.google.protobuf.UnknownFieldSetLite.Builder unknownFieldsBuilder =
                    com.google.protobuf.UnknownFieldSetLite.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 8: groupId, unsigned.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            groupId_ = input.readUInt32();
                            break;
                        }
                        // Tag 18: groupName, read before its bit is set.
                        case 18: {
                            String s = input.readString();
                            bitField0_ |= 0x00000002;
                            groupName_ = s;
                            break;
                        }
                        // Other tags are kept as unknown fields.
                        default: {
                            if (!parseUnknownField(input, unknownFieldsBuilder,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
                throw new RuntimeException(
                        new com.google.protobuf.InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
            } finally {
                // Stored even when parsing failed.
                this.unknownFields = unknownFieldsBuilder.build();
            }
        }

        /**
         * Cached initialization, set to -1 by the constructor.
         */
        private byte memoizedIsInitialized;
        /**
         * Bits 0x1 groupId, 0x2 groupName.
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
         * String or ByteString, converted on demand.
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
            // Decodes stored bytes and keeps the String only when they are valid UTF-8.
            Object ref = groupName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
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
            // Encodes a stored String once and keeps the bytes.
            Object ref = groupName_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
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
            // Null rejected; an empty name still marks the field present.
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
            // Back to the empty default with the bit cleared.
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

        @Override
        public final void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt32(1, groupId_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // Uses getGroupNameBytes, leaving the name stored as bytes.
                output.writeBytes(2, getGroupNameBytes());
            }
            unknownFields.writeTo(output);
        }

        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // groupId 1 costs 2 bytes.
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(1, groupId_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // A name "Friends" of 7 bytes costs 1 + 1 + 7 = 9.
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(2, getGroupNameBytes());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parse overloads delegate to PARSER.
         */
        public static GroupInitStruct parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static GroupInitStruct parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static GroupInitStruct parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static GroupInitStruct parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static GroupInitStruct parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }
        public static GroupInitStruct parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        /**
         * Expects a varint length before the body.
         */
        public static GroupInitStruct parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static GroupInitStruct parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static GroupInitStruct parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }
        public static GroupInitStruct parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(GroupInitStruct prototype) {
            // Copies the prototype's present fields through MERGE_FROM.
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Builder with copy-on-write setters.
         */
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
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = (Boolean) args[0];
                    // groupId is required.
                    if (!hasGroupId()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // groupName is required too, even if empty.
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
                    // Nothing to merge from the default instance.
                    if (arg == getDefaultInstance()) return this;
                    GroupInitStruct other = (GroupInitStruct) arg;
                    if (other.hasGroupId()) {
                        setGroupId(other.getGroupId());
                    }
                    if (other.hasGroupName()) {
                        bitField0_ |= 0x00000002;
                        // Copies the stored String or ByteString as is.
                        groupName_ = other.groupName_;
                    }
                    mergeUnknownFields(other.unknownFields);
                    return this;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_INSTANCE: {
                    return new GroupInitStruct(com.google.protobuf.Internal.EMPTY_CODED_INPUT_STREAM,
                            com.google.protobuf.ExtensionRegistryLite.getEmptyRegistry());
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Declared before PARSER, which wraps it.
         */
        private static final GroupInitStruct DEFAULT_INSTANCE =
                new GroupInitStruct(com.google.protobuf.Internal.EMPTY_CODED_INPUT_STREAM,
                        com.google.protobuf.ExtensionRegistryLite.getEmptyRegistry());
        public static final com.google.protobuf.Parser<GroupInitStruct> PARSER =
                new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
        static {
            GeneratedMessageLite.onLoad(GroupInitStruct.class,
                            new GeneratedMessageLite.PrototypeHolder<>(DEFAULT_INSTANCE, PARSER));
        }

        public static GroupInitStruct getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

    }
    /**
     * Read-only view shared by GroupInitStruct and its Builder.
     */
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

    /**
     * platform 消息的网络通信协议
     */

    public static enum MessengerProtocol implements Internal.EnumLite {
        /**
         * Each constant's second argument is its wire number; valueOf maps those numbers back.
         */
        ACCOUNT_VERIFY(0, 52782), CLIENT_KEEP_ALIVE(1, 52799), GET_FRIEND_DETAIL_INFO(2, 52769), SEND_FRIEND_MESSAGE(3, 52766),
        RECV_FRIEND_MESSAGE(4, 52810), ACCOUNT_VERIFY_RET(5, 60477), CLIENT_KEEP_ALIVE_RET(6, 60431), BUDDY_GROUP_INIT(7, 60439),
        BUDDY_FRIEND_INIT(8, 60498), FRIEND_DETAIL_INFO_RET(9, 60430), FRIEND_MESSAGE_NUM(10, 60426), FRIEND_MESSAGE_CONTENT(11, 40474),
        FRIEND_CHANGE_ONLINE_STATE(12, 60480), FRIEND_ADDED(13, 60424), FRIEND_DELETED(14, 60466), FRIEND_MESSAGE_ACK(15, 60500);

        /**
         * Int copies of the wire numbers, usable as switch labels.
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

        /**
         * Returns the wire number, e.g. 60500 for FRIEND_MESSAGE_ACK.
         */
        public final int getNumber() {
            return this.value;
        }

        /**
         * Maps the 16 wire numbers to constants; any other number gives null, including a
         * constant's position, so valueOf(0) is null rather than ACCOUNT_VERIFY.
         */
        public static MessengerProtocol valueOf(int value) {
            // Stays null when no case matches.
            MessengerProtocol result = null;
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
                // Last case; control leaves the switch with result set.
                case 60500:
                    result = FRIEND_MESSAGE_ACK;
            }
            return result;
        }

        /**
         * Returns the shared number-to-constant lookup.
         */
        public static Internal.EnumLiteMap<MessengerProtocol> internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Lookups by number go through valueOf, so an unrecognised number yields null here as
         * well.
         * Delegates the int-to-constant lookup to MessengerProtocol.valueOf.
         */
        private static Internal.EnumLiteMap<MessengerProtocol> internalValueMap = new Internal.EnumLiteMap<MessengerProtocol>() {
            @Override
            public DhPlatformMessenger.MessengerProtocol findValueByNumber(int value) {
                return DhPlatformMessenger.MessengerProtocol.valueOf(value);
            }
        };
        /**
         * Wire number of the constant.
         */
        private final int value;

        /**
         * Stores the wire number that getNumber returns.
         */
        private MessengerProtocol(int index, int value) {
            this.value = value;
        }
    }

    /**
     * One chat entry: required friendId and msgContent, optional msgTime and msgId.
     */
    public static final class MessageStruct extends GeneratedMessageLite<MessageStruct, MessageStruct.Builder> implements DhPlatformMessenger.MessageStructOrBuilder {
        /**
         * Presence bits 1 friendId, 2 msgContent, 4 msgTime, 8 msgId.
         */
        private int bitField0_;
        public static final int FRIEND_ID_FIELD_NUMBER = 1;
        private int friendId_;
        public static final int MSG_CONTENT_FIELD_NUMBER = 2;
        /**
         * String or ByteString, converted on demand.
         */
        private Object msgContent_;
        public static final int MSG_TIME_FIELD_NUMBER = 3;
        private int msgTime_;
        public static final int MSG_ID_FIELD_NUMBER = 4;
        private int msgId_;
        /**
         * -1 until IS_INITIALIZED caches a result.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Built at class load from an empty stream; listed before PARSER, which wraps it.
         */
        private static final MessageStruct DEFAULT_INSTANCE = new MessageStruct(Internal.EMPTY_CODED_INPUT_STREAM, ExtensionRegistryLite.getEmptyRegistry());
        public static final Parser<MessageStruct> PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(MessageStruct.DEFAULT_INSTANCE);
        private static final long serialVersionUID = 0L;

        public boolean hasFriendId() {
            // (bitField0_ & 0x1) == 1 is the same test as the mask form used elsewhere.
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
            // -2 is ~1 in two's complement, so this clears only bit 1.
            this.bitField0_ &= -2;
            this.friendId_ = 0;
        }

        public boolean hasMsgContent() {
            // Bit 2 marks msgContent.
            return (this.bitField0_ & 0x2) == 2;
        }

        public String getMsgContent() {
            Object ref = this.msgContent_;
            if ((ref instanceof String)) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            // The decoded string replaces the bytes only when bs.isValidUtf8() is true. Otherwise the bytes
            // stay, and every call decodes again.
            if (bs.isValidUtf8()) {
                this.msgContent_ = s;
            }
            return s;
        }

        /**
         * Encodes a stored String once and keeps the bytes for writing.
         */
        public ByteString getMsgContentBytes() {
            Object ref = this.msgContent_;
            if ((ref instanceof String)) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.msgContent_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        private void setMsgContent(String value) {
            // Null rejected; empty content still marks the field present.
            if (value == null) {
                throw new NullPointerException();
            }
            this.bitField0_ |= 2;
            this.msgContent_ = value;
        }

        private void clearMsgContent() {
            // -3 is ~2: clears the msgContent bit, then restores the empty default.
            this.bitField0_ &= -3;
            this.msgContent_ = getDefaultInstance().getMsgContent();
        }

        private void setMsgContentBytes(ByteString value) {
            // Stores bytes unchecked; getMsgContent validates them when it decodes.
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
            // -5 is ~4, clearing only the msgTime bit.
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
            // -9 is ~8, clearing only the msgId bit.
            this.bitField0_ &= -9;
            this.msgId_ = 0;
        }

        /**
         * Present fields in number order, then unknown fields.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 0x1) == 1) {
                output.writeUInt32(1, this.friendId_);
            }
            if ((this.bitField0_ & 0x2) == 2) {
                // Goes through getMsgContentBytes, leaving the content stored as bytes.
                output.writeBytes(2, getMsgContentBytes());
            }
            if ((this.bitField0_ & 0x4) == 4) {
                output.writeUInt32(3, this.msgTime_);
            }
            if ((this.bitField0_ & 0x8) == 8) {
                output.writeUInt32(4, this.msgId_);
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 0x1) == 1) {
                // Uses the getters, which return the same values writeTo writes.
                size += CodedOutputStream.computeUInt32Size(1, getFriendId());
            }
            if ((this.bitField0_ & 0x2) == 2) {
                // Content "hi" costs 1 + 1 + 2 = 4.
                size += CodedOutputStream.computeBytesSize(2, getMsgContentBytes());
            }
            if ((this.bitField0_ & 0x4) == 4) {
                // msgTime 268435456 costs 6 bytes.
                size += CodedOutputStream.computeUInt32Size(3, getMsgTime());
            }
            if ((this.bitField0_ & 0x8) == 8) {
                size += CodedOutputStream.computeUInt32Size(4, getMsgId());
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        // Reads fields by tag until the end of input; unrecognised tags are kept as unknown fields.
        private MessageStruct(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            // Defaults before reading.
            this.memoizedIsInitialized = -1;
            this.friendId_ = 0;
            this.msgContent_ = "";
            this.msgTime_ = 0;
            this.msgId_ = 0;

            UnknownFieldSetLite.Builder unknownFields = UnknownFieldSetLite.newBuilder();

            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 8: friendId, unsigned.
                        case 8:
                            this.bitField0_ |= 1;
                            this.friendId_ = input.readUInt32();
                            break;
                        // Tag 18: msgContent string, read before its bit is set.
                        case 18:
                            String s = input.readString();
                            this.bitField0_ |= 2;
                            this.msgContent_ = s;
                            break;
                        // Tag 24: msgTime, unsigned.
                        case 24:
                            this.bitField0_ |= 4;
                            this.msgTime_ = input.readUInt32();
                            break;
                        // Tag 32: msgId, unsigned.
                        case 32:
                            this.bitField0_ |= 8;
                            this.msgId_ = input.readUInt32();
                            break;
                        // Unknown tags are kept; false from parseUnknownField ends the loop.
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Wrapped in RuntimeException with the unfinished message attached.
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
                throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            } finally {
                // Assigned whether parsing finished or failed.
                this.unknownFields = unknownFields.build();
            }
        }

        /**
         * Parse overloads delegate to PARSER; the casts do not change the result type.
         */
        public static MessageStruct parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (MessageStruct) PARSER.parseFrom(data);
        }

        public static MessageStruct parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (MessageStruct) PARSER.parseFrom(data, extensionRegistry);
        }

        public static MessageStruct parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (MessageStruct) PARSER.parseFrom(data);
        }

        public static MessageStruct parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (MessageStruct) PARSER.parseFrom(data, extensionRegistry);
        }

        public static MessageStruct parseFrom(InputStream input) throws IOException {
            return (MessageStruct) PARSER.parseFrom(input);
        }

        public static MessageStruct parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (MessageStruct) PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Expects a varint length before the body.
         */
        public static MessageStruct parseDelimitedFrom(InputStream input) throws IOException {
            return (MessageStruct) PARSER.parseDelimitedFrom(input);
        }

        public static MessageStruct parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (MessageStruct) PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static MessageStruct parseFrom(CodedInputStream input) throws IOException {
            return (MessageStruct) PARSER.parseFrom(input);
        }

        public static MessageStruct parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(MessageStruct prototype) {
            // Copies the prototype's present fields through MERGE_FROM.
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        public static MessageStruct getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        protected Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object... args) {
            switch (method) {
                // A cached 1 or 0 returns at once.
                case IS_INITIALIZED:
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }
                    boolean shouldMemoize = ((Boolean) args[0]).booleanValue();
                    // friendId is required.
                    if (!hasFriendId()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // msgContent is required, even if empty.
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
                    // Nothing to merge from the default instance.
                    if (other == getDefaultInstance()) {
                        return this;
                    }
                    DhPlatformMessenger.MessageStruct otherMessage = (DhPlatformMessenger.MessageStruct) other;
                    if (otherMessage.hasFriendId()) {
                        // Present fields replace this one's.
                        setFriendId(otherMessage.getFriendId());
                    }
                    if (otherMessage.hasMsgContent()) {
                        this.bitField0_ |= 2;
                        // Copies the stored String or ByteString without conversion.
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
                    // Nothing to freeze.
                    return null;
                case NEW_INSTANCE:
                    return new MessageStruct(Internal.EMPTY_CODED_INPUT_STREAM, ExtensionRegistryLite.getEmptyRegistry());
                case NEW_BUILDER:
                    return new Builder();
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            // Runs after DEFAULT_INSTANCE and PARSER are set.
            GeneratedMessageLite.onLoad(MessageStruct.class, new GeneratedMessageLite.PrototypeHolder<>(DEFAULT_INSTANCE, PARSER));
        }

        /**
         * Builder with copy-on-write setters; its constructor sits at the end of the class.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<DhPlatformMessenger.MessageStruct, Builder> implements DhPlatformMessenger.MessageStructOrBuilder {
            public boolean hasFriendId() {
                return ((DhPlatformMessenger.MessageStruct) this.instance).hasFriendId();
            }

            public int getFriendId() {
                return ((DhPlatformMessenger.MessageStruct) this.instance).getFriendId();
            }

            public Builder setFriendId(int value) {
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

            /**
             * The library builder uses DEFAULT_INSTANCE as the prototype.
             */
            private Builder() {
                super(MessageStruct.DEFAULT_INSTANCE);
            }
        }
    }

    /**
     * Read-only view shared by MessageStruct and its Builder.
     */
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


    /**
     * Carries one required friendId.
     */
    public static final class RecvFriendMessage extends
            GeneratedMessageLite<RecvFriendMessage, RecvFriendMessage.Builder>
            implements RecvFriendMessageOrBuilder {
        private static final long serialVersionUID = 0L;

        /**
         * Built at class load from an empty stream.
         */
        private static final RecvFriendMessage DEFAULT_INSTANCE = new RecvFriendMessage(Internal.EMPTY_CODED_INPUT_STREAM, ExtensionRegistryLite.getEmptyRegistry());

        /**
         * Wraps DEFAULT_INSTANCE, assigned above.
         */
        public static final Parser<RecvFriendMessage> PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(RecvFriendMessage.DEFAULT_INSTANCE);

        static {
            // Registers both once they are set.
            GeneratedMessageLite.onLoad(RecvFriendMessage.class, new GeneratedMessageLite.PrototypeHolder<>(DEFAULT_INSTANCE, PARSER));
        }

        // Reads fields from the stream until tag 0 or an unparseable field ends the input.
        private RecvFriendMessage(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            // Defaults before reading.
            memoizedIsInitialized = -1;
            friendId_ = 0;
            UnknownFieldSetLite.Builder unknownFieldsBuilder = UnknownFieldSetLite.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 8: friendId, unsigned.
                        case 8:
                            bitField0_ |= 0x00000001;
                            friendId_ = input.readUInt32();
                            break;
                        // Other tags are kept as unknown fields.
                        default:
                            if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
                throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            } finally {
                unknownFields = unknownFieldsBuilder.build();
            }
        }

        public static RecvFriendMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Only 0x1 is used.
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

        /**
         * Set to -1 by the constructor.
         */
        private byte memoizedIsInitialized;

        @Override
        public final void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // friendId only when present, then unknown fields.
                output.writeUInt32(1, friendId_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Id 1 costs 2 bytes.
                size += com.google.protobuf.CodedOutputStream.computeUInt32Size(1, friendId_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parse overloads delegate to PARSER.
         */
        public static DhPlatformMessenger.RecvFriendMessage parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DhPlatformMessenger.RecvFriendMessage parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static DhPlatformMessenger.RecvFriendMessage parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DhPlatformMessenger.RecvFriendMessage parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static DhPlatformMessenger.RecvFriendMessage parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static DhPlatformMessenger.RecvFriendMessage parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Expects a varint length before the body.
         */
        public static DhPlatformMessenger.RecvFriendMessage parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static DhPlatformMessenger.RecvFriendMessage parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static DhPlatformMessenger.RecvFriendMessage parseFrom(com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static DhPlatformMessenger.RecvFriendMessage parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(DhPlatformMessenger.RecvFriendMessage prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Builder with copy-on-write setters.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<DhPlatformMessenger.RecvFriendMessage, Builder>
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
                GeneratedMessageLite.MethodToInvoke method,
                Object... args) {
            switch (method) {
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = ((Boolean) args[0]).booleanValue();
                    // friendId is required.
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
                    return new RecvFriendMessage((com.google.protobuf.CodedInputStream) args[0], (ExtensionRegistryLite) args[1]);
                }
                case MERGE_FROM: {
                    Object other = args[0];
                    // Nothing to merge from the default.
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
                    return new RecvFriendMessage(Internal.EMPTY_CODED_INPUT_STREAM, ExtensionRegistryLite.getEmptyRegistry());
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
            }
            // Operations without a case throw.
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Wraps one required FriendMessage; repeated field-1 occurrences merge.
     */
    public static final class SendFriendMessage extends
            GeneratedMessageLite<SendFriendMessage, SendFriendMessage.Builder>
            implements SendFriendMessageOrBuilder {
        private static final long serialVersionUID = 0L;

        /**
         * Built at class load from an empty stream.
         */
        private static final SendFriendMessage DEFAULT_INSTANCE = new SendFriendMessage(Internal.EMPTY_CODED_INPUT_STREAM, ExtensionRegistryLite.getEmptyRegistry());

        /**
         * Wraps DEFAULT_INSTANCE, assigned above.
         */
        public static final Parser<SendFriendMessage> PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(SendFriendMessage.DEFAULT_INSTANCE);

        static {
            GeneratedMessageLite.onLoad(SendFriendMessage.class, new GeneratedMessageLite.PrototypeHolder<>(DEFAULT_INSTANCE, PARSER));
        }

        // Reads fields from the stream until tag 0 or an unparseable field ends the input;
        // a repeated message field is merged into the one read before.
        private SendFriendMessage(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            UnknownFieldSetLite.Builder unknownFieldsBuilder = UnknownFieldSetLite.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 10: the nested FriendMessage.
                        case 10: {
                            // Null on the first occurrence.
                            FriendMessage.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                // On a repeat, the earlier message becomes a builder before
                                // replacement.
                                subBuilder = message_.toBuilder();
                            }
                            message_ = input.readMessage(FriendMessage.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                // Main messages merge field by field; extra lists concatenate.
                                subBuilder.mergeFrom(message_);
                                // buildPartial skips required-field checks.
                                message_ = subBuilder.buildPartial();
                            }
                            // Set after a successful read.
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        // Unknown tags are kept.
                        default:
                            if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
                throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            } finally {
                unknownFields = unknownFieldsBuilder.build();
            }
        }

        public static SendFriendMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private int bitField0_;
        public static final int MESSAGE_FIELD_NUMBER = 1;
        /**
         * null until set or parsed.
         */
        private FriendMessage message_;

        @Override
        public final boolean hasMessage() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public final FriendMessage getMessage() {
            // The default instance stands in for null.
            return message_ == null ? FriendMessage.getDefaultInstance() : message_;
        }

        /**
         * Null rejected.
         */
        private void setMessage(FriendMessage value) {
            if (value == null) {
                throw new NullPointerException();
            }
            message_ = value;

            bitField0_ |= 0x00000001;
        }

        /**
         * build() enforces FriendMessage's required fields.
         */
        private void setMessage(FriendMessage.Builder builderForValue) {
            message_ = builderForValue.build();
            bitField0_ |= 0x00000001;
        }

        /**
         * Merges into an existing message; a null or default one is replaced.
         */
        private void mergeMessage(FriendMessage value) {
            if (message_ != null &&
                    message_ != FriendMessage.getDefaultInstance()) {
                message_ =
                        FriendMessage.newBuilder(message_).mergeFrom(value).buildPartial();
            } else {
                message_ = value;
            }
            bitField0_ |= 0x00000001;
        }

        /**
         * Nulls the field and clears the bit.
         */
        private void clearMessage() {
            message_ = null;
            bitField0_ = (bitField0_ & ~0x00000001);
        }

        /**
         * -1 until IS_INITIALIZED caches a result.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Written with a length prefix.
                output.writeMessage(1, getMessage());
            }
            unknownFields.writeTo(output);
        }

        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Tag + length varint + body.
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(1, getMessage());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parse overloads delegate to PARSER.
         */
        public static SendFriendMessage parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SendFriendMessage parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SendFriendMessage parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SendFriendMessage parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SendFriendMessage parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static SendFriendMessage parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Expects a varint length before the body.
         */
        public static SendFriendMessage parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static SendFriendMessage parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static SendFriendMessage parseFrom(com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static SendFriendMessage parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(SendFriendMessage prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Builder with copy-on-write setters.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<SendFriendMessage, Builder>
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
                GeneratedMessageLite.MethodToInvoke method,
                Object... args) {
            switch (method) {
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = ((Boolean) args[0]).booleanValue();
                    // message is required.
                    if (!hasMessage()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }

                    // The nested FriendMessage must pass its own check: a complete main message
                    // and complete extra entries.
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
                    return new SendFriendMessage((com.google.protobuf.CodedInputStream) args[0], (ExtensionRegistryLite) args[1]);
                }
                case MERGE_FROM: {
                    Object other = args[0];
                    // Nothing to merge from the default instance.
                    if (other != getDefaultInstance()) {
                        SendFriendMessage message = (SendFriendMessage) other;
                        if (message.hasMessage()) {
                            // Merges rather than replaces.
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
                    return new SendFriendMessage(Internal.EMPTY_CODED_INPUT_STREAM, ExtensionRegistryLite.getEmptyRegistry());
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
            }
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Read-only view shared by SendFriendMessage and its Builder.
     */
    public static abstract interface SendFriendMessageOrBuilder extends
            MessageLiteOrBuilder {

        public abstract boolean hasMessage();

        public abstract DhPlatformMessenger.FriendMessage getMessage();
    }

    /**
     * Read-only view shared by RecvFriendMessage and its Builder.
     */
    public static abstract interface RecvFriendMessageOrBuilder extends
            MessageLiteOrBuilder {

        public abstract boolean hasFriendId();

        public abstract int getFriendId();
    }
}
