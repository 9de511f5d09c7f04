package com.dornerio.tbapp.models.misc;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;

/** A book an e-card code can be redeemed for, with the exams (subject codes) it belongs to. */
@Keep
public class Book {
    @SerializedName("_id") public String _id;
    @SerializedName("title") public String title;
    @SerializedName("exams") public String[] exams;

    public Book() {
    }
}
