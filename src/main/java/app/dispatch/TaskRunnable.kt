/*
 * Runs one of many unrelated background and UI jobs through a single Runnable: the constructor's
 * type selects a branch in run, and target is cast to the object that branch works on. The larger
 * branches load map tiles into a cache, trim the tile database, start a delegate worker once its
 * constraints hold, poll advertising-id info, drain a task queue, scroll a list while a drag is
 * held, and check the analytics setup. Several branches hand this same instance back to a
 * scheduler: auto-scroll reposts itself each frame, a delayed task moves itself off the main
 * thread, and the queue drainer resubmits itself after a failure. Type 24 wraps itself in a
 * type-23 runnable, so that branch reads its loader through two levels of target.
 */
package app.dispatch

import analytics.AnalyticsWorker
import analytics.CampaignReceiverCheck
import analytics.WorkerExecutor
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteFullException
import android.graphics.drawable.Drawable
import android.os.Looper
import android.os.Process
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import androidx.appcompat.app.L_2
import androidx.viewpager.widget.ViewPager
import androidx.work.Worker
import androidx.work.impl.workers.ConstraintTrackingWorker
import apiclient.ApiClientManager
import apiclient.ConnectionHandler
import callbacks.CallbackRunnable
import checks.Checks
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.perf.metrics.AppStartTrace
import constraints.ConstraintsTracker
import dragging.DragHelper
import drawable.AnimatedDrawableContainer
import gaservice.AdvertiserDataPoller
import gaservice.AnalyticsBackend
import gaservice.AnalyticsContext
import gaservice.AppLifecycleCallback
import gaservice.ContainerLoader
import gaservice.ContainerTask
import gaservice.DelayedTask
import gaservice.DispatchScheduler
import gaservice.GaUtils
import gaservice.ScheduleRunner
import gaservice.TagContainer
import gaservice.TagManagerBackend
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.util.Collections
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level
import menu.PanelMenu
import org.osmdroid.util.f_2
import org.osmdroid.util.g_2
import refcache.ReferenceReaper
import references.TrackedReference
import rpc.PendingRpc
import scroll.AutoScroller
import sheet.SettleTracker
import signout.SignOutCallback
import support.TaskLogs
import support.TileLoadJob
import taskqueue.Task
import taskqueue.TaskRunner
import tileconfig.TileConfig
import tileprovider.CantContinueException
import tileprovider.DownloaderModule
import tileprovider.SqlTileWriter
import tileprovider.TileModuleProvider
import tilesource.OnlineTileSource
import tilesource.TileSource
import ui.ComposeHostView
import viewcompat.ViewCompatState
import widget.PendingStateView
import work.DelegateWorkerFactory
import work.FailureResult
import work.RetryResult
import work.WorkLog
import workimpl.WorkManagerInstance

/**
 * Any type not matched in run, including negative values and values above 28, reaches the final
 * else branch. A target of the wrong class for its type fails with ClassCastException when run
 * starts.
 */
class TaskRunnable(val type: Int, val target: Any) : Runnable {

