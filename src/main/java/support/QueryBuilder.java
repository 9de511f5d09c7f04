package support;

import android.content.Context;

/**
 * Text helpers for request flows: the loader messages shown while a request runs.
 */
public final class QueryBuilder {

    private QueryBuilder() {
    }

    /** The string resource in the context's current locale. */
    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }
}
