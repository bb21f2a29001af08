package com.dh.friendsdk.net.tcp.request;

import com.d.b.p;

/**
 * Delegates the int-to-constant lookup to DHPlatformOnlineState.valueOf.
 */
class DhPlatformMessenger$DHPlatformOnlineState$1 implements p.d<DhPlatformMessenger.DHPlatformOnlineState> {
    @Override
    public DhPlatformMessenger.DHPlatformOnlineState findValueByNumber(int value) {
        return DhPlatformMessenger.DHPlatformOnlineState.valueOf(value);
    }
}
