/*
 * Holds five string fields (test id, test name, category, source, language) behind plain getters
 * and setters, with no checks.
 */
package analyticsbuilders;

/** Values of the PDF language changed event, set by the PYP PDF loading screen. */
public class ViewConfiguration {
    /**
     * Each field starts as an empty string, so a getter returns null only after a setter has been
     * given null.
     */
    private String testId = "";
    private String testName = "";
    private String category = "";
    private String source = "";
    private String language = "";

    public String getTestId() { return testId; }
    public void setTestId(String testId) { this.testId = testId; }
    public String getTestName() { return testName; }
    public void setTestName(String testName) { this.testName = testName; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public String getLanguage() { return language; }
    public void setLanguage(String language) { this.language = language; }
}
