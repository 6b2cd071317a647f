/*
 * Packs four kinds of deferred work into one Runnable: each public constructor fixes kind and maps
 * its arguments onto flag, payload and owner, which run() casts back. Kind 0 finishes a
 * swipe-dismiss settle, reposting itself each animation frame until settling stops, then hides the
 * view if dismiss was requested. Kind 1 delivers a lifecycle event once. Kind 2 records a
 * container load result and drains queued work, and kind 3 sends an AtomicReference to a service
 * through the host's client.
 */
package app.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import android.view.View
import app.measurement.HostedComponent
import app.measurement.ServiceHost
import app.ui2.ViewProps
import com.clevertap.android.sdk.inapp.P_2
import com.google.android.material.behavior.SwipeDismissBehavior
import js.intrinsics.ValueOps
import js.intrinsics.ContainerCallback
import java.util.concurrent.atomic.AtomicReference

// Runnable shared by several callers; kind selects the work done in run().
class DeferredTask private constructor(
    val kind: Int,
    var flag: Boolean,
    val payload: Any,
    val owner: Any,
) : Runnable {
    constructor(behavior: SwipeDismissBehavior<*>, view: View, dismiss: Boolean) : this(0, dismiss, view, behavior)
    constructor(registry: LifecycleRegistry, event: Lifecycle.Event) : this(1, false, registry, event)
    constructor(callback: ContainerCallback, loaded: Boolean, containerId: String) : this(2, loaded, containerId, callback)
    constructor(component: HostedComponent, reference: AtomicReference<*>) : this(3, true, reference, component)

    override fun run() {
        val c = payload
        val d = owner
        when (kind) {
            0 -> {
                val swipeDismissBehavior = d as SwipeDismissBehavior<*>
                val dragHelper = swipeDismissBehavior.a
                val view = c as View
                // While settling continues the task reposts itself, so the hide happens only on
                // the frame where settling ends or no helper exists.
                if (dragHelper == null || !dragHelper.continueSettling()) {
                    if (flag) {
                        val listener = swipeDismissBehavior.b
                        if (listener != null) listener.hide(view)
                    }
                } else {
                    val viewMap = ViewProps.viewMap
                    view.postOnAnimation(this)
                }
            }
            // Setting flag marks the event delivered, so running this task again does nothing.
            1 -> if (!flag) {
                (c as LifecycleRegistry).handleLifecycleEvent(d as Lifecycle.Event)
                flag = true
            }
            2 -> {
                val callback = d as ContainerCallback
                // A loader not in state 2 means the result arrived too late; it is logged and
                // dropped, and pending tasks stay queued.
                if (callback.loader.state != 2) {
                    ValueOps.warn("Container load callback completed after timeout")
                    return
                }
                if (flag) {
                    callback.loader.state = 3
                    ValueOps.info("Container " + c as String + " loaded.")
                } else {
                    callback.loader.state = 4
                    ValueOps.error("Error loading container:" + c as String)
                }
                // Drains the queue in removal order after either outcome, handing each task to the
                // loader's executor.
                while (true) {
                    val loader = callback.loader
                    if (loader.pendingTasks.isEmpty()) return
                    loader.executor.execute(loader.pendingTasks.remove() as Runnable)
                }
            }
            else -> {
                // Runs the client's thread and initialization checks before building metadata,
                // then passes the reference, metadata and flag (true from the constructor) to the
                // service.
                val host = (d as HostedComponent).host as ServiceHost
                val client = host.serviceClient()
                client.checkThread()
                client.checkInitialized()
                val metadata = client.createMetadata(false)
                client.runOnService(P_2(client, c as AtomicReference<*>, metadata, flag))
            }
        }
    }
}
