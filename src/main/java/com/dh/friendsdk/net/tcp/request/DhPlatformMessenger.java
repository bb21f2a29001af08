package com.dh.friendsdk.net.tcp.request;

import com.d.b.ac;
import com.d.b.af;
import com.d.b.ao;
import com.d.b.k;
import com.d.b.n;
import com.d.b.p;
import com.d.b.r;

import java.io.IOException;
import java.io.InputStream;

public final class DhPlatformMessenger {
    /**
     * This is a holder for the message classes and is never instantiated.
     */
    private DhPlatformMessenger() {
    }

    public static void registerAllExtensions(k registry) {
    }

    /**
     * This is the read view shared by AccountVerify and its Builder, which forwards each call to
     * its current instance.
     */
    public interface AccountVerifyOrBuilder extends ac {

        boolean hasAppId();

        int getAppId();

        boolean hasAccountId();

        int getAccountId();

        boolean hasAccountName();

        String getAccountName();

        com.d.b.f
                getAccountNameBytes();

        boolean hasVerifyToken();

        String getVerifyToken();

        com.d.b.f
                getVerifyTokenBytes();
    }

    /**
     * The message has four required fields. Presence is tracked in bitField0_, and the requirement
     * is checked in dynamicMethod.
     */
    public static final class AccountVerify extends
            n<AccountVerify, AccountVerify.Builder> implements AccountVerifyOrBuilder {
        private byte memoizedIsInitialized;
        // Presence bits: 1 = appId, 2 = accountId, 4 = accountName, 8 = verifyToken.
        private int bitField0_;

        // Reads fields from the wire until tag 0 or an unknown field ends the message.
        private AccountVerify(com.d.b.g input, k extensionRegistry) {
            boolean done = false;
            // Defaults are set before reading, so fields absent from the input read as 0 or ""
            // rather than null.
            memoizedIsInitialized = -1;
            appId_ = 0;
            accountId_ = 0;
            accountName_ = "";
            verifyToken_ = "";
            ao.a_2 unknownFieldsBuilder = ao.b();
            try {
                while (!done) {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Each tag is the field number times 8 plus a small type value. For
                        // example, 8 = 1*8 + 0 for appId and 26 = 3*8 + 2 for accountName. Any
                        // other tag goes to parseUnknownField.
                        case 8:
                            bitField0_ |= 1;
                            appId_ = input.q();
                            break;
                        case 16:
                            bitField0_ |= 2;
                            accountId_ = input.q();
                            break;
                        // The string is read before bit 4 is set, so a failed read leaves
                        // hasAccountName false.
                        case 26: {
                            String s = input.l();
                            bitField0_ |= 4;
                            accountName_ = s;
                            break;
                        }
                        case 34: {
                            String s = input.l();
                            bitField0_ |= 8;
                            verifyToken_ = s;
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
                // Checked parse errors are rethrown unchecked because this constructor declares no
                // checked exceptions.
                throw new RuntimeException(e.a(this));
            } catch (IOException e) {
                throw new RuntimeException(new r(e.getMessage()).a(this));
            } finally {
                // This runs even when parsing throws, so unknownFields is set on the partly built
                // message in every case.
                unknownFields = unknownFieldsBuilder.a();
            }
        }

        public static final int APP_ID_FIELD_NUMBER = 1;
        private int appId_;

        @Override
        public boolean hasAppId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public int getAppId() {
            return appId_;
        }

        private void setAppId(int value) {
            bitField0_ |= 0x00000001;
            appId_ = value;
        }

        private void clearAppId() {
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
        private Object accountName_;

        @Override
        public boolean hasAccountName() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        @Override
        public String getAccountName() {
            // accountName_ holds either a String or its byte form. This getter decodes the bytes
            // and keeps the String only when bs.j() is true; otherwise it decodes again on every
            // call.
            Object ref = accountName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.d.b.f bs =
                        (com.d.b.f) ref;
                String s = bs.i();
                if (bs.j()) {
                    accountName_ = s;
                }
                return s;
            }
        }

        @Override
        public com.d.b.f
        getAccountNameBytes() {
            // Asking for bytes replaces a stored String with its byte form, so a later
            // getAccountName decodes once more.
            Object ref = accountName_;
            if (ref instanceof String) {
                com.d.b.f b =
                        com.d.b.f.a((String) ref);
                accountName_ = b;
                return b;
            } else {
                return (com.d.b.f) ref;
            }
        }

        private void setAccountName(
                String value) {
            // Null is rejected before the presence bit is set, so a failed call changes nothing.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            accountName_ = value;
        }

        private void clearAccountName() {
            bitField0_ = (bitField0_ & ~0x00000004);
            // Clearing drops bit 4 and takes whatever value the default instance holds.
            accountName_ = getDefaultInstance().getAccountName();
        }

        private void setAccountNameBytes(
                com.d.b.f value) {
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
                com.d.b.f bs =
                        (com.d.b.f) ref;
                String s = bs.i();
                if (bs.j()) {
                    verifyToken_ = s;
                }
                return s;
            }
        }

        @Override
        public com.d.b.f
        getVerifyTokenBytes() {
            Object ref = verifyToken_;
            if (ref instanceof String) {
                com.d.b.f b =
                        com.d.b.f.a((String) ref);
                verifyToken_ = b;
                return b;
            } else {
                return (com.d.b.f) ref;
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
                com.d.b.f value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            verifyToken_ = value;
        }

        @Override
        public void writeTo(com.d.b.h output)
                throws IOException {
            // Fields are written in field-number order and only when their presence bit is set.
            // Unknown fields go last.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.c(1, appId_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.c(2, accountId_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                // The getter converts the field to byte form here, so writing also changes which
                // form the field holds.
                output.a(3, getAccountNameBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.a(4, getVerifyTokenBytes());
            }
            unknownFields.a(output);
        }

        @Override
        public int getSerializedSize() {
            // The size is cached after the first call, with -1 meaning not yet computed. Nothing
            // in this class resets it, so later changes to this object's fields are not reflected.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.d.b.h
                        .i(1, appId_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.d.b.h
                        .i(2, accountId_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.d.b.h
                        .c(3, getAccountNameBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += com.d.b.h
                        .c(4, getVerifyTokenBytes());
            }
            size += unknownFields.c();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        public static AccountVerify parseFrom(
                com.d.b.f data)
                throws r {
            return PARSER.d(data);
        }

        public static AccountVerify parseFrom(
                com.d.b.f data,
                k extensionRegistry)
                throws r {
            return PARSER.d(data, extensionRegistry);
        }

        public static AccountVerify parseFrom(byte[] data)
                throws r {
            return PARSER.d(data);
        }

        public static AccountVerify parseFrom(
                byte[] data,
                k extensionRegistry)
                throws r {
            return PARSER.d(data, extensionRegistry);
        }

        public static AccountVerify parseFrom(InputStream input)
                throws IOException {
            return PARSER.h(input);
        }

        public static AccountVerify parseFrom(
                InputStream input,
                k extensionRegistry)
                throws IOException {
            return PARSER.h(input, extensionRegistry);
        }

        public static AccountVerify parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.f(input);
        }

        public static AccountVerify parseDelimitedFrom(
                InputStream input,
                k extensionRegistry)
                throws IOException {
            return PARSER.f(input, extensionRegistry);
        }

        public static AccountVerify parseFrom(
                com.d.b.g input)
                throws IOException {
            return PARSER.d(input);
        }

        public static AccountVerify parseFrom(
                com.d.b.g input,
                k extensionRegistry)
                throws IOException {
            return PARSER.b(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(AccountVerify prototype) {
            // This starts from the default instance and merges prototype in, so only fields set on
            // prototype are copied.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static final class Builder extends
                n.a_2<
                        AccountVerify, Builder> implements AccountVerifyOrBuilder {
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
                // copyOnWrite runs before every mutation. The message's private setters are
                // reached only through these Builder methods or through MERGE_FROM.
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
            public com.d.b.f
            getAccountNameBytes() {
                return instance.getAccountNameBytes();
            }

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
                    com.d.b.f value) {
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
            public com.d.b.f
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
                    com.d.b.f value) {
                copyOnWrite();
                ((AccountVerify) instance).setVerifyTokenBytes(value);
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(
                n.h
                        method,
                Object... args) {
            switch (method) {
                // All four fields are required. A non-null DEFAULT_INSTANCE means initialized and
                // null means not. memoizedIsInitialized caches 1 or 0, and -1 means not yet
                // checked.
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // args[0] decides whether the outcome is cached. The first missing field ends
                    // the check.
                    boolean shouldMemoize = ((Boolean) args[0]).booleanValue();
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
                case PARSE_PARTIAL_FROM: {
                    return new AccountVerify((com.d.b.g) args[0], (k) args[1]);
                }
                case MERGE_FROM: {
                    Object other = args[0];
                    // Merging the default instance does nothing. Fields set in other overwrite
                    // this one's, and fields unset there are left alone.
                    if (other != getDefaultInstance()) {
                        AccountVerify verify = (AccountVerify) other;
                        if (verify.hasAppId()) {
                            setAppId(verify.getAppId());
                        }
                        if (verify.hasAccountId()) {
                            setAccountId(verify.getAccountId());
                        }
                        if (verify.hasAccountName()) {
                            // The stored form is copied as is, String or bytes, without decoding.
                            bitField0_ |= 0x00000004;
                            accountName_ = verify.accountName_;
                        }
                        if (verify.hasVerifyToken()) {
                            bitField0_ |= 0x00000008;
                            verifyToken_ = verify.verifyToken_;
                        }
                        mergeUnknownFields(verify.unknownFields);
                    }
                    return this;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_INSTANCE: {
                    // This uses the same constructor arguments as DEFAULT_INSTANCE.
                    return new AccountVerify(p.e, k.c());
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                default:
                    throw new UnsupportedOperationException();
            }
        }


        /**
         * DEFAULT_INSTANCE must stay declared above PARSER and the static block. Java runs static
         * initializers in text order, so moving it below them would hand both a null.
         */
        private static final AccountVerify DEFAULT_INSTANCE = new AccountVerify(p.e,
                k.c());

        public static final af
                <AccountVerify> PARSER =
                new n.b
                        <AccountVerify>(DEFAULT_INSTANCE);

        static {
            n.onLoad(
                    AccountVerify.class, new n.i
                            <AccountVerify>(DEFAULT_INSTANCE, PARSER));
        }

        public static AccountVerify getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
    }
}
