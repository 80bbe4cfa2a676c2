// Stand-in for the error-reporting SDK's merged-lambda runnable; kind 27 tells a listener its audio track was released.
package io.sentry.android.replay.util;

import g2.j_2;
import y0.G_2;

public final class b_2 implements Runnable {
    private final j_2 callback;
    private final G_2 info;

    public b_2(int kind, j_2 callback, G_2 info) {
        this.callback = callback;
        this.info = info;
    }

    @Override
    public void run() {
        callback.a(info);
    }
}
