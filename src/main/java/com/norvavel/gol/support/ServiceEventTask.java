/*
 * Runnable that captures a measurement service and a ServiceRequest. When run, it passes the
 * request on through the service's a field and the result of C().
 */
package com.norvavel.gol.support;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class ServiceEventTask implements Runnable {

  public final AppMeasurementDynamiteService service;

  public final ServiceRequest event;

  public ServiceEventTask(AppMeasurementDynamiteService service, ServiceRequest event) {
    this.service = service;
    this.event = event;
  }

  @Override
  public void run() {
    service.a.C().a(event);
  }

}
