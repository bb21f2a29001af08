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
import java.util.Collections;
import java.util.List;

/**
 * Holds the message types and the online-state enum of this protocol file. It keeps no state of
 * its own.
 */
public final class DhPlatformMessenger {


    /*--------------interface---------*/
    public interface GroupInitStructOrBuilder extends ac {
        int getGroupId();

        String getGroupName();

        com.d.b.f getGroupNameBytes();

        boolean hasGroupId();

        boolean hasGroupName();
    }

    /**
     * Implemented by both BuddyGroupInit and its Builder, so readers can take either one without
     * knowing which it is.
     */
    public interface BuddyGroupInitOrBuilder extends ac {
        GroupInitStruct getAllGroups(int i);

        int getAllGroupsCount();

        List<GroupInitStruct> getAllGroupsList();

        boolean getInitEnd();

        boolean hasInitEnd();
    }


    /**
     * Protobuf enum {@code DHPlatformOnlineState}
     */
    public enum DHPlatformOnlineState
            implements p.c {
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
         * Returns the protocol number, not the ordinal. The two match here (0..3), but only the
         * number is meant for the wire.
         */
        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * Returns null for any number outside 0..3. Callers must check for null instead of
         * expecting an exception. For example, valueOf(4) gives null. This int overload sits
         * beside Java's built-in valueOf(String).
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

        public static p.d<DHPlatformOnlineState>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Handed out by internalGetValueMap. It delegates to valueOf, so unknown numbers map to
         * null here too.
         */
        private static p.d<DHPlatformOnlineState>
                internalValueMap =
                new p.d<DHPlatformOnlineState>() {
                    @Override
                    public DHPlatformOnlineState findValueByNumber(int number) {
                        return DHPlatformOnlineState.valueOf(number);
                    }
                };

        private final int value;

        /**
         * The index argument is dropped; only the protocol number is kept.
         */
        private DHPlatformOnlineState(int index, int value) {
            this.value = value;
        }
    }


    /*-------------class--------------*/

