package com.dh.friendsdk.net.tcp.request;

import com.d.b.p;

/**
 * Delegates the int-to-constant lookup to MessengerProtocol.valueOf.
 */
class DhPlatformMessenger$MessengerProtocol$1 implements p.d<DhPlatformMessenger.MessengerProtocol> {
    @Override
    public DhPlatformMessenger.MessengerProtocol findValueByNumber(int value) {
        return DhPlatformMessenger.MessengerProtocol.valueOf(value);
    }
}
