package query;

import android.net.Uri;

import java.util.Map;

/**
 * Builds the query part of a request URL: "key=value" pairs joined by "&", each key and value
 * URL-encoded. Null values are sent as empty strings.
 */
public final class QueryBuilder {

    private QueryBuilder() {
    }

    public static String build(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        if (params == null) return "";
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (query.length() > 0) query.append('&');
            String value = entry.getValue() == null ? "" : entry.getValue();
            query.append(Uri.encode(entry.getKey())).append('=').append(Uri.encode(value));
        }
        return query.toString();
    }
}
