package com.dh.friendsdk.net.tcp.request;

import com.d.b.p;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSetLite;

import java.io.IOException;
import java.io.InputStream;

public final class DhPlatformMessenger {

	/**
	 * Message holding one friend's details: friendId, gender, signature and remark. Each field has
	 * its own presence bit, and friendId is the only field the initialization check requires.
	 */
	public static final class FriendDetailStruct extends GeneratedMessageLite<FriendDetailStruct, FriendDetailStruct.Builder> implements FriendDetailStructOrBuilder {

		/**
		 * Keep this above PARSER and the static block. Both read DEFAULT_INSTANCE during class
		 * initialization, which runs in text order, so moving it lower would hand them null.
		 */
		private static final FriendDetailStruct DEFAULT_INSTANCE = new FriendDetailStruct(p.e, ExtensionRegistryLite.c());

		public static FriendDetailStruct getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		private FriendDetailStruct(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
			friendId_ = 0;
			gender_ = 0;
			signature_ = "";
			remark_ = "";
			UnknownFieldSetLite.Builder unknownFields = UnknownFieldSetLite.newBuilder();
			try {
				boolean done = false;
				while (!done) {
					int tag = input.readTag();
					// Each tag is the field number shifted left three bits plus the wire type. 8
					// is field 1 as a varint (1<<3|0), 16 is field 2 as a varint, 26 is field 3
					// length-delimited (3<<3|2) and 34 is field 4 length-delimited. A tag of 0
					// marks the end of input.
					switch (tag) {
					case 0:
						done = true;
						break;
					default: {
						// Fields this class does not know are kept in unknownFields so they
						// survive re-serializing. A false return ends the loop just as tag 0 does.
						if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
							done = true;
						}
						break;
					}
					case 8: {
						bitField0_ |= 0x00000001;
						friendId_ = input.q();
						break;
					}
					case 16: {
						bitField0_ |= 0x00000002;
						gender_ = input.h();
						break;
					}
					case 26: {
						String s = input.l();
						bitField0_ |= 0x00000004;
						signature_ = s;
						break;
					}
					case 34: {
						String s = input.l();
						bitField0_ |= 0x00000008;
						remark_ = s;
						break;
					}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				// Parse errors leave as an unchecked exception that carries the partly filled
				// message.
				throw new RuntimeException(e.setUnfinishedMessage(this));
			} catch (IOException e) {
				throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
			} finally {
				// This runs on success and failure alike, so unknownFields is set even on the
				// partial message attached to a parse error.
				this.unknownFields = unknownFields.build();
			}
		}

		public static final Parser<FriendDetailStruct> PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<FriendDetailStruct>(DEFAULT_INSTANCE);

		/**
		 * One presence bit per field: 0x1 friendId, 0x2 gender, 0x4 signature, 0x8 remark. Getters
		 * return the stored value whether or not the bit is set, so only has*() tells an explicit
		 * 0 from an absent field.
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
			Object ref = signature_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				// The decoded String is cached only when the bytes are valid UTF-8. Otherwise the
				// raw bytes stay, so writeTo sends back exactly what was received, and every call
				// decodes again.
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
			Object ref = signature_;
			if (ref instanceof String) {
				// Swaps the cached form to bytes, so later serializing does not encode the String
				// again.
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
			// Null is rejected; clearSignature is the way to drop the field.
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
			// Takes the default instance's value and drops the presence bit, so writeTo no longer
			// writes the field.
			signature_ = getDefaultInstance().getSignature();
		}

		/**
		 * <pre> 个人签名 </pre>
		 */
		private void setSignatureBytes(ByteString value) {
			if (value == null) {
				throw new NullPointerException();
			}
			bitField0_ |= 0x00000004;
			signature_ = value;
		}

		public static final int REMARK_FIELD_NUMBER = 4;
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
			// Null is rejected; clearRemark is the way to drop the field.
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

		private byte memoizedIsInitialized = -1;

		public void writeTo(CodedOutputStream output) throws IOException {
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.c(1, friendId_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.a(2, gender_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				output.writeBytes(3, getSignatureBytes());
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				output.writeBytes(4, getRemarkBytes());
			}
			// Unknown fields go last, after the known fields in field-number order.
			unknownFields.writeTo(output);
		}

		public int getSerializedSize() {
			// -1 means the size is not yet computed. Each field written in writeTo must be counted
			// here under the same presence bit, or the size will not match the bytes written.
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				size += CodedOutputStream.i(1, friendId_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += CodedOutputStream.g(2, gender_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				size += CodedOutputStream.computeBytesSize(3, getSignatureBytes());
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				size += CodedOutputStream.computeBytesSize(4, getRemarkBytes());
			}
			size += unknownFields.getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;
		public static FriendDetailStruct parseFrom(ByteString data) throws InvalidProtocolBufferException {
			return PARSER.d(data);
		}

		public static FriendDetailStruct parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.d(data, extensionRegistry);
		}

		public static FriendDetailStruct parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return PARSER.d(data);
		}

		public static FriendDetailStruct parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.d(data, extensionRegistry);
		}

		public static FriendDetailStruct parseFrom(InputStream input) throws IOException {
			return PARSER.h(input);
		}

		public static FriendDetailStruct parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return PARSER.h(input, extensionRegistry);
		}

