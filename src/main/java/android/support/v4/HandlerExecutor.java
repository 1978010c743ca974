/*
 * Executor that posts each task to a Handler on the given Looper, so tasks run on that looper's
 * thread in posting order.
 */
package android.support.v4;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class HandlerExecutor implements Executor {
    private final Handler handler;

    public HandlerExecutor(Looper looper) {
        this.handler = new Handler(looper);
    }

    @Override
    public void execute(Runnable runnable) {
        // Returns right away; the runnable never runs inline, even when called from the looper's
        // own thread.
        this.handler.post(runnable);
    }
}
