/*
 * Stores one integer tag and one untyped value, and puts many unrelated behaviours behind one set
 * of interfaces: each constructor picks the tag and builds the value, and each method casts the
 * value to the one type it expects. A method therefore only works on a holder whose constructor
 * stored that type; any other holder fails with a ClassCastException at the cast. The companion
 * keeps one shared instance, built with tag 0, so it holds a PreferenceStore. Methods that change
 * state do so through the stored object: a state cell, a map, a pooled deque, a parcel or a
 * request vector.
 */
package app.adapters

import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.ContentInfo
import android.view.View

import androidx.lifecycle.n0_2

import barcode.BarcodeEncoder
import barcode.CodeFormat

import bridges.CallbackBridge

import callbacks.ResultListener

import calls.ApiCall
import calls.PendingCall
import calls.ResponseAdapter

import collection.CollectionFactory
import collection.LongMap
import collection.ObjectMap
import collection.ObjectSet

import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.google.android.gms.internal.measurement.i1_2
import com.google.android.gms.tasks.Task

import contentinfo.ContentInfoSource

import core.PushTokenRegistry
import core.StateMachine

import defaults.DefaultSettingsTransform

import ean.Ean13Writer

import errors.UnhandledCaseException

import events.EventLogger

import fcm.FcmTokenRequest

import flow.FlowSink
import flow.FlowSource
import flow.MutableStateCell
import flow.StateFlows

import inject.DependencyProvider

import input.PointerEventBatch

import java.io.IOException
import java.io.StringWriter
import java.lang.reflect.Type
import java.util.ArrayDeque
import java.util.EnumMap
import java.util.concurrent.CancellationException

import json.JsonEncoderConfig
import json.JsonEncodingContext

import layout.ComposeLayoutUtils

import loaderwrappers.DelegatingModelLoader

import loading.DataLoader
import loading.DataLoaderFactory
import loading.EmptyLoader
import loading.LoaderRegistry
import loading.ModelCache
import loading.ResourceModelLoader
import loading.UriFetcherFactory
import loading.UriModelLoader

import mapview.MapHostView

import matrix.BitGrid

import menu.MenuCallback
import menu.MenuSheet

import modules.ContextDependency
import modules.ContextModule

import org.json.JSONException
import org.json.JSONObject

import panels.PanelController

import pointer.PointerChange
import pointer.PointerHistory
import pointer.PointerSample
import pointer.PositionMapper

import pool.PooledItem

import pooling.SizeConfig

import push.PushConstants
import push.PushType

import pushstate.SetupState

import sdk.SdkConfig
import sdk.SdkState

import settings.SettingsModel
import settings.SettingsTransform

import sizes.SizePacking

import store.DataState
import store.FinalState
import store.ForwardingCollector
import store.ReadFailureState
import store.StoreState
import store.UninitializedState

import suspension.PendingContinuation

import taskcallbacks.TaskCompleteListener

import transforms.JsonSettingsTransform

import ui.RootNodeOwner

import units.TextSize
import units.UnitKind

import vector.ObjectVector

import web.DialogTarget
import web.UriBuilder
import web.WebEndpoints

import widgets.MapController
import widgets.ScrollRequest

