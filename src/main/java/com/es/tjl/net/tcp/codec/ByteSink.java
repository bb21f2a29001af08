package com.es.tjl.net.tcp.codec;

import com.es.tjl.net.tcp.client.DhTcpClient;

public class ByteSink implements ByteOutput {
    private DhTcpClient session;

    private ByteSink() {
    }

    public static ByteSink getInstance(DhTcpClient sess) {
        ByteSink sink = new ByteSink();
        sink.session = sess;
        return sink;
    }

    @Override
    public void write(Object pkg) {
        // Throws ClassCastException unless pkg is a byte[]; sends go to the client this sink was
        // made for. The bytes are already encoded, so they are written raw.
        byte[] sendData = (byte[]) pkg;
        session.writeRaw(sendData);
    }
}
