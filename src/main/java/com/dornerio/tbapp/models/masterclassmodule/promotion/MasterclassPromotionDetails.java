package com.dornerio.tbapp.models.masterclassmodule.promotion;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/** The courses a masterclass promotes. */
@Keep
public class MasterclassPromotionDetails {
    @SerializedName("data") private Data data;

    public Data getData() {
        return data;
    }

    @Keep
    public static class Data {
        @SerializedName("products") private List<Product> products;

        public List<Product> getProducts() {
            return products;
        }
    }

    @Keep
    public static class Product {
        @SerializedName("_id") private String id;
        @SerializedName("titles") private String titles;

        public String getId() {
            return id;
        }

        public String getTitles() {
            return titles;
        }
    }
}
