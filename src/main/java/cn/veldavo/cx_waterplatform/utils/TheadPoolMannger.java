/*
 * A lazy singleton around one fixed thread pool. getInstance is synchronized so only one pool is
 * ever made, and execute just queues work on it.
 */
package cn.veldavo.cx_waterplatform.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for background work such as parsing map layers.
 */
public class TheadPoolMannger {

    private static TheadPoolMannger instance;
    private final ExecutorService executor;

    private TheadPoolMannger() {
        // One thread more than the core count, e.g. 5 on a 4-core device. Further tasks wait in
        // the pool's unbounded queue.
        executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() + 1);
    }

    public static synchronized TheadPoolMannger getInstance() {
        if (instance == null) {
            instance = new TheadPoolMannger();
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
