/*
 * Runnable wrapper that sets the running thread's priority with Process.setThreadPriority and then
 * runs the wrapped task. The priority stays on that thread after the task ends.
 */
package android.support.v4;

final class PriorityRunnable implements Runnable {
    private final Runnable runnable;
    private final int priority;

    public PriorityRunnable(Runnable runnable, int i) {
        this.runnable = runnable;
        this.priority = i;
    }

    @Override
    public final void run() {
        android.os.Process.setThreadPriority(this.priority);
        this.runnable.run();
    }
}
