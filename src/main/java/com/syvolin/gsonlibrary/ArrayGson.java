package com.syvolin.gsonlibrary;

import com.google.gson.Gson;

public class ArrayGson {

    /**
     * Null for an empty or null text.
     */
    public <T> T fromJson(String json, Class<T> cls) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return new Gson().fromJson(json, cls);
    }
}
