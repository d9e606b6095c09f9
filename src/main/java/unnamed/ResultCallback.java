/*
 * Receives an OkHttp post's result with its action, or a failure message.
 */
package unnamed;

import android.os.Bundle;

public interface ResultCallback
{
    <T> void onSuccess(T result, String action, Bundle arg);

    void onFailure(String result);
}
