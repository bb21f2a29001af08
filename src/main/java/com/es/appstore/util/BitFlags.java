/*
 * Keeps one shared instance holding two separate bit sets: a flags word that is replaced by
 * setFlagBits and read by isEnabled, and an enabled/value mask pair that setFlag builds and reset
 * clears. Each Flag turns a 1-based bit position into a single-bit mask.
 */
package com.es.appstore.util;

public class BitFlags {

	public static enum Flag {
		SASD_ONE_KEY_LOGIN_CLOSE_SWITCH(1),
		SASD_NULL(32);
		private int _value = 1;

		private Flag(int offset) {
			// Offset 1 gives mask 1 and offset 32 gives 1 << 31, the int sign bit.
			_value = 1 << (offset - 1);
		}

		public int getValue() {
			return _value;
		}

	}

	private static BitFlags INSTANCE = new BitFlags();
	private int flags = 0;
	private int _enabledMask = 0;
	private int _valueMask = 0;

	private BitFlags() {

	}

	public static BitFlags getInstance() {
		return INSTANCE;
	}

	public void setFlagBits(int _flags) {
		this.flags = _flags;
	}

	public boolean isEnabled(Flag flag) {
		return (flags & flag.getValue()) == flag.getValue();
	}

	public void reset() {
		_enabledMask = 0;
		_valueMask = 0;
	}

	public void setFlag(Flag flag, boolean value) {
		_enabledMask |= flag.getValue();

		if (value) {
			_valueMask |= flag.getValue();
		} else {
			_valueMask &= ~flag.getValue();
		}
	}

	public int getEnabledMask() {
		return _enabledMask;
	}

	public int getValueMask() {
		return _valueMask;
	}
}
