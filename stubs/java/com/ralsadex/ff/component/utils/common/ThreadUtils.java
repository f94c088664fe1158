/*
 * Stand-in for the outside utility library's ThreadUtils, which no registry serves: a task runs
 * doInBackground on one background thread, then onSuccess with its result on the main thread.
 */
package com.ralsadex.ff.component.utils.common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {
    private static final ExecutorService SINGLE = Executors.newSingleThreadExecutor();

    public static <T> void executeBySingle(final SimpleTask<T> task) {
        final Handler main = new Handler(Looper.getMainLooper());
        SINGLE.execute(() -> {
            final T result = task.doInBackground();
            main.post(() -> task.onSuccess(result));
        });
    }

    public abstract static class SimpleTask<T> {
        public abstract T doInBackground();

        public abstract void onSuccess(T result);
    }
}