    /**
     * Creates the delegate worker and starts it once its constraints are met.
     */
    private fun startDelegate() {
        // The delegate's class name comes from the worker's input data under the
        // ARGUMENT_CLASS_NAME key. Every early exit below completes r and returns. A missing name,
        // a failed creation or a missing work spec completes it with FailureResult, while unmet
        // constraints complete it with RetryResult.
        val constraintTrackingWorker = target as ConstraintTrackingWorker
        val delegateClassName = constraintTrackingWorker.b.b.a["androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME"] as? String
        if (TextUtils.isEmpty(delegateClassName)) {
            WorkLog.get().error(ConstraintTrackingWorker.y, "No worker to delegate to.")
            constraintTrackingWorker.r.j(FailureResult())
            return
        }

        // The factory gets a, the class name and f. If it cannot build the named worker, x stays
        // null and the check below fails the work.
        constraintTrackingWorker.x = DelegateWorkerFactory
            .createWorker(
                constraintTrackingWorker.a,
                delegateClassName,
                constraintTrackingWorker.f
            )

        if (constraintTrackingWorker.x == null) {
            WorkLog.get().debug(ConstraintTrackingWorker.y, "No worker to delegate to.")
            constraintTrackingWorker.r.j(FailureResult())
            return
        }

        // The work spec is looked up by the string form of b.a. Without a spec there is nothing to
        // hand the constraint tracker, so the work fails.
        val workSpec = WorkManagerInstance.getInstance(constraintTrackingWorker.a).workDatabase.workSpecDao()
            .getWorkSpec(constraintTrackingWorker.b.a.toString())
        if (workSpec == null) {
            constraintTrackingWorker.r.j(FailureResult())
            return
        }

        // Replacing the tracker's specs with a one-element list means areAllConstraintsMet answers
        // for this work id alone.
        val constraintController = ConstraintsTracker(
                constraintTrackingWorker.a,
                WorkManagerInstance.getInstance(constraintTrackingWorker.a).taskExecutor,
                constraintTrackingWorker
            )
            .apply {
                this.replace(Collections.singletonList(workSpec))
            }


        // When constraints are unmet, the delegate is never started. A retry is requested so the
        // work can be scheduled again.
        if (!constraintController.areAllConstraintsMet(constraintTrackingWorker.b.a.toString())) {
            WorkLog.get().debug(ConstraintTrackingWorker.y, "Constraints not met for delegate ${delegateClassName}. Requesting retry.")
            constraintTrackingWorker.r.j(RetryResult())
            return
        }

        WorkLog.get().debug(ConstraintTrackingWorker.y, "Constraints met for delegate ${delegateClassName}")
        try {
            // The delegate's future gets a type-23 CallbackRunnable as its listener, which runs on
            // executor b.c once the future completes. Only a throw raised synchronously while
            // starting reaches the catch.
            val future = constraintTrackingWorker.x.d()
            future.addListener(CallbackRunnable(constraintTrackingWorker, 23, future), constraintTrackingWorker.b.c)
        } catch (th: Throwable) {
            WorkLog.get().debugThrowable(
                ConstraintTrackingWorker.y,
                ("Delegated worker $delegateClassName threw exception in startWork."),
                th
            )
            // The flag h is read under lock g. If h is true the work is retried, and otherwise it
            // fails.
            synchronized(constraintTrackingWorker.g) {
                if (constraintTrackingWorker.h) {
                    WorkLog.get().debug(ConstraintTrackingWorker.y, ("Constraints were unmet, Retrying."))
                    constraintTrackingWorker.r.j(RetryResult())
                } else {
                    constraintTrackingWorker.r.j(FailureResult())
                }
            }
        }
    }

