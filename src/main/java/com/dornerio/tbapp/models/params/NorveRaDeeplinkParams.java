package com.dornerio.tbapp.models.params;


/** The deeplink a banner or card opens. */
public class NorveRaDeeplinkParams {
    public String deeplink = "";

    public NorveRaDeeplinkParams() {
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }
}
