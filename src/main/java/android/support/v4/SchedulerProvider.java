/*
 * Lazily supplies one process-wide SchedulerFactory, creating a DefaultSchedulerFactory on the
 * first request.
 */
package android.support.v4;

import java.util.concurrent.ScheduledExecutorService;

public class SchedulerProvider {
    private static SchedulerFactory factory;

    public interface SchedulerFactory {
        ScheduledExecutorService newScheduler();
    }

    public static synchronized SchedulerFactory getFactory() {
        SchedulerFactory schedulerFactory;
        // Locks the same class monitor that the synchronized method already holds; Java monitors
        // are reentrant, and the null check runs under that lock.
        synchronized (SchedulerProvider.class) {
            if (factory == null) {
                factory = new DefaultSchedulerFactory();
            }
            schedulerFactory = factory;
        }
        return schedulerFactory;
    }
}
