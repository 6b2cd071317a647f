/*
 * Serves five kinds of map callbacks through one binder stub class. Each constructor registers a
 * different interface descriptor and stores its listener in target, tagged with a kind from 0 to
 * 4. dispatchTransaction switches first on kind and then on the transaction code, reads any binder
 * arguments from the incoming Parcel, and passes the event to target. Handled codes write
 * writeNoException into the reply and return true; any other code returns false and leaves the
 * reply untouched. The cancelable and map-ready callbacks end by resuming the continuation held by
 * their adapter, so the waiting code receives a result or a failure.
 */
package maps;

import mapbridge.CancelableCallbackAdapter;
import mapbridge.IndoorBuildingInfo;
import mapbridge.MapController;
import mapbridge.MapReadyAdapter;
import mapbridge.MarkerDragListener;
import mapbridge.MarkerRegistry;

import app.adapters.TaggedHolder;

import common.Assertions;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import blocks.ConstraintBlock;

import delegates.GoogleMapDelegateProxy;

import dynamic.RemoteObjectWrapper;

import indoor.IndoorStateBridge;

import ipc.BaseStub;

import layout.ChainStyleKt;

import listeners.MarkerDragBridge;

import markers.MapMarker;

import model.IndoorBuildingDelegateProxy;
import model.MarkerDelegate;
import model.MarkerDelegateStub;
import model.ParcelHelper;

import results.ResultFactory;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;

import runtime.ResultFailure;
import runtime.Unit;

public final class MapCallbackStub extends BaseStub {

    /**
     * Fixed by the constructor; it chooses the switch branch in dispatchTransaction. Only 0 to 4
     * are ever set, and 4 falls to default.
     */
    public final int kind;
    /**
     * Its real type depends on kind; the casts in dispatchTransaction rely on each constructor
     * pairing the right kind with the right target type.
     */
    public final Object target;

    public MapCallbackStub(CancelableCallbackAdapter adapter) {
        super("com.google.android.gms.maps.internal.ICancelableCallback", 6);
        this.kind = 0;
        this.target = adapter;
    }

    public MapCallbackStub(MapReadyAdapter adapter) {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback", 6);
        this.kind = 1;
        this.target = adapter;
    }

    public MapCallbackStub(MarkerDragBridge bridge) {
        super("com.google.android.gms.maps.internal.IOnMarkerDragListener", 6);
        this.kind = 2;
        this.target = bridge;
    }

    public MapCallbackStub(TaggedHolder taggedHolder) {
        super("com.google.android.gms.maps.internal.IInfoWindowAdapter", 6);
        this.kind = 3;
        this.target = taggedHolder;
    }

