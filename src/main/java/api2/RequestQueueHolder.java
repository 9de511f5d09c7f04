/*
 * Lazily creates one Volley queue shared by the whole process; only the context from the first
 * getInstance call is kept and used to build it.
 */
package api2;

import android.content.Context;

import com.android.volley.RequestQueue;

import com.android.volley.toolbox.Volley;

public class RequestQueueHolder {
  private static RequestQueueHolder instance;
  private static Context appContext;

  private RequestQueue requestQueue;
  private RequestQueueHolder(Context context) {
    appContext = context;
    requestQueue = getQueue();
  }

  public static synchronized RequestQueueHolder getInstance(Context context) {
    if (null == instance) {
      instance = new RequestQueueHolder(context);
    }
    return instance;
  }

  /**
   * Creates and starts the queue on first use, then returns that same queue.
   */
  public RequestQueue getQueue() {
    if (requestQueue == null) {
      requestQueue = Volley.newRequestQueue(appContext);
      requestQueue.start();
    }
    return requestQueue;
  }
}
