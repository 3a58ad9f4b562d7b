/*
 * Worker that runs its runnable once on its own single-thread executor. setRunnable must come
 * before start.
 */
package com.telmelin;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorWorker implements Worker {
    protected ExecutorService executor = Executors.newSingleThreadExecutor();
    private Runnable runnable;

    public void start() {
        executor.execute(runnable);
    }

    /**
     * shutdown lets a running task finish. Since the executor is never recreated, a later start is
     * rejected and the worker cannot be restarted.
     */
    public void stop() {
        executor.shutdown();
    }

    public void setRunnable(Runnable runnable) {
        this.runnable = runnable;
    }
}
