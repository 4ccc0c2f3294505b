/*
 * Binder-style interface, since it extends IInterface, listing measurement operations: logging
 * events, setting the user id and screen name, managing conditional user properties, registering
 * event listeners or an interceptor, and reading app-instance and app ids, screen data, user
 * properties and new event ids.
 */
package com.norvavel.gol.support;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;
import java.util.Map;

public interface IMeasurementService extends IInterface {
  void clearConditionalUserProperty(String a, String b, Bundle c);

  Bundle performAction(Bundle bundle);

  void setEventInterceptor(EventListener eventListener, String a, String b);

  void setConditionalUserProperty(Bundle bundle);

  void setUserId(String id);

  List getConditionalUserProperties(String a, String b);

  void setConditionalUserPropertyAsync(Bundle bundle);

  void setCurrentScreenName(String screenName);

  String getAppInstanceId();

  String getGmpAppId();

  int getMaxUserProperties(String a);

  String getCachedAppInstanceId();

  void logEvent(String a, String b, Bundle bundle);

  String getCurrentScreenClass();

  void registerEventListener(String a, String b, EventListener eventListener);

  String getCurrentScreenName();

  long generateEventId();

  Map getUserProperties(String a, String b, boolean flag);
}
