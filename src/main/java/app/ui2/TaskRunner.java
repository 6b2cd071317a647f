/*
 * A Runnable that picks its work from an integer taskType and reads four untyped Object slots
 * differently in each case. Case 0 starts an insets animation and its ValueAnimator. Case 2 reads
 * a named asset into bytes, and case 3 downloads a resource after permission and connectivity
 * checks; both report through a LoadCallback. Case 4 hides a menu view and may act on a submenu
 * item, and case 5 dispatches an event. Cases 6, 7, 8 and default queue measurement work on a
 * ServiceClient, and case 7 builds and queues a case-8 TaskRunner. The three constructors take
 * their slot arguments in different orders, so callers must match the casts in run().
 */
package app.ui2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.RemoteException;
import android.view.MenuItem;
import android.view.View;

import com.clevertap.android.sdk.CleverTapInstanceConfig;
import com.clevertap.android.sdk.inapp.CTInAppNotification;
import com.clevertap.android.sdk.inapp.Q_2;
import com.google.android.gms.common.d_2;
import com.google.android.gms.internal.measurement.M_2;
import com.google.android.gms.internal.measurement.i1_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzq;

import js.intrinsics.LoadCallback;
import js.intrinsics.MapBuilder;
import js.intrinsics.ResourceException;
import js.intrinsics.ValueOps;

