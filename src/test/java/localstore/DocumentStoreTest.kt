/*
 * Tests the local store: index backfill across collection groups within a per-run budget,
 * read-offset ordering, sync-engine key resolution and network tracking. It also covers the
 * continuations that CallbackAdapter and MixedHolder put around lookups, transactions, remote
 * reads and completion sources. The helpers build versions, found and deleted documents and
 * already-completed tasks, so each continuation runs synchronously against a known result.
 */
package localstore

import app.bridge.MixedHolder
import app.callbacks.*
import client.ClientHolder
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import documents.*
import model.KeySets
import mutations.*
import org.junit.Assert.*
import org.junit.Test
import remote.*
import shared.DocumentsResponse
import sync.*
import transactions.TransactionState

class DocumentStoreTest {
    private fun v(t: Long) = DocumentVersion(t)
    private fun doc(k: String, t: Long, vararg f: Pair<String, Any?>) = StoredDocument(k, v(t), v(t), mapOf(*f))
    private fun gone(k: String, t: Long) = StoredDocument(k, v(t), v(t), null)
    private fun ok(r: Any?): Task<Any?> = TaskCompletionSource<Any?>().apply { setResult(r) }.task
    private fun bad(e: Exception): Task<Any?> = TaskCompletionSource<Any?>().apply { setException(e) }.task
    /**
     * Returns whatever f throws, assertion failures included, or null when it completes.
     */
    private fun fails(f: () -> Unit) = try { f(); null } catch (e: Throwable) { e }

    @Test
    fun backfillTwoGroupsWithOverlaysWithinBudget() {
        val store = LocalStore()
        val index = store.persistence.indexManager
        val ld = store.localDocuments
        index.addCollectionGroup("rooms")
        index.addCollectionGroup("users")
        listOf(doc("rooms/1", 1, "n" to 1), doc("rooms/2", 2), doc("users/1", 3), doc("users/2", 4), doc("users/3", 5))
            .forEach(ld.remoteDocuments::add)
        // Overlays carry batch ids 1 to 3: a patch on rooms/1, a mutation on users/9, which has no
        // remote document, and a mutation with null data on rooms/2.
        ld.overlayStore.save(Overlay(1, PatchMutation("rooms/1", mapOf("x" to 2))))
        ld.overlayStore.save(Overlay(2, Mutation("users/9", mapOf("y" to 3))))
        ld.overlayStore.save(Overlay(3, Mutation("rooms/2", null)))
        // One adapter is reused, so successive get calls carry on from the offsets the earlier
        // runs stored.
        val run = CallbackAdapter(IndexBackfiller(store, 4), 0)
        // Budget 4: both rooms, then two of three users; the users' overlay waits for the next run.
        assertEquals(4, run.get())
        // rooms/2 is not indexed because its overlay carries no data, yet it still counts toward
        // the 4.
        assertEquals(setOf("rooms/1", "users/1", "users/2"), index.indexed.keys)
        // The patch overlay is merged onto the remote fields before indexing.
        assertEquals(mapOf("n" to 1, "x" to 2), index.indexed["rooms/1"]!!.data)
        // The rooms offset ends at its last document read, rooms/2 at version 2, with batch 3 from
        // that document's overlay.
        assertEquals(0, index.minOffset("rooms").compareTo(ReadOffset(v(2), "rooms/2", 3)))
        // Next run starts with the group updated longest ago; rooms has nothing new.
        assertEquals(2, run.get())
        // users/9 exists only as an overlay, yet it is indexed with the overlay's data.
        assertEquals(mapOf("y" to 3), index.indexed["users/9"]!!.data)
        assertTrue("users/3" in index.indexed)
        // Both groups are exhausted, so a further run indexes nothing.
        assertEquals(0, run.get())
    }

    @Test
    fun offsetsOrderByReadTimeKeyThenBatch() {
        val o = ReadOffset(v(2), "a/b", 1)
        assertTrue(o < ReadOffset(v(3), "a/a", 0) && o < ReadOffset(v(2), "a/c", 0) && o < ReadOffset(v(2), "a/b", 2))
        val remote = RemoteDocumentStore()
        listOf(doc("a/z", 1), doc("a/y", 2), doc("a/x", 2), doc("b/w", 1), doc("a/v", 3)).forEach(remote::add)
        // Only keys in collection a after the offset are returned, in order of read time and then
        // key, up to the limit. a/z at time 1 is the offset itself and is skipped, and a/x and a/y
        // at time 2 fill the limit of 2 ahead of a/v at time 3.
        assertEquals(listOf("a/x", "a/y"), remote.getAll("a", ReadOffset(v(1), "a/z", 0), 2).keys.toList())
        // An unknown key yields a document that is neither found nor missing.
        assertFalse(remote.get("a/q").isFound() || remote.get("a/q").isMissing())
    }

