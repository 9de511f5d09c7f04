/*
 * A mutable holder of the opt-in decision described below; its public fields and the getter and
 * setter pairs read and write the same three values unchecked, so code may use either way.
 */
package com.dornerio.tbapp.models.weldeZo;


/** Whether to show the WhatsApp opt-in pop-up, the asset it is about, and whether to send the text directly. */
public class WhatsappTextTriple {
    public boolean shouldShowPopUp;
    public String assetName;
    public boolean directlySendText;

    /**
     * Leaves both flags false and assetName null until they are set through the setters or the
     * fields.
     */
    public WhatsappTextTriple() {
    }

    /**
     * Sets all three values in one step, in the order pop-up flag, asset, send directly.
     */
    public WhatsappTextTriple(boolean shouldShowPopUp, String assetName, boolean directlySendText) {
        this.shouldShowPopUp = shouldShowPopUp;
        this.assetName = assetName;
        this.directlySendText = directlySendText;
    }

    public boolean getShouldShowPopUp() {
        return shouldShowPopUp;
    }

    public void setShouldShowPopUp(boolean shouldShowPopUp) {
        this.shouldShowPopUp = shouldShowPopUp;
    }

    public String getAssetName() {
        return assetName;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public boolean getDirectlySendText() {
        return directlySendText;
    }

    public void setDirectlySendText(boolean directlySendText) {
        this.directlySendText = directlySendText;
    }
}
