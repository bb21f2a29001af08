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
 * Wire form of the message for initial friend-info sync. Every field has a presence bit in
 * bitField0_: 0x01 friendId, 0x02 friendName, 0x04 groupId, 0x08 onlineState, 0x10 areaFlag, 0x20
 * lastLoginTime. A has-method can therefore tell an explicit 0 or "" apart from an absent field.
 */
public final class DhPlatformMessenger {

    /**
       MESSAGE 初始化好友信息同步
     */
    public static final class FriendInitStruct extends n<FriendInitStruct, FriendInitStruct.Builder> implements FriendInitStructOrBuilder {
        private static final long serialVersionUID = 0L;
        private byte memoizedIsInitialized;

        // Reads the message fields from the stream until the end tag.
        private FriendInitStruct(com.d.b.g input, k extensionRegistry) {
            // Fields get their defaults before reading, so any field missing from the stream keeps
            // 0 or "" with its presence bit clear.
            memoizedIsInitialized = -1;
            friendId_ = 0;
            friendName_ = "";
            groupId_ = 0;
            onlineState_ = 0;
            areaFlag_ = 0;
            lastLoginTime_ = 0;
            ao.a_2 unknownFields =
                    ao.b();
            try {
                boolean done = false;
                while (!done) {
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
                        case 8: {
                            bitField0_ |= 0x00000001;
                            friendId_ = input.q();
                            break;
                        }
                        case 18: {
                            String s = input.l();
                            bitField0_ |= 0x00000002;
                            friendName_ = s;
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000004;
                            groupId_ = input.q();
                            break;
                        }
                        case 32: {
                            // An onlineState number that valueOf does not recognise is not stored
                            // in the field. It is kept in unknownFields under field 4, so the
                            // presence bit stays clear and writeTo still emits the number.
                            int rawValue = input.r();
                            DHPlatformOnlineState value = DHPlatformOnlineState
                                    .valueOf(rawValue);
                            if (value == null) {
                                unknownFields.a(4, rawValue);
                            } else {
                                bitField0_ |= 0x00000008;
                                onlineState_ = rawValue;
                            }
                            break;
                        }
                        case 40: {
                            bitField0_ |= 0x00000010;
                            areaFlag_ = input.h();
                            break;
                        }
                        case 48: {
                            bitField0_ |= 0x00000020;
                            lastLoginTime_ = input.q();
                            break;
                        }
                    }
                }
            } catch (r e) {
                throw new RuntimeException(e.a(this));
            } catch (IOException e) {
                throw new RuntimeException(new r(e.getMessage()).a(
                        this));
            } finally {
                // This runs on failure as well, so unknownFields is set even when reading stops
                // part way.
                this.unknownFields = unknownFields.a();
            }
        }

        /**
         * Every mutator calls copyOnWrite() before touching instance. Getters read instance
         * directly. New setters must keep that order.
         */
        public static final class Builder extends n.a_2<FriendInitStruct, Builder> implements FriendInitStructOrBuilder {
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
            public com.d.b.f getFriendNameBytes() {
                return instance.getFriendNameBytes();
            }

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

