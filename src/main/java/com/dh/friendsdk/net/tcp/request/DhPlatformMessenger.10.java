package com.dh.friendsdk.net.tcp.request;

import com.d.b.k;
import com.d.b.p;

import java.io.InputStream;

public final class DhPlatformMessenger {

	
	public interface FriendMessageAckOrBuilder extends
			com.d.b.ac {

		
		boolean hasMsgId();
		
		int getMsgId();

		
		boolean hasServerTime();
		
		int getServerTime();
	}
	
	
	
	public static final class FriendMessageAck extends
			com.d.b.n<FriendMessageAck, FriendMessageAck.Builder> implements
			FriendMessageAckOrBuilder {
		private byte memoizedIsInitialized;
		private int bitField0_;

		private FriendMessageAck(com.d.b.g input, k extensionRegistry) {
			
		    // Values start unset: -1 means "not yet checked" and 0 is each field's value when
		    // absent. The has-bits in bitField0_ are what tell an unset field from an explicit 0.
		    memoizedIsInitialized = -1;
			msgId_ = 0;
			serverTime_ = 0;
			
			com.d.b.ao.a_2 unknownFields = com.d.b.ao
					.b();
			boolean done = false;
			// Unknown fields are stored once parsing ends, whether it completes or fails.
			try {
				while (!done) {
					try {
						int tag = input.a();
						switch (tag) {
						// Tag 0 marks the end of the input and ends the loop.
						case 0:
							done = true;
							break;
						default: {
							// Tags with no matching case are kept as unknown fields. Parsing stops
							// when the handler returns false.
							if (!parseUnknownField(input, unknownFields,
									extensionRegistry, tag)) {
								done = true;
							}
							break;
						}
						// Tag 8 is (1 << 3) | 0, which is field 1 in varint wire type. Tag 16
						// below is (2 << 3) | 0, which is field 2.
						case 8: {
							bitField0_ |= 0x00000001;
							msgId_ = input.q();
							break;
						}
						case 16: {
							bitField0_ |= 0x00000002;
							serverTime_ = input.q();
							break;
						}
						}
					} catch (com.d.b.r e) {
						// Parse failures leave this constructor unchecked. An IOException is first
						// wrapped in com.d.b.r so both paths are thrown the same way.
						throw new RuntimeException(e.a(this));
					} catch (java.io.IOException e) {
						throw new RuntimeException(
								new com.d.b.r(e.getMessage()).a(this));
					}
				}
			} finally {
				this.unknownFields = unknownFields.a();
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
		
		
		private void setMsgId(int msgId) {
			// Setting a value also sets its has-bit. Clearing resets both the bit and the value to
			// 0.
			bitField0_ |= 0x00000001;
			msgId_ = msgId;
		}
		
		
		private void clearMsgId() {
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
			bitField0_ &= ~0x00000002;
			serverTime_ = 0;
		}

		
		public final void writeTo(com.d.b.h output)
				throws java.io.IOException {
			// Only fields whose has-bit is set are written, so an explicit 0 is still sent while
			// an unset field is omitted. Unknown fields are written last so they survive a round
			// trip.
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.c(1, msgId_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.c(2, serverTime_);
			}
			unknownFields.a(output);
		}

		
		public final int getSerializedSize() {
			// -1 means "not computed". The cached size stays valid because a built message is not
			// changed in place; builders call copyOnWrite first.
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				size += com.d.b.h.i(1, msgId_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += com.d.b.h.i(2, serverTime_);
			}
			size += unknownFields.c();
			memoizedSerializedSize = size;
			return size;
		}

		
		private static final long serialVersionUID = 0L;
		
		public static FriendMessageAck parseFrom(byte[] data)
				throws com.d.b.r {
			return PARSER.d(data);
		}
		
		public static FriendMessageAck parseFrom(byte[] data,
				k extensionRegistry)
				throws com.d.b.r {
			return PARSER.d(data, extensionRegistry);
		}
		
		public static FriendMessageAck parseFrom(com.d.b.f data)
				throws com.d.b.r {
			return PARSER.d(data);
		}
		
		public static FriendMessageAck parseFrom(
				com.d.b.f data,
				k extensionRegistry)
				throws com.d.b.r {
			return PARSER.d(data, extensionRegistry);
		}
		
		public static FriendMessageAck parseFrom(InputStream input)
				throws java.io.IOException {
			return PARSER.h(input);
		}
		
		public static FriendMessageAck parseFrom(
				InputStream input,
				k extensionRegistry)
				throws java.io.IOException {
			return PARSER.h(input, extensionRegistry);
		}
		
		
		public static FriendMessageAck parseDelimitedFrom(InputStream input)
				throws java.io.IOException {
			return PARSER.f(input);
		}
		
		
		public static FriendMessageAck parseDelimitedFrom(
				InputStream input,
				k extensionRegistry)
				throws java.io.IOException {
			return PARSER.f(input, extensionRegistry);
		}

		public static FriendMessageAck parseFrom(
				com.d.b.g input)
				throws java.io.IOException {
			return PARSER.d(input);
		}
		
		public static FriendMessageAck parseFrom(
				com.d.b.g input,
				k extensionRegistry)
				throws java.io.IOException {
			return PARSER.b(input, extensionRegistry);
		}

		public static Builder newBuilder() {
			return DEFAULT_INSTANCE.toBuilder();
		}
		public static Builder newBuilder(
				FriendMessageAck prototype) {
			// Only fields set in the prototype are copied into the new builder.
			return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
		}

		
		public static final class Builder extends
				com.d.b.n.a_2<FriendMessageAck, Builder>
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
				// copyOnWrite must run before any change, so an instance already handed out is
				// never mutated.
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
				com.d.b.n.h method,
				Object... args) {
			switch (method) {
			case NEW_BUILDER: {
				return new Builder();
			}
			case IS_INITIALIZED: {
				// Cached result: 1 means initialized, 0 means not, and -1 means not yet computed.
				// A non-null return means "initialized" and null means "not".
				byte isInitialized = memoizedIsInitialized;
				if (isInitialized == 1)
					return DEFAULT_INSTANCE;
				if (isInitialized == 0)
					return null;

				// The result is cached only when the caller asks for it, so a check without
				// memoizing leaves the state at -1.
				boolean shouldMemoize = ((java.lang.Boolean) args[0])
						.booleanValue();
				// msgId is the only required field. serverTime may be absent and still pass.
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
				// Merging the default instance adds nothing, so it returns at once. Otherwise only
				// fields set in `other` overwrite this message's values.
				if (other == getDefaultInstance())
					return this;

				if (other.hasMsgId()) {
					setMsgId(other.getMsgId());
				}
				if (other.hasServerTime()) {
					setServerTime(other.getServerTime());
				}
				mergeUnknownFields(other.unknownFields);
				return this;
			}
			case PARSE_PARTIAL_FROM: {
				return new FriendMessageAck((com.d.b.g) args[0], (k) args[1]);
			}
			case MAKE_IMMUTABLE: {
				return null;
			}
			case NEW_INSTANCE: {
				return new FriendMessageAck(
						p.e,
						k.c());
			}
			default: {
				throw new UnsupportedOperationException();
			}
			}
		}

		/**
		 * DEFAULT_INSTANCE must stay declared above PARSER and the static block. Both read it
		 * during class initialization and would see null if it came later.
		 */
		private static final FriendMessageAck DEFAULT_INSTANCE = new FriendMessageAck(p.e, k.c());

		public static final com.d.b.af<FriendMessageAck> PARSER = new com.d.b.n.b<FriendMessageAck>(DEFAULT_INSTANCE);

		public static FriendMessageAck getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		static {
			com.d.b.n.onLoad(FriendMessageAck.class,
					new com.d.b.n.i<>(DEFAULT_INSTANCE, PARSER));
		}
	}

	
	public interface FriendMessageContentOrBuilder extends
			com.d.b.ac {

		
		boolean hasMessage();
		
		FriendMessage getMessage();
	}
	
	
	public static final class FriendMessageContent extends
			com.d.b.n<FriendMessageContent, FriendMessageContent.Builder> implements
			FriendMessageContentOrBuilder {
		private byte memoizedIsInitialized = -1;
		private int bitField0_;

		private FriendMessageContent(com.d.b.g input, k extensionRegistry) {
			
			com.d.b.ao.a_2 unknownFields = com.d.b.ao
					.b();
			boolean done = false;
			// Unknown fields are stored once parsing ends, whether it completes or fails.
			try {
				while (!done) {
					try {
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
						// Tag 10 is (1 << 3) | 2, which is field 1 as a length-delimited embedded
						// message. If the field occurs again, the new value is merged into the
						// earlier one instead of replacing it.
						case 10: {
							FriendMessage.Builder subBuilder = null;
							if (((bitField0_ & 0x00000001) == 0x00000001)) {
								subBuilder = message_.toBuilder();
							}
							message_ = input.a(FriendMessage.PARSER,
									extensionRegistry);
							if (subBuilder != null) {
								subBuilder.mergeFrom(message_);
								message_ = subBuilder.buildPartial();
							}
							// The has-bit is set only after the sub-message parses, so a failed
							// parse leaves the bit as it was.
							bitField0_ |= 0x00000001;
							break;
						}
						}
					} catch (com.d.b.r e) {
						throw new RuntimeException(e.a(this));
					} catch (java.io.IOException e) {
						throw new RuntimeException(
								new com.d.b.r(e.getMessage()).a(this));
					}
				}
			} finally {
				this.unknownFields = unknownFields.a();
			}
		}

		
		public static final int MESSAGE_FIELD_NUMBER = 1;
		private FriendMessage message_;
		
		
		public final boolean hasMessage() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}
		
		
		/**
		 * Never returns null. After clearMessage or before any set, this returns the default
		 * FriendMessage.
		 */
		public final FriendMessage getMessage() {
			return message_ == null ? FriendMessage.getDefaultInstance() : message_;
		}
		
		
		/**
		 * Passing null is rejected here instead of storing null, so a set field always holds a
		 * real message.
		 */
		private void setMessage(FriendMessage message) {
			if (message == null) {
				throw new NullPointerException();
			}
			message_ = message;

			bitField0_ |= 0x00000001;
		}
		
