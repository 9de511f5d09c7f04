/*
 * Turns a gravity string such as "center|top" into Android Gravity flags by splitting on "|" and
 * OR-ing together every name it recognises.
 */
package app.cardstyle;

import android.annotation.SuppressLint;
import android.view.Gravity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt;

@SuppressLint("RtlHardcoded")
public final class GravityParser {

    public static final GravityParser INSTANCE = new GravityParser();

    /**
     * Keys are matched exactly, so names must be lower case.
     */
    public static final Map<String, Integer> GRAVITY_BY_NAME = new LinkedHashMap<>();

    static {
        GRAVITY_BY_NAME.put("center", Gravity.CENTER);
        GRAVITY_BY_NAME.put("left", Gravity.LEFT);
        GRAVITY_BY_NAME.put("right", Gravity.RIGHT);
        GRAVITY_BY_NAME.put("top", Gravity.TOP);
        GRAVITY_BY_NAME.put("bottom", Gravity.BOTTOM);
        GRAVITY_BY_NAME.put("start", Gravity.START);
        GRAVITY_BY_NAME.put("end", Gravity.END);
    }

    /**
     * A null input returns 0. Unknown or padded parts, such as " top" with a leading space, add
     * nothing. For example, "left|top" gives LEFT | TOP, and "foo" gives 0.
     */
    public final int parseGravity(String str) {
        if (str == null) {
            return 0;
        }
        int gravity = 0;
        // Split the input string into parts and parse each part
        for (String part : (List<String>) StringsKt.split(str, new String[]{"|"}, false, 0)) {
            Integer g = GRAVITY_BY_NAME.get(part);
            if (g != null) {
                gravity |= g;
            }
        }
        return gravity;
    }
}
