/*
 * Holds the values the PDF exit event sends: eight Strings that start empty and two ints,
 * testAvailable and pageNumber, that start at 0. It has every field of PypPdfLoadingAttributes
 * plus targetId and pageNumber, so code that fills both can copy the shared values across. Setters
 * store what they get, null included.
 */
package attributes;

/** Values of the previous year paper PDF exit event, set by the PYP PDF viewer when it closes. */
public class PypPdfExitAttributes {
    /**
     * An int rather than a boolean; 0 until set.
     */
    private int testAvailable;
    private String testId = "";
    private String resourceId = "";
    private String targetId = "";
    private String pdfName = "";
    private String targetTitle = "";
    private String screen = "";
    private String language = "";
    private String deviceId = "";
    /**
     * 0 until setPageNumber is called, so a value never set cannot be told apart from a stored 0.
     */
    private int pageNumber;

    public int getTestAvailable() { return testAvailable; }
    public void setTestAvailable(int testAvailable) { this.testAvailable = testAvailable; }
    public String getTestId() { return testId; }
    public void setTestId(String testId) { this.testId = testId; }
    public String getResourceId() { return resourceId; }
    public void setResourceId(String resourceId) { this.resourceId = resourceId; }
    public String getTargetId() { return targetId; }
    public void setTargetId(String targetId) { this.targetId = targetId; }
    public String getPdfName() { return pdfName; }
    public void setPdfName(String pdfName) { this.pdfName = pdfName; }
    public String getTargetTitle() { return targetTitle; }
    public void setTargetTitle(String targetTitle) { this.targetTitle = targetTitle; }
    public String getScreen() { return screen; }
    public void setScreen(String screen) { this.screen = screen; }
    public String getLanguage() { return language; }
    public void setLanguage(String language) { this.language = language; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public int getPageNumber() { return pageNumber; }
    public void setPageNumber(int pageNumber) { this.pageNumber = pageNumber; }
}
