/*
 * Routes many unrelated callback interfaces through one class: most overrides cast [target] to the
 * object that callback needs, and where one interface serves several uses, [type] picks the
 * branch. The Task continuation turns document lookup, registration, transaction and remote read
 * results into values, or forwards an outcome into a TaskCompletionSource. The scope callback
 * copies or inspects a scope or updates a replay strategy's screen, and the supplier runs one pass
 * of index backfilling. Other overrides match views, feed cues, notify player listeners, register
 * components or answer platform method calls. Every cast is unchecked, so a target that doesn't
 * fit the chosen branch fails with a ClassCastException when the callback runs.
 */
package app.callbacks

import android.os.Bundle
import android.util.Log
import android.view.View
import appupdate.UpdateInfoHandler
import assertions.Assert
import authapi.InternalAuth
import background.BackgroundExecutor
import bridges.ConverterBridge
import captions.CaptionGroup
import channels.CallResult
import channels.MethodCallListener
import channels.MethodInvocation
import com.coffeeweb.app.MainActivity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.StorageRegistrar
import components.DependencyContainer
import consumers.ValueConsumer
import credentials.AuthTokenSource
import deferred.ProviderHandler
import deferred.ValueProvider
import documents.DocumentVersion
import documents.ReadOffset
import documents.StoredDocument
import embedding.ReplyHandler
import encoding.CueEncoder
import engine.PlaybackHolder
import events.ListenerEvent
import events.ValueMapper
import factories.ComponentCreator
import io.sentry.I0_2
import io.sentry.J0_2
import io.sentry.K0_2
import io.sentry.L1_2
import io.sentry.N1_2
import io.sentry.i1_2
import io.sentry.r1_2
import listeners.SuccessListenerAdapter
import localstore.DocumentsResult
import localstore.IndexBackfiller
import mutations.Overlay
import mutations.PatchMutation
import playback.AudioSettings
import playback.PlaybackSettings
import playback.PlayerEventListener
import records.RecordItem
import remote.RemoteReader
import serialization.ProtoDecoder
import shared.DocumentsResponse
import shared.Logger
import sinks.CueSink
import subtitles.CueBuffer
import subtitles.EncodedCues
import subtitles.TimedCues
import suppliers.ResultSupplier
import text.TextUtil
import tracing.TraceIds
import transactions.TransactionState
import viewmatch.ViewMatcher
import wrappers.RunnableAdapter
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Implements several callback interfaces at once; [type] selects how [target] is used.
 */
