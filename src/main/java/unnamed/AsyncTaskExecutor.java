/*
 * Starts an AsyncTask on the shared thread-pool executor when the API level is 11 or later, so
 * tasks can run in parallel, and through plain execute on older releases.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;

public class AsyncTaskExecutor
{
    public static <P, T extends AsyncTask<P, ?, ?>> void execute(T task)
    {
        AsyncTaskExecutor.<P, T>executeOnBestExecutor(task, null);
    }

    @SafeVarargs
    @SuppressLint("NewApi")
    public static <P, T extends AsyncTask<P, ?, ?>> void executeOnBestExecutor(T task,
                                                                               P... args)
    {
        if(Build.VERSION.SDK_INT >= 11)
        {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, args);
        }
        else
        {
            task.execute(args);
        }
    }
}
