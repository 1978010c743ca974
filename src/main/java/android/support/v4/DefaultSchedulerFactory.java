/*
 * Default SchedulerFactory. Each call creates a new single-thread ScheduledExecutorService, which
 * the caller owns and must shut down.
 */
package android.support.v4;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

final class DefaultSchedulerFactory implements SchedulerProvider.SchedulerFactory {
    @Override
    public final ScheduledExecutorService newScheduler() {
        return Executors.newSingleThreadScheduledExecutor();
    }
}
