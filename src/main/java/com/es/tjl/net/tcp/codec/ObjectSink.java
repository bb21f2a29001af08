package com.es.tjl.net.tcp.codec;

import com.es.tjl.net.tcp.client.DhTcpClient;

public class ObjectSink implements MessageOutput {

    private DhTcpClient session;

    private ObjectSink() {
    }

    /**
     * Returns a sink bound to sess, so each holder writes to its own client.
     */
    public static ObjectSink getInstance(DhTcpClient sess) {
        ObjectSink sink = new ObjectSink();
        sink.session = sess;
        return sink;
    }

    @Override
    public void write(Object obj) {
        session.notifyMessageReceived(obj);
    }

}
