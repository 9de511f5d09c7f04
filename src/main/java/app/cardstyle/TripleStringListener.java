/*
 * A single callback that delivers three strings together.
 */
package app.cardstyle;

public interface TripleStringListener {
    void onResult(String primary, String secondary, String tertiary);
}
