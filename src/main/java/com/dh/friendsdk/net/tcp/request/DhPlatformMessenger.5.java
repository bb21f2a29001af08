package com.dh.friendsdk.net.tcp.request;

import com.d.b.ByteString;
import com.d.b.CodedInputStream;
import com.d.b.CodedOutputStream;
import com.d.b.ExtensionRegistryLite;
import com.d.b.GeneratedMessageLite;
import com.d.b.Internal;
import com.d.b.InvalidProtocolBufferException;
import com.d.b.MessageLiteOrBuilder;
import com.d.b.Parser;
import com.d.b.UnknownFieldSetLite;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holder for the messenger's protobuf-lite message types. Each type pairs an immutable message
 * with a Builder and a read-only OrBuilder view that both implement.
 */
public final class DhPlatformMessenger {

  public interface FriendAddedOrBuilder extends
      MessageLiteOrBuilder {

    boolean hasFriend();

    FriendInitStruct getFriend();
  }

  public  static final class FriendAdded extends
      GeneratedMessageLite<
        FriendAdded, FriendAdded.Builder> implements
      FriendAddedOrBuilder {
    private static final long serialVersionUID = 0L;

    private FriendAdded(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
      UnknownFieldSetLite.Builder unknownFields = UnknownFieldSetLite.b();
      boolean done = false;
      try {
        while (!done) {
          int tag = input.a();
          switch (tag) {
            // Tag 0 marks the end of input. parseUnknownField returning false, such as on an
            // end-group tag, also stops the loop.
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
            // field 1, length-delimited: merged into any friend already read
            case 10: {
              FriendInitStruct.Builder subBuilder = null;
              // A second occurrence of field 1 on the wire is merged into the first rather than
              // replacing it, matching protobuf's rule for singular message fields.
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = friend_.toBuilder();
              }
              friend_ = input.readMessage(FriendInitStruct.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(friend_);
                friend_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Parse errors escape as RuntimeException wrapping an InvalidProtocolBufferException that
        // carries the partially built message. Plain I/O errors are first converted to that type.
        throw new RuntimeException(e.setUnfinishedMessage(this));
      } catch (IOException e) {
        throw new RuntimeException(
            new InvalidProtocolBufferException(
                e.getMessage()).setUnfinishedMessage(this));
      } finally {
        // This runs in finally so that a message that fails part-way still carries the unknown
        // fields read so far. The partial message is then attached to the thrown exception.
        this.unknownFields = unknownFields.a();
      }
    }

    private byte memoizedIsInitialized = -1;
    private int bitField0_;
    public static final int FRIEND_FIELD_NUMBER = 1;
    private FriendInitStruct friend_;

    @Override
    public final boolean hasFriend() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    @Override
    public final FriendInitStruct getFriend() {
      // Never returns null: an absent friend reads as the default instance. Use hasFriend() to
      // tell absent from empty.
      return friend_ == null ? FriendInitStruct.getDefaultInstance() : friend_;
    }

    private void setFriend(FriendInitStruct value) {
      // A null value is rejected here rather than read later as an absent field.
      if (value == null) {
        throw new NullPointerException();
      }
      friend_ = value;
      bitField0_ |= 0x00000001;
    }

    private void setFriend(FriendInitStruct.Builder builderForValue) {
      friend_ = builderForValue.build();
      bitField0_ |= 0x00000001;
    }

    private void mergeFriend(FriendInitStruct value) {
      // The current friend is replaced outright when it is unset or the shared default. Otherwise
      // value's set fields are merged over it.
      if (friend_ != null &&
          friend_ != FriendInitStruct.getDefaultInstance()) {
        friend_ =
            FriendInitStruct.newBuilder(friend_).mergeFrom(value).buildPartial();
      } else {
        friend_ = value;
      }
      bitField0_ |= 0x00000001;
    }

    private void clearFriend() {
      // Nulling the field makes getFriend() fall back to the default instance again.
      friend_ = null;
      bitField0_ = (bitField0_ & ~0x00000001);
    }

    @Override
    public final void writeTo(CodedOutputStream output)
                        throws IOException {
      // Only fields whose has-bit is set are written. Unknown fields follow the known ones, so
      // unrecognised data survives a round trip.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.c(1, getFriend());
      }
      unknownFields.a(output);
    }

    @Override
    public final int getSerializedSize() {
      // -1 means not yet computed. The cached size assumes the message is not changed afterwards,
      // which the builders ensure by copying before each write.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .g(1, getFriend());
      }
      size += unknownFields.c();
      memoizedSerializedSize = size;
      return size;
    }

    public static FriendAdded parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.d(data);
    }

    public static FriendAdded parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.d(data, extensionRegistry);
    }
    public static FriendAdded parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return PARSER.d(data);
    }
    public static FriendAdded parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.d(data, extensionRegistry);
    }
    public static FriendAdded parseFrom(InputStream input)
            throws IOException {
      return PARSER.h(input);
    }
    public static FriendAdded parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return PARSER.h(input, extensionRegistry);
    }
    public static FriendAdded parseDelimitedFrom(InputStream input)
            throws IOException {
      return PARSER.f(input);
    }
    public static FriendAdded parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return PARSER.f(input, extensionRegistry);
    }
    public static FriendAdded parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.d(input);
    }
    public static FriendAdded parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return PARSER.b(input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(FriendAdded prototype) {
      // The builder starts from the default instance and takes every set field of prototype, so a
      // null prototype is not accepted.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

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

      public final Builder setFriend(FriendInitStruct value) {
        // copyOnWrite runs before every change, so a message already built from this builder is
        // not altered.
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

      public final Builder mergeFriend(FriendInitStruct value) {
        copyOnWrite();
        instance.mergeFriend(value);
        return this;
      }

      public final Builder clearFriend() {
        copyOnWrite();
        instance.clearFriend();
        return this;
      }
    }
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object... args) {
      switch (method) {
        case NEW_INSTANCE: {
          return new FriendAdded(Internal.e, ExtensionRegistryLite.c());
        }
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          // A non-null result means "initialized" and null means "not". The cache holds 1 or 0
          // once computed and -1 before that.
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          boolean shouldMemoize = ((Boolean) args[0]).booleanValue();
          // Field 1 is required, and the nested friend must itself be initialized. A message
          // missing either is reported as incomplete.
          if (!hasFriend()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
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
          // Nothing to freeze: the message holds no repeated or map fields.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case MERGE_FROM: {
          Object arg = args[0];
          // The identity check makes merging the default instance a no-op. Set scalar fields in
          // other overwrite this one's, and a set friend is merged field by field.
          if (arg != getDefaultInstance()) {
            FriendAdded other = (FriendAdded) arg;
            if (other.hasFriend()) {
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
      throw new UnsupportedOperationException();
    }


    /**
     * DEFAULT_INSTANCE must be declared before PARSER and the static block, because both take it
     * and static initializers run in text order. Moving it below them would hand them null.
     */
    private static final FriendAdded DEFAULT_INSTANCE = new FriendAdded(Internal.e, ExtensionRegistryLite.c());

    public static final Parser<FriendAdded> PARSER =
        new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);

    static {
      GeneratedMessageLite.onLoad(
          FriendAdded.class, new GeneratedMessageLite.i<>(DEFAULT_INSTANCE, PARSER));
    }

    public static FriendAdded getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

  }

  public interface FriendChangeOnlineStateOrBuilder extends
      MessageLiteOrBuilder {

    boolean hasFriendId();

    int getFriendId();

    boolean hasOnlineState();

    DHPlatformOnlineState getOnlineState();

    boolean hasAreaFlag();

    int getAreaFlag();
  }

  public  static final class FriendChangeOnlineState extends
      GeneratedMessageLite<
        FriendChangeOnlineState, FriendChangeOnlineState.Builder> implements
      FriendChangeOnlineStateOrBuilder {
    private static final long serialVersionUID = 0L;

    private FriendChangeOnlineState(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
      // memoizedIsInitialized has no initializer in its declaration, so it must be set to -1 here.
      // If it were left at the Java default of 0, IS_INITIALIZED would read it as a cached "not
      // initialized" and always report the message as incomplete.
      memoizedIsInitialized = -1;
      friendId_ = 0;
      onlineState_ = 0;
      areaFlag_ = 0;
      UnknownFieldSetLite.Builder unknownFields = UnknownFieldSetLite.b();
      boolean done = false;
      try {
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
            // Tag = (field << 3) | wire type; for example, 8 = (1 << 3) | 0 is field 1 as a
            // varint.
            case 8: {
              bitField0_ |= 0x00000001;
              friendId_ = input.q();
              break;
            }
            // Tag 16 = (2 << 3) | 0, which is field 2 as a varint.
            case 16: {
              int rawValue = input.r();
              // values this enum does not know are kept as unknown varint fields
              if (DHPlatformOnlineState.valueOf(rawValue) == null) {
                // The has-bit stays clear, so hasOnlineState() reports false and getOnlineState()
                // returns the fallback. The raw number is written back only through the unknown
                // fields.
                unknownFields.a(2, rawValue);
              } else {
                bitField0_ |= 0x00000002;
                onlineState_ = rawValue;
              }
              break;
            }
            // Tag 24 = (3 << 3) | 0, which is field 3 as a varint.
            case 24: {
              bitField0_ |= 0x00000004;
              areaFlag_ = input.h();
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
        this.unknownFields = unknownFields.a();
      }
    }

    private byte memoizedIsInitialized;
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
    private int onlineState_;

    @Override
    public final boolean hasOnlineState() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    @Override
    public final DHPlatformOnlineState getOnlineState() {
      // Falls back to DPOS_OFFLINE whenever the stored number maps to no constant.
      DHPlatformOnlineState result =
          DHPlatformOnlineState.valueOf(onlineState_);
      return result == null ? DHPlatformOnlineState.DPOS_OFFLINE : result;
    }

    private void setOnlineState(DHPlatformOnlineState value) {
      // Null is rejected. The enum's number is stored, so getOnlineState() maps it back.
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      onlineState_ = value.getNumber();
    }

    private void clearOnlineState() {
      bitField0_ = (bitField0_ & ~0x00000002);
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
      // Fields are written in field-number order, and only when their has-bit is set. Unknown
      // fields follow the known ones.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.c(1, friendId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.d(2, onlineState_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.a(3, areaFlag_);
      }
      unknownFields.a(output);
    }

    @Override
    public final int getSerializedSize() {
      // -1 means not yet computed. The cached size is reused for every later call.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .i(1, friendId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .j(2, onlineState_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .g(3, areaFlag_);
      }
      size += unknownFields.c();
      memoizedSerializedSize = size;
      return size;
    }

    public static FriendChangeOnlineState parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.d(data);
    }

    public static FriendChangeOnlineState parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.d(data, extensionRegistry);
    }
    public static FriendChangeOnlineState parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return PARSER.d(data);
    }
    public static FriendChangeOnlineState parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.d(data, extensionRegistry);
    }
    public static FriendChangeOnlineState parseFrom(InputStream input)
            throws IOException {
      return PARSER.h(input);
    }
    public static FriendChangeOnlineState parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return PARSER.h(input, extensionRegistry);
    }
    public static FriendChangeOnlineState parseDelimitedFrom(InputStream input)
            throws IOException {
      return PARSER.f(input);
    }
    public static FriendChangeOnlineState parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return PARSER.f(input, extensionRegistry);
    }
    public static FriendChangeOnlineState parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.d(input);
    }
    public static FriendChangeOnlineState parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return PARSER.b(input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(FriendChangeOnlineState prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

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
        case NEW_INSTANCE: {
          return new FriendChangeOnlineState(Internal.e, ExtensionRegistryLite.c());
        }
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          boolean shouldMemoize = ((Boolean) args[0]).booleanValue();
          // Only friend_id is required; online_state and area_flag may be absent.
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
          if (arg != getDefaultInstance()) {
            // Scalars from other replace the current values. Unknown fields, including
            // unrecognised online states, are appended.
            FriendChangeOnlineState other = (FriendChangeOnlineState) arg;
            if (other.hasFriendId()) {
              setFriendId(other.getFriendId());
            }
            if (other.hasOnlineState()) {
              setOnlineState(other.getOnlineState());
            }
            if (other.hasAreaFlag()) {
              setAreaFlag(other.getAreaFlag());
            }
            mergeUnknownFields(other.unknownFields);
          }
          return this;
        }
        case PARSE_PARTIAL_FROM: {
          return new FriendChangeOnlineState((CodedInputStream) args[0], (ExtensionRegistryLite) args[1]);
        }
      }
      throw new UnsupportedOperationException();
    }


    /**
     * DEFAULT_INSTANCE must be declared before PARSER and the static block, because both take it
     * and static initializers run in text order.
     */
    private static final FriendChangeOnlineState DEFAULT_INSTANCE =
        new FriendChangeOnlineState(Internal.e, ExtensionRegistryLite.c());

    public static final Parser<FriendChangeOnlineState> PARSER =
        new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);

    static {
      GeneratedMessageLite.onLoad(
          FriendChangeOnlineState.class, new GeneratedMessageLite.i<>(DEFAULT_INSTANCE, PARSER));
    }

    public static FriendChangeOnlineState getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

  }
}