    public MapCallbackStub(IndoorStateBridge bridge) {
        super("com.google.android.gms.maps.internal.IOnIndoorStateChangeListener", 6);
        this.kind = 4;
        this.target = bridge;
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply) {
        RemoteObjectWrapper contents;
        GoogleMapDelegateProxy mapDelegate;
        switch (this.kind) {
            case 0:
                // Code 1 resumes the continuation with Unit as a normal result; code 2 resumes it
                // with a failure instead.
                if (code == 1) {
                    Unit unit = Unit.INSTANCE;
                    ((CancelableCallbackAdapter) this.target).continuation.resumeWith(unit);
                } else if (code == 2) {
                    CancelableCallbackAdapter adapter = (CancelableCallbackAdapter) this.target;
                    adapter.getClass();
                    // The failure wraps a CancellationException with the message "Animation
                    // cancelled", so the waiting side receives that exception rather than Unit.
                    ResultFailure failure = ResultFactory.createFailure(new CancellationException("Animation cancelled"));
                    adapter.continuation.resumeWith(failure);
                } else {
                    return false;
                }
                reply.writeNoException();
                return true;
            case 1:
                // Only code 1 is handled for map-ready; any other code is refused.
                if (code != 1) {
                    return false;
                }
                // Same lookup as MapApiProxy.getUiSettings: use the in-process delegate if the
                // binder is local, otherwise wrap it in a new proxy.
                IBinder binder = parcel.readStrongBinder();
                if (binder == null) {
                    mapDelegate = null;
                } else {
                    IInterface local = binder.queryLocalInterface(
                            "com.google.android.gms.maps.internal.IGoogleMapDelegate"
                    );
                    if (local instanceof GoogleMapDelegateProxy) {
                        mapDelegate = (GoogleMapDelegateProxy) local;
                    } else {
                        mapDelegate = new GoogleMapDelegateProxy(
                                binder,
                                "com.google.android.gms.maps.internal.IGoogleMapDelegate",
                                6
                        );
                    }
                }
                // Every branch that reads arguments calls checkFullyRead once all of them are read
                // and before the event is acted on.
                ParcelHelper.checkFullyRead(parcel);
                // A null binder leaves mapDelegate null, and the MapApiProxy constructor then
                // passes that null to Assertions.checkNotNull.
                MapApiProxy mapApiProxy = new MapApiProxy(mapDelegate);
                MapReadyAdapter readyAdapter = (MapReadyAdapter) this.target;
                readyAdapter.getClass();
                // The continuation receives the MapApiProxy wrapper, not the raw delegate.
                readyAdapter.continuation.resumeWith(mapApiProxy);
                reply.writeNoException();
                return true;
            case 2:
                // drag events only walk the registered listeners; none of them is notified
                if (code == 1) {
                    // Codes 1, 2 and 3 repeat the same steps: read the marker, check the Parcel,
                    // pass the marker through Assertions.checkNotNull, then loop over
                    // dragListeners.
                    MarkerDelegate marker = MarkerDelegateStub.asInterface(parcel.readStrongBinder());
                    ParcelHelper.checkFullyRead(parcel);
                    Assertions.checkNotNull(marker);
                    MarkerDragBridge bridge = (MarkerDragBridge) this.target;
                    bridge.getClass();
                    for (MarkerDragListener listener : (ArrayList<MarkerDragListener>) ((MarkerRegistry) bridge.registry).dragListeners) {
                    }
                } else if (code == 2) {
                    MarkerDelegate marker = MarkerDelegateStub.asInterface(parcel.readStrongBinder());
                    ParcelHelper.checkFullyRead(parcel);
                    Assertions.checkNotNull(marker);
                    MarkerDragBridge bridge = (MarkerDragBridge) this.target;
                    bridge.getClass();
                    for (MarkerDragListener listener : (ArrayList<MarkerDragListener>) ((MarkerRegistry) bridge.registry).dragListeners) {
                    }
                } else if (code == 3) {
                    MarkerDelegate marker = MarkerDelegateStub.asInterface(parcel.readStrongBinder());
                    ParcelHelper.checkFullyRead(parcel);
                    Assertions.checkNotNull(marker);
                    MarkerDragBridge bridge = (MarkerDragBridge) this.target;
                    bridge.getClass();
                    for (MarkerDragListener listener : (ArrayList<MarkerDragListener>) ((MarkerRegistry) bridge.registry).dragListeners) {
                    }
                } else {
                    return false;
                }
                reply.writeNoException();
                return true;
            case 3:
                // Codes 1 and 2 run the same steps: wrap the incoming delegate in a MapMarker, run
                // the holder's ConstraintBlock on it, and reply with a RemoteObjectWrapper around
                // null.
                if (code == 1) {
                    MarkerDelegate markerDelegate = MarkerDelegateStub.asInterface(parcel.readStrongBinder());
                    ParcelHelper.checkFullyRead(parcel);
                    MapMarker marker = new MapMarker(markerDelegate);
                    TaggedHolder taggedHolder = (TaggedHolder) this.target;
                    taggedHolder.getClass();
                    // The block's return value goes only to ChainStyleKt.consume; nothing from it
                    // reaches the reply.
                    ChainStyleKt.consume(((ConstraintBlock) taggedHolder.block).invoke(marker));
                    contents = new RemoteObjectWrapper(null);
                } else if (code == 2) {
                    MarkerDelegate markerDelegate = MarkerDelegateStub.asInterface(parcel.readStrongBinder());
                    ParcelHelper.checkFullyRead(parcel);
                    MapMarker marker = new MapMarker(markerDelegate);
                    TaggedHolder taggedHolder = (TaggedHolder) this.target;
                    taggedHolder.getClass();
                    ChainStyleKt.consume(((ConstraintBlock) taggedHolder.block).invoke(marker));
                    contents = new RemoteObjectWrapper(null);
                } else {
                    return false;
                }
                reply.writeNoException();
                // The exception header must be written before the returned interface, because the
                // caller reads the reply in that order.
                ParcelHelper.writeInterface(reply, contents);
                return true;
            default:
                // Code 1 reads no arguments; it fetches focusedBuilding's value, and getClass()
                // throws a NullPointerException if that value is null.
                if (code == 1) {
                    ((IndoorBuildingInfo) ((MapController) ((IndoorStateBridge) this.target).controller).indoor.focusedBuilding.getValue()).getClass();
                } else if (code == 2) {
                    // Same local-or-proxy lookup as for the map delegate, here for the building
                    // binder.
                    IBinder buildingBinder = parcel.readStrongBinder();
                    IndoorBuildingDelegateProxy building = null;
                    if (buildingBinder != null) {
                        IInterface buildingLocal = buildingBinder.queryLocalInterface(
                                "com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate"
                        );
                        if (buildingLocal instanceof IndoorBuildingDelegateProxy) {
                            building = (IndoorBuildingDelegateProxy) buildingLocal;
                        } else {
                            building = new IndoorBuildingDelegateProxy(
                                    buildingBinder,
                                    "com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate",
                                    6);
                        }
                    }
                    ParcelHelper.checkFullyRead(parcel);
                    // A null building fails here, after the Parcel check and before the bridge is
                    // used.
                    Assertions.checkNotNull(building, "delegate");
                    IndoorStateBridge indoorBridge = (IndoorStateBridge) this.target;
                    indoorBridge.getClass();
                    ((IndoorBuildingInfo) ((MapController) indoorBridge.controller).indoor.focusedBuilding.getValue()).getClass();
                } else {
                    return false;
                }
                reply.writeNoException();
                return true;
        }
    }
}