    /**
     * This method never returns: each pass tries a fetch, publishes any result, wakes waiters and
     * then sleeps. The thread it runs on is therefore dedicated to this poller.
     */
    private fun pollAdvertisingId() {
        val poller = this.target as AdvertiserDataPoller
        // A priority of 10 is the platform's background thread priority, so polling yields to
        // foreground work.
        Process.setThreadPriority(10)
        while (true) {
            var info: AdvertisingIdClient.Info? = null
            // Once adIdEnabled is false, no fetch is tried and info stays null. The previously
            // stored adInfo and timestamp are then left as they were.
            if (poller.adIdEnabled) {
                val fetcher = poller.infoFetcher
                try {
                    info = AdvertisingIdClient.getAdvertisingIdInfo((fetcher.value as AdvertiserDataPoller).context)
                } catch (e: IllegalStateException) {
                    GaUtils.logException("IllegalStateException getting Advertising Id Info", e)
                } catch (e2: GooglePlayServicesRepairableException) {
                    GaUtils.logException("GooglePlayServicesRepairableException getting Advertising Id Info", e2)
                } catch (e3: IOException) {
                    GaUtils.logException("IOException getting Ad Id Info", e3)
                } catch (e4: GooglePlayServicesNotAvailableException) {
                    // Only this exception turns fetching off for the rest of the poller's life.
                    // The other exceptions are logged, and the next pass tries again.
                    val fetchingPoller = fetcher.value as AdvertiserDataPoller
                    fetchingPoller.adIdEnabled = false
                    GaUtils.logException(
                        "GooglePlayServicesNotAvailableException getting Advertising Id Info",
                        e4
                    )
                } catch (th: Exception) {
                    GaUtils.logException("Unknown exception. Could not get the Advertising Id Info.", th)
                }
            }
            // Only a successful fetch overwrites adInfo and lastUpdateMillis, so a failed pass
            // never clears older data.
            if (info != null) {
                poller.adInfo = info
                poller.lastUpdateMillis = System.currentTimeMillis()
                GaUtils.logVerbose("Obtained fresh AdvertisingId info from GmsCore.")
            }
            // Waiters on the poller's own monitor are woken after every pass, including failed
            // ones, so they never block for a full interval.
            synchronized(poller) { (poller as java.lang.Object).notifyAll() }
            try {
                // The wait lasts at most 900000 ms, which is 15 minutes, and a notify on lock
                // starts the next pass early. An interrupt is logged and the loop carries on.
                synchronized(poller.lock) { (poller.lock as java.lang.Object).wait(900000L) }
            } catch (unused: InterruptedException) {
                GaUtils.logVerbose("sleep interrupted in AdvertiserDataPoller thread; continuing")
            }
        }
    }

    /**
     * Tasks are taken one at a time until awaitTaskToRun returns null, which is the only normal
     * exit.
     */
    private fun drainJobQueue() {
        while (true) {
            val runner = this.target as TaskRunner
            // awaitTaskToRun is called while holding the runner's monitor, so the choice of the
            // next task is serialized across threads that share the runner.
            val task: Task? = synchronized(runner) {
                runner.awaitTaskToRun()
            }
            if (task == null) {
                return
            }
            val logger = (this.target as TaskRunner).logger
            val queue = task.queue!!
            val currentRunner = this.target as TaskRunner
            // Timing is measured only when FINE logging is on. Otherwise startNanos stays -1 and
            // is never read.
            val isLoggable = logger.isLoggable(Level.FINE)
            var startNanos = -1L
            if (isLoggable) {
                startNanos = System.nanoTime()
                TaskLogs.log(logger, task, queue, "starting")
            }
            try {
                TaskRunner.runTask(currentRunner, task)
            } catch (th: Throwable) {
                // The finally block logs the failed run's duration before the original Throwable
                // propagates, after another thread has already been started.
                try {
                    synchronized(currentRunner) {
                        // hand the remaining work to a fresh thread before failing
                        (currentRunner.backend.value as ThreadPoolExecutor).execute(this)
                    }
                    throw th
                } finally {
                    if (isLoggable) {
                        TaskLogs.log(logger, task, queue, "failed a run in " + TaskLogs.formatDuration(System.nanoTime() - startNanos))
                    }
                }
            }
            if (isLoggable) {
                TaskLogs.log(logger, task, queue, "finished run in " + TaskLogs.formatDuration(System.nanoTime() - startNanos))
            }
        }
    }

