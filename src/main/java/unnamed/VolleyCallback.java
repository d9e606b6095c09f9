/*
 * Receives a Volley reply with its action, or the Volley error.
 */
package unnamed;

import android.os.Bundle;

import com.android.volley.VolleyError;

public interface VolleyCallback
{
    <T> void onResponse(T response, String action, Bundle arg);
    void onError(VolleyError error);
}
