package com.es.tjl.net.tcp.codec;

import com.es.tjl.net.tcp.client.DhTcpClient;

public class ObjectSink implements MessageOutput {

    private static ObjectSink instance;
    private static DhTcpClient session;

    private ObjectSink() {
    }

    /**
     * One shared sink: every call repoints it to sess, so all holders write to the latest client.
     */
    public static ObjectSink getInstance(DhTcpClient sess) {
        if (instance == null) {
            instance = new ObjectSink();
        }
        session = sess;
        return instance;
    }

    @Override
    public void write(Object obj) {
        session.notifyMessageReceived(obj);
    }

}