    override fun run() {
        when (type) {
            0 -> {
                // Several runnables can share one job. Each one pulls tile indexes from the shared
                // iterator until it is exhausted.
                val job = target as TileLoadJob
                while (true) {
                    var tileIndex: Long
                    // Taking the next index under the job's lock means no two runnables ever load
                    // the same index.
                    synchronized((job.lock as g_2)) {
                        tileIndex = if ((job.indexIterator as f_2).hasNext()) (job.indexIterator as f_2).next() as Long else -1L
                    }
                    // -1 marks an exhausted iterator, and at that point this runnable ends.
                    if (tileIndex == -1L) {
                        return
                    }
                    // Tiles already in the cache are skipped. For a missing tile, providers are
                    // tried in list order, and the first non-null drawable is cached and stops the
                    // search.
                    if ((job.cache as TileCache).getMapTile(tileIndex) == null) {
                        for (provider in job.providers as ArrayList<TileModuleProvider>) {
                            // A CantContinueException from one provider is swallowed, and the next
                            // provider in the list is tried.
                            try {
                                if (provider !is DownloaderModule) {
                                    val drawable: Drawable? = provider.getTileLoader().loadTile(tileIndex)
                                    if (drawable != null) {
                                        (job.cache as TileCache).putTile(tileIndex, (drawable))
                                        break
                                    }
                                } else {
                                    // A null source from the reference is not an OnlineTileSource,
                                    // so it passes the check below and the downloader is still
                                    // asked.
                                    val tileSource = (provider.tileSourceRef.get() as TileSource?)
                                    // online sources whose policy has flag 2 set are not loaded by the downloader
                                    if (!(tileSource is OnlineTileSource) || (tileSource.tilePolicy.flags and 2) == 0) {
                                        val downloaded: Drawable? = provider.getTileLoader().loadTile(tileIndex)
                                        if (downloaded != null) {
                                            (job.cache as TileCache).putTile(tileIndex, downloaded)
                                            break
                                        }
                                    }
                                }
                            } catch (ignored: CantContinueException) {
                            }
                        }
                    }
                }
            }

            1 -> {
                /**
                 * Trims the tile database once it grows past the configured size.
                 */
                val database = SqlTileWriter.getDatabase()
                // Without an open database there is nothing to trim. Only the config singleton is
                // touched before returning.
                if (database == null || !database.isOpen) {
                    TileConfig.getInstance()
                    return
                }

                // The index on expires backs the ORDER BY expires query in the cleanup loop.
                database.execSQL("CREATE INDEX IF NOT EXISTS expires_index ON tiles (expires);")

                val dbLength = SqlTileWriter.dbFile.length()
                // Trimming starts only when the file is larger than maxCacheBytes, and it frees
                // down to trimCacheBytes.
                if (dbLength <= TileConfig.getInstance().maxCacheBytes) return

                // For example, a file of 1000 bytes with a trim target of 800 gives bytesToFree
                // 200. Tiles of 120 and 100 bytes bring it to -20, so both are deleted.
                var bytesToFree = dbLength - TileConfig.getInstance().trimCacheBytes
                val batchSize = TileConfig.getInstance().cleanupBatchSize
                val pauseMillis = TileConfig.getInstance().cleanupPauseMillis

                val sb = StringBuilder()
                val cleanupDatabase = SqlTileWriter.getDatabase()
                var firstPass = 1
                var cursor: Cursor? = null
                // The pause is skipped before the first batch and applied before each batch after
                // it.
                while (bytesToFree > 0) {
                    if (firstPass != 0) {
                        firstPass = 0
                    } else if (pauseMillis > 0) {
                        try {
                            Thread.sleep(pauseMillis)
                        } catch (ignored: InterruptedException) {
                        }
                    }
                    System.currentTimeMillis()
                    try {
                        // LENGTH(HEX(tile))/2 gives the blob's size in bytes. Tiles with a null
                        // expires are never chosen, so they are never removed here.
                        cursor = cleanupDatabase.rawQuery(
                            "SELECT key,LENGTH(HEX(tile))/2 FROM tiles WHERE expires IS NOT NULL ORDER BY expires ASC LIMIT $batchSize",
                            null
                        )
                    } catch (th: Exception) {
                        SqlTileWriter.catchException(th)
                        return
                    }
                    cursor!!.moveToFirst()
                    sb.setLength(0)
                    sb.append("key in (")
                    var str = ""
                    // The keys are collected into a clause of the form key in (k1,k2). The
                    // separator starts empty and becomes a comma after the first key.
                    while (!cursor.isAfterLast) {
                        val key = cursor.getLong(0)
                        val tileSize = cursor.getLong(1)
                        cursor.moveToNext()
                        sb.append(str)
                        sb.append(key)
                        bytesToFree -= tileSize
                        str = ","
                        // The check comes after the tile is added, so the tile that pushes
                        // bytesToFree to zero or below is deleted as well.
                        if (bytesToFree <= 0) {
                            break
                        }
                    }
                    cursor.close()
                    // An empty separator means the query returned no rows, so there is nothing
                    // left to delete and the loop would not progress.
                    if ("" == str) return
                    sb.append(')')
                    try {
                        // Each delete removes one batch. The while condition then decides whether
                        // another batch is needed.
                        cleanupDatabase.delete("tiles", sb.toString(), null)
                    } catch (e: SQLiteFullException) {
                        // logged and swallowed; the loop goes on with the next batch
                        Log.e("OsmDroid", "SQLiteFullException while cleanup.", e)
                        SqlTileWriter.catchException(e)
                    } catch (th2: Exception) {
                        SqlTileWriter.catchException(th2)
                        return
                    }
                }
            }

            2 -> {
                val tracker = target as SettleTracker
                // isPosted is cleared first, so a later settle request can post a new runnable.
                tracker.isPosted = false
                val bottomSheetBehavior = tracker.behavior as BottomSheetBehavior<*>
                val dragHelper = bottomSheetBehavior.M
                // While the drag helper still reports settling, continueSettlingToState is called
                // again for the same target state.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    tracker.continueSettlingToState(tracker.targetState)
                } else if (bottomSheetBehavior.L == 2) {
                    bottomSheetBehavior.J(tracker.targetState)
                }
            }

            3 -> {
                val hostView = target as ComposeHostView
                // Any other pending post of this runnable is dropped, so at most one resend is
                // queued.
                hostView.removeCallbacks(this)
                val motionEvent = hostView.previousMotionEvent
                if (motionEvent != null) {
                    // Tool type 3 is a mouse. A mouse event is not resent after action 10 (hover
                    // exit) or 1 (up), and other tools are not resent after up.
                    val isMouse = motionEvent.getToolType(0) == 3
                    val action = motionEvent.actionMasked
                    val shouldResend = if (isMouse) action != 10 && action != 1 else action != 1

                    if (shouldResend) {
                        // Hover move (7) and hover enter (9) are resent as hover move, and every
                        // other action is resent as move (2). For example, a down event (0) is
                        // resent as a move.
                        val simulatedAction = if (action == 7 || action == 9) 7 else 2
                        val view = target as ComposeHostView
                        view.sendSimulatedEvent(motionEvent, simulatedAction, view.lastEventTime, false)
                    }
                }
            }

            4 -> {
                val reaper = target as ReferenceReaper
                while (true) {
                    try {
                        while (true) {
                            // remove() blocks until a tracked reference is enqueued. This thread
                            // loops until it is interrupted.
                            reaper.cleanUp((reaper.queue as ReferenceQueue<*>).remove() as TrackedReference)
                        }
                    } catch (e: InterruptedException) {
                        // The interrupt flag is restored and the reaper stops.
                        Thread.currentThread().interrupt()
                        return
                    }
                }
            }

            5 -> {
                val viewPager = target as ViewPager
                // Scroll state 0 is idle. It is set before q() is called.
                viewPager.setScrollState(0)
                viewPager.q()
            }

            6 -> {
                val worker = target as Worker
                try {
                    // The return value of g() goes to f.j. Any Throwable goes to f.k instead, so
                    // it never escapes run.
                    val result = worker.g()
                    worker.f.j(result)
                } catch (th: Throwable) {
                    worker.f.k(th)
                }
            }

            7 -> {
                val e = IOException("TIMEOUT")
                // The warning is logged only when trySetError reports true.
                if ((target as PendingRpc).trySetError(e)) {
                    Log.w("Rpc", "No response")
                }
            }

            8 ->

                (target as ApiClientManager).refresh()

            9 -> {
                val client = ((target as SignOutCallback).manager as ApiClientManager).client
                // The reason passed to disconnect names the client's runtime class.
                client.disconnect(client.javaClass.name + " disconnecting because it was signed out.")
            }

            10 -> {
                val connectionHandler = target as ConnectionHandler
                connectionHandler.listener.onConnectionFailed(ConnectionResult(4))
            }

            11 -> runAutoScroll(target)

            12 -> {
                (target as DragHelper).setDragState(0)
            }

            13 -> startDelegate()

            14 -> {
                val textInputLayout = target as TextInputLayout
                val endIconView = textInputLayout.c.g
                // The click is followed by jumpDrawablesToCurrentState, so the icon's state
                // drawables snap to their new state instead of animating.
                endIconView.performClick()
                endIconView.jumpDrawablesToCurrentState()
            }

            15 -> {
                val actionBar = target as L_2
                val callback = actionBar.b
                // Item updates are suspended only when the menu is a PanelMenu. The finally block
                // resumes them even if a callback throws.
                val menu = actionBar.r()
                val panelMenu = if (menu is PanelMenu) menu else null
                panelMenu?.suspendItemUpdates()
                try {
                    menu.clear()
                    // The menu keeps its items only if both onCreatePanelMenu and onPreparePanel
                    // return true. Otherwise it is left empty.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(
                            0,
                            null,
                            menu
                        )
                    ) {
                        menu.clear()
                    }
                } finally {
                    panelMenu?.resumeItemUpdates()
                }
            }

            16 -> {
                val requestManager = target as com.bumptech.glide.o_2
                requestManager.c.i(requestManager)
            }

            17 -> {
                val appStartTrace = target as AppStartTrace
                if (appStartTrace.x == null) {
                    appStartTrace.R = true
                }
            }

            18 -> {
                val scheduleRunner = target as ScheduleRunner
                (scheduleRunner.service as AnalyticsBackend).updateDispatchSchedule()
            }

            19 -> runAnalyticsSetup()

            20 -> {

                // On the main thread this runnable only resubmits itself to the owner's worker
                // executor. The real work then happens in the other branch on that thread.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    val delayedTask = target as DelayedTask

                    val worker = delayedTask.owner.worker
                    Checks.checkNotNull(worker)
                    (worker.executor as WorkerExecutor).submit(this)
                } else {
                    val delayedTask = target as DelayedTask

                    // A scheduledAt of zero means the run is skipped. Clearing it before execute
                    // means a second run without rescheduling does nothing.
                    val wasScheduled = delayedTask.scheduledAt != 0L
                    delayedTask.scheduledAt = 0L
                    if (wasScheduled) {
                        (target as DelayedTask).execute()
                    }
                }
            }

            21 -> pollAdvertisingId()

            22 -> {
                val scheduler = target as DispatchScheduler
                // pending is cleared before dispatching, so a request made during dispatch sees
                // false.
                scheduler.pending = false
                scheduler.dispatcher.dispatch()
            }

            23 -> {
                // times out a container load that is still pending and releases the queued tasks
                val outer = target as TaskRunnable
                val loader = outer.target as ContainerLoader
                val state = loader.state
                // Only states 1 and 2 are moved to 4. For those states, every queued task is then
                // handed to the loader's executor until the queue is empty.
                if (state == 1 || state == 2) {
                    loader.state = 4
                    GaUtils.logError("Container load timed out after 5000ms.")
                    while (true) {
                        val current = outer.target as ContainerLoader
                        if (current.pendingTasks.isEmpty()) {
                            return
                        }
                        current.executor.execute(current.pendingTasks.remove() as Runnable)
                    }
                }
            }
            24 -> {
                (target as ContainerLoader).executor.execute(TaskRunnable(23, this))
            }
            25 -> {
                GaUtils.logInfo("App's UI deactivated. Dispatching hits.")
                val connection = (target as AppLifecycleCallback).services.serviceConnection
                // Hits are dispatched only when the service is connected. A RemoteException is
                // logged and not rethrown.
                if (connection.isConnected()) {
                    try {
                        connection.service.dispatch()
                    } catch (e: RemoteException) {
                        GaUtils.logException("Error calling service to dispatch pending events", e)
                    }
                }
            }

            26 -> {
                val backend = target as TagManagerBackend

                val containers = backend.containers
                // With no containers loaded, nothing is dispatched and only a warning is logged.
                if (containers.isEmpty()) {
                    GaUtils.logWarning("TagManagerBackend dispatch called without loaded container.")
                    return
                }

                for (container in containers.values as Collection<TagContainer>) {
                    // Each container gets its own ContainerTask with argument 0, run on that
                    // container's executor.
                    container.executor.execute(ContainerTask(container, 0))
                }
            }

            27 -> {
                val drawableContainer = target as AnimatedDrawableContainer
                drawableContainer.animate(true)
                drawableContainer.invalidateSelf()
            }

            28 -> drainJobQueue()

            else -> {
                val view = target as PendingStateView
                // pendingState is cleared before drawableStateChanged, so the recomputed drawable
                // state no longer includes it.
                view.pendingState = null
                view.drawableStateChanged()
            }
        }
    }

    /**
     * Each call scrolls one step and, while scrolling should go on, reposts this runnable for the
     * next animation frame.
     */
    private fun runAutoScroll(target: Any) {
        val scroller = target as AutoScroller
        if (scroller.animating) {
            val animator = scroller.scrollAnimator
            // When needsReset is set, the animator restarts from the current time with no stop
            // time and a stopValue of 0.5. This also sets the deltaTime checked below.
            if (scroller.needsReset) {
                scroller.needsReset = false
                val currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis()
                animator.startTime = currentAnimationTimeMillis
                animator.stopTime = -1L
                animator.deltaTime = currentAnimationTimeMillis
                animator.stopValue = 0.5f
            }
            // Scrolling stops once a stop time is set and the ramp-down after it has elapsed, or
            // as soon as shouldAnimate returns false. No repost happens then.
            if (animator.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > animator.stopTime + animator.rampDownDuration || !scroller.shouldAnimate()) {
                scroller.animating = false
            } else {
                val view = scroller.targetView
                // A single cancel event (action 3) at position 0,0 is sent to the target view, so
                // its own touch handling stops while the list scrolls.
                if (scroller.needsCancel) {
                    scroller.needsCancel = false
                    val uptimeMillis = SystemClock.uptimeMillis()
                    val obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0)
                    view.onTouchEvent(obtain)
                    obtain.recycle()
                }
                // deltaTime is zero only if the reset step never ran, so the elapsed time cannot
                // be computed.
                if (animator.deltaTime == 0L) {
                    throw RuntimeException("Cannot compute scroll delta before calling start()")
                }
                val currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis()
                val value = animator.getValueAt(currentAnimationTimeMillis2)
                val elapsed = currentAnimationTimeMillis2 - animator.deltaTime
                animator.deltaTime = currentAnimationTimeMillis2
                // The factor 4v-4v² peaks at 1 when v is 0.5. For example, with 16 ms elapsed, v
                // of 0.5 and deltaY of 2, the list scrolls by 32.
                val scrollDelta = (elapsed * (value * 4.0f + -4.0f * value * value) * animator.deltaY).toInt()
                scroller.listView.scrollListBy(scrollDelta)
                val weakHashMap = ViewCompatState.animatorMap
                view.postOnAnimation(this)
            }
        }
    }

    /**
     * This method must run on the analytics worker thread. It logs manifest problems, may disable
     * the backend, and always ends by updating the dispatch schedule.
     */
    private fun runAnalyticsSetup() {
        val backend = target as AnalyticsBackend
        backend.checkInitialized()
        val analyticsContext = backend.analytics as AnalyticsContext
        AnalyticsWorker.checkOnWorkerThread()
        val context: Context = analyticsContext.context
        Checks.checkNotNull(context)
        // The receiver check result is cached in a static field, so the package lookup runs only
        // while the cache is still null.
        val cachedReceiverEnabled = GaUtils.receiverEnabled
        val receiverEnabled = cachedReceiverEnabled
            ?: (GaUtils.isReceiverEnabled(context, "com.google.android.gms.analytics.AnalyticsReceiver", false).also {
                GaUtils.receiverEnabled = it
            })
        // The service check here runs only when the receiver is enabled. The check near the end of
        // the method repeats it either way.
        if (!receiverEnabled) {
            backend.logWarn("AnalyticsReceiver is not registered or is disabled. Register the receiver for reliable dispatching on non-Google Play devices. See http://goo.gl/8Rd3yj for instructions.")
        } else if (!GaUtils.isServiceEnabled(context)) {
            backend.logError("AnalyticsService is not registered or is disabled. Analytics service at risk of not starting. See http://goo.gl/8Rd3yj for instructions.")
        }

        val cachedCampaignReceiverEnabled = CampaignReceiverCheck.enabled
        val campaignReceiverEnabled = cachedCampaignReceiverEnabled
            ?: GaUtils.isReceiverEnabled(context, "com.google.android.gms.analytics.CampaignTrackingReceiver", true).also {
                CampaignReceiverCheck.enabled = it
            }
        if (!campaignReceiverEnabled) {
            backend.logWarn("CampaignTrackingReceiver is not registered, not exported or is disabled. Installation campaign tracking is not possible. See http://goo.gl/8Rd3yj for instructions.")
        }

        backend.getMonitor().initialize()
        val hasNetworkStatePermission =
            ContextWrappers.of(analyticsContext.context).context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0
        val dispatchAlarm = backend.dispatchAlarm
        if (!hasNetworkStatePermission) {
            backend.logError("Missing required android.permission.ACCESS_NETWORK_STATE. Google Analytics disabled. See http://goo.gl/8Rd3yj for instructions")
            backend.checkInitialized()
            AnalyticsWorker.checkOnWorkerThread()
            backend.disabled = true
            dispatchAlarm.cancel()

            backend.updateDispatchSchedule()

        }
        // This check runs even if the network-state check already disabled the backend, and it
        // repeats the same disable sequence.
        if (ContextWrappers.of(analyticsContext.context).context.checkCallingOrSelfPermission("android.permission.INTERNET") != 0) {
            backend.logError("Missing required android.permission.INTERNET. Google Analytics disabled. See http://goo.gl/8Rd3yj for instructions")
            backend.checkInitialized()
            AnalyticsWorker.checkOnWorkerThread()
            backend.disabled = true
            dispatchAlarm.cancel()
            backend.updateDispatchSchedule()
        }
        if (GaUtils.isServiceEnabled(context)) {
            backend.logInfo("AnalyticsService registered in the app manifest and enabled")
        } else {
            backend.logWarn("AnalyticsService not registered in the app manifest. Hits might not be delivered reliably. See http://goo.gl/8Rd3yj for instructions.")
        }
        // Local hits are dispatched only when the backend is still enabled and a previous dispatch
        // time is recorded.
        if (!backend.disabled && backend.store.getLastDispatchTime() != 0L) {
            backend.dispatchLocalHits()
        }
        backend.updateDispatchSchedule()
    }
}
