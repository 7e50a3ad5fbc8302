package com.cyviro.xs.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

import java.util.Collection;
import java.util.List;

/**
 * Maps server JSON onto the entity classes (fastjson). Fields are matched by name; a JSON object or
 * array met by a String field (such as the envelope's Extend) is kept as its JSON text, so it can be
 * parsed again.
 */
public class JSONHelper {

    /** Null for null or empty text. */
    public static <T> T parseObject(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz, Feature.OrderedField);
    }

    public static <T> T parseObject(org.json.JSONObject json, Class<T> clazz) {
        return parseObject(json.toString(), clazz);
    }

    /**
     * A JSON array text as a collection of the given class (e.g. ArrayList.class) holding items of
     * the first element class. Null or empty text gives an empty collection.
     */
    @SuppressWarnings("unchecked")
    public static <T> T parseCollection(String json, Class<T> collectionClass, Class<?>... elementClasses) {
        Collection<Object> collection;
        try {
            collection = (Collection<Object>) collectionClass.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("not a collection class: " + collectionClass, e);
        }
        if (json != null && json.trim().length() > 0) {
            List<?> items = JSON.parseArray(json, elementClasses[0]);
            if (items != null) {
                collection.addAll(items);
            }
        }
        return (T) collection;
    }

    public static <T> T parseCollection(org.json.JSONArray json, Class<T> collectionClass, Class<?>... elementClasses) {
        return parseCollection(json.toString(), collectionClass, elementClasses);
    }
}
