/*
 * Stand-in helper, part of the stand-in servers (no vendor code): reads and writes the frames of
 * the account server's TCP protocol as the app's packet classes lay them out.
 * Frame: u16 length big-endian (bytes after these 2), u16 type little-endian, u16 0, payload.
 * Payload ints are little-endian, strings sit in fixed zero-padded slots, variable strings are a
 * u16 little-endian byte count followed by UTF-8 bytes.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

final class Frames {

    private Frames() {
    }

    /** Reads one whole frame (with its length prefix), or null at end of stream. */
    static byte[] read(InputStream in) throws IOException {
        DataInputStream din = new DataInputStream(in);
        int hi = din.read();
        if (hi < 0) {
            return null;
        }
        int len = (hi << 8) | din.readUnsignedByte();
        byte[] frame = new byte[len + 2];
        frame[0] = (byte) hi;
        frame[1] = (byte) (len & 0xff);
        din.readFully(frame, 2, len);
        return frame;
    }

    static int type(byte[] f) {
        return f.length < 4 ? -1 : (f[2] & 0xff) | ((f[3] & 0xff) << 8);
    }

    /** Little-endian int at off; 0 when the frame is too short. */
    static int i32(byte[] f, int off) {
        if (off + 4 > f.length) {
            return 0;
        }
        return (f[off] & 0xff) | ((f[off + 1] & 0xff) << 8) | ((f[off + 2] & 0xff) << 16) | ((f[off + 3] & 0xff) << 24);
    }

    /** Big-endian int at off (the bit-switch fields are written without byte swapping). */
    static int i32be(byte[] f, int off) {
        if (off + 4 > f.length) {
            return 0;
        }
        return ((f[off] & 0xff) << 24) | ((f[off + 1] & 0xff) << 16) | ((f[off + 2] & 0xff) << 8) | (f[off + 3] & 0xff);
    }

    /** A zero-padded slot as text: the bytes up to the first zero. */
    static String str(byte[] f, int off, int len) {
        int end = Math.min(f.length, off + len);
        int i = off;
        while (i < end && f[i] != 0) {
            i++;
        }
        return i <= off ? "" : new String(f, off, i - off, StandardCharsets.UTF_8);
    }

    static byte[] bytes(byte[] f, int off, int len) {
        byte[] b = new byte[len];
        if (off < f.length) {
            System.arraycopy(f, off, b, 0, Math.min(len, f.length - off));
        }
        return b;
    }

    /** Raw session bytes as the text the server issued (sessions are ASCII), trailing zeros cut. */
    static String session(byte[] f, int off) {
        byte[] b = bytes(f, off, 18);
        int n = b.length;
        while (n > 0 && b[n - 1] == 0) {
            n--;
        }
        return new String(b, 0, n, StandardCharsets.ISO_8859_1);
    }

    /** A fixed-size reply; the header is filled in by {@link #bytes()}. */
    static final class Reply {
        private final byte[] b;
        private final int type;

        Reply(int type, int size) {
            this.type = type;
            this.b = new byte[size];
        }

        Reply i32(int off, int v) {
            b[off] = (byte) v;
            b[off + 1] = (byte) (v >> 8);
            b[off + 2] = (byte) (v >> 16);
            b[off + 3] = (byte) (v >> 24);
            return this;
        }

        Reply i32be(int off, int v) {
            b[off] = (byte) (v >> 24);
            b[off + 1] = (byte) (v >> 16);
            b[off + 2] = (byte) (v >> 8);
            b[off + 3] = (byte) v;
            return this;
        }

        /** Writes s zero-padded into a slot of len bytes (cut to the slot). */
        Reply str(int off, int len, String s) {
            return raw(off, len, s == null ? new byte[0] : s.getBytes(StandardCharsets.UTF_8));
        }

        Reply raw(int off, int len, byte[] v) {
            Arrays.fill(b, off, off + len, (byte) 0);
            System.arraycopy(v, 0, b, off, Math.min(len, v.length));
            return this;
        }

        byte[] bytes() {
            int len = b.length - 2;
            b[0] = (byte) (len >> 8);
            b[1] = (byte) len;
            b[2] = (byte) type;
            b[3] = (byte) (type >> 8);
            b[4] = 0;
            b[5] = 0;
            return b;
        }
    }

    /** A variable-size frame built field by field. */
    static final class Writer {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        Writer(int type) {
            out.write(0);
            out.write(0);
            out.write(type);
            out.write(type >> 8);
            out.write(0);
            out.write(0);
        }

        Writer i32(int v) {
            out.write(v);
            out.write(v >> 8);
            out.write(v >> 16);
            out.write(v >> 24);
            return this;
        }

        Writer u8(int v) {
            out.write(v);
            return this;
        }

        Writer string(String s) {
            byte[] v = (s == null ? "" : s).getBytes(StandardCharsets.UTF_8);
            out.write(v.length);
            out.write(v.length >> 8);
            out.write(v, 0, v.length);
            return this;
        }

        int size() {
            return out.size();
        }

        byte[] bytes() {
            byte[] b = out.toByteArray();
            int len = b.length - 2;
            b[0] = (byte) (len >> 8);
            b[1] = (byte) len;
            return b;
        }
    }
}
