/*
 * Holds the values the date-changed event sends. Each String field starts empty, so its getter
 * returns an empty string until set, while trigger starts null. Setters store what they receive,
 * including null.
 */
package attributes;

import app.analytics.BatchNavigationEvent;

/** Values of the current affairs date-changed event, set by the news cards screen. */
public class DateEventAttributes {
    private String servesOn = "";
    private String title = "";
    private String position = "";
    private String section = "";
    private String language = "";
    /**
     * No default, unlike the String fields: null until setTrigger is called.
     */
    private BatchNavigationEvent trigger;

    public String getServesOn() { return servesOn; }
    public void setServesOn(String servesOn) { this.servesOn = servesOn; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getPosition() { return position; }
    public void setPosition(String position) { this.position = position; }
    public String getSection() { return section; }
    public void setSection(String section) { this.section = section; }
    public String getLanguage() { return language; }
    public void setLanguage(String language) { this.language = language; }
    public BatchNavigationEvent getTrigger() { return trigger; }
    public void setTrigger(BatchNavigationEvent trigger) { this.trigger = trigger; }
}
