package com.dornerio.tbapp.models.events;

import androidx.annotation.Keep;
import com.dornerio.tbapp.models.passes.TBPass;
import com.dornerio.tbapp.models.referral.ReferInformationItem;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/** The server's answer with the passes on sale, who holds an active pass, and the referral offer. */
@Keep
public class EventGsonTBPasses {
    @SerializedName("data") public Data data;

    public EventGsonTBPasses() {
    }

    @Keep
    public static class Data {
        @SerializedName("tbPasses") public List<TBPass> tbPasses;
        @SerializedName("activePassStudents") public ArrayList<String> activePassStudents = new ArrayList<>();
        @SerializedName("referrer") public ReferInformationItem referrer;
    }
}
