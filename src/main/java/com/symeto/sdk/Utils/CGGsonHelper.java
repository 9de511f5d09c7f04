/*
 * Hands out one shared Gson; call getInstance first, because only it sets the Gson field.
 */
package com.symeto.sdk.Utils;

import com.google.gson.Gson;

/**
 * Lazily creates one shared Gson, stored statically.
 */
public class CGGsonHelper {

    private static CGGsonHelper INSTANCE;
    static Gson gson;

    public static CGGsonHelper getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CGGsonHelper();
            gson = new Gson();
        }
        return INSTANCE;
    }

    public Gson getGsonInstance(){
        return gson;
    }

    /**
     * Serializes the string as a JSON string value, quoting and escaping it.
     */
    public String stringToJSONConversion(String jsonString){
        return gson.toJson(jsonString);
    }

}
