package com.dornerio.tbapp.models.misc;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;

/**
 * An item inside a product bundle: a test ("test"), or another bundle that the bundle includes,
 * named by its id.
 */
@Keep
public class ProductInside extends Test {
    @SerializedName("type") public String type;

    public ProductInside() {
    }
}
