/*
 * ThreadFactory that creates threads through the platform default factory and wraps each task in a
 * PriorityRunnable with priority 0. Every thread gets the same name; unlike CountingThreadFactory,
 * it adds no index.
 */
package android.support.v4;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {
    private final ThreadFactory defaultThreadFactory;
    private final String name;
    private final int priority;

    public NamedThreadFactory(String str) {
        this(str, 0);
    }

    private NamedThreadFactory(String str, int i) {
        this.defaultThreadFactory = Executors.defaultThreadFactory();
        // A null name fails here at construction.
        this.name = Preconditions.checkNotNull(str, "Name must not be null");
        this.priority = 0;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread newThread = this.defaultThreadFactory.newThread(new PriorityRunnable(runnable, 0));
        newThread.setName(this.name);
        return newThread;
    }
}