    @Test
    fun resolveBindingUsesPendingKeyOrViews() {
        val engine = SyncEngine()
        val s = engine.state()
        val q1 = QueryKey("a")
        val q2 = QueryKey("b")
        s.queriesByTarget[1] = listOf(q1, q2)
        s.viewsByQuery[q1] = QueryView(SyncedView(KeySets.EMPTY.insert("a/2").insert("a/1")))
        s.viewsByQuery[q2] = QueryView(SyncedView(KeySets.EMPTY.insert("b/1").insert("a/1")))
        s.pendingKeys[1] = PendingKey("p/1")
        s.pendingKeys[2] = PendingKey("p/2", true)
        val mh = MixedHolder(engine, 0)
        // For target 1 the pending key p/1, lacking the true flag, is ignored, and the keys of
        // both queries' views come back as one sorted set with a/1 once. Target 2's flagged
        // pending key is returned alone, and an unknown target gives an empty set.
        assertEquals(listOf("a/1", "a/2", "b/1"), mh.resolveBinding(1).toList())
        assertEquals(listOf("p/2"), mh.resolveBinding(2).toList())
        assertEquals(0, mh.resolveBinding(3).map.size())
    }

    @Test
    fun trackingTurnsTheClientsNetworkOffAndOn() {
        val holder = ClientHolder()
        val mh = MixedHolder(holder, 0)
        // After disableTracking the holder has a client with networking off; enableTracking turns
        // it back on for that same instance.
        mh.disableTracking()
        val client = holder.component!!
        assertFalse(client.networkEnabled)
        mh.enableTracking()
        assertTrue(client.networkEnabled && client === holder.component)
    }

    @Test
    fun lookupGivesSnapshotOrFails() {
        val lookup = CallbackAdapter(DocumentLookup("db"), 0)
        // Exactly one document is expected. A found one gives a snapshot with its data and a
        // deleted one gives its key with a null document; an empty list or an invalid document
        // fails with AssertionError, and a failed task rethrows its exception.
        val found = lookup.then(ok(listOf(doc("a/1", 1, "n" to 1)))) as DocumentResult
        assertEquals(mapOf("n" to 1), found.document!!.data)
        val missing = lookup.then(ok(listOf(gone("a/2", 1)))) as DocumentResult
        assertEquals("a/2" to null, missing.key to missing.document)
        assertTrue(fails { lookup.then(ok(listOf<Any>())) } is AssertionError)
        assertTrue(fails { lookup.then(ok(listOf(StoredDocument.invalid("a/3")))) } is AssertionError)
        assertEquals("x", fails { lookup.then(bad(Exception("x"))) }!!.message)
    }

    @Test
    fun transactionKeepsFirstReadVersions() {
        val tx = TransactionState()
        // Each document's version is recorded at first read, and a deleted document is recorded as
        // DocumentVersion.NONE.
        val read = CallbackAdapter(tx, 5)
        read.then(ok(listOf(doc("a/1", 5), gone("a/2", 9))))
        assertEquals(mapOf("a/1" to v(5), "a/2" to DocumentVersion.NONE), tx.readVersions)
        // Rereading a/1 at the same version passes, while version 6 aborts with ABORTED.
        read.then(ok(listOf(doc("a/1", 5))))
        val e = fails { read.then(ok(listOf(doc("a/1", 6)))) } as StoreException
        assertEquals(StoreErrorCode.ABORTED, e.code)
        // A deleted document reread at another time still matches NONE, so there is no abort.
        read.then(ok(listOf(gone("a/2", 10))))
        val failed = bad(Exception("net"))
        // A failed task is handed back as is rather than thrown.
        assertSame(failed, read.then(failed))
    }

    @Test
    fun batchReadDecodesAtReadTimeAndDropsRejectedTokens() {
        val providers = TokenProviders(AuthTokenProvider("t"), AppCheckTokenProvider("c"))
        val read = CallbackAdapter(RemoteReader(providers), 17)
        val p = "projects/p/databases/d/documents/"
        val response = DocumentsResponse("1970-01-01T00:00:02Z", listOf(
            DocumentsResponse.Entry(p + "a/1", mapOf("n" to 1), "1970-01-01T00:00:01.5Z"),
            DocumentsResponse.Entry(p + "a/2", null, null)))
        // Keys lose the projects/.../documents/ prefix. Versions are microseconds taken from the
        // entry's own time, or from the response's read time for a missing entry, so 1.5 s becomes
        // 1_500_000 and 2 s becomes 2_000_000.
        val docs = read.then(ok(response)) as List<StoredDocument>
        assertEquals(listOf(v(1_500_000), v(2_000_000)), docs.map { it.version })
        assertTrue(docs[0].isFound() && docs[1].isMissing() && docs[1].key == "a/2")
        // A plain failure leaves the cached tokens alone, but an UNAUTHENTICATED StoreException
        // clears both the auth and app-check tokens.
        fails { read.then(bad(Exception("net"))) }
        assertEquals("t", providers.authProvider.token)
        fails { read.then(bad(StoreException("no", StoreErrorCode.UNAUTHENTICATED))) }
        assertEquals(null to null, providers.authProvider.token to providers.appCheckProvider.token)
    }

    @Test
    fun otherTypesForwardToCompletionSource() {
        val source = TaskCompletionSource<Any?>()
        // Here the target is a completion source: a success sets its result and then returns null,
        // and a failure sets its exception.
        assertNull(CallbackAdapter(source, 99).then(ok("r")))
        assertEquals("r", source.task.result)
        val other = TaskCompletionSource<Any?>()
        CallbackAdapter(other, 1).then(bad(Exception("e")))
        assertEquals("e", other.task.exception!!.message)
    }
}
