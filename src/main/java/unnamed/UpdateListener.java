package unnamed;

/**
 * Result callback of the load tasks: notifyResult gets the final result, notifyResults the rows
 * published while the task runs.
 */
public interface UpdateListener
{
    <T> void notifyResult(T result);

    <T> void notifyResults(T... results);
}
