/*
 * Turns one request into a byte frame: a two-byte length, a two-byte command id, a two-byte
 * sequence, then the serialized protobuf message. Callers set the command id and the message, then
 * call getPayload, which fills the PacketBuffer, goes back to write the length, and copies the
 * frame out. Any failure is logged and gives null.
 */
package com.dh.friendsdk.net.tcp.request;

import com.google.protobuf.GeneratedMessageLite;
import com.dh.friendsdk.net.tcp.listener.PayloadSource;
import com.dh.friendsdk.net.tcp.protocol.ByteCodec;
import com.dh.friendsdk.net.tcp.socket.PacketBuffer;
import com.dh.logsdk.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 应用层数据包<br/>
 * <p/>
 * 1.将 message对象写入{@link PacketBuffer}对象；<br/>
 * 2.转换 {@link PacketBuffer}对象为byte[]并返回<br/>
 */
public final class RequestPacket implements PayloadSource {

    private int commandId;
    private int sequence;
    private GeneratedMessageLite message;

    private PacketBuffer writer;

    public RequestPacket() {
        // The buffer starts at 256 bytes. getPayload turns on auto-expand, so larger messages can
        // still be written.
        writer = PacketBuffer.allocate(256);
        sequence = 0;
    }

    public static RequestPacket create() {
        return new RequestPacket();
    }

    private GeneratedMessageLite getMessage() {
        return message;
    }

    public final void setMessage(GeneratedMessageLite message) {
        this.message = message;
    }

    private int getCommandId() {
        return commandId;
    }

    public final void setCommandId(int commandId) {
        this.commandId = commandId;
    }

    private int getSequence() {
        return sequence;
    }

    private void setSequence(int sequence) {
        this.sequence = sequence;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.dh.friendsdk.net.tcp.listener.PayloadSource#getPayload()
     */
    @Override
    public final byte[] getPayload() {
        ByteArrayOutputStream outerOut = null;
        try {
            writer.setAutoExpand(true);
            // 包结构如下：
            // 2:指令包长度(指令+序列号+负载，不包括这2个字字节),此处先占用两个字节
            // 2：指令Id
            // 2：序列号
            // length：protobuf数据
            writer.setPosition(2);
            // The cast keeps the low 16 bits, so ids above 32767 go on the wire unchanged and are
            // read back with unsignedShort.
            writer.putShort(ByteCodec.swapShortBytes((short) commandId));
            writer.putShort(ByteCodec.swapShortBytes((short) sequence));
            // With no message the frame is only the six-byte header, and ByteCodec.getPayload
            // returns null for such a frame.
            if (message != null) {
                outerOut = new ByteArrayOutputStream();
                message.writeTo(outerOut);
                writer.putBytes(outerOut.toByteArray());
            }
            // 重新设置写入位置，写入整个长度
            writer.flip();
            writer.setPosition(0);
            int len = writer.limit();
            // The prefix leaves out its own two bytes: a 10-byte protobuf gives len 16 and a
            // prefix of 14.
            writer.putShort(ByteCodec.swapShortBytes((short) (len - 2)));
            byte data[] = new byte[len];
            writer.setPosition(0);
            writer.getBytes(data);
            return data;
        } catch (Exception e) {
            // Any exception from serialization or from the buffer ends here, and the method then
            // returns null.
            Log.e(e.getMessage());
        } finally {
            if (outerOut != null) {
                try {
                    // Closing a ByteArrayOutputStream has no effect, so this only completes the
                    // try/finally pattern.
                    outerOut.close();
                } catch (IOException e) {
                    Log.e(e.getMessage());
                }
            }
        }
        return null;
    }
}
