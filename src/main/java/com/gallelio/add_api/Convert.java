package com.gallelio.add_api;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

/**
 * Gson helper of the reader's OkGo converter: reads a value of the given type from the reader.
 */
public class Convert {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(JsonReader reader, Type type) {
        return GSON.fromJson(reader, type);
    }
}
