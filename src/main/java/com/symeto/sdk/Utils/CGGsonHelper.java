package com.symeto.sdk.Utils;

import json.JsonParser;

/**
 * Lazily creates one shared JsonParser, stored statically.
 */
public class CGGsonHelper {

    private static CGGsonHelper INSTANCE;
    static JsonParser gson;

    public static CGGsonHelper getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CGGsonHelper();
            gson = new JsonParser();
        }
        return INSTANCE;
    }

    /**
     * Returns null until getInstance has run once.
     */
    public JsonParser getGsonInstance(){
        return gson;
    }

    public String stringToJSONConversion(String jsonString){
        return gson.toJson(jsonString);
    }

}
