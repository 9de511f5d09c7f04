/*
 * Callback pair for an async result or an error with its response code.
 */
package api2;

public interface ResultCallback<T> {
  void onSuccess(T response);
  void onError(int responseCode, String error);
}
