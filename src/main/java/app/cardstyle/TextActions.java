/*
 * Three callbacks, one for each of a primary, secondary and tertiary text.
 */
package app.cardstyle;

public interface TextActions {
    void onPrimaryText(String text);
    void onSecondaryText(String text);
    void onTertiaryText(String text);
}
