package com.dornerio.tbapp.models.common.entity;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;

/** Saves or unsaves a note for later: the note, its parent and the parent's kind. */
@Keep
public class SaveNotesEntityRequest {
    @SerializedName("noteId") public String noteId;
    @SerializedName("pid") public String pid;
    @SerializedName("pType") public String pType;
    public boolean isSaveRequest;

    public SaveNotesEntityRequest() {
    }

    public boolean isSaveRequest() {
        return isSaveRequest;
    }
}
