package com.dornerio.tbapp.models.masterclassmodule.promotion;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * What a masterclass entity promotes: the kind of promotion ("goalSubs" for a goal subscription,
 * else a course) and the promoted products, the first of which the video page links to.
 */
@Keep
public class MasterclassPromotionDetails {
    @SerializedName("success")
    private Boolean success;
    @SerializedName("data")
    private Data data;

    public Boolean getSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    @Keep
    public static class Data {
        @SerializedName("type")
        private String type;
        @SerializedName("products")
        private List<Product> products;

        public String getType() {
            return type;
        }

        public List<Product> getProducts() {
            return products;
        }
    }

    @Keep
    public static class Product {
        @SerializedName("_id")
        private String id;
        @SerializedName("title")
        private String title;
        @SerializedName("type")
        private String type;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }
    }
}
