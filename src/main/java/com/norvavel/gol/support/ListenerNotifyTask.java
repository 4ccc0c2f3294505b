/*
 * Named task that hands a new HTTP/2 stream to the connection's listener, reached through the
 * reader task. If the listener throws IOException, the failure is logged with the host name. The
 * stream is then closed with PROTOCOL_ERROR, and any IOException from that close is ignored.
 */
package com.norvavel.gol.support;

import java.io.IOException;

public class ListenerNotifyTask extends NamedRunnable {
    public final Http2Session.ReaderTask listenerHolder;
    public final Http2Stream stream;

    public ListenerNotifyTask(Http2Session.ReaderTask readerTask, String str, Object[] objArr, Http2Stream http2Stream) {
        super(str, objArr);
        this.listenerHolder = readerTask;
        this.stream = http2Stream;
    }

    public void execute() {
        try {
            this.listenerHolder.outer.listener.onStream(this.stream);
        } catch (IOException e) {
            PlatformLog.get().log(4, "Http2Connection.Listener failure for " + this.listenerHolder.outer.hostName, e);
            try {
                this.stream.close(ErrorCode.PROTOCOL_ERROR);
            } catch (IOException e2) {
            }
        }
    }
}
