/*
 * Sits between a Player and one downstream listener, relaying state, end and error callbacks.
 * Every error is logged to the player before it is relayed.
 */
package com.norvavel.gol.support;

import java.lang.ref.WeakReference;

/**
 * Forwards player callbacks to a weakly held listener.
 */
public final class PlayerListenerProxy implements PlayerListener {

  public final Player player;

  /**
   * Held weakly, so the proxy never keeps the listener alive, and once the listener is collected
   * its callbacks are dropped. It starts empty until setListener is called.
   */
  public WeakReference<PlayerListener> listenerRef;

  public PlayerListenerProxy(Player player) {
    this.player = player;
    listenerRef = new WeakReference<>(null);
  }

  public void setListener(PlayerListener listener) {
    this.listenerRef = new WeakReference<>(listener);
  }

  @Override
  public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    // Read once into a local, so the null check and the call see the same listener even if it is
    // collected in between.
    PlayerListener listener = listenerRef.get();
    if (listener != null) {
      listener.onPlayerStateChanged(playWhenReady, playbackState);
    }
  }

  @Override
  public void onPlaybackEnded() {
    PlayerListener listener = listenerRef.get();
    if (listener != null) {
      listener.onPlaybackEnded();
    }
  }

  @Override
  public void onPlayerError(PlaybackError error) {
    // Logged even when no listener is attached.
    Player.logEvent(player, "PlayerError", error.getMessage());
    PlayerListener listener = listenerRef.get();
    if (listener != null) {
      listener.onPlayerError(error);
    }
  }

}