class CallbackAdapter(val target: Any?, val type: Int) :
    Continuation<Any?, Any?>,
    ViewMatcher,
    ProviderHandler,
    ComponentCreator,
    ResultSupplier,
    K0_2,
    io.sentry.util.b_2,
    r1_2,
    I0_2,
    ValueConsumer,
    MethodCallListener,
    ValueMapper,
    ListenerEvent {

    /**
     * Returns true at the first class in the target array that the view is an instance of, so
     * subclasses match too; an empty array matches nothing.
     */
    override fun matches(view: View): Boolean {
        val classes = target as Array<Class<*>>
        for (clazz in classes) {
            if (clazz.isInstance(view)) {
                return true
            }
        }
        return false
    }

    /**
     * Type 22 encodes the cues and queues them in the target buffer; every other type hands the
     * cues unchanged to a sink.
     */
    override fun accept(o: Any?) {
        val cues = o as TimedCues
        when (type) {
            22 -> {
                val buffer = target as CueBuffer
                val data = CueEncoder.encode(cues.durationUs, cues.cues)
                val encoded = EncodedCues(cues.startTimeUs, data)
                // Encoded cues are always queued, but they are output at once only when the
                // buffer's output start time equals the constant compared below or the cues start
                // at or after it; e.g. with an output start of 5000000, cues starting at 4000000
                // are only queued, while cues starting at 6000000 are queued and output.
                buffer.pending.add(encoded)
                val outputStartTimeUs = buffer.outputStartTimeUs
                if (outputStartTimeUs == -9223372036854775807L || cues.startTimeUs >= outputStartTimeUs) {
                    buffer.output(encoded)
                }
            }
            else -> (target as CueSink).consume(cues)
        }
    }

    /**
     * Only narrows the type and returns the same object; null or any value that is not a
     * RecordItem throws.
     */
    override fun apply(o: Any?): Any? {
        return o as RecordItem
    }

    /**
     * Ignores the passed ids and generates fresh ones, which are stored on the target scope before
     * the span context is built from their trace and span ids and the literal "default".
     */
    override fun b(ids: TraceIds) {
        val fresh = TraceIds()
        val scope = target as J0_2
        scope.q = fresh
        val spanContext = L1_2(
            fresh.traceId,
            fresh.spanId,
            "default",
            null,
            null
        )
        spanContext.i = "auto"
        // Observers run after the scope already holds the new ids, so an observer reading the
        // scope sees the same ids as the context it receives.
        for (observer in scope.j.scopeObservers) {
            observer.l(spanContext, scope)
        }
    }

    /**
     * Holds the token source's monitor so the provider swap, user refresh and listener
     * registration happen as one step for other code that synchronizes on the same source.
     */
    override fun onAuthReady(provider: ValueProvider) {
        val source = target as AuthTokenSource
        synchronized(source) {
            source.authProvider = provider.get() as InternalAuth
            source.refreshUser()
            val auth = source.authProvider as FirebaseAuth
            val listeners = auth.c
            // The source's token listener is appended to the auth object's listener list, and the
            // list size after that append is passed to auth.s().a.
            listeners.add(source.tokenListener)
            auth.s().a(listeners.size)
        }
    }

    override fun f(scope: J0_2) {
        when (type) {
            7 -> {
                // Type 7 publishes a new J0_2 built from the passed scope into the atomic
                // reference, replacing whatever it held.
                val copy = J0_2(scope)
                (target as AtomicReference<J0_2?>).set(copy)
            }
            8 -> {
                val tracker = target as io.sentry.android.core.L_2
                // Type 8 writes the time only while the tracker still holds 0, so the first
                // non-null scope.k.a wins and later calls leave the value alone.
                if (tracker.a.get() == 0L) {
                    val started = scope.k?.a
                    if (started != null) {
                        tracker.a.set(started.time)
                    }
                }
            }
            9 -> {
                val flag = target as AtomicBoolean
                // Type 9 only ever sets the flag; nothing here clears it, so once any scope has a
                // non-null k.a the flag stays true.
                if (scope.k?.a != null) {
                    flag.set(true)
                }
            }
            10 -> {
                val tracker = target as io.sentry.android.core.internal.gestures.f_2
                // Type 10 does the identity check and the call to b() under scope.m, so b() runs
                // only when scope.a is the very same object as the tracker's e at that moment.
                synchronized(scope.m) {
                    if (scope.a === tracker.e) {
                        scope.b()
                    }
                }
            }
            11 -> {
                val strategy: io.sentry.android.replay.capture.d_2 =
                    target as io.sentry.android.replay.capture.g_2
                // Type 11 hands the strategy's i() value to scope.c and does nothing more.
                scope.c(strategy.i())
            }
            else -> {
                val strategy: io.sentry.android.replay.capture.d_2 =
                    target as io.sentry.android.replay.capture.p_2
                scope.c(strategy.i())
                val screen = scope.c
                // Keeps the text after the last dot, e.g. "com.example.HomeActivity" becomes
                // "HomeActivity"; a name without dots stays whole and a null screen stays null.
                val shortScreen = screen?.substringAfterLast('.')
                val delegate = strategy.l
                // getAndSet swaps in the new name and returns the old one in a single step, so a
                // task is built only when the short name actually changes, including a change to
                // or from null.
                val previous = delegate.a.getAndSet(shortScreen)
                if (previous != shortScreen) {
                    val task = io.sentry.android.replay.capture.b_2(previous, shortScreen, delegate.c, 5)
                    val owner = delegate.b
                    val onMainThread = owner.a_3.mainThreadChecker.a()
                    val options = owner.a_3
                    // On the main thread the task is submitted to the background executor;
                    // otherwise it runs right here, and any Throwable it raises is logged at ERROR
                    // rather than passed back to the caller.
                    if (onMainThread) {
                        BackgroundExecutor.submitSafely(
                            io.sentry.android.replay.capture.d_2.g(owner),
                            options,
                            "CaptureStrategy.runInBackground",
                            RunnableAdapter(task, 15)
                        )
                    } else {
                        try {
                            task.invoke()
                        } catch (e: Throwable) {
                            options.logger.l(
                                i1_2.ERROR,
                                "Failed to execute task CaptureStrategy.runInBackground",
                                e
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Delegates directly to StorageRegistrar.a with the target registrar and the container and
     * returns its result unchanged.
     */
    override fun registerComponent(container: DependencyContainer): Any? {
        return StorageRegistrar.a(target as StorageRegistrar, container)
    }

    /**
     * Runs one backfill pass: collection groups are taken one at a time until the document budget
     * is used up, the index manager has no group left or a group comes back twice, and the number
     * of documents handled is returned.
     */
    override fun get(): Any? {
        val backfiller = target as IndexBackfiller
        val localStore = backfiller.localStore
        val indexManager = localStore.persistence.indexManager
        val processed = HashSet<String>()
        val maxDocuments = backfiller.maxDocumentsToProcess
        var remaining = maxDocuments
        while (remaining > 0) {
            val collectionGroup = indexManager.nextCollectionGroupToUpdate()
            // A group already handled in this pass ends the loop instead of being processed again.
            if (collectionGroup == null || processed.contains(collectionGroup)) {
                break
            }
            Logger.log(1, "IndexBackfiller", "Processing collection: %s", collectionGroup)
            val localDocuments = backfiller.localStoreRef.store.localDocuments
            val offset = indexManager.minOffset(collectionGroup)
            // Reads at most remaining remote documents for the group after its stored minimum
            // offset.
            val documents = localDocuments.remoteDocuments.getAll(collectionGroup, offset, remaining)
            // Overlays only fill the budget the remote reads left; e.g. with remaining 50 and 30
            // documents read, at most 20 overlays past the offset's largest batch id are fetched,
            // and with 50 read none are.
            val overlays = if (remaining - documents.size > 0) {
                val batchId = offset.largestBatchId
                val count = remaining - documents.size
                localDocuments.overlayStore.getOverlays(batchId, count, collectionGroup)
            } else {
                HashMap<Any?, Any?>()
            }
            var largestBatchId = -1
            for (overlay in overlays.values as Collection<Overlay>) {
                // An overlay whose document wasn't read adds that document: a patch needs the
                // stored base document, while any other mutation starts from an invalid document
                // for the key.
                if (!documents.containsKey(overlay.mutation.key)) {
                    val mutation = overlay.mutation
                    val isPatch = mutation is PatchMutation
                    val key = mutation.key
                    documents[key] = if (isPatch) {
                        localDocuments.remoteDocuments.get(key)
                    } else {
                        StoredDocument.invalid(key)
                    }
                }
                // Tracks the largest batch id over all overlays, including those whose document
                // was already read; it stays -1 when there are none.
                largestBatchId = Math.max(largestBatchId, overlay.largestBatchId)
            }
            localDocuments.populateOverlays(overlays, documents.keys)
            val result = DocumentsResult.of(
                largestBatchId,
                localDocuments.applyOverlays(documents, overlays, Collections.EMPTY_SET)
            )
            val changed = result.documents
            indexManager.updateIndexEntries(changed)
            var newOffset = offset
            for (entry in changed) {
                // The new offset is the largest read offset among the changed documents, starting
                // from the old offset, so it never moves backwards.
                val candidate = ReadOffset.fromDocument((entry as Map.Entry<*, *>).value as StoredDocument)
                if (candidate.compareTo(newOffset) > 0) {
                    newOffset = candidate
                }
            }
            val readTime = newOffset.readTime
            val batchId = offset.largestBatchId
            // The batch part takes the larger of the overlays' largest batch id and the old
            // offset's, so the -1 from an empty overlay map keeps the old value.
            val max = Math.max(result.batchId, batchId)
            val updatedOffset = ReadOffset(readTime, newOffset.documentKey, max)
            Logger.log(1, "IndexBackfiller", "Updating offset: %s", updatedOffset)
            indexManager.updateCollectionGroup(collectionGroup, updatedOffset)
            // The budget falls by the changed documents; e.g. with maxDocuments 50, a first group
            // changing 30 leaves 20, a second group changing 5 leaves 15, and if no group follows
            // the method returns 35.
            remaining -= changed.size()
            processed.add(collectionGroup)
        }
        return maxDocuments - remaining
    }

    /**
     * Type 13 returns the serializer from the target's options; any other type builds the
     * breadcrumb queue for the scope cache.
     */
    override fun h(): Any? {
        when (type) {
            13 -> return (target as io.sentry.cache.b_2).a.serializer
            else -> {
                val cache = target as io.sentry.cache.f_2
                val options = cache.a
                val cacheDir = io.sentry.cache.a_2.b(options, ".scope-cache")
                val queue: io.sentry.cache.tape.d_2
                // Without a cache directory the method logs at INFO and returns a b_2 instance
                // instead of opening a file.
                if (cacheDir == null) {
                    options.logger.i(i1_2.INFO, "Cache dir is not set, cannot store in scope cache")
                    queue = io.sentry.cache.tape.b_2()
                } else {
                    val breadcrumbsFile = File(cacheDir, "breadcrumbs.json")
                    // The file queue gets two tries: after an IOException the breadcrumbs file is
                    // deleted and opened once more, and if that fails too the error is logged and
                    // a b_2 instance is returned.
                    val fileQueue = try {
                        val maxBreadcrumbs = options.maxBreadcrumbs
                        val raf = io.sentry.cache.tape.g_2.q(breadcrumbsFile)
                        try {
                            io.sentry.cache.tape.g_2(breadcrumbsFile, raf, maxBreadcrumbs)
                        } catch (e: Throwable) {
                            // When the constructor throws after q() opened the file, that handle
                            // is closed before the error is rethrown.
                            raf.close()
                            throw e
                        }
                    } catch (e: IOException) {
                        try {
                            breadcrumbsFile.delete()
                            val maxBreadcrumbs = options.maxBreadcrumbs
                            val raf = io.sentry.cache.tape.g_2.q(breadcrumbsFile)
                            try {
                                io.sentry.cache.tape.g_2(breadcrumbsFile, raf, maxBreadcrumbs)
                            } catch (e2: Throwable) {
                                raf.close()
                                throw e2
                            }
                        } catch (e2: IOException) {
                            options.logger.l(i1_2.ERROR, "Failed to create breadcrumbs queue", e2)
                            return io.sentry.cache.tape.b_2()
                        }
                    }
                    // The file queue is wrapped in c_2 with a converter bridging back to the
                    // cache, and that wrapper is the returned queue.
                    val converter = ConverterBridge(cache, 11)
                    queue = io.sentry.cache.tape.c_2(fileQueue, converter)
                }
                return queue
            }
        }
    }

    /**
     * Types 26 to 28 pass the target value itself to the matching callback; any other type reads
     * the parameters from the holder's current playback info.
     */
    override fun invoke(o: Any?) {
        val listener = o as PlayerEventListener
        when (type) {
            26 -> listener.onParametersChanged(target as PlaybackSettings)
            27 -> listener.onAudioAttributesChanged(target as AudioSettings)
            28 -> listener.onCaptionsChanged(target as CaptionGroup)
            else -> listener.onParametersChanged((target as PlaybackHolder).playbackInfo.playbackParameters)
        }
    }

    /**
     * Handles two method names; any other name is answered with notImplemented, which requires
     * result to be a ReplyHandler.
     */
    override fun onMethodCall(call: MethodInvocation, result: CallResult) {
        val method = call.method
        val isUpdate = method == "androidUpdateMethod"
        val activity = target as MainActivity
        if (isUpdate) {
            // The call's argument must be a Boolean and is given to UpdateInfoHandler as its first
            // argument.
            val immediate = call.arguments as Boolean
            val manager = activity.androidUpdateManager
            val task = manager.requestUpdateInfo()
            // The activity's update listener is registered under the manager's lock before the
            // success listener is attached to the request.
            synchronized(manager) {
                manager.registry.register(activity.updateListener)
            }
            val handler = UpdateInfoHandler(immediate, activity)
            // The update info is handled only once the request task succeeds, and this path sends
            // nothing through result.
            task.addOnSuccessListener(SuccessListenerAdapter(handler, 8))
            return
        }
        if (method == "androidRestartMethod") {
            activity.restartApp()
            return
        }
        (result as ReplyHandler).notImplemented()
    }

    override fun then(task: Task<Any?>): Any? {
        when (type) {
            0 -> {
                val lookup = target as DocumentLookup
                // Type 0 rethrows a failed task, expects exactly one document and wraps it in a
                // DocumentResult: a found document carries itself, a missing one carries null, and
                // any other kind fails the assertion.
                if (!task.isSuccessful) {
                    throw task.exception!!
                }
                val result = task.result as List<*>
                if (result.size != 1) {
                    Assert.fail("Mismatch in docs returned from document lookup.")
                    throw NullPointerException()
                }
                val document = result[0] as StoredDocument
                val found = document.isFound()
                val firestore = lookup.firestore
                val snapshot: DocumentResult
                if (found) {
                    snapshot = DocumentResult(firestore, document.key, document, false, false)
                } else {
                    if (!document.isMissing()) {
                        Assert.fail(
                            TextUtil.withClassName(
                                StoredDocument::class.java,
                                StringBuilder("BatchGetDocumentsRequest returned unexpected document type: ")
                            )
                        )
                        throw NullPointerException()
                    }
                    snapshot = DocumentResult(firestore, document.key, null, false, false)
                }
                return snapshot
            }
            3 -> {
                // Type 3 throws SERVICE_NOT_AVAILABLE for a null bundle, and since getResult is
                // given IOException, a task that failed with an IOException throws it directly.
                val result = task.getResult(IOException::class.java) as Bundle?
                    ?: throw IOException("SERVICE_NOT_AVAILABLE")
                // The value comes from registration_id, else from unregistered; only when both are
                // absent is error read, with RST mapped to INSTANCE_ID_RESET and any other error
                // text thrown as the message.
                var string = result.getString("registration_id")
                if (string == null) {
                    string = result.getString("unregistered")
                    if (string == null) {
                        val error = result.getString("error")
                        if ("RST" == error) {
                            throw IOException("INSTANCE_ID_RESET")
                        }
                        if (error != null) {
                            throw IOException(error)
                        }
                        Log.w("FirebaseMessaging", "Unexpected response: $result", Throwable())
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
                return string
            }
            5 -> {
                // Type 5 records the version of each document read in the transaction, with
                // DocumentVersion.NONE for missing documents; a failed task records nothing.
                val transaction = target as TransactionState
                if (task.isSuccessful) {
                    for (document in task.result as List<StoredDocument>) {
                        val version: DocumentVersion
                        if (document.isFound()) {
                            version = document.version
                        } else {
                            if (!document.isMissing()) {
                                Assert.fail("Unexpected document type in transaction: $document")
                                throw NullPointerException()
                            }
                            version = DocumentVersion.NONE
                        }
                        val readVersions = transaction.readVersions
                        val key = document.key
                        if (readVersions.containsKey(key)) {
                            // A key already read that now has a different version aborts the
                            // transaction, while an equal version is skipped so the first recorded
                            // one stays.
                            if ((readVersions[key] as DocumentVersion) != version) {
                                throw StoreException(
                                    "Document version changed between two reads.",
                                    StoreErrorCode.ABORTED
                                )
                            }
                            continue
                        }
                        readVersions[key] = version
                    }
                }
                // Returns the task itself rather than its result, whether or not it succeeded.
                return task
            }
            17 -> {
                val reader = target as RemoteReader
                // Type 17 invalidates both the auth token and the app check token when the failure
                // is UNAUTHENTICATED, then rethrows any failure.
                if (!task.isSuccessful) {
                    if (task.exception is StoreException &&
                        (task.exception as StoreException).code == StoreErrorCode.UNAUTHENTICATED
                    ) {
                        val providers = reader.tokenProviders
                        providers.authProvider.invalidateToken()
                        providers.appCheckProvider.invalidateAppCheckToken()
                    }
                    throw task.exception!!
                }
                val response = task.result as DocumentsResponse
                // Every document is decoded with the response's single read time, in response
                // order.
                val readTime = ProtoDecoder.decodeVersion(response.readTime())
                val count = response.documentCount()
                val documents = ArrayList<Any?>(count)
                for (i in 0 until count) {
                    documents.add(ProtoDecoder.decodeDocument(response.documentAt(i), readTime))
                }
                return documents
            }
            else -> {
                // Any other type copies the task's result or exception into the completion source
                // and returns null.
                val successful = task.isSuccessful
                val source = target as TaskCompletionSource<Any?>
                if (successful) {
                    source.setResult(task.result)
                } else {
                    source.setException(task.exception!!)
                }
                return null
            }
        }
    }
}
