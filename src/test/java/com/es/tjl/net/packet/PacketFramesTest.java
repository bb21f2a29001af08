package com.es.tjl.net.packet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.es.appstore.util.Util;
import com.es.tjl.net.tcp.buffer.IoBuffer;
import com.es.tjl.net.tcp.message.PushMessage;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The frames the packet classes write and read: a big-endian u16 length, a little-endian u16 type,
 * a zero u16, then little-endian ints, zero-padded string slots and u16-LE-prefixed UTF-8 strings.
 */
public class PacketFramesTest {

    @Test
    public void loginCommandWritesTheDocumentedFrame() {
        LoginCommand2 cmd = new LoginCommand2();
        cmd.setAccount("alice");
        cmd.setPassword("0123456789abcdef0123456789abcdef");
        cmd.withSerialNumber("SN-1").withDeviceId("SEED-1");
        cmd.setVersion(0x01020304);
        cmd.setImei("860000000000001");

        byte[] frame = cmd.toBytes();

        assertEquals(196, frame.length);
        assertArrayEquals(new byte[] {0, (byte) 194, 71, 0, 0, 0}, Arrays.copyOf(frame, 6));
        assertEquals(71, Util.readShortValue(frame));
        assertEquals("alice", slot(frame, 6, 56));
        assertEquals(0, frame[6 + 55]);
        assertEquals("0123456789abcdef0123456789abcdef", slot(frame, 62, 36));
        assertEquals("SN-1", slot(frame, 98, 18));
        assertEquals("SEED-1", slot(frame, 116, 12));
        assertArrayEquals(new byte[] {4, 3, 2, 1}, Arrays.copyOfRange(frame, 128, 132));
        assertEquals("860000000000001", slot(frame, 132, 64));
    }

    @Test
    public void loginReplyReadsAHandBuiltFrame() {
        byte[] session = new byte[18];
        for (int i = 0; i < session.length; i++) {
            session[i] = (byte) (0xF0 + i);
        }
        ByteBuffer b = ByteBuffer.allocate(118).order(ByteOrder.LITTLE_ENDIAN);
        b.order(ByteOrder.BIG_ENDIAN).putShort((short) 116).order(ByteOrder.LITTLE_ENDIAN);
        b.putShort((short) 0x48).putShort((short) 0);
        b.putInt(0).putInt(123456);
        b.put(Arrays.copyOf("alice".getBytes(), 56));
        b.put(session);
        b.put(Arrays.copyOf("SN-1".getBytes(), 18));
        b.put(Arrays.copyOf("TOKEN".getBytes(), 12));

        LoginReply reply = LoginReply.parse(b.array());

        assertEquals(0, reply.getReturnFlag());
        assertEquals(123456, reply.getId());
        assertEquals("alice", reply.getAccount());
        assertArrayEquals(session, reply.getLoginSession());
        assertEquals("SN-1", reply.getSerialNumber());
        assertEquals("TOKEN", reply.getExtraToken());
    }

    @Test
    public void stringsRoundTripWithTheirLittleEndianByteCount() {
        String content = "{\"addr\":\"上海\",\"ip\":\"1.2.3.4\"}";
        byte[] utf8 = content.getBytes(StandardCharsets.UTF_8);

        IoBuffer written = IoBuffer.allocate(4).setAutoExpand(true);
        Util.writeString(written, content);
        written.flip();
        assertEquals(2 + utf8.length, written.limit());
        assertEquals(utf8.length, (written.array()[0] & 0xff) | (written.array()[1] & 0xff) << 8);
        assertEquals(content, Util.readUtf8String(ByteBuffer.wrap(written.array(), 0, written.limit())));

        // A push frame (type 0x19) read by PushMessage: ints, a type byte, then the two strings.
        IoBuffer push = IoBuffer.allocate(32).setAutoExpand(true);
        push.putShort((short) 0).putShort(Util.swapShort((short) 0x19)).putShort((short) 0);
        push.putInt(Util.swapInt(7)).put(new byte[] {0}).putInt(Util.swapInt(501))
                .putInt(Util.swapInt(3)).putInt(Util.swapInt(10086));
        Util.writeString(push, content);
        Util.writeString(push, "http://m.server.example/");
        push.flip();
        PushMessage msg = PushMessage.parse(Arrays.copyOf(push.array(), push.limit()));

        assertEquals(0, msg.getPushType());
        assertEquals(501, msg.getPushId());
        assertEquals(3, msg.getVersion());
        assertEquals(10086, msg.getAccount());
        assertEquals(content, msg.getContextText());
        assertEquals("http://m.server.example/", msg.getUrl());
    }

    private static String slot(byte[] frame, int offset, int size) {
        return Util.bytesToString(Arrays.copyOfRange(frame, offset, offset + size));
    }
}
