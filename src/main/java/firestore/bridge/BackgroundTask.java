/*
 * Runs one of four unrelated background jobs, chosen by kind, using five untyped slots whose
 * meaning depends on that kind. Kind 0 reads a document through a stored transaction and reports
 * to a result callback. Kind 1 waits for a task and hands its result to a loader. Kind 2 captures
 * a view hierarchy into an AtomicReference and releases a latch. Any other kind releases an
 * AudioTrack and then decrements a shared counter. Callers must fill the slots in the order each
 * branch casts them, or run fails with a ClassCastException.
 */
package firestore.bridge;

import android.content.Context;
import android.media.AudioTrack;
import android.os.Handler;
import android.view.View;

import app.callbacks.Transaction;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import io.sentry.ILogger;
import io.sentry.android.core.ViewHierarchyEventProcessor;
import io.sentry.i1_2;
import io.sentry.protocol.F_2;
import io.sentry.protocol.G_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;

public final class BackgroundTask implements Runnable {
    /**
     * Values 0, 1 and 2 pick those branches in run, and every other value takes the audio branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public BackgroundTask(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final void run() {
        // kind selects which of the bundled tasks runs
        switch (this.kind) {
            case 0:
                FirestoreRef firestoreRef = (FirestoreRef) this.second;
                String path = (String) this.third;
                String transactionId = (String) this.fourth;
                J6.t_2 result = (J6.t_2) this.fifth;
                FirestorePlugin firestorePlugin = (FirestorePlugin) this.first;
                try {
                    b5.m_2 reference = FirestorePlugin.getFirestore(firestoreRef).d(path);
                    Transaction transaction = firestorePlugin.transactions.get(transactionId);
                    // An unknown transaction ID is reported to result as an error instead of being
                    // thrown.
                    if (transaction == null) {
                        result.a(new Exception("Transaction.getDocument(): No transaction handler exists for ID: " + transactionId));
                    } else {
                        result.success(p3.a_2.T(transaction.get(reference), b5.n_2.NONE));
                    }
                    return;
                } catch (Exception e) {
                    // Failures in resolving the path or in the read also go to result, so nothing
                    // propagates to the executor.
                    io.sentry.config.a_2.G(result, e);
                    return;
                }
            case 1:
                TaskCompletionSource completionSource = (TaskCompletionSource) this.second;
                Context context = (Context) this.third;
                e5.t_2 loadParams = (e5.t_2) this.fourth;
                k5.h_2 target = (k5.h_2) this.fifth;
                final e5.o_2 loader = (e5.o_2) this.first;
                // Calling getClass on loader throws before the blocking wait if loader is null.
                loader.getClass();
                try {
                    // Tasks.await blocks until completionSource's task finishes and throws
                    // IllegalStateException if called on the main thread.
                    loader.a(context, (c5.g_2) Tasks.await(completionSource.getTask()), loadParams, target);
                    return;
                } catch (InterruptedException | ExecutionException e) {
                    // An interruption or a task failure is rethrown unchecked, so it reaches the
                    // executing thread and not a callback.
                    throw new RuntimeException(e);
                }
            case 2:
                AtomicReference atomicReference = (AtomicReference) this.first;
                View view = (View) this.second;
                List list = (List) this.third;
                CountDownLatch countDownLatch = (CountDownLatch) this.fourth;
                try {
                    // The hierarchy starts with one root node built from view, which is then
                    // passed to a with list.
                    ArrayList arrayList = new ArrayList(1);
                    final F_2 hierarchy = new F_2("android_view_system", arrayList);
                    final G_2 node = ViewHierarchyEventProcessor.c(view);
                    arrayList.add(node);
                    ViewHierarchyEventProcessor.a(view, node, list);
                    // The result is set before countDown, so a thread released by the latch finds
                    // it already stored.
                    atomicReference.set(hierarchy);
                    countDownLatch.countDown();
                    return;
                } catch (Throwable e) {
                    ((ILogger) this.fifth).l(i1_2.ERROR, "Failed to process view hierarchy.", e);
                    return;
                }
            default:
                final AudioTrack audioTrack = (AudioTrack) this.first;
                final g2.j_2 callback = (g2.j_2) this.second;
                Handler handler = (Handler) this.third;
                final y0.G_2 info = (y0.G_2) this.fourth;
                final o4.b_2 completion = (o4.b_2) this.fifth;
                try {
                    // The finally block runs whether or not flush or release throws.
                    audioTrack.flush();
                    audioTrack.release();
                    return;
                } finally {
                    // The callback is posted only if one was given and the handler's looper thread
                    // is still alive.
                    if (callback != null && handler.getLooper().getThread().isAlive()) {
                        handler.post(new io.sentry.android.replay.util.b_2(27, callback, info));
                    }
                    completion.b();
                    // The counter o0 and executor n0 are statics guarded by m0. For example, if o0
                    // is 1, this task lowers it to 0, shuts n0 down and sets it to null.
                    synchronized (y0.F_2.m0) {
                        int remaining = y0.F_2.o0 - 1;
                        y0.F_2.o0 = remaining;
                        if (remaining == 0) {
                            y0.F_2.n0.shutdown();
                            y0.F_2.n0 = null;
                        }
                    }
                }
        }
    }
}
