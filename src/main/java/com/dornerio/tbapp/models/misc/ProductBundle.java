package com.dornerio.tbapp.models.misc;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;

/** A product the student can buy or own: a bundle of tests (and of other bundles). */
@Keep
public class ProductBundle {
    @SerializedName("_id") public String _id;
    @SerializedName("title") public String title;
    @SerializedName("specificExams") public TestSpecificExam[] specificExams;
    @SerializedName("items") public ProductInside[] items;
    @SerializedName("cost") public int cost;
    /** Days the product stays active once bought. */
    @SerializedName("validity") public long validity;
    /** Date (ISO) until which the product can be bought. */
    @SerializedName("availTill") public String availTill;

    public ProductBundle() {
    }
}
