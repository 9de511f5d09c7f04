// Adapter: the app's shortened names for Volley's Response listeners. b_2 is Response.Listener
// (c = onResponse) and a_2 is Response.ErrorListener (b = onErrorResponse); Volley calls the
// library methods, which hand on to the short ones.
package l8;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class p_2 {
    private p_2() {}

    public interface b_2<T> extends Response.Listener<T> {
        void c(T response);

        @Override
        default void onResponse(T response) {
            c(response);
        }
    }

    public interface a_2 extends Response.ErrorListener {
        void b(VolleyError error);

        @Override
        default void onErrorResponse(VolleyError error) {
            b(error);
        }
    }
}
