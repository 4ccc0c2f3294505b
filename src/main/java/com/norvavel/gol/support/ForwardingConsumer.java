package com.norvavel.gol.support;

/**
 * Hands the stored event data to each accepted event source.
 */
public final class ForwardingConsumer implements Acceptor {
  public final EventData target;

  public ForwardingConsumer(EventData target) {
    this.target = target;
  }

  /**
   * An argument that is not an EventSource throws ClassCastException.
   */
  @Override
  public final void accept(Object val) {
    ((EventSource) val).handle(this.target);
  }
}
