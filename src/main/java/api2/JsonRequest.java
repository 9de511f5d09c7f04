/*
 * Volley request that sends a string body through Volley's JsonRequest and decodes the reply into
 * the given class with the shared Gson service. It adds the same client version header and bearer
 * token header as GsonRequest. Unlike GsonRequest, it uses the stored token as it is, skips the
 * ISO-8859-1 re-decoding and does not catch OutOfMemoryError.
 */
package api2;

import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dornerio.tbapp.libs.AppUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import app.service.ServiceProvider;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.HttpHeaderParser;

import app.goal.state.AppPrefs;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class JsonRequest<T> extends com.android.volley.toolbox.JsonRequest<T> {
  private final Gson parser = ServiceProvider.INSTANCE.getService();
  private final Class<T> clazz;
  private final Listener<T> listener;
  private final Map<String, String> headers;

  public JsonRequest(int method, String url, Class<T> clazz,
      String requestBody, Listener<T> listener,
      ErrorListener errorListener) {
    // Passes null headers so the full constructor creates a fresh map.
    this(method, url, clazz,null, requestBody, listener, errorListener);
  }

  @Override
  protected Response<T> parseNetworkResponse(NetworkResponse response) {
    try {
      // Decodes with the header charset only; a null result from Gson is dealt with in
      // deliverResponse.
      String json = new String(
          response.data, HttpHeaderParser.parseCharset(response.headers));
      return Response.success(
          parser.fromJson(json, clazz),
          HttpHeaderParser.parseCacheHeaders(response)
      );
    } catch (UnsupportedEncodingException e) {
      return Response.error(new ParseError(e));
    } catch (JsonSyntaxException e) {
      return Response.error(new ParseError(e));
    }
  }

  @Override
  protected void deliverResponse(T response) {
    // A null parse, such as from an empty body, becomes a VolleyError and a non-fatal report
    // carrying the URL.
    if (response == null) {
      deliverError(new VolleyError("Null response"));
      AppUtils.reportNonFatal("Null Response");
      FirebaseCrashlytics.getInstance().setCustomKey("nullUrl", this.getUrl());
    } else {
      listener.onResponse(response);
    }
  }

  @Override
  public Map<String, String> getHeaders() throws AuthFailureError {
    return headers != null ? headers : super.getHeaders();
  }

  /**
   * Headers are added to the given map itself, so a map passed in by the caller is changed. The
   * listener also goes to the parent, but delivery runs through the override above, which uses the
   * field set here.
   */
  public JsonRequest(int method, String url, Class<T> clazz, Map<String, String> headers,
      String requestBody, Listener<T> listener,
      ErrorListener errorListener) {
    super(method, url, requestBody, listener, errorListener);
    this.clazz = clazz;
    if (headers == null) headers = new HashMap<String, String>();
    this.headers = headers;
    headers.put("X-Tb-Client", "tbapp,"
            + AppUtils.getVersionCode(VolleyModule.instance.getApplication()));
    if (!TextUtils.isEmpty(AppPrefs.getServerToken())) {
      // The token is read a second time and sent without removing newlines.
      headers.put("Authorization", "Bearer " + AppPrefs.getServerToken());
    }
    this.listener = listener;
  }
}
