/*
 * Task whose b() settles one request id. It asks owner.k.a about the id, and when that returns
 * true it sends Idb.CANCEL for the id through owner.s. When that call returned true or gotLast is
 * set, the id is removed from owner.u under the owner's lock.
 */
package com.norvavel.gol.support;

import com.norvavel.gol.support.Idb;
import com.norvavel.gol.support.Tdb;
import com.norvavel.gol.support.cdb;

import java.io.IOException;
import java.util.List;

public class RequestCancelTask extends cdb {
    public final Tdb owner;
    public final int requestId;
    /**
     * Holds the responseHeaders list, not the args array passed to the superclass.
     */
    public final List args;
    public final boolean gotLast;

    public RequestCancelTask(Tdb owner, String message, Object[] args, int requestId, List responseHeaders, boolean gotLast) {
        super(message, args);
        this.owner = owner;
        this.requestId = requestId;
        this.args = responseHeaders;
        this.gotLast = gotLast;
    }

    @Override
    public void b() {
        boolean removed = this.owner.k.a(this.requestId, this.args, this.gotLast);

        try {
            // An IOException from owner.s.a is dropped, and because it leaves the try block early,
            // the removal from owner.u is then skipped.
            if (removed) {
                this.owner.s.a(this.requestId, Idb.CANCEL);
            }

            if (removed || this.gotLast) {
                // Locking on owner keeps this removal from interleaving with other code that
                // synchronizes on the same owner.
                synchronized(this.owner) {
                    this.owner.u.remove(this.requestId);
                }
            }
        } catch (IOException ignored) {
        }

    }
}
