/*
 * Volley request that decodes a response body with the shared Gson service into an instance of the
 * given class and hands it to a listener. The shorter constructors chain down to the full one,
 * which builds the header map with a client version header and, when a server token is stored, a
 * bearer Authorization header. Volley calls parseNetworkResponse on its worker thread, and
 * deliverResponse then turns a null parsed value into an error instead of calling the listener.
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
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.HttpHeaderParser;

import monitoring.MemoryErrorReporter;

import app.goal.state.AppPrefs;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class GsonRequest<T> extends Request<T> {
  private Gson parser;
  private Map<String, String> headers;
  private final Class<T> clazz;
  private final Listener<T> listener;
  private Map<String, String> params;

  public GsonRequest(
      int method,
      String url,
      Class<T> clazz,
      Listener<T> listener,
      ErrorListener errorListener
          ) {
    this(method, url, clazz, (Map<String, String>)null, listener, errorListener);
  }

  public GsonRequest(
      int method,
      String url,
      Class<T> clazz,
      Map<String, String> params,
      Listener<T> listener,
      ErrorListener errorListener
          ) {
    this(method, url, clazz, params, null, listener, errorListener);
  }

  public GsonRequest(
      int method,
      String url,
      Class<T> clazz,
      Map<String, String> params,
      Map<String, String> headers,
      Listener<T> listener,
      ErrorListener errorListener
          ) {
    super(method, url, errorListener);
    this.parser = ServiceProvider.INSTANCE.getService();
    this.clazz = clazz;
    this.params = params;
    this.listener = listener;
    // A map passed in by the caller is written to directly, so it gains the extra headers.
    if (headers == null) headers = new HashMap<String, String>();

    this.headers = headers;
    this.headers.put("X-Tb-Client", "tbapp,"
        + AppUtils.getVersionCode(VolleyModule.instance.getApplication()));

    // Header values cannot contain line breaks, so newlines are stripped from the stored token and
    // the cleaned token is saved back before it is used.
    if (!TextUtils.isEmpty(AppPrefs.getServerToken())) {
      String tokenCopy = AppPrefs.getServerToken();
      tokenCopy = tokenCopy.replace("\n","");
      AppPrefs.saveServerToken(tokenCopy, -1);
      this.headers.put("Authorization", "Bearer " + tokenCopy);
    }

    this.parser = ServiceProvider.INSTANCE.getService();
  }

  /**
   * Only used to label memory error reports; any other method code falls back to its decimal text.
   */
  private String httpMethodName(int method) {
    switch (method) {
      case Method.GET:
        return "GET";
      case Method.POST:
        return "POST";
      case Method.PUT:
        return "PUT";
      case Method.DELETE:
        return "DELETE";
      default:
        return String.valueOf(method);
    }
  }

  @Override
  protected Response<T> parseNetworkResponse(NetworkResponse response) {
    try {
      // parseCharset falls back to ISO-8859-1 when the Content-Type header names no charset, which
      // is the case the block below handles.
      String charset = HttpHeaderParser.parseCharset(response.headers);
      String json = new String(
          response.data, charset
      );

      try {
        if (!TextUtils.isEmpty(json) && "ISO-8859-1".equalsIgnoreCase(charset)) {
          // Non-empty bodies decoded as ISO-8859-1 are re-encoded by reading the decoded text as
          // ISO-8859-1 bytes and decoding them as UTF-8.
          json = new String(json.getBytes("ISO-8859-1"), "UTF-8");
        }
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }

      return Response.success(
          parser.fromJson(json, clazz),
          HttpHeaderParser.parseCacheHeaders(response)
      );
    } catch (OutOfMemoryError outOfMemoryError) {
      MemoryErrorReporter.instance.report(httpMethodName(this.getMethod()), this.getUrl());
      return null;
    } catch (UnsupportedEncodingException e) {
      return Response.error(new ParseError(e));
    } catch (JsonSyntaxException e) {
      return Response.error(new ParseError(e));
    }
  }

  @Override
  protected void deliverResponse(T response) {
    // Gson turns an empty body into null, and that case ends up here. It becomes a VolleyError,
    // plus a non-fatal report with the URL stored as a custom key.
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
    // The constructor always assigns a map, so through these constructors the call to super is
    // never reached.
    return headers != null ? headers : super.getHeaders();
  }

  @Override
  protected Map<String, String> getParams() throws AuthFailureError {
    return params;
  }
}
