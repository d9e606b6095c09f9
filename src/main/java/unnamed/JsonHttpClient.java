/*
 * Sends JSON bodies over HTTP and hands each reply to a callback. The six-argument constructor
 * builds a Volley string request and queues it on the shared VolleyManager queue. It reports to a
 * VolleyCallback and unwraps the reply according to the action. The empty constructor serves the
 * two OkHttp post methods: one queued with a ResultCallback, the other blocking and returning the
 * body. Each OkHttp call builds its own client with 10-second connect and write timeouts and a
 * 30-second read timeout.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Sends JSON requests, either through Volley (constructor) or through OkHttpClient (post methods).
 * The empty constructor exists for the post methods.
 */
public class JsonHttpClient
{
    public JsonHttpClient()
    {
    }

    /**
     * The request is queued before the constructor returns, so nothing else needs to be called. A
     * null listener is allowed, because every callback path checks it first.
     */
    public JsonHttpClient(final Context context, final String url, final int type, final String action, final String body, final VolleyCallback listener)
    {
        StringRequest sr = new StringRequest(type, url, new Response.Listener<String>()
        {
            @Override
            public void onResponse(final String response)
            {
                handleResponse(response);
            }


            public void handleResponse(String response)
            {
                try
                {
                    // A null reply skips parsing and is passed on to the listener as null.
                    if(response != null)
                    {
                        // For these three actions the reply stays JSON text, because parse and
                        // then toString re-serialises it. For every other action the reply must be
                        // a JSON string and is unwrapped: for example, a reply of the quoted text
                        // "OK" becomes OK without quotes.
                        if(action.equals("GetVehicleLocation") || action.equals("PostSaveUpdateQuizResult") || action.equals("GetAppVerionsDetail"))
                            response = new JsonParser().parse(response).toString();
                        else
                            response = new JsonParser().parse(response).getAsString();
                    }

                    if(listener != null)
                    {
                        listener.onResponse(response, action, null);
                    }
                }
                catch(Exception e)
                {
                    // If parsing fails, the exception is printed and passed to the listener as an
                    // error.
                    e.printStackTrace();

                    if(listener != null)
                    {
                        // Parsing and unwrapping failures reach the same onError path as network
                        // errors.
                        listener.onError(new VolleyError(e));
                    }
                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                if(null != listener)
                {
                    listener.onError(error);
                }
            }
        })
        {
            @Override
            public String getBodyContentType()
            {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                byte[] bytes = null;
                try {
                    // Encodes the body with the request's params encoding. A null body or an
                    // unsupported encoding is caught here and null is returned.
                    bytes = body.getBytes(getParamsEncoding());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return bytes;
            }
        };

        // Replies are not stored in Volley's response cache.
        sr.setShouldCache(false);

        // The shared queue also replaces this request's retry policy before adding it.
        VolleyManager.getInstance(context).addToRequestQueue(sr);
    }

    public void postJsonAsync(final String url, final String action, final String json, final ResultCallback callback)
    {
        try
        {
            // A new client is built on every call; none is kept between calls.
            final OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10L, TimeUnit.SECONDS)
                    .writeTimeout(10L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .build();

            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);

            final Request request = new Request.Builder().url(url).post(requestBody).build();

            // OkHttp runs these callbacks on its own background thread, not on the Android main
            // thread.
            client.newCall(request).enqueue(new Callback()
            {
                @Override
                public void onFailure(Call call, IOException e)
                {
                    callback.onFailure(e.getMessage());
                }

                @Override
                public void onResponse(Call call, okhttp3.Response response) throws IOException
                {
                    // Any reply outside the 2xx range is closed unread and reported as text such
                    // as "HTTP 404". The action is not passed along on failure.
                    if(!response.isSuccessful())
                    {
                        response.close();
                        callback.onFailure("HTTP " + response.code());
                        return;
                    }

                    // Reading the whole body as a string also closes the response.
                    String result = response.body().string();

                    callback.onSuccess(result, action, null);
                }
            });
        }
        catch(Exception e)
        {
            // Errors raised while building the request, such as a malformed URL, are only printed
            // here, and the callback is never called.
            e.printStackTrace();
        }
    }

    /**
     * Blocks the calling thread until a reply arrives or a timeout expires. Returns the body
     * whatever the status code, or null if any step throws.
     */
    public String postJsonSync(final String url, final String json)
    {
        String result = null;

        try
        {
            final OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10L, TimeUnit.SECONDS)
                    .writeTimeout(10L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .build();

            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);

            final Request request = new Request.Builder().url(url).post(requestBody).build();

            okhttp3.Response response = client.newCall(request).execute();

            result = response.body().string();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }
}
