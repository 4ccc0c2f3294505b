/*
 * Unpacks incoming binder transactions for a measurement proxy interface and sends each
 * transaction code to an abstract IMeasurementService method that a subclass implements. For each
 * code 1 to 18, dispatchTransaction reads the arguments from the data parcel and calls the method.
 * It then writes a no-exception marker and any result into reply, and returns true. Any other code
 * returns false without touching either parcel.
 */
package com.norvavel.gol.support;

import android.os.Bundle;
import android.os.Parcel;

import java.util.List;
import java.util.Map;

public abstract class AppMeasurementProxyStub extends BinderStub implements IMeasurementService {
    public AppMeasurementProxyStub() {
        super("com.google.android.gms.ads.measurement.IAppMeasurementProxy");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Each case must read its arguments in exactly the order the caller wrote them. Swapping
        // two string reads would silently bind the wrong values, because both have the same type.
        switch (code) {
            case 1:
                setConditionalUserPropertyAsync(ParcelUtils.readParcelable(data, Bundle.CREATOR));
                // The no-exception marker goes into reply before any result, so the reading side
                // sees the status first and the result after it.
                reply.writeNoException();
                return true;

            case 2: {
                Bundle result = performAction(ParcelUtils.readParcelable(data, Bundle.CREATOR));
                reply.writeNoException();
                ParcelUtils.writeParcelable(reply, result);
                return true;
            }

            case 3:
                logEvent(data.readString(), data.readString(), ParcelUtils.readParcelable(data, Bundle.CREATOR));
                reply.writeNoException();
                return true;

            case 4:
                // The raw binder is wrapped as an EventCallback proxy, so the implementation can
                // call the listener back across the process boundary.
                registerEventListener(data.readString(), data.readString(), EventCallback.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;

            case 5: {
                // The third argument is a boolean decoded by ParcelUtils, so the sender must have
                // encoded it the same way.
                Map properties = getUserProperties(data.readString(), data.readString(), ParcelUtils.readBoolean(data));
                reply.writeNoException();
                // writeMap and writeList serialize raw collections, so every value in them must be
                // a type Parcel can write, or the write throws.
                reply.writeMap(properties);
                return true;
            }

            case 6: {
                int maxProperties = getMaxUserProperties(data.readString());
                reply.writeNoException();
                reply.writeInt(maxProperties);
                return true;
            }

            case 7:
                setConditionalUserProperty(ParcelUtils.readParcelable(data, Bundle.CREATOR));
                reply.writeNoException();
                return true;

            case 8:
                clearConditionalUserProperty(data.readString(), data.readString(), ParcelUtils.readParcelable(data, Bundle.CREATOR));
                reply.writeNoException();
                return true;

            case 9: {
                List properties = getConditionalUserProperties(data.readString(), data.readString());
                reply.writeNoException();
                reply.writeList(properties);
                return true;
            }

            case 10: {
                String screenClass = getCurrentScreenClass();
                reply.writeNoException();
                reply.writeString(screenClass);
                return true;
            }

            case 11: {
                String appId = getGmpAppId();
                reply.writeNoException();
                reply.writeString(appId);
                return true;
            }

            case 12: {
                long eventId = generateEventId();
                reply.writeNoException();
                reply.writeLong(eventId);
                return true;
            }

            case 13:
                setUserId(data.readString());
                reply.writeNoException();
                return true;

            case 14:
                setCurrentScreenName(data.readString());
                reply.writeNoException();
                return true;

            case 15:
                // The argument order here is callback first, then two strings, which is the
                // reverse of code 4.
                setEventInterceptor(EventCallback.Stub.asInterface(data.readStrongBinder()), data.readString(), data.readString());
                reply.writeNoException();
                return true;

            case 16: {
                String instanceId = getAppInstanceId();
                reply.writeNoException();
                reply.writeString(instanceId);
                return true;
            }

            case 17: {
                String instanceId = getCachedAppInstanceId();
                reply.writeNoException();
                reply.writeString(instanceId);
                return true;
            }

            case 18: {
                String screenName = getCurrentScreenName();
                reply.writeNoException();
                reply.writeString(screenName);
                return true;
            }

            default:
                // Returning false reports that this stub did not handle the code.
                return false;
        }
    }
}
