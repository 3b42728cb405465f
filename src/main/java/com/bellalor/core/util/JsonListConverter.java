package com.bellalor.core.util;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes a list of strings as a JSON array.
 */
public class JsonListConverter {

    public static List<String> fromJson(String json) throws IOException {
        return new ArrayList<>(LoganSquare.parseList(json, String.class));
    }

    public static String toJson(List<String> list) throws IOException {
        return LoganSquare.serialize(list, String.class);
    }
}
