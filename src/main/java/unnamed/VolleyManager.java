/*
 * Holds one process-wide set of Volley queues and an image loader, created once from the
 * application context. General requests go to a lazily built queue whose HTTP stack uses a TLS
 * socket factory, and each request gets a no-retry policy. Images go to a second queue through an
 * ImageLoader backed by a small in-memory bitmap cache. invalidateCache removes one image both
 * from memory and from the image queue's disk cache.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;
import android.widget.ImageView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class VolleyManager
{
    /**
     * Set on the first getInstance call and returned by every later call.
     */
    private static VolleyManager instance;
    private final MemoryImageCache imageCache;
    private final ImageLoader imageLoader;
    private final RequestQueue imageQueue;
    private final Context context;
    private RequestQueue requestQueue;


    /**
     * The context must be assigned first, because getRequestQueue reads it.
     */
    private VolleyManager(Context jcontext)
    {
        context = jcontext;
        requestQueue = getRequestQueue();
        imageCache = new MemoryImageCache();
        imageQueue = Volley.newRequestQueue(context.getApplicationContext());
        imageLoader = new ImageLoader(imageQueue, imageCache);
    }

    /**
     * Synchronized so two threads cannot create two instances. Later calls ignore their context
     * argument.
     */
    public static synchronized VolleyManager getInstance(Context context)
    {
        if(instance == null)
        {
            instance = new VolleyManager(context.getApplicationContext());
        }

        return instance;
    }

    /**
     * Built only once. The constructor calls this, so the field is set before any request is
     * added.
     */
    private RequestQueue getRequestQueue()
    {
        if(requestQueue == null)
        {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack(null, createSocketFactory()));
        }

        return requestQueue;
    }

    public void invalidateCache(final String request_url)
    {
        // The key must match the one ImageLoader built for the original request (no max size,
        // CENTER_INSIDE), or nothing is removed. The entry is dropped from memory, then from the
        // disk cache.
        // Built in ImageLoader's key form (#W<width>#H<height>#S<scale type ordinal><url>).
        final String cacheKey = "#W" + 0 + "#H" + 0 + "#S" + ImageView.ScaleType.CENTER_INSIDE.ordinal() + request_url;
        imageCache.bitmapCache.remove(cacheKey);
        imageQueue.getCache().remove(request_url);
        imageQueue.getCache().invalidate(request_url, true);
    }

    public <T> void addToRequestQueue(Request<T> request)
    {
        // Overwrites any retry policy the caller set with a zero timeout, zero retries and a zero
        // backoff multiplier, so a failed request is not retried.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 0, 0.0F));
        getRequestQueue().add(request);
    }

    public ImageLoader getImageLoader()
    {
        return imageLoader;
    }

    public class MemoryImageCache implements ImageLoader.ImageCache
    {
        /**
         * LruCache counts entries here because sizeOf is not overridden, so it holds at most 20
         * bitmaps whatever their byte size.
         */
        private final LruCache<String, Bitmap> bitmapCache = new LruCache<>(20);

        @Override
        public Bitmap getBitmap(String arg0)
        {
            if(arg0.contains("file://"))
            {
                String notFileURL = arg0.substring(arg0.indexOf("file://") + 7);
                return BitmapFactory.decodeFile(notFileURL);
            }
            else
                return bitmapCache.get(arg0);

        }

        @Override
        public void putBitmap(String arg0, Bitmap arg1)
        {
            // Stores every loaded bitmap, including file-URL ones that getBitmap never reads back
            // from memory.
            bitmapCache.put(arg0, arg1);
        }
    }

    private static SSLSocketFactory createSocketFactory()
    {
        final SSLContext sslContext;
        SSLSocketFactory socketFactory = null;

        try
        {
            sslContext = SSLContext.getInstance("TLS");
            // Default trust managers: server certificates are verified against the system store
            sslContext.init(null, null, new SecureRandom());
            socketFactory = sslContext.getSocketFactory();
        }
        catch(NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        catch(KeyManagementException ignored)
        {
        }

        // Null when the TLS context cannot be obtained or initialised.
        return socketFactory;
    }
}
