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

/**
 * Runs one of four unrelated jobs. The five Object fields mean different things in each case, so
 * constructor argument order must match the casts in run().
 */
public final class BackgroundTask implements Runnable {
    public final int capacity;
    public final Object priority;
    public final Object id;
    public final Object track;
    public final Object looper;
    public final Object listener;

    public BackgroundTask(Object priority, Object id, Object track, Object looper, Object listener, int capacity) {
        this.capacity = capacity;
        this.priority = priority;
        this.id = id;
        this.track = track;
        this.looper = looper;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // capacity selects which of the bundled tasks runs
        switch (this.capacity) {
            case 0:
                FirestoreRef firestoreRef = (FirestoreRef) this.id;
                String path = (String) this.track;
                String transactionId = (String) this.looper;
                J6.t_2 result = (J6.t_2) this.listener;
                FirestorePlugin firestorePlugin = (FirestorePlugin) this.priority;
                try {
                    b5.m_2 reference = FirestorePlugin.getFirestore(firestoreRef).d(path);
                    Transaction transaction = firestorePlugin.transactions.get(transactionId);
                    // An unknown transaction ID is reported through result rather than thrown.
                    if (transaction == null) {
                        result.a(new Exception("Transaction.getDocument(): No transaction handler exists for ID: " + transactionId));
                    } else {
                        result.success(p3.a_2.T(transaction.get(reference), b5.n_2.NONE));
                    }
                    return;
                } catch (Exception e) {
                    io.sentry.config.a_2.G(result, e);
                    return;
                }
            case 1:
                TaskCompletionSource completionSource = (TaskCompletionSource) this.id;
                Context context = (Context) this.track;
                e5.t_2 loadParams = (e5.t_2) this.looper;
                k5.h_2 target = (k5.h_2) this.listener;
                final e5.o_2 loader = (e5.o_2) this.priority;
                loader.getClass();
                try {
                    // Blocks this thread until completionSource finishes.
                    loader.a(context, (c5.g_2) Tasks.await(completionSource.getTask()), loadParams, target);
                    return;
                } catch (InterruptedException | ExecutionException e) {
                    throw new RuntimeException(e);
                }
            case 2:
                AtomicReference atomicReference = (AtomicReference) this.priority;
                View view = (View) this.id;
                List list = (List) this.track;
                CountDownLatch countDownLatch = (CountDownLatch) this.looper;
                try {
                    // Sized 1 because only the root node is ever added.
                    ArrayList arrayList = new ArrayList(1);
                    final F_2 hierarchy = new F_2("android_view_system", arrayList);
                    final G_2 node = ViewHierarchyEventProcessor.c(view);
                    arrayList.add(node);
                    ViewHierarchyEventProcessor.a(view, node, list);
                    // Set before countDown, so a thread returning from await sees the hierarchy.
                    atomicReference.set(hierarchy);
                    countDownLatch.countDown();
                    return;
                } catch (Throwable e) {
                    ((ILogger) this.listener).l(i1_2.ERROR, "Failed to process view hierarchy.", e);
                    return;
                }
            default:
                final AudioTrack audioTrack = (AudioTrack) this.priority;
                final g2.j_2 callback = (g2.j_2) this.id;
                Handler handler = (Handler) this.track;
                final y0.G_2 info = (y0.G_2) this.looper;
                final o4.b_2 completion = (o4.b_2) this.listener;
                try {
                    audioTrack.flush();
                    audioTrack.release();
                    return;
                } finally {
                    // Skips the callback once the handler's thread has died, because a post to it
                    // could never run.
                    if (callback != null && handler.getLooper().getThread().isAlive()) {
                        handler.post(new io.sentry.android.replay.util.b_2(27, callback, info));
                    }
                    completion.b();
                    // Decrements the shared count under the lock. The caller that brings it to
                    // zero shuts down n0 and clears the field.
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