            public Builder setFriendNameBytes(com.d.b.f value) {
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

        @Override
        protected final Object dynamicMethod(
                n.h method,
                Object... args) {
            switch (method) {
                case NEW_BUILDER: {
                    return new Builder();
                }
                // memoizedIsInitialized is -1 when not yet checked, 0 when a required field is
                // missing, and 1 when complete. A non-null return means initialized. Only friendId
                // and friendName are required. Others may be absent. The result is cached only
                // when args[0] is true.
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = ((Boolean) args[0]).booleanValue();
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
                    return new FriendInitStruct((com.d.b.g) args[0], (k) args[1]);
                }
                case MERGE_FROM: {
                    Object arg = args[0];
                    // Merging the default instance changes nothing.
                    if (arg == getDefaultInstance()) return this;
                    // Each field set in other overwrites this one. Fields not set in other are
                    // left alone.
                    FriendInitStruct other = (FriendInitStruct) arg;
                    if (other.hasFriendId()) {
                        setFriendId(other.getFriendId());
                    }
                    if (other.hasFriendName()) {
                        // The name is copied in whichever form other holds, String or bytes,
                        // without converting it.
                        bitField0_ |= 0x00000002;
                        friendName_ = other.friendName_;
                    }
                    if (other.hasGroupId()) {
                        setGroupId(other.getGroupId());
                    }
                    if (other.hasOnlineState()) {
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
                // This message has nothing to make immutable, so it returns null.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_INSTANCE: {
                    return new FriendInitStruct(p.e, k.c());
                }
            }
            // Any method kind not listed above is rejected.
            throw new UnsupportedOperationException();
        }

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
         * Holds either a String or a com.d.b.f. The getters below convert between the two on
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
                com.d.b.f bs =
                        (com.d.b.f) ref;
                // The decoded String replaces the stored bytes only when bs.j() is true. Otherwise
                // each call decodes again.
                String s = bs.i();
                if (bs.j()) {
                    friendName_ = s;
                }
                return s;
            }
        }
        public com.d.b.f getFriendNameBytes() {
            Object ref = friendName_;
            // The String is replaced by its encoded form, so writeTo and getSerializedSize reuse
            // it.
            if (ref instanceof String) {
                com.d.b.f b =
                        com.d.b.f.a((String) ref);
                friendName_ = b;
                return b;
            } else {
                return (com.d.b.f) ref;
            }
        }
        private void setFriendName(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            friendName_ = value;
        }
        /**
         * The cleared value comes from the default instance rather than from a literal.
         */
        private void clearFriendName() {
            bitField0_ = (bitField0_ & ~0x00000002);
            friendName_ = getDefaultInstance().getFriendName();
        }
        private void setFriendNameBytes(
                com.d.b.f value) {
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
        private int onlineState_;
        public boolean hasOnlineState() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public DHPlatformOnlineState getOnlineState() {
            // A stored number with no matching constant reads as DPOS_OFFLINE.
            DHPlatformOnlineState result = DHPlatformOnlineState.valueOf(onlineState_);
            return result == null ? DHPlatformOnlineState.DPOS_OFFLINE : result;
        }
        private void setOnlineState(DHPlatformOnlineState value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            // Only the enum's number is stored, which matches what the parser keeps.
            onlineState_ = value.getNumber();
        }
        private void clearOnlineState() {
            bitField0_ = (bitField0_ & ~0x00000008);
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
         * Only fields whose presence bit is set are written, in field-number order 1 to 6,
         * followed by unknown fields. The writer call used for each field must match its size call
         * in getSerializedSize, or the computed size will differ from the bytes written.
         */
        public void writeTo(com.d.b.h output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.c(1, friendId_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.a(2, getFriendNameBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.c(3, groupId_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.d(4, onlineState_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.a(5, areaFlag_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.c(6, lastLoginTime_);
            }
            unknownFields.a(output);
        }

        public int getSerializedSize() {
            // -1 means not yet computed. Once computed, the size is cached in
            // memoizedSerializedSize and returned directly.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.d.b.h
                        .i(1, friendId_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.d.b.h
                        .c(2, getFriendNameBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.d.b.h
                        .i(3, groupId_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += com.d.b.h
                        .j(4, onlineState_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += com.d.b.h
                        .g(5, areaFlag_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += com.d.b.h
                        .i(6, lastLoginTime_);
            }
            // Unknown fields, including unrecognised onlineState numbers, count toward the size
            // just as writeTo emits them.
            size += unknownFields.c();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Every parseFrom and parseDelimitedFrom overload delegates to PARSER. The com.d.b.f,
         * byte[] and stream forms throw r or IOException rather than the RuntimeException used
         * inside the constructor.
         */
        public static FriendInitStruct parseFrom(
                com.d.b.f data)
                throws r {
            return PARSER.d(data);
        }
        public static FriendInitStruct parseFrom(
                com.d.b.f data,
                k extensionRegistry)
                throws r {
            return PARSER.d(data, extensionRegistry);
        }
        public static FriendInitStruct parseFrom(byte[] data)
                throws r {
            return PARSER.d(data);
        }
        public static FriendInitStruct parseFrom(
                byte[] data,
                k extensionRegistry)
                throws r {
            return PARSER.d(data, extensionRegistry);
        }
        public static FriendInitStruct parseFrom(InputStream input)
                throws IOException {
            return PARSER.h(input);
        }
        public static FriendInitStruct parseFrom(
                InputStream input,
                k extensionRegistry)
                throws IOException {
            return PARSER.h(input, extensionRegistry);
        }
        public static FriendInitStruct parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.f(input);
        }
        public static FriendInitStruct parseDelimitedFrom(
                InputStream input,
                k extensionRegistry)
                throws IOException {
            return PARSER.f(input, extensionRegistry);
        }
        public static FriendInitStruct parseFrom(
                com.d.b.g input)
                throws IOException {
            return PARSER.d(input);
        }
        public static FriendInitStruct parseFrom(
                com.d.b.g input,
                k extensionRegistry)
                throws IOException {
            return PARSER.b(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Starts from the default instance and copies in each field set in prototype, along with
         * its unknown fields.
         */
        public static Builder newBuilder(FriendInitStruct prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static FriendInitStruct getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Static initializers run in text order. DEFAULT_INSTANCE must be assigned before PARSER
         * is built from it, and both must exist before onLoad registers them.
         */
        private static final FriendInitStruct DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new FriendInitStruct(p.e, k.c());
        }

        public static final af<FriendInitStruct>
                PARSER = new n.b<FriendInitStruct>(
                DEFAULT_INSTANCE);

        static {
            n.onLoad(FriendInitStruct.class, new n.i<>(DEFAULT_INSTANCE, PARSER));
        }
    }

    /**
     * Read-side view shared by the message and its Builder.
     */
    public interface FriendInitStructOrBuilder extends ac {

        boolean hasFriendId();

        int getFriendId();

        boolean hasFriendName();

        String getFriendName();

        com.d.b.f getFriendNameBytes();

        boolean hasGroupId();

        int getGroupId();

        boolean hasOnlineState();

        DHPlatformOnlineState getOnlineState();

        boolean hasAreaFlag();

        int getAreaFlag();

        boolean hasLastLoginTime();

        int getLastLoginTime();
    }
}