@Suppress("DEPRECATION")
open class TaggedHolder : ResultListener, TaskCompleteListener, BarcodeEncoder, DataLoaderFactory, UriFetcherFactory,
    ResponseAdapter, ContentInfoSource, FlowSource, MenuCallback, DependencyProvider {

    companion object {
        @JvmField
        var instance: TaggedHolder? = null

        /**
         * Passes the application context on, so the shared instance holds the application context
         * and not a short-lived activity or view context.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): TaggedHolder {
            return getOrCreateInstance(context.applicationContext)
        }

        /**
         * Both companion methods are synchronized on the companion, so two threads racing here
         * still create only one instance; later calls return it whatever context they pass.
         */
        @JvmStatic
        @Synchronized
        fun getOrCreateInstance(context: Context): TaggedHolder {
            val current = instance
            if (current != null) {
                return current
            }
            val created = TaggedHolder(context, 0)
            instance = created
            return created
        }
    }

    @JvmField
    val tag: Int

    @JvmField
    var value: Any? = null

    constructor(tag: Int, value: Any?) {
        this.tag = tag
        this.value = value
    }

    /**
     * Tag 18 builds an EventLogger with no access token; any other tag loads a PreferenceStore,
     * calling prepare before load.
     */
    constructor(context: Context, tag: Int) {
        this.tag = tag
        when (tag) {
            18 -> value = EventLogger(context, null)
            else -> {
                val store = PreferenceStore.getInstance(context)
                value = store
                store.prepare()
                store.load()
            }
        }
    }

    constructor(enumValue: Int) {
        tag = 9
        value = SizeConfig(enumValue)
    }

    constructor(context: Context, accessToken: String?) {
        tag = 18
        value = EventLogger(context, accessToken)
    }

    constructor(mapView: MapHostView, googleMap: MapController) {
        tag = 2
        value = googleMap
    }

    /**
     * The byte only tells this overload apart from the others; the tag alone picks the value. Tag
     * 17 nests a tag-12 holder, so its value is a TaggedHolder wrapping a ModelCache(500L), which
     * the delegating branch of create expects. Unlisted tags get a ScrollRequest vector with room
     * for 16.
     */
    constructor(marker: Byte, tag: Int) {
        this.tag = tag
        this.value = when (tag) {
            22 -> CollectionFactory.newObjectMap()
            12 -> ModelCache(500L)
            20 -> StateFlows.create(UninitializedState.INSTANCE)
            3 -> LongMap(null)
            8 -> Ean13Writer(0)
            10 -> ArrayDeque<PooledItem>()
            17 -> TaggedHolder(0.toByte(), 12)
            else -> ObjectVector(arrayOfNulls<ScrollRequest>(16))
        }
    }
    constructor(info: ContentInfo) {
        tag = 16
        value = info
    }
    /**
     * Decodes the text with Base64 flags 0, copies the bytes into a fresh Parcel and rewinds it to
     * position 0, so readPackedLong starts at the first byte. Text that is not valid Base64 makes
     * the decode throw.
     */
    constructor(base64Message: String) {
        tag = 7
        val parcel = Parcel.obtain()
        this.value = parcel
        val bytes = Base64.decode(base64Message, 0)
        parcel.unmarshall(bytes, 0, bytes.size)
        parcel.setDataPosition(0)
    }

    /**
     * A null bundle becomes an empty one. A typeName equal to one of the DialogTarget raw values
     * gets the path "dialog/<type>" on the fixed host; any other name, null included, gets "<graph
     * api version>/dialog/<type>" on the dialog authority.
     */
    constructor(params: Bundle?, typeName: String?) {
        tag = 26

        val bundle = params ?: Bundle()

        val targets = DialogTarget.values()
        val rawValues = ArrayList<String>(targets.size)
        for (target in targets) {
            rawValues.add(target.rawValue)
        }

        val uri = if (rawValues.contains(typeName)) {
            val facebookDomain = "fb.gg"
            val gaming = String.format("%s", facebookDomain)
            UriBuilder.build(gaming, "dialog/$typeName", bundle)
        } else {
            UriBuilder.build(WebEndpoints.dialogAuthority(), SdkConfig.getGraphApiVersion() + "/dialog/" + typeName, bundle)
        }

        value = uri
    }

    // The first byte selects the unit, followed by the float value when a unit is present.
    fun readPackedLong(): Long {
        // Type byte 1 or 2 selects a nonzero unit and any other byte selects zero. The float is
        // read only when the unit is nonzero, so with a type byte of 0 the next read starts right
        // after that one byte.
        val parcel = value  as Parcel
        val type = parcel.readByte().toInt()
        val unit = when (type) {
            1 -> 4294967296L
            2 -> 8589934592L
            else -> 0L
        }
        return if (UnitKind.same(unit, 0L)) {
            TextSize.UNSPECIFIED
        } else {
            SizePacking.pack(parcel.readFloat(), unit)
        }
    }

    /**
     * Only a view that has a parent is set to GONE; the panel controller gets update(0) in either
     * case.
     */
    fun hide(floatingActionButton: View?) {
        if (floatingActionButton!!.parent != null) {
            floatingActionButton.visibility = View.GONE
        }
        val coordinatorLayout = value as PanelController
        coordinatorLayout.update(0)
    }

    /**
     * The stored LongMap holds, for each pointer id, the time, screen position and down flag from
     * the last event in which that pointer was down. It supplies the previous half of each
     * PointerChange.
     */
    fun buildSnapshot(event: i1_2, positionMapper: PositionMapper): PointerEventBatch {
        val pointers = event.b as List<*>
        val changes = LongMap(pointers.size)
        val previous = value as LongMap
        val size = pointers.size
        for (index in 0 until size) {
            val item = pointers[index] as PointerSample
            val last = previous.get(item.id) as PointerHistory?
            val previousTime: Long
            val previousPosition: Long
            val previousDown: Boolean
            // A pointer with no history uses its own time and position as its previous values and
            // counts as previously up. A newly pressed pointer therefore has zero movement.
            if (last == null) {
                previousTime = item.uptime
                previousPosition = item.position
                previousDown = false
            } else {
                // The stored position is in screen coordinates, so it is mapped back into local
                // coordinates to match item.position.
                previousPosition = (positionMapper as RootNodeOwner).screenToLocal(last.positionOnScreen)
                previousTime = last.uptime
                previousDown = last.down
            }
            val change = PointerChange(
                item.id, item.uptime, item.position, item.down, item.pressure,
                previousTime, previousPosition, previousDown,
                item.type, item.historical, item.scrollDelta, item.originalEventPosition
            )
            changes.put(item.id, change)
            // History is kept only while a pointer is down, so an id that goes up is forgotten,
            // and next time it is seen it takes the no-history path again.
            if (item.down) {
                previous.put(item.id, PointerHistory(item.uptime, item.positionOnScreen, item.down))
            } else {
                previous.remove(item.id)
            }
        }
        return PointerEventBatch(changes, event)
    }

    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): SettingsModel {
        val version = json.getInt("settings_version")
        val transform: SettingsTransform
        // Only settings version 3 gets the JSON transform; any other version, for example 2, is
        // logged and parsed by the default transform. A missing settings_version key throws
        // JSONException from getInt.
        if (version != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version " + version
                        + ". Using default settings values.", null
            )
            transform = DefaultSettingsTransform()
        } else {
            transform = JsonSettingsTransform(5)
        }
        return transform.buildFromJson(value as n0_2, json)
    }

    /**
     * The stored FcmTokenRequest supplies the config used for logging and the registry that
     * receives the token.
     */
    override fun onComplete(task: Task<*>) {
        val successful = task.k()
        var token: String? = null
        val request = value as FcmTokenRequest
        // When the successful flag is false, a failure message is passed to the config together
        // with task.h(), and the method returns without reading a token.
        if (!successful) {
            (request.config as CleverTapInstanceConfig).d(
                ComposeLayoutUtils.appendAll(StringBuilder(), PushConstants.LOG_PREFIX, "FCM token using googleservices.json failed"),
                task.h()
            )
            val registry = request.listener as PushTokenRegistry
            if (!TextUtils.isEmpty(null)) {
                registry.onNewToken(null, PushType.FCM)
            }
            return
        }
        // On success the token stays null when the task result is null. The registry only receives
        // it when TextUtils.isEmpty is false, so a null or empty token is logged but never
        // delivered.
        if (task.i() != null) {
            token = task.i() as String
        }
        (request.config as CleverTapInstanceConfig).c(
            "PushProvider",
            PushConstants.LOG_PREFIX + "FCM token using googleservices.json - " + token
        )
        val registry = request.listener as PushTokenRegistry
        if (!TextUtils.isEmpty(token)) {
            registry.onNewToken(token, PushType.FCM)
        }
    }

    override fun getType(): Type {
        return value as Type
    }

    override fun createFetcher(model: Uri): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.a_2(value as ContentResolver, model, 0)
    }

    override fun setMenu(menu: MenuSheet?, allowHiddenItems: Boolean) {
        (value as androidx.appcompat.app.C_2).s(menu)
    }

    override fun onMenuOpened(menu: MenuSheet?): Boolean {
        val callback = (value as androidx.appcompat.app.C_2).H.callback
        // 108 is the feature id of the support action bar
        callback?.onMenuOpened(108, menu)
        return true
    }

    /**
     * Tag 13 needs a Resources value and tag 14 passes this holder to the loader; every other tag
     * needs the value to be another TaggedHolder, as the tag-17 constructor builds.
     */
    override fun create(componentContext: LoaderRegistry): DataLoader {
        return when (tag) {
            13 -> ResourceModelLoader(value as Resources, EmptyLoader.INSTANCE)
            14 -> UriModelLoader(this)
            else -> DelegatingModelLoader(value as TaggedHolder)
        }
    }

    /**
     * Hands the call to the queue at once and returns the PendingCall without waiting; the tag-14
     * CallbackBridge holds the same pending object.
     */
    override fun adapt(call: ApiCall): Any {
        val pending = PendingCall(call)
        call.enqueue(CallbackBridge(14, pending))
        return pending
    }

    /**
     * Any format except UPC_A is rejected. The contents get a leading zero and are encoded as
     * EAN-13, so "036000291452" becomes "0036000291452", which has thirteen digits.
     */
    override fun encodeUpcA(contents: String?, format: CodeFormat?, hints: EnumMap<*, *>?): BitGrid {
        if (format != CodeFormat.UPC_A) {
            throw IllegalArgumentException("Can only encode UPC-A, but got $format")
        }
        return (value as Ean13Writer).encodeUpcA("0" + contents, CodeFormat.EAN_13, hints)
    }

    /**
     * Throws rather than return a dependency with no context when the module's context source
     * holds null.
     */
    override fun provide(): Any {
        val context = (value as ContextModule).contextSource.context
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        return ContextDependency(context)
    }

    /**
     * Compare-and-set loop: it works out the next state from the state it read and retries if
     * another thread changed the cell meanwhile. An uninitialized or read-failure state is always
     * replaced; a DataState is replaced only by a higher version, so with current version 3 a new
     * version 2 is ignored; a FinalState is never replaced; any other state throws.
     */
    fun setState(newState: StoreState) {
        while (true) {
            val currentState = value as MutableStateCell
            val stateFlow = currentState.value
            val current = stateFlow as StoreState?
            val newValue: StoreState? = if (current !is ReadFailureState && current != UninitializedState.INSTANCE) {
                when (current) {
                    is DataState -> if (newState.version > current.version) newState else current
                    is FinalState -> current
                    else -> throw UnhandledCaseException()
                }
            } else {
                newState
            }
            // The compare-and-set is attempted even when the chosen state is the current one, so
            // the loop also ends when nothing changes.
            if (currentState.compareAndSet(stateFlow, newValue)) {
                return
            }
        }
    }

    fun getValue(): StoreState {
        return (value as MutableStateCell).value as StoreState
    }

    override fun getFlags(): Int {
        return (value as ContentInfo).flags
    }
    override fun getClip(): ClipData {
        return (value as ContentInfo).clip
    }
    override fun getSource(): Int {
        return (value as ContentInfo).source
    }

    override fun getContentInfo(): ContentInfo {
        return value as ContentInfo
    }

    override fun toString(): String {
        return when (tag) {
            16 -> "ContentInfoCompat{" + (value as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    /**
     * Wraps the sink in a ForwardingCollector with argument 1 and collects from the stored flow
     * source, so this holder's flow is whatever that source emits.
     */
    override suspend fun collect(collector: FlowSink) {
        (value as FlowSource).collect(ForwardingCollector(collector, 1))
    }

    /**
     * Encodes the argument to JSON using the encoders and null setting from the stored config. An
     * IOException is caught and whatever text was written up to that point is returned.
     */
    fun putSmiley(value: Any?): String {
        val writer = StringWriter()
        try {
            val config = this.value as JsonEncoderConfig
            val jsonWriter = JsonEncodingContext(
                writer,
                config.objectEncoders,
                config.valueEncoders,
                config.fallbackEncoder,
                config.ignoreNullValues
            )
            jsonWriter.add(value)
            jsonWriter.finish()
            jsonWriter.jsonWriter.flush()
        } catch (e: IOException) {
        }
        return writer.toString()
    }

    /**
     * All continuations are copied into an array before any is cancelled, so the second loop does
     * not depend on the vector staying the same while each cancel runs. If requests remain
     * afterwards, it throws.
     */
    fun cancelAllRequests(reason: CancellationException) {
        val requests = value as ObjectVector
        val size = requests.size
        val continuations = arrayOfNulls<PendingContinuation>(size)
        for (i in 0 until size) {
            continuations[i] = (requests.content[i] as ScrollRequest).continuation
        }
        for (i in 0 until size) {
            continuations[i]!!.cancel(reason)
        }
        if (!requests.isEmpty()) {
            throw IllegalStateException("uncancelled requests present")
        }
    }

    /**
     * Each waiting request is resumed with Unit, in vector order, and then the whole vector is
     * cleared.
     */
    fun resumeAllRequests() {
        val requests = value as ObjectVector
        for (i in 0..requests.size - 1) {
            (requests.content[i] as ScrollRequest).continuation.resumeWith(Result.success(Unit))
        }
        requests.clear()
    }

    override fun onBooleanResult(result: Any?) {
        val stateMachine = value as StateMachine
        stateMachine.moveTo(SetupState.INIT)
    }

    /**
     * Treats the map as a multimap. The first value for a key is stored as is; a second value that
     * is not the same object turns the entry into an ObjectSet holding both; adding the identical
     * object again leaves the entry unchanged.
     */
    fun put(key: Any?, value: Any?) {
        val map = this.value as ObjectMap
        val index = map.findIndexForInsert(key)
        val isNew = index < 0
        val existing = if (isNew) null else map.values[index]
        var newValue = value
        if (existing != null) {
            if (existing is ObjectSet) {
                existing.add(value)
                newValue = existing
            } else if (existing !== value) {
                val set = ObjectSet()
                set.add(existing)
                set.add(value)
                newValue = set
            } else {
                newValue = existing
            }
        }
        if (isNew) {
            // A negative index encodes the free slot as its complement.
            val slot = index.inv()
            map.keys[slot] = key
            map.values[slot] = newValue
        } else {
            map.values[index] = newValue
        }
    }

    /**
     * For a set entry, the key goes away only when the removal empties the set. A single-value
     * entry is compared with ==, not with the identity check used in put.
     */
    fun removeValue(key: Any?, value: Any?): Boolean {
        val map = this.value as ObjectMap
        val existing = map.get(key) ?: return false
        if (existing is ObjectSet) {
            val removed = existing.remove(value)
            if (removed && existing.isEmpty()) {
                map.remove(key)
            }
            return removed
        }
        if (existing == value) {
            map.remove(key)
            return true
        }
        return false
    }

    // Walks the map's metadata groups of eight slots and drops the value from every occupied slot.
    fun removeValueForAllKeys(value: Any?) {
        val map = this.value as ObjectMap
        val metadata = map.metadata
        // With groups below lastIndex the count formula gives 8; at i equal to lastIndex it gives
        // 7, and that group ends the walk.
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var i = 0
            while (true) {
                var slot = metadata[i]
                // A group that fails this test is skipped without looking at its eight bytes.
                if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until count) {
                        // The low byte is the current slot's metadata; a value below 128 marks an
                        // occupied slot, and shifting right by eight moves to the next slot.
                        if ((slot and 0xFFL) < 128L) {
                            // Group 2, slot 3 gives index 19.
                            val index = (i shl 3) + j
                            val scopes = map.values[index]
                            // A set entry loses the value and the entry is removed only when the
                            // set becomes empty; a single value is removed only when it is the
                            // same object.
                            val emptied: Boolean = if (scopes is ObjectSet) {
                                scopes.remove(value)
                                scopes.isEmpty()
                            } else {
                                scopes === value
                            }
                            if (emptied) {
                                map.removeValueAt(index)
                            }
                        }
                        slot = slot shr 8
                    }
                    if (count != 8) {
                        return
                    }
                }
                if (i == lastIndex) {
                    return
                }
                i++
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun obtain(): PooledItem {
        val pool = value as ArrayDeque<PooledItem>
        val item = synchronized(pool) {
            pool.poll()
        }
        return item ?: PooledItem()
    }

    @Suppress("UNCHECKED_CAST")
    fun recycle(lightMatrix: PooledItem) {
        val pool = value as ArrayDeque<PooledItem>
        synchronized(pool) {
            // The pool holds at most 10 items; anything recycled while 10 are pooled is dropped.
            if (pool.size < 10) {
                pool.offer(lightMatrix)
            }
        }
    }

    @Synchronized
    fun clearPreferences() {
        val store = value as PreferenceStore
        store.lock.lock()
        try {
            store.preferences.edit().clear().apply()
        } finally {
            store.lock.unlock()
        }
    }

    /**
     * Events that arrive before the SDK reports itself initialized are dropped, not queued.
     */
    fun logEvent(parameters: Bundle?, eventName: String?) {
        if (SdkState.isInitialized()) {
            (value as EventLogger).logEvent(parameters, eventName)
        }
    }

}
