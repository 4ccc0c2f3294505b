/*
 * Runnable that destroys the service held by a ServiceHolder when run.
 */
package com.norvavel.gol.support;

public final class DestroyTask implements Runnable {

  public final ServiceHolder holder;

  public DestroyTask(ServiceHolder holder) {
    this.holder = holder;
  }

  @Override
  public void run() {
    ServiceHolder.getService(holder).destroy();
  }

}
