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

/**
 * Holds two message types whose fields sit behind a presence bit in bitField0_, so an unset field
 * and one set to its default stay distinguishable.
 */
public final class DhPlatformMessenger {

    public interface FriendDeletedOrBuilder extends ac {
        boolean hasFriendId();
        int getFriendId();
    }
    /**
     * Message with one required field, the friend id as field 1. It counts as initialized only
     * when that field has been set.
     */
    public static final class FriendDeleted extends n<FriendDeleted, FriendDeleted.Builder> implements FriendDeletedOrBuilder {
        // Reads fields from the stream until the end tag or a field that cannot be kept.
        private FriendDeleted(com.d.b.g input, k extensionRegistry) {
            memoizedIsInitialized = -1;
            this.friendId_ = 0;
            ao.a_2 unknownFieldsBuilder = ao.b();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.a();
                    switch (tag) {
                        // Tag 0 ends the input; each field tag is its field number shifted left by
                        // 3, plus a wire type.
                        case 0:
                            done = true;
                            break;
                        // 8 = (1 << 3) | 0, so this is field 1. If field 1 appears twice, the
                        // later value overwrites the earlier one.
                        case 8:
                            bitField0_ |= 0x00000001;
                            friendId_ = input.q();
                            break;
                        default:
                            // Tags this class does not know are kept in unknownFieldsBuilder, so
                            // they are written back out by writeTo.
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
                // Runs even when parsing fails, so fields read before the failure still keep their
                // unknown-field set.
                unknownFields = unknownFieldsBuilder.a();
            }
        }

        public static final int FRIEND_ID_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;
        private byte memoizedIsInitialized;
        private int friendId_;
        private int bitField0_;
        @Override
        public final boolean hasFriendId() {
            // Bit 0x1 is the only presence flag. getFriendId returns 0 both when the field is
            // unset and when it is set to 0.
            return (bitField0_& 0x00000001) == 0x00000001;
        }
        @Override
        public final int getFriendId() {
            return friendId_;
        }
        /**
         * Mutates in place and leaves memoizedSerializedSize alone. The Builder calls copyOnWrite
         * before every call here.
         */
        private void setFriendId(int value) {
            bitField0_ |= 0x00000001;
            friendId_ = value;
        }
        private void clearFriendId() {
            // Clears the bit and the value together, so hasFriendId is false and getFriendId is 0.
            bitField0_ = (bitField0_ & ~0x00000001);
            friendId_ = 0;
        }