    /**
     * Protobuf type {@code BuddyGroupInit}
     */
    public static final class BuddyGroupInit extends n<BuddyGroupInit, BuddyGroupInit.Builder>
            implements BuddyGroupInitOrBuilder {
        private static final long serialVersionUID = 0L;

        /**
         * Static fields initialise in textual order. DEFAULT_INSTANCE must come before PARSER,
         * which is built from it, and before the static block that registers both.
         */
        private static final BuddyGroupInit DEFAULT_INSTANCE = new BuddyGroupInit(p.e, k.c());

        public static final af<BuddyGroupInit> PARSER = new n.b<BuddyGroupInit>(DEFAULT_INSTANCE);

        static {
            n.onLoad(BuddyGroupInit.class, new n.i<>(DEFAULT_INSTANCE, PARSER));
        }

        /**
         * Reads fields until tag 0 or until parseUnknownField refuses a tag. Fields may arrive in
         * any order. A repeated init_end overwrites the earlier value. Each all_groups occurrence
         * appends one element in wire order, and duplicates are kept.
         */
        private BuddyGroupInit(com.d.b.g input, k extensionRegistry) {
            ao.a_2 unknownFieldsBuilder = ao.b();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.a();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        // Tag 8 = (1 << 3) | 0, field 1 as a varint.
                        case 8: {
                            // Setting the presence bit makes hasInitEnd true even when false was
                            // sent. This is what the required check looks at.
                            bitField0_ |= 0x00000001;
                            initEnd_ = input.k();
                            break;
                        }
                        // Tag 18 = (2 << 3) | 2, field 2 length-delimited. Each occurrence is one
                        // nested GroupInitStruct.
                        case 18: {
                            if (!allGroups_.a()) {
                                allGroups_ = newProtobufList();
                            }
                            allGroups_.add(input.a(GroupInitStruct.PARSER, extensionRegistry));
                            break;
                        }
                        // Unrecognised fields are kept in unknownFieldsBuilder so writeTo emits
                        // them again. They are not dropped.
                        default: {
                            if (!parseUnknownField(
                                    input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (r e) {
                // Both failure kinds leave as RuntimeException, so the constructor declares no
                // checked exception. The IOException is first wrapped in r with its message.
                throw new RuntimeException(e.a(this));
            } catch (IOException e) {
                throw new RuntimeException(
                        new r(e.getMessage()).a(this));
            } finally {
                // freeze the parsed list and keep unknown fields, also when parsing failed
                if (allGroups_.a()) {
                    allGroups_.b();
                }
                unknownFields = unknownFieldsBuilder.a();
            }
        }

        /**
         * Bit 0x1 records whether init_end was set. all_groups has no bit; for it, presence is
         * only the list being non-empty.
         */
        private int bitField0_;
        // required bool init_end = 1;
        public static final int INIT_END_FIELD_NUMBER = 1;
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
            // Clears the presence bit as well. writeTo and getSerializedSize then skip field 1.
            bitField0_ &= ~0x00000001;
            initEnd_ = false;
        }

        // repeated .GroupInitStruct all_groups = 2;
        public static final int ALL_GROUPS_FIELD_NUMBER = 2;
        /**
         * Starts as the shared empty list. Every private mutator calls ensureAllGroupsIsMutable
         * first, so the shared list itself is never changed.
         */
        private p.j<GroupInitStruct> allGroups_ = emptyProtobufList();

        /**
         * <code>repeated .GroupInitStruct all_groups = 2;</code>
         */
        @Override
        public final java.util.List<GroupInitStruct> getAllGroupsList() {
            // Returns the internal list directly. The Builder wraps it unmodifiable before handing
            // it out.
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
         * Replaces the list with a new one built from the current elements, keeping their order,
         * before the first change.
         */
        private void ensureAllGroupsIsMutable() {
            if (!allGroups_.a()) {
                allGroups_ = newProtobufList(allGroups_);
            }
        }

        private void setAllGroups(int index, GroupInitStruct value) {
            // A null element is rejected before the list is touched, so a failed call leaves the
            // list as it was.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureAllGroupsIsMutable();
            allGroups_.set(index, value);
        }

        /**
         * Stores the result of build(), not the builder. Later changes to the builder do not reach
         * this list.
         */
        private void setAllGroups(int index, GroupInitStruct.Builder builderForValue) {
            ensureAllGroupsIsMutable();
            allGroups_.set(index, builderForValue.build());
        }

        private void addAllGroups(GroupInitStruct value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureAllGroupsIsMutable();
            allGroups_.add(value);
        }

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

        private void addAllAllGroups(Iterable<? extends GroupInitStruct> values) {
            ensureAllGroupsIsMutable();
            com.d.b.a_2.addAll(values, allGroups_);
        }

        /**
         * Swaps in the empty list instead of clearing in place. A list adopted from another
         * message during MERGE_FROM is left untouched.
         */
        private void clearAllGroups() {
            allGroups_ = emptyProtobufList();
        }

        private void removeAllGroups(int index) {
            ensureAllGroupsIsMutable();
            allGroups_.remove(index);
        }

        /**
         * -1 = not yet checked, 0 = something required is missing, 1 = complete.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final void writeTo(com.d.b.h output)
                throws IOException {
            // Write order must match getSerializedSize: init_end only when present, then each
            // group as field 2 in list order, then unknown fields last.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.a(1, initEnd_);
            }
            for (int i = 0; i < allGroups_.size(); i++) {
                output.c(2, allGroups_.get(i));
            }
            unknownFields.a(output);
        }

        @Override
        public final int getSerializedSize() {
            // -1 means not yet computed. Once computed, the size is reused by every later call.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.d.b.h
                        .b(1, initEnd_);
            }
            for (int i = 0; i < allGroups_.size(); i++) {
                size += com.d.b.h
                        .g(2, allGroups_.get(i));
            }
            size += unknownFields.c();
            memoizedSerializedSize = size;
            return size;
        }

        public static BuddyGroupInit parseFrom(
                com.d.b.f data)
                throws r {
            return PARSER.d(data);
        }

        public static BuddyGroupInit parseFrom(
                com.d.b.f data,
                k extensionRegistry)
                throws r {
            return PARSER.d(data, extensionRegistry);
        }

        public static BuddyGroupInit parseFrom(byte[] data)
                throws r {
            return PARSER.d(data);
        }

        public static BuddyGroupInit parseFrom(
                byte[] data,
                k extensionRegistry)
                throws r {
            return PARSER.d(data, extensionRegistry);
        }

        public static BuddyGroupInit parseFrom(InputStream input)
                throws IOException {
            return PARSER.h(input);
        }

        public static BuddyGroupInit parseFrom(
                InputStream input,
                k extensionRegistry)
                throws IOException {
            return PARSER.h(input, extensionRegistry);
        }

        public static BuddyGroupInit parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.f(input);
        }

        public static BuddyGroupInit parseDelimitedFrom(
                InputStream input,
                k extensionRegistry)
                throws IOException {
            return PARSER.f(input, extensionRegistry);
        }

        public static BuddyGroupInit parseFrom(com.d.b.g input)
                throws IOException {
            return PARSER.d(input);
        }

        public static BuddyGroupInit parseFrom(
                com.d.b.g input,
                k extensionRegistry)
                throws IOException {
            return PARSER.b(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts from the default instance and merges the prototype in. Set fields and groups are
         * taken from the prototype.
         */
        public static Builder newBuilder(BuddyGroupInit prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * IS_INITIALIZED answers with DEFAULT_INSTANCE for complete and null for incomplete, so a
         * non-null result means success. The result is cached only when args[0] is true.
         */
        @Override
        protected final Object dynamicMethod(n.h method, Object... args) {
            switch (method) {
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = (Boolean) args[0];
                    // init_end is required. Without it the message is incomplete, even when every
                    // group is complete.
                    if (!hasInitEnd()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // Each nested group must be complete too. The first incomplete one ends the
                    // check.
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
                    return new BuddyGroupInit((com.d.b.g) args[0], (k) args[1]);
                // init_end is overwritten only when the other message has it set. The other
                // message's groups are appended after the existing ones.
                case MERGE_FROM: {
                    Object other = args[0];
                    // Merging the default instance changes nothing. Any other argument must be a
                    // BuddyGroupInit, or the cast throws.
                    if (other != getDefaultInstance()) {
                        BuddyGroupInit init = (BuddyGroupInit) other;
                        if (init.hasInitEnd()) {
                            setInitEnd(init.getInitEnd());
                        }
                        if (!init.allGroups_.isEmpty()) {
                            if (allGroups_.isEmpty()) {
                                // When this list is empty, the other message's list object is
                                // adopted instead of copied.
                                allGroups_ = init.allGroups_;
                            } else {
                                ensureAllGroupsIsMutable();
                                allGroups_.addAll(init.allGroups_);
                            }
                        }
                        mergeUnknownFields(init.unknownFields);
                    }
                    return this;
                }
                case MAKE_IMMUTABLE:
                    // Freezes the group list once the message is finished.
                    allGroups_.b();
                    return null;
                case NEW_INSTANCE:
                    return new BuddyGroupInit(p.e, k.c());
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
                n.a_2<BuddyGroupInit, Builder>
                implements BuddyGroupInitOrBuilder {
            /**
             * Every mutator calls copyOnWrite before touching instance, so a message already
             * handed out never sees later builder changes. Keep that order in any new setter.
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
                // Wrapped unmodifiable so callers cannot change the list without going through
                // copyOnWrite.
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
                copyOnWrite();
                instance.addAllAllGroups(values);
                return this;
            }

            /**
             * <code>repeated .GroupInitStruct all_groups = 2;</code>
             */
            public final Builder clearAllGroups() {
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


}
