/*
 * Creates threads through the platform default ThreadFactory, wrapping each task in a
 * PriorityRunnable with priority 0. Each thread is named after a fixed name plus a running index,
 * for example worker[0], worker[1].
 */
package android.support.v4;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class CountingThreadFactory implements ThreadFactory {
    private final AtomicInteger counter;
    private final ThreadFactory defaultThreadFactory;
    private final String name;
    private final int priority;

    public CountingThreadFactory(String str) {
        this(str, 0);
    }

    private CountingThreadFactory(String str, int i) {
        this.counter = new AtomicInteger();
        this.defaultThreadFactory = Executors.defaultThreadFactory();
        // A null name fails here at construction rather than later, when a thread is created.
        this.name = Preconditions.checkNotNull(str, "Name must not be null");
        this.priority = 0;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread newThread = this.defaultThreadFactory.newThread(new PriorityRunnable(runnable, 0));
        String str = this.name;
        // getAndIncrement keeps indices unique across concurrent newThread calls. Indices start at
        // 0 and would wrap to negative after Integer.MAX_VALUE threads.
        int andIncrement = this.counter.getAndIncrement();
        // Capacity 13 leaves room for the two brackets plus the longest int, -2147483648, at 11
        // characters.
        StringBuilder sb = new StringBuilder(String.valueOf(str).length() + 13);
        sb.append(str);
        sb.append("[");
        sb.append(andIncrement);
        sb.append("]");
        newThread.setName(sb.toString());
        return newThread;
    }
}