		private void setMessage(
				FriendMessage.Builder builder) {
			message_ = builder.build();

			bitField0_ |= 0x00000001;
		}
		
		private void mergeMessage(FriendMessage message) {
			// When no real message is held yet, the argument is stored as-is and nothing is
			// merged. buildPartial skips the required-field check, so a merge can produce an
			// incomplete message.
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
		
		private void clearMessage() {
			// Clearing nulls the reference. getMessage then falls back to the default instance.
			message_ = null;
			bitField0_ &= ~0x00000001;
		}

		
		public final void writeTo(com.d.b.h output)
				throws java.io.IOException {
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.c(1, getMessage());
			}
			unknownFields.a(output);
		}

		
		public final int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				size += com.d.b.h
						.g(1, getMessage());
			}
			size += unknownFields.c();
			memoizedSerializedSize = size;
			return size;
		}

		
		private static final long serialVersionUID = 0L;
		
		public static FriendMessageContent parseFrom(byte[] data)
				throws com.d.b.r {
			return PARSER.d(data);
		}
		
		public static FriendMessageContent parseFrom(byte[] data,
				k extensionRegistry)
				throws com.d.b.r {
			return PARSER.d(data, extensionRegistry);
		}
		
		public static FriendMessageContent parseFrom(com.d.b.f data)
				throws com.d.b.r {
			return PARSER.d(data);
		}
		
		public static FriendMessageContent parseFrom(
				com.d.b.f data,
				k extensionRegistry)
				throws com.d.b.r {
			return PARSER.d(data, extensionRegistry);
		}
		
		public static FriendMessageContent parseFrom(InputStream input)
				throws java.io.IOException {
			return PARSER.h(input);
		}
		
		public static FriendMessageContent parseFrom(
				InputStream input,
				k extensionRegistry)
				throws java.io.IOException {
			return PARSER.h(input, extensionRegistry);
		}
		
		
		public static FriendMessageContent parseDelimitedFrom(InputStream input)
				throws java.io.IOException {
			return PARSER.f(input);
		}
		
		
		public static FriendMessageContent parseDelimitedFrom(
				InputStream input,
				k extensionRegistry)
				throws java.io.IOException {
			return PARSER.f(input, extensionRegistry);
		}

		public static FriendMessageContent parseFrom(
				com.d.b.g input)
				throws java.io.IOException {
			return PARSER.d(input);
		}
		
		public static FriendMessageContent parseFrom(
				com.d.b.g input,
				k extensionRegistry)
				throws java.io.IOException {
			return PARSER.b(input, extensionRegistry);
		}

		public static Builder newBuilder() {
			return DEFAULT_INSTANCE.toBuilder();
		}
		public static Builder newBuilder(
				FriendMessageContent prototype) {
			return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
		}

		
		public static final class Builder extends
				com.d.b.n.a_2<FriendMessageContent, Builder>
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
				com.d.b.n.h method,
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
				if (!hasMessage()) {
					if (shouldMemoize) {
						memoizedIsInitialized = 0;
					}
					return null;
				}
				// The content counts as initialized only if the nested message is present and
				// itself passes its own required-field check.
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
				if (other == getDefaultInstance())
					return this;

				if (other.hasMessage()) {
					mergeMessage(other.getMessage());
				}
				mergeUnknownFields(other.unknownFields);
				return this;
			}
			case PARSE_PARTIAL_FROM: {
				return new FriendMessageContent((com.d.b.g) args[0], (k) args[1]);
			}
			case MAKE_IMMUTABLE: {
				return null;
			}
			case NEW_INSTANCE: {
				return new FriendMessageContent(
						p.e,
						k.c());
			}
			default: {
				throw new UnsupportedOperationException();
			}
			}
		}

		private static final FriendMessageContent DEFAULT_INSTANCE = new FriendMessageContent(p.e, k.c());

		public static final com.d.b.af<FriendMessageContent> PARSER = new com.d.b.n.b<FriendMessageContent>(DEFAULT_INSTANCE);

		public static FriendMessageContent getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		static {
			com.d.b.n.onLoad(FriendMessageContent.class,
					new com.d.b.n.i<>(DEFAULT_INSTANCE, PARSER));
		}
	}

}
