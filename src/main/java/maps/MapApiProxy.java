/*
 * Wraps a GoogleMapDelegateProxy and turns map operations into binder transactions. Each method
 * builds a request Parcel with newRequest, sends it with its own numeric code, and reads any reply
 * through ParcelHelper or Parcel methods. A RemoteException from any call is rethrown as
 * RemoteCallException, so callers do not handle the checked type. getUiSettings stores its result
 * in uiSettings, so later calls return that cached object without a transaction.
 */
package maps;

import common.Assertions;

import camera.CameraUpdate;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;

import delegates.GoogleMapDelegateProxy;
import delegates.UiSettingsDelegateProxy;

import dynamic.RemoteObject;

import errors.RemoteCallException;

import holders.TaggedObject;

import ipc.BaseProxy;

import model.ParcelHelper;

import java.util.HashMap;

/**
 * Proxy over the remote map delegate.
 */
public final class MapApiProxy {

    /**
     * Passed through Assertions.checkNotNull in the constructor before being stored; every method
     * sends its transaction through it.
     */
    public final GoogleMapDelegateProxy delegate;
    /**
     * Null until the first successful getUiSettings, which fills it. Public, so code outside this
     * class can also replace it.
     */
    public TaggedObject uiSettings;

    public MapApiProxy(GoogleMapDelegateProxy mapDelegate) {
        new HashMap();
        new HashMap();
        Assertions.checkNotNull(mapDelegate);
        this.delegate = mapDelegate;
    }

    public final CameraPosition getCameraPosition() {
        try {
            BaseProxy proxy = this.delegate;
            Parcel reply = proxy.transactForResult(proxy.newRequest(), 1);
            // The position is read out before the reply is recycled, because a recycled Parcel
            // must not be read again.
            CameraPosition cameraPosition = (CameraPosition) ParcelHelper.readParcelable(reply, CameraPosition.CREATOR);
            reply.recycle();
            return cameraPosition;
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final TaggedObject getUiSettings() {
        UiSettingsDelegateProxy settingsDelegate;
        try {
            // After the first call this branch is skipped, so code 25 is sent only while nothing
            // is cached.
            if (this.uiSettings == null) {
                BaseProxy proxy = this.delegate;
                Parcel reply = proxy.transactForResult(proxy.newRequest(), 25);
                IBinder binder = reply.readStrongBinder();
                // If the reply holds no binder, settingsDelegate stays null, and a TaggedObject
                // wrapping null is still cached.
                settingsDelegate = null;
                if (binder != null) {
                    // queryLocalInterface returns the in-process object when the binder is local;
                    // otherwise the raw binder is wrapped in a new UiSettingsDelegateProxy.
                    IInterface local = binder.queryLocalInterface(
                            "com.google.android.gms.maps.internal.IUiSettingsDelegate"
                    );
                    if (local instanceof UiSettingsDelegateProxy) {
                        settingsDelegate = (UiSettingsDelegateProxy) local;
                    } else {
                        settingsDelegate = new UiSettingsDelegateProxy(
                                binder,
                                "com.google.android.gms.maps.internal.IUiSettingsDelegate",
                                6
                        );
                    }
                }
                reply.recycle();
                this.uiSettings = new TaggedObject(7, settingsDelegate);
            }
            return this.uiSettings;
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void animateCamera(CameraUpdate update) {
        try {
            // keeps the RemoteException handler valid for calls that declare no checked exception
            if (false) {
                throw (RemoteException) null;
            }
            BaseProxy proxy = this.delegate;
            // The cast throws ClassCastException if update.wrapped is not a RemoteObject.
            RemoteObject wrapper = (RemoteObject) update.wrapped;
            Parcel request = proxy.newRequest();
            ParcelHelper.writeInterface(request, wrapper);
            proxy.transactVoid(request, 4);
        } catch (final RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void setMapStyle(String str) {
        try {
            // keeps the RemoteException handler valid for calls that declare no checked exception
            if (false) {
                throw (RemoteException) null;
            }
            BaseProxy proxy = this.delegate;
            Parcel request = proxy.newRequest();
            // The style string is the only request argument; Parcel.writeString also accepts null.
            request.writeString(str);
            proxy.transactVoid(request, 61);
        } catch (final RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void stopAnimation() {
        try {
            // keeps the RemoteException handler valid for calls that declare no checked exception
            if (false) {
                throw (RemoteException) null;
            }
            BaseProxy proxy = this.delegate;
            // Sends a request with no arguments.
            proxy.transactVoid(proxy.newRequest(), 8);
        } catch (final RemoteException e) {
            throw new RemoteCallException(e);
        }
    }
}
