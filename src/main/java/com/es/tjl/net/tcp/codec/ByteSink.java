package com.es.tjl.net.tcp.codec;

import com.es.tjl.net.tcp.client.DhTcpClient;

public class ByteSink implements ByteOutput {
    private static ByteSink instance;
    private static DhTcpClient session;

    private ByteSink() {
    }

    public static ByteSink getInstance(DhTcpClient sess) {
        if (instance == null) {
            instance = new ByteSink();
        }
        session = sess;
        return instance;
    }

    @Override
    public void write(Object pkg) {
        // Throws ClassCastException unless pkg is a byte[]; sends go to the client last passed to
        // getInstance. The bytes are already encoded, so they are written raw.
        byte[] sendData = (byte[]) pkg;
        session.writeRaw(sendData);
    }
}
