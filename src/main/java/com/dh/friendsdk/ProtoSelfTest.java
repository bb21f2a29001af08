/*
 * Exercises the generated protocol-buffer classes by round-tripping messages through bytes and
 * logging the results.
 */
package com.dh.friendsdk;

import com.dh.friendsdk.net.tcp.request.DhPlatformMessenger;
import com.dh.logsdk.log.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 这个类的作用主要是作为 一些protobuffer对象的测试
 */
public final class ProtoSelfTest {

    private static void runProtoTest() {
        // Builds an AccountVerify with a sample id and token, then serializes it to a byte stream
        // and parses it back, so writeTo and parseFrom are checked against each other.
        DhPlatformMessenger.AccountVerify accountVerify = DhPlatformMessenger.AccountVerify.newBuilder().setAccountId(1232).setVerifyToken("1232").build();
        accountVerify.isInitialized();
        ByteArrayOutputStream verifyStream = new ByteArrayOutputStream();
        try {
            accountVerify.writeTo(verifyStream);
            byte[] verifyBytes = verifyStream.toByteArray();

            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(verifyBytes);
            DhPlatformMessenger.AccountVerify vConContent =  DhPlatformMessenger.AccountVerify.parseFrom(byteArrayInputStream);
            // A fixed encoded byte array is parsed as a SendFriendMessage; a malformed array
            // raises InvalidProtocolBufferException, an IOException, which the catch below prints.
            byte[] messageBytes = {10, 47, 8, -106, 78, 18, 36, -27, -73, -99, -27, -80, -111, -26, -99, -91, -28, -70, -122, -17, -68, -116, -28, -65, -95, -26, -127, -81, -26, -99, -91, -28, -71, -117, -27, -91, -67, -27, -113, -117, 115, 100, 107, 24, -18, -68, -3, -87, 5};
            DhPlatformMessenger.SendFriendMessage.parseFrom(messageBytes);
            Log.e(vConContent.toString());

            // The same round trip for AccountVerifyRet, this time from a plain byte array; the
            // logged verify result should be the 0 set on the builder.
            DhPlatformMessenger.AccountVerifyRet.Builder builder = DhPlatformMessenger.AccountVerifyRet.newBuilder();
            builder.setVerifyResult(0);
            builder.setServerTime(11);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            builder.build().writeTo(outputStream);
            byte[] bytes = outputStream.toByteArray();

            DhPlatformMessenger.AccountVerifyRet accountVerifyRet = DhPlatformMessenger.AccountVerifyRet.parseFrom(bytes);
            Log.e(accountVerifyRet.getVerifyResult() + "");

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
