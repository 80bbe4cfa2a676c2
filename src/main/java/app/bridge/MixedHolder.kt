/*
 * Holds one object in `value` together with a `kind` code, and exposes many unrelated operations,
 * most of which cast `value` to the type they need. These operations cover analytics people
 * updates, player event maps, notification preferences, executors, a compare-and-set state cell,
 * window layout listeners, content info accessors, load callbacks and reflective construction.
 * Which operations work depends on the constructor used, because a cast that does not match the
 * stored object throws ClassCastException. The analytics operations share one path: check opt-out,
 * build a payload through buildEventPayload (which reads the distinct id under the identity lock),
 * then enqueue it. The companion helpers turn JSON trees into nested maps and lists.
 */
package app.bridge

import analytics.AnalyticsApi
import analytics.PushTokenMessage

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.SharedPreferences
import android.os.Message
import android.view.ContentInfo
import android.widget.EditText

import channel.ListenerExecutor
import channel.ResultCallback

import client.ClientHolder

import collection.SortedKeySet

import compat.ContentInfoWrapper

import config.AppConfig

import construction.InstanceAllocator
import construction.ObjectFactory

import core.AppGlobals

import errors.NoMatchException

import events.PlayerEventSink

import extractor.LoadObserver

import factories.CompositeFactory

import flow.StateCell
import flow.ValueCollector
import flow.ValueStream

import flowimpl.ContextCheckedCollector
import flowimpl.Symbols

import futures.SettableResult

import jsonio.JsonTreeWriter
import jsonio.WriterConfig

import layout.ConsumerHandler
import layout.ListenerRegistration

import layoutinfo.LayoutConsumer

import loading.LoadCallback
import loading.Loadable
import loading.Loader

import locks.LoadFlags

import mapping.MapEntries

import maps.MapFactory

import misc.Container

import model.KeySets

import modules.ModuleFactory

import player.PlayerComponent

import retry.RetryAction

import runnables.TaskRunnable

import serialization.SerializationException

import shared.Providers

import store.DataState
import store.FinalState
import store.ReadErrorState
import store.StoreState
import store.UninitializedState

import sync.SyncEngine

import tasks.ContextTask

import text.EditTextHelper

import types.ClassRef

import wiring.ProviderFactory

