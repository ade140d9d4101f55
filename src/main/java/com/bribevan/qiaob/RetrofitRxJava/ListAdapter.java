/*
 * A Gson adapter for lists. When serialized, a list becomes a JSON string holding its own JSON
 * text. When deserialized, an element that is not an array, or one whose numbers fail to parse,
 * becomes an empty ArrayList instead of an error.
 */
package com.bribevan.qiaob.RetrofitRxJava;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 适配器
 */

public class ListAdapter<T> implements JsonSerializer<List<?>>, JsonDeserializer {
    @Override
    public JsonElement serialize(List<?> src, Type typeOfSrc, JsonSerializationContext context) {
        // The list goes out as a quoted string rather than a JSON array, so a list holding 1 and 2
        // becomes the string "[1,2]".
        return new JsonPrimitive(new Gson().toJson(src));
    }

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // getAsJsonArray throws for a non-array element, and an empty list is returned for it.
        try {
            if (json.getAsJsonArray() == null) {
                return new ArrayList<T>();
            }
        } catch (Exception e){
            return new ArrayList<T>();
        }

        try {
            // This is a fresh Gson with no adapters registered, so the array is parsed with
            // default rules into the requested type and this adapter is not applied again.
            return new Gson().fromJson(json, typeOfT);
        } catch (NumberFormatException e) {
            // Only NumberFormatException is turned into an empty list; other parse failures still
            // propagate.
            return new ArrayList<T>();
        }

    }
}