		public static FriendDetailStruct parseDelimitedFrom(InputStream input) throws IOException {
			return PARSER.f(input);
		}

		public static FriendDetailStruct parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return PARSER.f(input, extensionRegistry);
		}

		public static FriendDetailStruct parseFrom(CodedInputStream input) throws IOException {
			return PARSER.d(input);
		}

		public static FriendDetailStruct parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return PARSER.b(input, extensionRegistry);
		}

		public static Builder newBuilder() {
			return DEFAULT_INSTANCE.toBuilder();
		}

		public static Builder newBuilder(FriendDetailStruct prototype) {
			// Starts from an empty builder and copies in every field present in prototype, along
			// with its unknown fields.
			return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
		}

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
				// The instance is copied before it changes, so a message already built from this
				// builder stays as it was.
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
			GeneratedMessageLite.onLoad(FriendDetailStruct.class, new GeneratedMessageLite.i<>(DEFAULT_INSTANCE, PARSER));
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

				// memoizedIsInitialized is -1 while unknown, 0 for false and 1 for true. A
				// non-null return means initialized and null means not; the result is stored only
				// when args[0] is true.
				boolean shouldMemoize = ((Boolean) args[0]).booleanValue();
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
				// There are no repeated or nested fields to freeze.
				return null;
			}
			case NEW_BUILDER: {
				return new Builder();
			}
			case NEW_INSTANCE: {
				return new FriendDetailStruct(p.e, ExtensionRegistryLite.c());
			}
			case PARSE_PARTIAL_FROM: {
				CodedInputStream input = (CodedInputStream) args[0];
				ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) args[1];
				return new FriendDetailStruct(input, extensionRegistry);
			}
			case MERGE_FROM: {
				FriendDetailStruct other = (FriendDetailStruct) args[0];
				// Merging in the default instance changes nothing, so this returns at once.
				if (other == getDefaultInstance())
					return this;
				// Only fields present in other overwrite this message; absent ones keep their
				// current values.
				if (other.hasFriendId()) {
					setFriendId(other.getFriendId());
				}
				if (other.hasGender()) {
					setGender(other.getGender());
				}
				if (other.hasSignature()) {
					bitField0_ |= 0x00000004;
					// The stored form is taken as it is, String or ByteString, with no conversion.
					signature_ = other.signature_;

				}
				if (other.hasRemark()) {
					bitField0_ |= 0x00000008;
					remark_ = other.remark_;

				}
				this.mergeUnknownFields(other.unknownFields);
				return this;
			}
			}
			// Any other operation is not supported by this message.
			throw new UnsupportedOperationException();
		}
	}

	/**
	 * Read-only view shared by the message and its Builder.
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
}
