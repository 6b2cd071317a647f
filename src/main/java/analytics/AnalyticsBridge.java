/*
 * Implements MeasurementApi by forwarding every call to the one i0_2 client held in the
 * measurement field. Commands wrap their arguments in a task object (W_2, U, T or c0_2) and hand
 * it to client.c. Fetches that return a value create a fresh G_2 receiver, send a Y_2 task
 * carrying that receiver and a per-method integer, then read the value back through G_2.h cast to
 * the expected type. Query methods call client methods directly and return their result unchanged.
 */
package analytics;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Log;

import androidx.appcompat.app.K_2;

import com.google.android.gms.internal.measurement.G_2;
import com.google.android.gms.internal.measurement.T;
import com.google.android.gms.internal.measurement.U;
import com.google.android.gms.internal.measurement.W_2;
import com.google.android.gms.internal.measurement.Y_2;
import com.google.android.gms.internal.measurement.c0_2;
import com.google.android.gms.internal.measurement.e0_2;
import com.google.android.gms.internal.measurement.i0_2;

import java.util.List;
import java.util.Map;
import java.util.Random;

import events.MeasurementListener;

import sdk.MeasurementApi;

public final class AnalyticsBridge implements MeasurementApi {

    /**
     * Set once by the constructor and read by every method, so all calls on one bridge go through
     * the same client.
     */
    public final i0_2 measurement;

    public AnalyticsBridge(i0_2 client) {
        this.measurement = client;
    }

    @Override public final String fetchQuickString() {
        i0_2 client = this.measurement;
        // getClass() only forces a NullPointerException here if measurement is null, before any
        // receiver is built.
        client.getClass();
        G_2 receiver = new G_2();
        client.c(new Y_2(client, receiver, 1));
        // Same steps as the other fetches, except receiver.g gets 50 where they pass 500.
        return (String) G_2.h(receiver.g(50L), String.class);
    }

    @Override public final void sendStringCommand(String str) {
        i0_2 client = this.measurement;
        // Differs from sendAlternateStringCommand only in the last W_2 argument: 0 here, 1 there.
        client.c(new W_2(client, str, 0));
    }

    @Override public final void registerListener(MeasurementListener listener) {
        measurement.a(listener);
    }

    @Override public final String fetchSecondaryString() {
        i0_2 client = this.measurement;
        client.getClass();
        G_2 receiver = new G_2();
        client.c(new Y_2(client, receiver, 4));
        return (String) G_2.h(receiver.g(500L), String.class);
    }

    @Override public final long generateEventId() {
        i0_2 client = this.measurement;
        client.getClass();
        G_2 receiver = new G_2();
        // The Y_2 integers differ per fetch: fetchIdentifier 0, fetchQuickString 1,
        // generateEventId 2, fetchLabel 3, fetchSecondaryString 4.
        client.c(new Y_2(client, receiver, 2));
        Long result = (Long) G_2.h(receiver.g(500L), Long.class);
        if (result == null) {
            // no value from the service: fall back to a time-seeded random number plus a counter
            long nanoTime = System.nanoTime();
            // Null-checks client.b through getClass() before the clock is read.
            client.b.getClass();
            long currentTimeMillis = System.currentTimeMillis();
            // The counter is stored back into client.f before it is used, so each fallback on this
            // client adds a value one higher than the previous one; with f at 4, the next fallback
            // adds 5 and leaves f at 5.
            long counter = client.f + 1;
            client.f = counter;
            return counter + new Random(nanoTime ^ currentTimeMillis).nextLong();
        }
        return result.longValue();
    }

    @Override
    public final void postBundle(String first, String second, Bundle bundle) {
        i0_2 client = this.measurement;
        client.c(new U(client, first, second, bundle, 0));
    }

    @Override
    public final List queryList(String first, String second) {
        // The list comes straight from client.f with no copying or wrapping here.
        return measurement.f(first, second);
    }

    @Override
    public final Map queryMap(String first, String second, boolean flag) {
        return measurement.g(first, second, flag);
    }

    @Override
    public final void sendAlternateStringCommand(String str) {
        i0_2 client = this.measurement;
        client.c(new W_2(client, str, 1));
    }

    @Override
    public final int queryCount(String str) {
        return measurement.d(str);
    }

    @Override
    public final String fetchLabel() {
        i0_2 client = this.measurement;
        client.getClass();
        G_2 receiver = new G_2();
        client.c(new Y_2(client, receiver, 3));
        return (String) G_2.h(receiver.g(500L), String.class);
    }

    @Override
    public final void applyBundle(Bundle bundle) {
        i0_2 client = this.measurement;
        // T with 0 carries a bundle; setEventInterceptor uses T with 1 to carry the interceptor.
        client.c(new T(client, bundle, 0));
    }

    @Override
    public final void logEvent(String first, String second, Bundle bundle) {
        i0_2 client = this.measurement;
        // Passes null for the time, where logEventAt passes its timestamp; the last flag is true
        // here and false there.
        client.c(new c0_2(client, null, first, second, bundle, true, true));
    }

    @Override
    public final String fetchIdentifier() {
        i0_2 client = this.measurement;
        client.getClass();
        G_2 receiver = new G_2();
        client.c(new Y_2(client, receiver, 0));
        return (String) G_2.h(receiver.g(500L), String.class);
    }

    @Override
    public final void logEventAt(long timestamp, Bundle bundle, String first, String second) {
        i0_2 client = this.measurement;
        client.c(new c0_2(client, Long.valueOf(timestamp), first, second, bundle, true, false));
    }

    @Override
    public final void setEventInterceptor(K_2 interceptorSource) {
        i0_2 client = this.measurement;
        // One interceptor object serves both the direct call and the queued fallback, so a failed
        // direct attempt is retried with the same object.
        e0_2 interceptor = new e0_2(0, interceptorSource);
        // Without client.h there is no direct target, so the interceptor is only queued through
        // client.c.
        if (client.h == null) {
            client.c(new T(client, interceptor, 1));
            return;
        }
        try {
            // keeps the RemoteException handler valid for a call that declares no checked exception
            if (false) {
                throw (RemoteException) null;
            }
            client.h.setEventInterceptor(interceptor);
        } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
            Log.w(client.a, "Failed to set event interceptor on calling thread. Trying again on the dynamite thread.");
            client.c(new T(client, interceptor, 1));
        }
    }
}
