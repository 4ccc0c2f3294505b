/*
 * Sends the client's queued requests to its remote Messenger until the client leaves state 2 or
 * the queue runs dry, in which case it shuts the client down. On each pass it takes the next
 * request under the client's lock, records it in pending by requestId and schedules a TimeoutTask.
 * Outside the lock it builds a Message carrying the request's what, its id in arg1, the reply
 * messenger, and a bundle with the one-way flag, the package name and the request data. A
 * RemoteException calls fail(2, message), and the next pass checks the state again.
 */
package com.norvavel.gol.support;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.TimeUnit;

/**
 * Sends queued requests to the remote messenger while the client is connected.
 */
public final class MessengerSendLoop implements Runnable {

    public final MessengerIpcClient2 client;
    
    public MessengerSendLoop(MessengerIpcClient2 messengerIpcClient2) {
        this.client = messengerIpcClient2;
    }

    @Override
    public void run() {
        MessengerIpcClient2 messengerIpcClient;
        IpcRequest request;
        Messenger replyMessenger;
        Message msg;
        Bundle bundle;
        while (true) {
            messengerIpcClient = this.client;
            // State, queue and pending are checked and changed together under the client's lock,
            // so the state check, the empty test and the poll cannot interleave with other code
            // that locks the same client.
            synchronized (messengerIpcClient) {
                if (messengerIpcClient.state != 2) {
                    return;
                }
                if (messengerIpcClient.queue.isEmpty()) {
                    messengerIpcClient.shutdown();
                    return;
                }
                request = messengerIpcClient.queue.poll();
                // The request is entered in pending under its id before sending, and the same id
                // goes out in arg1.
                messengerIpcClient.pending.put(request.requestId, request);
                // Each taken request gets a TimeoutTask that runs 30 seconds later on the owner's
                // scheduler.
                MessengerIpcClient.getScheduler(messengerIpcClient.owner).schedule(new TimeoutTask(messengerIpcClient, request), 30, TimeUnit.SECONDS);
            }
            // Level 3 is Log.DEBUG, so the request is only turned into text when debug logging is
            // enabled for this tag.
            if (Log.isLoggable("MessengerIpcClient", 3)) {
                String valueOf = String.valueOf(request);
                Log.d("MessengerIpcClient", new StringBuilder(String.valueOf(valueOf).length() + 8).append("Sending ").append(valueOf).toString());
            }
            Context context = MessengerIpcClient.getContext(messengerIpcClient.owner);
            replyMessenger = messengerIpcClient.replyMessenger;
            msg = Message.obtain();
            msg.what = request.what;
            msg.arg1 = request.requestId;
            msg.replyTo = replyMessenger;
            bundle = new Bundle();
            bundle.putBoolean("oneWay", request.isOneWay());
            bundle.putString("pkg", context.getPackageName());
            bundle.putBundle("data", request.data);
            msg.setData(bundle);
            // Sending happens outside the lock, so a slow send does not block other code waiting
            // on the client.
            try {
                messengerIpcClient.remote.send(msg);
            } catch (RemoteException e) {
                messengerIpcClient.fail(2, e.getMessage());
            }
        }
    }
}