import checks.Assertions;
import model.Resource;
import platform.ContextHolder;
import loader.AssetLoader;
import dispatch.Dispatcher;
import tracking.Owner;
import tracking.Event;
import menu.MenuState;
import menu.MenuPresenter;
import menu.MenuDispatcher;
import androidx.appcompat.app.K_2;
import androidx.lifecycle.n0_2;
import tasks.EventTask;
import layout.InsetsBounds;
import measurement.ServiceClient;
import measurement.AppMeasurementImpl;
import measurement.Bundler;
import measurement.Logger;
import measurement.BundleService;
import measurement.Holder;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskRunner implements Runnable {

    /**
     * Selects the branch in run(); any value other than 0 to 8 falls to the default branch.
     */
    public final int taskType;
    /**
     * Each branch casts these slots to its own types, so a caller that fills a slot with the wrong
     * type gets a ClassCastException when the task runs.
     */
    public final Object firstArg, secondArg, thirdArg, fourthArg;

    /**
     * Parameters are not in field order: the second parameter fills fourthArg, and the next three
     * fill first, second and third; flag is not stored. Case 7 uses this constructor to build its
     * case-8 task.
     */
    public TaskRunner(int taskType, Object fourth, Object first, Object second, Object third, boolean flag) {
        this.taskType = taskType;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
        this.fourthArg = fourth;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                InsetsAnimation anim = (InsetsAnimation) secondArg;
                InsetsBounds bounds = (InsetsBounds) thirdArg;

                // The insets animation is started on the view before the ValueAnimator that drives
                // its fraction is started.
                InsetsUtils.startAnimation((View) firstArg, anim, bounds);
                ((ValueAnimator) fourthArg).start();
                break;

            case 1: {
                Q_2.n((
                        Context) firstArg, (CTInAppNotification) secondArg, (CleverTapInstanceConfig) thirdArg, (Q_2) fourthArg);
                break;
            }

            case 2: {
                AssetLoader assetLoader = (AssetLoader) fourthArg;
                String assetFileName = (String) secondArg;
                LoadCallback loadCallback = (LoadCallback) thirdArg;

                // getClass() throws NullPointerException when assetLoader is null, before anything
                // is logged.
                assetLoader.getClass();
                ValueOps.debug("Starting to load a default asset file from Disk.");

                // A null file name fails with (0, 2) without touching the asset manager.
                if (assetFileName == null) {
                    ValueOps.debug("Default asset file is not specified. Not proceeding with the loading");
                    loadCallback.onFailure(0, 2);
                    break;
                }

                try {
                    // AssetManager.open throws an IOException, such as FileNotFoundException, for
                    // a missing asset, which the catch below turns into a failure.
                    InputStream inputStream = ((ContextHolder) assetLoader
                            .contextHolder).context.getAssets().open(assetFileName);

                    if (inputStream != null) {
                        byte[] data = AssetLoader.readAll(inputStream);
                        loadCallback.onSuccess(data);
                    } else {
                        loadCallback.onFailure(0, 2);
                    }

                } catch (IOException ignored) {
                    // firstArg is used in this case only as text in this warning.
                    ValueOps.warn("Default asset file not found. " + (String) firstArg + ". Filename: " + assetFileName);
                    // Every failure in this case reports the same pair (0, 2), so a missing name
                    // and a missing file cannot be told apart by code.
                    loadCallback.onFailure(0, 2);
                }
                break;
            }

            case 3: {
                Context context = (Context) firstArg;
                // INTERNET is checked first, and ACCESS_NETWORK_STATE only when INTERNET is
                // granted; either one missing only logs a warning and falls through to
                // onFailure(0, 0).
                final boolean hasNet = (context.getPackageManager().checkPermission(
                        "android.permission.INTERNET", context.getPackageName()) ==
                        PackageManager.PERMISSION_GRANTED);

                LoadCallback loadCallback = (LoadCallback) secondArg;

                if (!hasNet) {
                    ValueOps.warn("Missing android.permission.INTERNET. Please add the " +
                            "following declaration to your AndroidManifest.xml: <uses-permission " +
                            "android:name=\"android.permission.INTERNET\" />");
                } else if (context.getPackageManager().checkPermission("android.permission.ACCESS_NETWORK_STATE", context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                    // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
                    ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
                    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                    // A null NetworkInfo means no active network, which is handled the same as a
                    // disconnected one.
                    boolean isConnected = (networkInfo != null && networkInfo.isConnected());

                    if (!isConnected) {
                        ValueOps.info("No network connectivity - Offline");
                    } else {
                        ValueOps.debug("Starting to load resource from Network.");

                        i1_2 urlConnection = new i1_2(20, false);
                        urlConnection.c = null;
                        try {
                            n0_2 networkLoader = (n0_2) fourthArg;
                            MapBuilder resource = (MapBuilder) thirdArg;

                            // getClass() throws NullPointerException when networkLoader is null.
                            networkLoader.getClass();
                            String url = n0_2.D(((Resource) resource.target));
                            ValueOps.debug("Loading resource from " + url);

                            InputStream inputStream = null;
                            // The failure code depends on the exception: FileNotFoundException
                            // gives (2, 0), ResourceException (3, 0) and any other IOException (1,
                            // 0). FileNotFoundException extends IOException, so its catch must
                            // stay before the IOException catch.
                            try {
                                inputStream = urlConnection.G(url);
                            } catch (FileNotFoundException e) {
                                ValueOps.warn("NetworkLoader: No data was retrieved from the given url: " + url);
                                loadCallback.onFailure(2, 0);
                                return;
                            } catch (ResourceException e) {
                                ValueOps.warn("NetworkLoader: Error when loading resource for url: " + url);
                                loadCallback.onFailure(3, 0);
                                return;
                            } catch (IOException e) {
                                ValueOps.error("NetworkLoader: Error when loading resource from url: " + url + " " + e.getMessage(), e);
                                loadCallback.onFailure(1, 0);
                                return;
                            }

                            try {
                                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                // Reads up to 1024 bytes at a time until read returns -1; a
                                // 2500-byte body takes reads of 1024, 1024 and 452 bytes, and
                                // writing only `read` bytes keeps short reads correct.
                                byte[] chunk = new byte[1024];
                                while (true) {
                                    int read = inputStream.read(chunk, 0, 1024);
                                    if (read == -1) {
                                        break;
                                    }
                                    byteArrayOutputStream.write(chunk, 0, read);
                                }
                                // Returning here skips the onFailure(0, 0) at the end of the case,
                                // so each run gives one callback.
                                loadCallback.onSuccess(byteArrayOutputStream.toByteArray());
                                return;
                            } catch (IOException e) {
                                ValueOps.error("NetworkLoader: Error when parsing downloaded resources from url: " + url + " " + e.getMessage(), e);
                                loadCallback.onFailure(2, 0);
                            }
                            // After a read failure the method also returns, so the callback is not
                            // called a second time below.
                            return;
                        } finally {
                            // This finally runs for every path that enters the try, including the
                            // early returns from the catches above.
                            urlConnection.I();
                        }
                    }
                } else {
                    ValueOps.warn("Missing android.permission.ACCESS_NETWORK_STATE. Please add the following declaration to your AndroidManifest.xml: <uses-permission android:name=\"android.permission.ACCESS_NETWORK_STATE\" />");
                }
                // Reached only when a permission is missing or the device is offline; all three
                // cases report (0, 0).
                loadCallback.onFailure(0, 0);
                break;
            }

            case 4: {
                MenuState menuState = (MenuState) firstArg;
                MenuItem menuItem = (MenuItem) secondArg;

                // menuState may be null; then only the item check below runs.
                if (menuState != null) {
                    K_2 popupHolder = (K_2) fourthArg;
                    ((MenuPresenter) popupHolder.b).overflowOpen = true;
                    menuState.menuView.setShown(false);
                    ((MenuPresenter) popupHolder.b).overflowOpen = false;
                }

                // The action, with flag 4, runs only for an enabled item that has a submenu.
                if (menuItem.isEnabled() && menuItem.hasSubMenu()) {
                    MenuDispatcher menuDispatcher = (MenuDispatcher) thirdArg;
                    menuDispatcher.performItemAction(menuItem, null, 4);
                }
                break;
            }

            case 5: {
                Dispatcher dispatcher = (
                        (Owner) fourthArg).dispatcher;

                Event event = (Event) secondArg;
                String trigger = (String) thirdArg;

                // firstArg is the Context, secondArg the Event and thirdArg the trigger string.
                dispatcher.dispatch((Context) firstArg, event, trigger);
                break;
            }

            case 6: {
                ServiceClient serverClient = (((AppMeasurementImpl) (
                        (Holder) fourthArg).impl).getClient());

                // Case 6 and the default branch follow the same order: both assertions,
                // buildInfo(false), then an EventTask on the service. They differ in the EventTask
                // built: an AtomicReference with mode 2 here, a callback with mode 3 in default.
                serverClient.assertInitialized();
                serverClient.assertNotOnMain();

                final zzq appInfo = serverClient.buildInfo(false);

                String firstKey = (String) secondArg;
                String secondKey = (String) thirdArg;
                AtomicReference atomicReference = (AtomicReference) firstArg;

                serverClient.runOnService(new EventTask(serverClient, atomicReference, firstKey, secondKey, appInfo, 2));
                break;
            }

            case 7: {
                ServiceClient serverClient = (
                        (AppMeasurementDynamiteService) fourthArg).a.getClient();

                serverClient.assertInitialized();
                serverClient.assertNotOnMain();
                // requireInit is called on the bundler before it is used.
                Bundler bundler = ((AppMeasurementImpl) serverClient.owner).bundler;
                AppMeasurementImpl.requireInit(bundler);

                bundler.getClass();
                // A nonzero result from this availability check makes the code reply at once with
                // an empty byte array, so the callback still gets a reply without any service
                // call.
                if (d_2.b.c(((AppMeasurementImpl) bundler.owner).context, 12451000) != 0) {
                    Logger logger = ((AppMeasurementImpl) serverClient.owner).logger;
                    AppMeasurementImpl.requireLog(logger);
                    logger.infoLog.log("Not bundling data. Service unavailable or out of date");
                    Bundler replyBundler = ((AppMeasurementImpl) serverClient.owner).bundler;
                    AppMeasurementImpl.requireInit(replyBundler);
                    replyBundler.sendBundle((M_2) firstArg, new byte[0]);
                } else {
                    String target = (String) thirdArg;
                    zzau eventParcel = (zzau) secondArg;

                    // Uses the first constructor, so serverClient becomes fourthArg, eventParcel
                    // firstArg, target secondArg and the callback thirdArg, which matches the
                    // casts in case 8.
                    Runnable task = new TaskRunner(8, serverClient, eventParcel, target, (M_2) firstArg, false);
                    serverClient.runOnService(task);
                }
                break;
            }

            case 8: {
                M_2 bundleCallback = (M_2) thirdArg;
                ServiceClient service = (ServiceClient) fourthArg;

                // buffer stays null unless fetchBundle returns, so the finally sends null when the
                // service is missing or a RemoteException is thrown.
                byte[] buffer = null;
                try {
                    BundleService bundleService = service.service;

                    if (bundleService == null) {
                        Logger logger = ((AppMeasurementImpl) service.owner).logger;
                        AppMeasurementImpl.requireLog(logger);
                        logger.errorLog.log("Discarding data. Failed to send event to service to bundle");
                        // The return still runs the finally block, so the callback receives null
                        // here too.
                        return;
                    }

                    buffer = bundleService.fetchBundle((zzau) firstArg, (String) secondArg);
                    // commit() is reached only after fetchBundle returned without throwing.
                    service.commit();

                } catch (RemoteException remoteException) {
                    Logger logger = ((AppMeasurementImpl) service.owner).logger;
                    AppMeasurementImpl.requireLog(logger);
                    logger.errorLog.log(remoteException, "Failed to send event to the service to bundle");
                } finally {
                    Bundler bundler = ((AppMeasurementImpl) service.owner).bundler;
                    AppMeasurementImpl.requireInit(bundler);
                    // Runs on every path out of the try, so each case-8 run calls sendBundle once
                    // on the callback.
                    bundler.sendBundle(bundleCallback, buffer);
                }
                break;
            }

            default: {
                // Handles every taskType outside 0 to 8, with the same slot layout as case 7 for
                // fourthArg.
                ServiceClient serverClient = (
                        (AppMeasurementDynamiteService) fourthArg).a.getClient();

                serverClient.assertInitialized();
                serverClient.assertNotOnMain();
                zzq appInfo = serverClient.buildInfo(false);

                String firstKey = (String) secondArg;
                String secondKey = (String) thirdArg;
                M_2 bundleCallback = (M_2) firstArg;

                serverClient.runOnService(new EventTask(serverClient, firstKey, secondKey, appInfo, bundleCallback, 3));

                break;
            }
        }
    }


    /**
     * Builds a case-3 task with a new n0_2(9) as fourthArg. The context is passed to
     * Assertions.checkNotNull before it is stored.
     */
    public TaskRunner(Context context, final MapBuilder resource, final LoadCallback callback) {
        taskType = 3;
        n0_2 networkLoader = new n0_2(9);

        Assertions.checkNotNull(context);
        this.firstArg = context;
        this.secondArg = callback;
        this.thirdArg = resource;
        this.fourthArg = networkLoader;
    }

    /**
     * Arguments are in field order with taskType last, unlike the first constructor;
     * WindowInsetsAnimator uses this form for case 0.
     */
    public TaskRunner(final Object first, Object second, Object third, Object fourth, int taskType) {
        this.taskType = taskType;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
        this.fourthArg = fourth;
    }
}
