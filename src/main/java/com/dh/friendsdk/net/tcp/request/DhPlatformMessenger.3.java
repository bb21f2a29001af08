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

public final class DhPlatformMessenger {

  public interface FriendInitStructOrBuilder extends
      ac {

    boolean hasFriendId();

    int getFriendId();

    boolean hasFriendName();

    String getFriendName();

    com.d.b.f getFriendNameBytes();

    boolean hasOnlineState();

    DHPlatformOnlineState getOnlineState();

    boolean hasLastLoginTime();

    int getLastLoginTime();

    boolean hasAreaFlag();

    int getAreaFlag();

    boolean hasGroupId();

    int getGroupId();
  }

  public interface BuddyFriendInitOrBuilder extends
      ac {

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

  public static final class BuddyFriendInit extends
      n<
          BuddyFriendInit, BuddyFriendInit.Builder> implements
      BuddyFriendInitOrBuilder {

    /**
     * Reads tags until tag 0 or until an unrecognized field cannot be kept. Tag 8 is field 1 with
     * wire type 0 ((1 << 3) | 0), and tag 18 is field 2 with wire type 2 ((2 << 3) | 2).
     */
    private BuddyFriendInit(
        com.d.b.g input,
        k extensionRegistry) {
      ao.a_2 unknownFields =
          ao.b();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.a();
          // Java switch dispatches by label, so placing default before cases 8 and 18 does not
          // change which branch a tag takes.
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Unmatched tags go to parseUnknownField. Parsing stops when it returns false.
              if (!parseUnknownField(input, unknownFields,
                  extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              // Sets presence bit 0 so hasInitEnd() reports true even when the decoded value is
              // false.
              bitField0_ |= 0x00000001;
              initEnd_ = input.k();
              break;
            }
            case 18: {
              // Each tag-18 record appends one element, so repeated occurrences keep their wire
              // order. When allFriends_.a() is false, a new list replaces it before the add.
              if (!allFriends_.a()) {
                allFriends_ = newProtobufList();
              }
              allFriends_.add(
                  input.a(FriendInitStruct.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (r e) {
        throw new RuntimeException(e.a(this));
      } catch (IOException e) {
        throw new RuntimeException(new r(
            e.getMessage()).a(this));
      } finally {
        if (allFriends_.a()) {
          allFriends_.b();
        }
        this.unknownFields = unknownFields.a();
      }
    }


    /**
     * Bit 0x1 records whether initEnd was set. clearInitEnd resets both the bit and the value.
     */
    private int bitField0_;
    public static final int INIT_END_FIELD_NUMBER = 1;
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
     * MERGE_FROM may adopt another message's list object directly, so every mutator below calls
     * ensureAllFriendsIsMutable first.
     */
    private p.j<FriendInitStruct> allFriends_ = emptyProtobufList();

    /**
     * <code>repeated FriendInitStruct allFriends = 2;</code>
     */
    @Override
    public final List<FriendInitStruct> getAllFriendsList() {
      return allFriends_;
    }

    /**
     * <code>repeated FriendInitStruct allFriends = 2;</code>
     */
    public final List<? extends FriendInitStructOrBuilder>
    getAllFriendsOrBuilderList() {
      return allFriends_;
    }

    /**
     * <code>repeated FriendInitStruct allFriends = 2;</code>
     */
    @Override
    public final int getAllFriendsCount() {
      return allFriends_.size();
    }

    /**
     * <code>repeated FriendInitStruct allFriends = 2;</code>
     */
    @Override
    public final FriendInitStruct getAllFriends(int index) {
      return allFriends_.get(index);
    }

    /**
     * <code>repeated FriendInitStruct allFriends = 2;</code>
     */
    public final FriendInitStructOrBuilder getAllFriendsOrBuilder(
        int index) {
      return allFriends_.get(index);
    }

    private void ensureAllFriendsIsMutable() {
      if (!allFriends_.a()) {
        allFriends_ = newProtobufList(allFriends_);
      }
    }

    private void setAllFriends(
        int index, FriendInitStruct value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureAllFriendsIsMutable();
      allFriends_.set(index, value);
    }

    /**
     * There is no null check here, but a null builder fails at build() with a
     * NullPointerException.
     */
    private void setAllFriends(
        int index, FriendInitStruct.Builder builderForValue) {
      ensureAllFriendsIsMutable();
      allFriends_.set(index, builderForValue.build());
    }

    private void addAllFriends(FriendInitStruct value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureAllFriendsIsMutable();
      allFriends_.add(value);
    }

    private void addAllFriends(
        int index, FriendInitStruct value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureAllFriendsIsMutable();
      allFriends_.add(index, value);
    }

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

    private void addAllAllFriends(
        Iterable<? extends FriendInitStruct> values) {
      ensureAllFriendsIsMutable();
      com.d.b.a_2.addAll(
          values, allFriends_);
    }

    private void clearAllFriends() {
      // Replaces the field with a fresh empty list instead of clearing in place, so a list adopted
      // through merge is left untouched.
      allFriends_ = emptyProtobufList();
    }

    private void removeAllFriends(int index) {
      ensureAllFriendsIsMutable();
      allFriends_.remove(index);
    }

    /**
     * -1 means not yet computed, 0 means missing required data, 1 means complete. Only
     * IS_INITIALIZED writes it.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final void writeTo(com.d.b.h output)
        throws IOException {
      // Field 1 is written only when its presence bit is set. Friends follow in list order, and
      // retained unknown fields come last.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.a(1, initEnd_);
      }
      for (int i = 0; i < allFriends_.size(); i++) {
        output.c(2, allFriends_.get(i));
      }
      unknownFields.a(output);
    }

    @Override
    public final int getSerializedSize() {
      // A cached value of -1 means not computed. The fields counted here must match exactly what
      // writeTo emits.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.d.b.h
            .b(1, initEnd_);
      }
      for (int i = 0; i < allFriends_.size(); i++) {
        size += com.d.b.h
            .g(2, allFriends_.get(i));
      }
      size += unknownFields.c();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;

    public static BuddyFriendInit parseFrom(
        com.d.b.f data)
        throws r {
      return PARSER.d(data);
    }

    public static BuddyFriendInit parseFrom(
        com.d.b.f data,
        k extensionRegistry)
        throws r {
      return PARSER.d(data, extensionRegistry);
    }

    public static BuddyFriendInit parseFrom(byte[] data)
        throws r {
      return PARSER.d(data);
    }

    public static BuddyFriendInit parseFrom(
        byte[] data,
        k extensionRegistry)
        throws r {
      return PARSER.d(data, extensionRegistry);
    }

    public static BuddyFriendInit parseFrom(InputStream input)
        throws IOException {
      return PARSER.h(input);
    }

    public static BuddyFriendInit parseFrom(
        InputStream input,
        k extensionRegistry)
        throws IOException {
      return PARSER.h(input, extensionRegistry);
    }

    public static BuddyFriendInit parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.f(input);
    }

    public static BuddyFriendInit parseDelimitedFrom(
        InputStream input,
        k extensionRegistry)
        throws IOException {
      return PARSER.f(input, extensionRegistry);
    }

    public static BuddyFriendInit parseFrom(
        com.d.b.g input)
        throws IOException {
      return PARSER.d(input);
    }

    public static BuddyFriendInit parseFrom(
        com.d.b.g input,
        k extensionRegistry)
        throws IOException {
      return PARSER.b(input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(BuddyFriendInit prototype) {
      // Starts from a fresh builder and merges the prototype into it, so unset fields of the
      // prototype stay unset.
      return newBuilder().mergeFrom(prototype);
    }

    // Dispatches the lite runtime's per-message operations.
    @Override
    protected final Object dynamicMethod(n.h method, Object... args) {
      switch (method) {
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          // Signals complete with DEFAULT_INSTANCE and incomplete with null.
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          // The result is stored only when the caller passes true in args[0].
          boolean shouldMemoize = (Boolean) args[0];
          // The message is incomplete when initEnd is absent or any friend entry is incomplete. An
          // empty friend list passes.
          if (!hasInitEnd()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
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
        case PARSE_PARTIAL_FROM:
          return new BuddyFriendInit((com.d.b.g) args[0], (k) args[1]);
        case MERGE_FROM: {
          Object arg = args[0];
          // Merging the default instance is a no-op. initEnd is overwritten only when the other
          // message has it set, and the other's friends are appended after the existing ones.
          if (arg != getDefaultInstance()) {
            BuddyFriendInit other = (BuddyFriendInit) arg;
            if (other.hasInitEnd()) {
              setInitEnd(other.getInitEnd());
            }
            if (!other.allFriends_.isEmpty()) {
              if (allFriends_.isEmpty()) {
                allFriends_ = other.allFriends_;
              } else {
                ensureAllFriendsIsMutable();
                allFriends_.addAll(other.allFriends_);
              }
            }
            mergeUnknownFields(other.unknownFields);
          }
          return this;
        }
        case MAKE_IMMUTABLE:
          // Applies the same allFriends_.b() call the parsing constructor makes in its finally
          // block.
          allFriends_.b();
          return null;
        case NEW_INSTANCE:
          return new BuddyFriendInit(p.e, k.c());
        case NEW_BUILDER:
          return new Builder();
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
        n.a_2<
            BuddyFriendInit, Builder> implements
        BuddyFriendInitOrBuilder {
      /**
       * Every mutator below calls copyOnWrite() before touching instance, and each one returns
       * this for chaining.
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
        // Read-only view, so callers must go through the builder's mutators to change the list.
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
        copyOnWrite();
        instance.addAllAllFriends(values);
        return this;
      }

      /**
       * <code>repeated FriendInitStruct allFriends = 2;</code>
       */
      public final Builder clearAllFriends() {
        copyOnWrite();
        instance.clearAllFriends();
        return this;
      }

      /**
       * <code>repeated FriendInitStruct allFriends = 2;</code>
       */
      public final Builder removeAllFriends(int index) {
        copyOnWrite();
        instance.removeAllFriends(index);
        return this;
      }
    }

    private static final BuddyFriendInit DEFAULT_INSTANCE;

    static {
      // Static initializers run in textual order. DEFAULT_INSTANCE must be assigned before PARSER
      // and the onLoad registration, which both receive it.
      DEFAULT_INSTANCE = new BuddyFriendInit(p.e, k.c());
    }

    public static final af<BuddyFriendInit> PARSER = new n.b<BuddyFriendInit>(DEFAULT_INSTANCE);

    static {
      n.onLoad(BuddyFriendInit.class, new n.i<>(DEFAULT_INSTANCE, PARSER));
    }
  }
}