import java.io.IOException
import java.io.InputStream
import java.io.StringWriter
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Collections
import java.util.ConcurrentModificationException
import java.util.EnumSet
import java.util.HashMap
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.FutureTask
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import kotlin.coroutines.coroutineContext
import kotlin.jvm.functions.Function2

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class MixedHolder : ContentInfoWrapper, PlayerComponent, ObjectFactory, ValueStream<Any?>, LoadCallback, com.google.android.gms.common.internal.d_2 {

    /**
     * Set once by each constructor; construct and toString branch on it, while the other methods
     * rely only on the runtime type of `value`.
     */
    val kind: Int
    /**
     * The single payload object; its expected type differs per operation, and it stays null until
     * the preferences getter fills it when the (kind, boolean) constructor was used.
     */
    var value: Any? = null

    /**
     * The boolean argument is ignored and `value` stays null; the companion's instance() uses this
     * constructor with kind 8.
     */
    constructor(kind: Int, boolean: Boolean) {
        this.kind = kind
    }

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    constructor(kind: Int) {
        this.kind = kind
        // Each listed kind gets a fresh object of the type its methods expect. For example, kind
        // 11 yields a ThreadPoolExecutor for runAsync, and kind 25 yields a single-thread
        // ExecutorService for submitTask. Any other code falls back to a Container.
        when (kind) {
            7  -> value = CopyOnWriteArrayList<Any?>()
            11 -> value = LinkedBlockingQueue<Runnable>().let {
                // One core thread, one maximum thread, a one-second keep-alive and an unbounded
                // queue, so submitted tasks run one at a time in submission order.
                ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, it)
            }
            14 -> value = AtomicInteger(0)
            15 -> value = StateCell(UninitializedState)
            25 -> value = Executors.newSingleThreadExecutor()
            else  -> value = Container(19)
        }
    }

    /**
     * The providers are built in dependency order, each wrapped by Providers.cached. Only the last
     * cached ProviderFactory, built on the composite, is kept in `value`.
     */
    constructor(config: AppConfig) {
        kind = 0
        value = ModuleFactory(config, 29).let { module ->
            val first = Providers.cached(ComponentProvider(module, 1))
            val second = Providers.cached(io.sentry.internal.debugmeta.c_2(23, module, first, false))
            val third = Providers.cached(ComponentProvider(module, 0))
            val composite = Providers.cached(CompositeFactory(second, third, module, 17))
            Providers.cached(ProviderFactory(composite, 3))
        }
    }

    constructor(classLoader: ClassLoader) {
        kind = 13
        value = classLoader
    }

    constructor(boolean: Boolean) {
        kind = 18
        value = AtomicBoolean(boolean)
    }

    constructor(editText: EditText) {
        kind = 22
        value = EditTextHelper(editText)
    }

    constructor(function2: Function2<*, *, *>) {
        kind = 6
        value = function2
    }

    constructor(contentInfo: ContentInfo) {
        kind = 1
        value = contentInfo
    }

    /**
     * Requires `value` to be an ExecutorService (kinds 11 or 25). The returned FutureTask lets the
     * caller wait for or cancel the ContextTask.
     */
    fun submitTask(context: Context, messaging: com.google.firebase.messaging.z_2, key: String): FutureTask<*> {
        val callable = ContextTask(context, key, messaging, 1, false)
        val future = FutureTask(callable)

        (value as ExecutorService).execute(future)
        return future
    }

    /**
     * Forwards the IOException to the observer's owner and returns the loader's default retry
     * decision, so the error count is not consulted here.
     */
    override fun onLoadError(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, iOException: IOException, errorCount: Int): RetryAction {
        (value as LoadObserver).owner.onLoadFailed(iOException)
        return Loader.DEFAULT_ERROR_ACTION
    }

    /**
     * One-time handoff: the stream is returned and `value` is cleared, so a second call returns
     * null.
     */
    fun takeStream(): InputStream? {
        return (value as InputStream?).also { value = null }
    }

    /**
     * The values entry is a list holding one range. For example, 5000 produces values [[0, 5000]].
     */
    fun sendBufferingUpdate(maxBufferTimeMs: Long) {
        MapFactory.singleEntry("event", "bufferingUpdate").apply {
             put("values", Collections.singletonList(listOf(0, maxBufferTimeMs)))
             (value as PlayerEventSink).send(this)
        }
    }

    /**
     * Builds one event map with width, height and duration. rotationCorrection is added only when
     * non-zero, so a value of 0 leaves the key absent.
     */
    fun sendInitialized(width: Int, height: Int, rotationCorrection: Int, duration: Long) {
        MapFactory.singleEntry("event", "initialized").apply {
            MapEntries.putInts(width, this, "width", height, "height")
            put("duration", duration)
            if (rotationCorrection != 0) put("rotationCorrection", rotationCorrection)
            (value as PlayerEventSink).send(this)
        }
    }

    /**
     * Sends a $remove update for one property and value. Opted-out users return before any payload
     * is built, and a JSONException is logged instead of thrown.
     */
    fun removeProperty(value: Any?, property: String) {
       (this.value as AnalyticsApi).let {
            if (it.hasOptedOut()) return
            try {
                JSONObject().apply {
                    put(property, value)
                    AnalyticsApi.enqueuePeopleMessage(it, buildEventPayload(this, "\$remove"))
                }
            } catch (e: JSONException) {
                AnalyticsLog.warn("MixpanelAPI.API", "Exception appending a property", e)
            }
       }
    }

    /**
     * Deletes the stored message for the id and then removes "id," from the comma-separated
     * notification_ids list. For example, "a,b," with id "a" becomes "b,". An empty list is left
     * untouched.
     */
    fun removeNotificationId(id: String) {
        preferences.edit().remove(id).apply()
        preferences.getString("notification_ids", "").let {
                if (it!!.isNotEmpty()) {
                    preferences.edit().putString("notification_ids", it.replace("$id,", "")).apply()
                }
        }
    }

    /**
     * Requires a ThreadPoolExecutor (kind 11). The callable runs on the pool and completes the
     * SettableResult, and the listener is attached to the same result through a ListenerExecutor.
     */
    fun runAsync(
        callable: Callable<*>,
        listener: ResultCallback?
    ) {
        SettableResult().also { task ->
            (value as ThreadPoolExecutor).execute(TaskRunnable(4, task, callable))
            task.addListener(TaskRunnable(3, listener, task), ListenerExecutor())
        }
    }

    /**
     * Starts from the super properties and overlays each key of props, so props wins on conflicts.
     * For example, super {a:1} with props {a:2, b:3} sends $set {a:2, b:3}.
     */
    fun setPeopleProperties(props: JSONObject) {
        (this.value as AnalyticsApi).let {
            if (it.hasOptedOut()) return
            try {
                JSONObject(it.superProperties).apply {
                    for (key in props.keys()) {
                        put(key, props[key])
                    }
                    AnalyticsApi.enqueuePeopleMessage(it, buildEventPayload(this, "\$set"))
                }
            } catch (e: JSONException) {
                AnalyticsLog.warn("MixpanelAPI.API", "Exception setting people properties", e)
            }
        }
    }

    /**
     * Resolves the distinct id first, because getDistinctId takes the identity lock and may load
     * the identity. $device_id is added only when non-null. $distinct_id and $user_id are both set
     * to the same distinct id, or both omitted when it is null.
     */
    @Throws(JSONException::class)
    fun buildEventPayload(data: Any?, action: String): JSONObject {
        val distinctId = getDistinctId()
        return JSONObject().apply {
            (value as AnalyticsApi).let {
                val deviceId = it.getDeviceId()
                put(action, data)
                put("\$token", it.projectToken)
                put("\$time", System.currentTimeMillis())
                put("\$had_persisted_distinct_id", it.identity.hadPersistedDistinctId())

                if (deviceId != null) {
                    put("\$device_id", deviceId)
                }
                if (distinctId != null) {
                    put("\$distinct_id", distinctId)
                    put("\$user_id", distinctId)
                }
                put("\$mp_metadata", it.metadata.toJson(false))
            }
        }
    }

    /**
     * Merge rule: an uninitialized or read-error state is replaced outright, a data state is
     * replaced only by a strictly higher version, and a final state is kept. A null or unknown
     * state throws NoMatchException. For example, stored version 3 with new version 3 keeps the
     * stored state.
     */
    fun updateState(newState: StoreState) {
        var cell: StateCell
        var expected: Any?
        var update: Any?
        // Retries the compare-and-set until the stored state was not changed concurrently.
        do {
            cell = value as StateCell
            // The cell stores Symbols.NULL in place of null, so the value read is mapped to null
            // for matching and mapped back before the compare-and-set.
            val nullMarker: Any = Symbols.NULL
            expected = StateCell.stateUpdater.get(cell)
            if (expected === nullMarker) {
                expected = null
            }
            var current = expected as StoreState?
            if (current !is ReadErrorState && current != UninitializedState) {
                if (current !is DataState) {
                    if (current !is FinalState) {
                        throw NoMatchException(0)
                    }
                } else if (newState.version > current.version) {
                    current = newState
                }
            } else {
                current = newState
            }
            if (expected == null) {
                expected = nullMarker
            }
            update = current ?: nullMarker
        } while (!cell.compareAndSetState(expected, update))
    }

    /**
     * Sends a $union of the given array under the name. Opted-out users are skipped, and JSON
     * failures are logged without the exception.
     */
    fun unionProperty(name: String, value: JSONArray?) {
        (this.value as AnalyticsApi).let {
            if (it.hasOptedOut()) return
            try {
                JSONObject().apply {
                    put(name, value)
                    AnalyticsApi.enqueuePeopleMessage(it, buildEventPayload(this, "\$union"))
                }
            } catch (e: JSONException) {
                AnalyticsLog.error("MixpanelAPI.API", "Exception unioning a property")
            }
        }
    }

    /**
     * Needs `value` to be a ClassLoader (kind 13), which both this method and
     * addWindowLayoutListener use.
     */
    @Throws(ClassNotFoundException::class)
    fun loadConsumerClass(): Class<*> {
        return (value as ClassLoader).loadClass("java.util.function.Consumer")
    }

    /**
     * Unlike the other people updates, the payload is a JSONArray of property names rather than an
     * object.
     */
    fun unsetProperty(property: String) {
        (this.value as AnalyticsApi).let {
            if (it.hasOptedOut()) return
            try {
                JSONArray().apply {
                    put(property)
                    AnalyticsApi.enqueuePeopleMessage(it, buildEventPayload(this, "\$unset"))
                }
            } catch (e: JSONException) {
                AnalyticsLog.warn("MixpanelAPI.API", "Exception unsetting a property", e)
            }
        }
    }

    /**
     * Sends an $append of one value to a list property, with the same opt-out check and logged
     * JSON failure as the other people updates.
     */
    fun appendProperty(value: Any?, name: String) {
        (this.value as AnalyticsApi).let {
            if (it.hasOptedOut()) return
            try {
                JSONObject().apply {
                    put(name, value)
                    AnalyticsApi.enqueuePeopleMessage(it, buildEventPayload(this, "\$append"))
                }
            } catch (e: JSONException) {
                AnalyticsLog.warn("MixpanelAPI.API", "Exception appending a property", e)
            }
        }
    }

    /**
     * Creates a dynamic proxy implementing the Consumer interface from `value`'s class loader,
     * whose calls go to ConsumerHandler. It registers the proxy reflectively on obj and returns a
     * registration that holds the matching remove method and the same proxy. Removal only works
     * with that proxy. Missing methods throw NoSuchMethodException.
     */
    fun addWindowLayoutListener(
        obj: Any,
        clazz: ClassRef,
        activity: Activity,
        consumer: LayoutConsumer
    ): ListenerRegistration {
            val handler = ConsumerHandler(clazz, consumer)
            val proxy = Proxy.newProxyInstance(value as ClassLoader?,
                arrayOf(loadConsumerClass()), handler)

            val cls: Class<*> = obj.javaClass
            val consumerClass = loadConsumerClass()
            cls.getMethod("addWindowLayoutInfoListener", Activity::class.java, consumerClass)
                .invoke(obj, activity, proxy)

            val removeWindowLayoutInfoListener: Method = obj.javaClass.getMethod("removeWindowLayoutInfoListener",
                 loadConsumerClass())

            return ListenerRegistration(removeWindowLayoutInfoListener, obj, proxy)
    }

    /**
     * These four overrides need kind 1, whose constructor stores the ContentInfo they read.
     */
    override fun getFlags(): Int {
       return (value as ContentInfo).flags
    }

    override fun getClip(): ClipData? {
      return (value as ContentInfo).clip
    }

    override fun getWrapped(): ContentInfo {
        return value as ContentInfo
    }

    override fun getSource(): Int {
        return (value as ContentInfo).source
    }

    /**
     * Reads the shared flag under its lock. When the flag is off, the completed load is reported
     * as a failure wrapping ConcurrentModificationException; otherwise the observer is told the
     * load finished.
     */
    override fun onLoadCompleted(
        loadable: Loadable,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long
    ) {
        val observer = value as LoadObserver
        val enabled = synchronized(LoadFlags.lock) { LoadFlags.enabled }
        if (!enabled) {
            val iOException = IOException(ConcurrentModificationException())
            observer.owner.onLoadFailed(iOException)
        } else {
            observer.onLoadFinished()
        }
    }

    /**
     * Wraps the collector so emissions are checked against the calling coroutine context, and
     * releases the wrapper in finally even when the block throws.
     */
    override suspend fun collect(collector: ValueCollector<Any?>) {
        val checkedCollector = ContextCheckedCollector(collector, coroutineContext)
        try {
            // The stored block is a suspending function that takes the collector as its receiver.
            @Suppress("UNCHECKED_CAST")
            (value as suspend (Any?) -> Unit).invoke(checkedCollector)
        } finally {
            checkedCollector.releaseIntercepted()
        }
    }

    override fun onLoadCanceled(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) {

    }

    /**
     * Sends a $delete with JSONObject.NULL as data. Any JSONException from building the payload is
     * logged.
     */
    fun deleteUser() {
        try {
            val message = buildEventPayload(JSONObject.NULL, "\$delete")
            AnalyticsApi.enqueuePeopleMessage(this.value as AnalyticsApi, message)
        } catch (e: JSONException) {
            AnalyticsLog.error("MixpanelAPI.API", "Exception deleting a user")
        }
    }

    /**
     * Holds the client's lock so the configuration step and the toggle happen together. component
     * must be set after ensureConfigured, or `!!` throws.
     */
    fun disableTracking() {
        (this.value as ClientHolder).let {
            synchronized(it) {
                it.ensureConfigured()
                it.component!!.setEnabled(false)
            }
        }
    }

    fun enableTracking()  {
        (this.value as ClientHolder).let {
            synchronized(it) {
                it.ensureConfigured()
                it.component!!.setEnabled(true)
            }
        }
    }

    /**
     * Needs a WriterConfig in `value`. The writer flushes into the StringWriter. An IOException is
     * ignored, and whatever text was written by then is returned.
     */
    fun toJsonString(obj: Any?): String {
        val stringWriter = StringWriter()
        try {
            val config = value as WriterConfig
            JsonTreeWriter(stringWriter, config.indent, config.htmlSafe, config.serializeNulls, config.lenient).apply {
                write(obj)
                finish()
                out.flush()
            }
        } catch (ignored: IOException) {
        }
        return stringWriter.toString()
    }

    /**
     * Reads the cell without retrying and converts the Symbols.NULL marker back to null.
     */
    fun getState(): StoreState? {
        val cell = value as StateCell
        val raw = StateCell.stateUpdater.get(cell)
        return (if (raw === Symbols.NULL) null else raw) as StoreState?
    }

    /**
     * The identity is loaded at most once while its lock is held, so concurrent callers see a
     * loaded distinct id.
     */
    fun getDistinctId(): String? = (value as AnalyticsApi).identity.let { identity ->
        synchronized(identity) {
            if (!identity.loaded) {
                identity.loadIdentity()
            }
            identity.distinctId
        }
    }

    /**
     * Kind 4 allocates an instance of the stored Class and wraps any failure in a
     * RuntimeException. Every other kind expects a parameterized Type whose first argument is a
     * Class and returns an empty EnumSet of it. For example, EnumSet<TimeUnit> gives an empty
     * TimeUnit set.
     */
    override fun construct(): Any {
        when (kind) {
            4 -> {
                val rawType = value as Class<*>
                return try {
                    InstanceAllocator.INSTANCE.newInstance(rawType)
                } catch (e: Exception) {
                    throw RuntimeException(
                            "Unable to create instance of $rawType. Registering an InstanceCreator"
                                    + " or a TypeAdapter for this type, or adding a no-args constructor"
                                    + " may fix this problem.", e
                    )
                }
            }
            else -> {
                val element = value as Type

                if (element !is ParameterizedType) {
                    throw SerializationException(
                            "Invalid EnumSet type: " + element.toString()
                    )
                }

                val elementType = element.actualTypeArguments[0]

                if (elementType !is Class<*>) {
                    throw SerializationException(
                            "Invalid EnumSet type: " + element.toString()
                    )
                }

                // The cast only satisfies the enum type bound; the set uses the resolved element class.
                @Suppress("UNCHECKED_CAST")
                return EnumSet.noneOf(elementType as Class<TimeUnit>)
            }
        }
    }

    /**
     * The JSONObject is built from the map before the try, so only failures inside
     * buildEventPayload are caught and logged.
     */
    fun incrementProperties(map: Map<*, *>) {
        (this.value as AnalyticsApi).let {
            if (it.hasOptedOut()) return
            val properties = JSONObject(map)
            try {
                val message = buildEventPayload(properties, "\$add")
                AnalyticsApi.enqueuePeopleMessage(it, message)
            } catch (exception: JSONException) {
                AnalyticsLog.warn("MixpanelAPI.API", "Exception incrementing properties", exception)
            }
        }
    }

    /**
     * Reads the JSON string stored under the id and returns {"message": parsed fields plus "to":
     * id}. It returns null when nothing is stored or the JSON cannot be parsed.
     */
    fun getNotificationMessage(id: String): HashMap<String, Any?>? {
        preferences.getString(id, null)?.let {
            try {
                    return HashMap<String, Any?>(1).also { map ->
                        map["message"] = jsonObjectToMap(JSONObject(it)).apply {
                            put("to", id)
                        }
                    }
            } catch (e: JSONException) {
                e.printStackTrace()
                return null
            }
        }
        return null
    }

    companion object {
        @JvmStatic
        fun instance(): MixedHolder {
            if (instance == null) {
                instance = MixedHolder(8, false)
            }
            return instance!!
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun jsonArrayToList(array: JSONArray): ArrayList<Any?> {
            val list = ArrayList<Any?>()
            for (i in 0 until array.length()) {
                var value = array.get(i)
                if (value is JSONArray) {
                    value = jsonArrayToList(value)
                } else if (value is JSONObject) {
                    value = jsonObjectToMap(value)
                }
                list.add(value)
            }
            return list
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun jsonObjectToMap(obj: JSONObject): HashMap<String, Any?> {
            val map = HashMap<String, Any?>()
            val keys: Iterator<String> = obj.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                var value = obj[key]
                if (value is JSONArray) {
                    value = jsonArrayToList(value)
                } else if (value is JSONObject) {
                    value = jsonObjectToMap(value)
                }
                map[key] = value
            }
            return map
        }

        @JvmField
        var instance: MixedHolder? = null

        @JvmStatic
        fun dispatchToken(holder: MixedHolder, token: String) {
            // The token is stored under the identity lock before it is queued. The push-token
            // message is then handed to the dispatcher's worker.
            val api = holder.value as AnalyticsApi
            synchronized(api.identity) {
                 api.identity.setPushToken(token)
            }
            val message = PushTokenMessage(token, api.projectToken)
            val dispatcher = api.dispatcher
            // The message carries PUSH_TOKEN_MESSAGE as what and the PushTokenMessage as obj, and
            // runMessage is called on the worker directly.
            val obtain = Message.obtain()
            obtain.what = AnalyticsApi.PUSH_TOKEN_MESSAGE
            obtain.obj = message
            dispatcher.worker.runMessage(obtain)
        }
    }

    /**
     * When the target has a resolved pending entry, the result is just its key. Otherwise the
     * synced keys of every view for the target's queries are merged into one set. A target with no
     * queries or views gives KeySets.EMPTY.
     */
    fun resolveBinding(targetId: Int): SortedKeySet {
        val state = (value as SyncEngine).state()
        val pending = state.pendingKeys.get(targetId)
        var keys: SortedKeySet
        if (pending != null && pending.resolved) {
            keys = KeySets.EMPTY.insert(pending.key)
        } else {
            keys = KeySets.EMPTY
            val queries = state.queriesByTarget
            if (queries.containsKey(targetId)) {
                for (query in queries.get(targetId)!!) {
                    val views = state.viewsByQuery
                    if (views.containsKey(query)) {
                        var larger = views.get(query)!!.view.syncedKeys
                        var smaller = keys
                        // Inserts the elements of the smaller set into the larger one.
                        if (smaller.map.size() >= larger.map.size()) {
                            val swap = larger
                            larger = smaller
                            smaller = swap
                        }
                        for (key in smaller) {
                            larger = larger.insert(key)
                        }
                        keys = larger
                    }
                }
            }
        }
        return keys
    }

    val preferences : SharedPreferences
        get() {
            // Opened lazily in private mode and cached in `value`.
            if (value == null) value = AppGlobals.applicationContext.getSharedPreferences("io.flutter.plugins.firebase.messaging", Context.MODE_PRIVATE)
            // Throws ClassCastException when `value` already holds some other object.
            return value as SharedPreferences
        }

    override fun toString(): String {
        return when (kind) {
            // Only kind 1 gets the content info text; all other kinds use the default Object
            // string.
            1    -> "ContentInfoCompat" + "{" + value as ContentInfo + "}"
            else -> super.toString()
        }
    }
}
