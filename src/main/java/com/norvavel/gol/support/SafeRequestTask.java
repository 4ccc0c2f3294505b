/*
 * Task that passes a Request to the listener of the owning connection. The format and arguments go
 * to ParameterizedTask. An IOException from the listener fails that connection through
 * Connection.failConnection.
 */
package com.norvavel.gol.support;

import java.io.IOException;

public class SafeRequestTask extends ParameterizedTask {
    public final Connection.ReaderTask owner;
    public final Request request;

    public SafeRequestTask(Connection.ReaderTask owner, String format, Object[] args, Request request) {
        super(format, args);
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void execute() {
        try {
            // Reaches the connection through the reader task's outer reference, so the reader task
            // must belong to a live connection.
            owner.outer.listener.onRequest(request);
        } catch (IOException e) {
            // Only IOException is caught here; runtime exceptions from the listener still
            // propagate to whoever runs the task.
            Connection.failConnection(owner.outer);
        }
    }
}
