/*
 * Runnable that hands its stored value to the ResultPoster's receiver, so delivery happens on
 * whichever thread runs it.
 */
package com.norvavel.gol.support;

public class DispatchRunnable implements Runnable {

    public final ResultPoster owner;
    public final Object value;

    public DispatchRunnable(ResultPoster owner, Object value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        owner.receiver.deliver(value);
    }


}
