package com.dornerio.tbapp.models.tbPassBottomSheet;

/** The buy button row of the pass sheet. */
public class TBPassBottomSheetCTA {
    private String ctaText = "";

    public String getCtaText() {
        return ctaText;
    }

    public void setCtaText(String ctaText) {
        this.ctaText = ctaText;
    }
}