        @Override
        public final void writeTo(com.d.b.h output) throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.c(1, friendId_);
            }
            unknownFields.a(output);
        }

        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            // -1 means not yet computed. Any other value is returned unchanged on later calls.
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.d.b.h.i(1, friendId_);
            }
            size += unknownFields.c();
            memoizedSerializedSize = size;
            return size;
        }

        public static FriendDeleted parseFrom(com.d.b.f data) throws r {
            return PARSER.d(data);
        }
        public static FriendDeleted parseFrom(com.d.b.f data, k extensionRegistry) throws r {
            return PARSER.d(data, extensionRegistry);
        }
        public static FriendDeleted parseFrom(byte[] data) throws r {
            return PARSER.d(data);
        }
        public static FriendDeleted parseFrom(byte[] data, k extensionRegistry) throws r {
            return PARSER.d(data, extensionRegistry);
        }
        public static FriendDeleted parseFrom(InputStream input) throws IOException {
            return PARSER.h(input);
        }
        public static FriendDeleted parseFrom(InputStream input, k extensionRegistry) throws IOException {
            return PARSER.h(input, extensionRegistry);
        }
        public static FriendDeleted parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.f(input);
        }
        public static FriendDeleted parseDelimitedFrom(InputStream input, k extensionRegistry) throws IOException {
            return PARSER.f(input, extensionRegistry);
        }
        public static FriendDeleted parseFrom(com.d.b.g input) throws IOException {
            return PARSER.d(input);
        }
        public static FriendDeleted parseFrom(com.d.b.g input, k extensionRegistry) throws IOException {
            return PARSER.b(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Each builder starts from the shared DEFAULT_INSTANCE. newBuilder(prototype) then
            // merges the prototype's set fields onto it.
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(FriendDeleted prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        public static final class Builder extends n.a_2<FriendDeleted, Builder> implements FriendDeletedOrBuilder {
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
        protected final Object dynamicMethod(n.h method, Object... args) {
            switch (method) {
                case IS_INITIALIZED: {
                    // Memo values: -1 unknown, 0 not initialized, 1 initialized. A non-null return
                    // (DEFAULT_INSTANCE) means initialized, and null means it is not.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // When shouldMemoize is false, the check runs without caching its result.
                    boolean shouldMemoize = (Boolean) args[0];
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
                    return new FriendDeleted((com.d.b.g) args[0], (k) args[1]);
                }
                case MERGE_FROM: {
                    Object other = args[0];
                    // Skipped for the default instance because it has no fields set. For any other
                    // message, a set friend id overwrites this one.
                    if (other != getDefaultInstance()) {
                        FriendDeleted otherMessage = (FriendDeleted) other;
                        if (otherMessage.hasFriendId()) {
                            setFriendId(otherMessage.getFriendId());
                        }
                        mergeUnknownFields(otherMessage.unknownFields);
                    }
                    return this;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_INSTANCE: {
                    return new FriendDeleted(p.e, k.c());
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                default:
                    throw new UnsupportedOperationException();
            }
        }


        /**
         * Must stay above PARSER. Static fields initialize in text order, so moving PARSER first
         * would hand it a null instance.
         */
        private static final FriendDeleted DEFAULT_INSTANCE = new FriendDeleted(p.e, k.c());

        public static final af<FriendDeleted> PARSER = new n.b<>(DEFAULT_INSTANCE);

        static {
            n.onLoad(FriendDeleted.class, new n.i<>(DEFAULT_INSTANCE, PARSER));
        }

        public static FriendDeleted getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Read-side view of FriendDetailInfoRet, shared by the message and its Builder.
     */
    public interface FriendDetailInfoRetOrBuilder extends ac {

        boolean hasDetailInfo();
        DhPlatformMessenger.FriendDetailStruct getDetailInfo();
    }
    /**
     * Message with one required nested field, detailInfo, as field 1. It counts as initialized
     * only when detailInfo is set and itself initialized.
     */
    public static final class FriendDetailInfoRet extends n<FriendDetailInfoRet, FriendDetailInfoRet.Builder> implements FriendDetailInfoRetOrBuilder {
        // Reads fields from the stream until the end tag or a field that cannot be kept.
        private FriendDetailInfoRet(com.d.b.g input, k extensionRegistry) {
            ao.a_2 unknownFieldsBuilder = ao.b();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // 10 = (1 << 3) | 2, which is field 1 as a nested message.
                        case 10: {
                            DhPlatformMessenger.FriendDetailStruct.Builder subBuilder = null;
                            // A second occurrence of field 1 is merged into the one already read,
                            // not used to replace it.
                            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                subBuilder = detailInfo_.toBuilder();
                            }
                            detailInfo_ = input.a(DhPlatformMessenger.FriendDetailStruct.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(detailInfo_);
                                detailInfo_ = subBuilder.buildPartial();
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

        public static final int DETAIL_INFO_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;
        private byte memoizedIsInitialized = -1;
        private DhPlatformMessenger.FriendDetailStruct detailInfo_;
        private int bitField0_;
        @Override
        public final boolean hasDetailInfo() {
            return (bitField0_& 0x00000001) == 0x00000001;
        }
        @Override
        public final DhPlatformMessenger.FriendDetailStruct getDetailInfo() {
            // Never returns null. When no value is held, the shared default FriendDetailStruct
            // stands in.
            return detailInfo_ == null ? DhPlatformMessenger.FriendDetailStruct.getDefaultInstance() : detailInfo_;
        }
        private void setDetailInfo(DhPlatformMessenger.FriendDetailStruct value) {
            // Rejects null so the presence bit is never set while detailInfo_ is null.
            if (value == null) {
                throw new NullPointerException();
            }
            detailInfo_ = value;
            bitField0_ |= 0x00000001;
        }
        private void setDetailInfo(DhPlatformMessenger.FriendDetailStruct.Builder builderForValue) {
            detailInfo_ = builderForValue.build();
            bitField0_ |= 0x00000001;
        }
        private void mergeDetailInfo(DhPlatformMessenger.FriendDetailStruct value) {
            // An empty or default current value is replaced outright. Otherwise the new value's
            // set fields are merged over the current ones.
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
         * Nulls the field so getDetailInfo falls back to the default instance.
         */
        private void clearDetailInfo() {
            detailInfo_ = null;
            bitField0_ = (bitField0_ & ~0x00000001);
        }

        @Override
        public final void writeTo(com.d.b.h output) throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Writes through getDetailInfo, not the raw field, so a missing value is never
                // dereferenced.
                output.c(1, getDetailInfo());
            }
            unknownFields.a(output);
        }

        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.d.b.h.g(1, getDetailInfo());
            }
            size += unknownFields.c();
            memoizedSerializedSize = size;
            return size;
        }

        public static FriendDetailInfoRet parseFrom(com.d.b.f data) throws r {
            return PARSER.d(data);
        }
        public static FriendDetailInfoRet parseFrom(
                com.d.b.f data,
                k extensionRegistry)
                throws r {
            return PARSER.d(data, extensionRegistry);
        }
        public static FriendDetailInfoRet parseFrom(byte[] data) throws r {
            return PARSER.d(data);
        }
        public static FriendDetailInfoRet parseFrom(
                byte[] data,
                k extensionRegistry)
                throws r {
            return PARSER.d(data, extensionRegistry);
        }
        public static FriendDetailInfoRet parseFrom(InputStream input) throws IOException {
            return PARSER.h(input);
        }
        public static FriendDetailInfoRet parseFrom(
                InputStream input,
                k extensionRegistry)
                throws IOException {
            return PARSER.h(input, extensionRegistry);
        }
        public static FriendDetailInfoRet parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.f(input);
        }
        public static FriendDetailInfoRet parseDelimitedFrom(
                InputStream input,
                k extensionRegistry)
                throws IOException {
            return PARSER.f(input, extensionRegistry);
        }
        public static FriendDetailInfoRet parseFrom(
                com.d.b.g input)
                throws IOException {
            return PARSER.d(input);
        }
        public static FriendDetailInfoRet parseFrom(
                com.d.b.g input,
                k extensionRegistry)
                throws IOException {
            return PARSER.b(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(FriendDetailInfoRet prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        public static final class Builder extends n.a_2<FriendDetailInfoRet, Builder> implements FriendDetailInfoRetOrBuilder {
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
        protected final Object dynamicMethod(n.h method, Object... args) {
            switch (method) {
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = (Boolean) args[0];
                    // First required-field check: detailInfo must be present.
                    if (!hasDetailInfo()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // Second required-field check: the nested message must pass its own
                    // initialization check.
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
                    return new FriendDetailInfoRet((com.d.b.g) args[0], (k) args[1]);
                }
                case MERGE_FROM: {
                    Object other = args[0];
                    // detailInfo from the other message is merged in via mergeDetailInfo, not
                    // copied over, matching how a repeated field 1 is handled in parsing.
                    if (other != getDefaultInstance()) {
                        FriendDetailInfoRet otherMessage = (FriendDetailInfoRet) other;
                        if (otherMessage.hasDetailInfo()) {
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
                    return new FriendDetailInfoRet(p.e, k.c());
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                default:
                    throw new UnsupportedOperationException();
            }
        }


        /**
         * Must stay above PARSER for the same text-order reason as in FriendDeleted.
         */
        private static final FriendDetailInfoRet DEFAULT_INSTANCE = new FriendDetailInfoRet(p.e, k.c());

        public static final af<FriendDetailInfoRet> PARSER = new n.b<>(DEFAULT_INSTANCE);

        static {
            n.onLoad(FriendDetailInfoRet.class, new n.i<>(DEFAULT_INSTANCE, PARSER));
        }

        public static FriendDetailInfoRet getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

    }

}
