/*
 * Converts between org.json trees and plain Java maps and lists in both directions, with no shared
 * state. Parsing goes through toMap and toList, which recurse so that nested JSON objects become
 * ArrayMaps and nested arrays become ArrayLists. Serialising goes through wrapValue, which sends
 * maps, collections and arrays to toJsonObject, toJsonArray and arrayToJson, and these call
 * wrapValue again for each element.
 */
package hu.meldalio.push.common;

import androidx.collection.ArrayMap;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility metódusok JSON formátumú adatok kezeléséhez.
 *
 */
public class JsonUtils {

    private static List<Object> toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<>();
        // Each element is copied, and nested arrays and objects are converted recursively, so the
        // result holds no JSONArray or JSONObject values.
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }

    private static Map<String, Object> toMap(Object jsonData) throws JSONException {
        if (jsonData != null) {
            // Any input that is not already a JSONObject is parsed from its toString, so the
            // String {"a":[1]} gives a map {a=[1]}; text that is not a JSON object throws
            // JSONException to the caller.
            JSONObject object = (jsonData instanceof JSONObject) ? ((JSONObject) jsonData) : new JSONObject(jsonData.toString());
            if (object != JSONObject.NULL) {
                return toMap(object);
            }
        }
        // A null input gives an empty map instead of null.
        return new ArrayMap<>();
    }

    private static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new ArrayMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = object.get(key);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }

    private static JSONArray toJsonArray(Collection list) {
        JSONArray result = new JSONArray();
        // A null collection still gives an empty JSONArray, which prints as [].
        if (list != null)
            for (Object o : list) {
                result.put(wrapValue(o));
            }
        return result;
    }

    private static JSONObject toJsonObject(Map<?, ?> map) {
        JSONObject result = new JSONObject();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            // Keys must be Strings. A non-String key throws ClassCastException and a null key
            // throws NullPointerException. Both are caught when this runs inside wrapValue, but
            // they reach the caller of toJsonString.
            String key = (String)entry.getKey();
            if (key == null)
                throw new NullPointerException("key == null");
            // If put fails, for example on a NaN double, the failure is logged and only that entry
            // is left out.
            try {
                result.put(key, wrapValue(entry.getValue()));
            } catch (JSONException e) {
                Tools.logError(e);
            }
        }
        return result;
    }

    private static JSONArray arrayToJson(Object jsonData) throws JSONException {
        // wrapValue checks isArray before calling this, so the check only matters for other
        // callers.
        if (!jsonData.getClass().isArray()) {
            throw new JSONException("Not a primitive data: " + jsonData.getClass());
        }
        final int length = Array.getLength(jsonData);
        JSONArray array = new JSONArray();
        for (int i = 0; i < length; i++) {
            // Array.get boxes primitive elements, so int[]{1, 2} becomes the JSON array [1,2].
            Object primitive = Array.get(jsonData, i);
            array.put(wrapValue(primitive));
        }
        return array;
    }

    /**
     * Returns a value that JSONObject and JSONArray accept. Any other class from a java.* package
     * becomes its toString, so a java.util.Date becomes its text form. Any other type, or any
     * exception thrown while converting, gives null.
     */
    private static Object wrapValue(Object data) {
        if (data == null) {
            return null;
        }
        if (data instanceof JSONArray || data instanceof JSONObject) {
            return data;
        }
        try {
            // try converting nested collections
            if (data instanceof Collection) {
                return toJsonArray((Collection)data);
            } else if (data.getClass().isArray()) {
                return arrayToJson(data);
            } else if (data instanceof Map) {
                return toJsonObject((Map)data);
            } else if (data instanceof Boolean
                    || data instanceof Byte
                    || data instanceof Character
                    || data instanceof Double
                    || data instanceof Float
                    || data instanceof Integer
                    || data instanceof Long
                    || data instanceof Short
                    || data instanceof String) {
                return data;
            } else if (data.getClass().getPackage().getName().startsWith("java.")) {
                return data.toString();
            }
        } catch (Exception e) {
            Tools.logError(e);
        }
        return null;
    }

    /**
     * Converts JSON formatted data to list.
     *
     * @param jsonData JSON formatted data (JSONArray or page content in String format)
     * @return deserialized data
     * @throws JSONException error occurred during deserialization
     */
    public static Collection<Object> jsonToCollection(Object jsonData) throws JSONException {
        if (jsonData != null) {
            // As with maps, a non-JSONArray input is parsed from its toString, so "[1,{}]" gives a
            // list holding 1 and an empty map.
            JSONArray object = (jsonData instanceof JSONArray) ? ((JSONArray) jsonData) : new JSONArray(jsonData.toString());
            if (object != JSONObject.NULL) {
                return toList(object);
            }
        }
        return new ArrayList<>();
    }

    /**
     * Converts JSON formatted data to object.
     *
     * @param jsonData JSON formatted data
     * @return Object, Map or Collection deserialized data
     * @throws JSONException error occurred during deserialization
     */
    public static Object jsonToObject(String jsonData) throws JSONException {
        if (jsonData != null) {
            // The first non-blank character picks the result type. "  [1]" gives a list, while
            // "42" or a blank string give null.
            if (jsonData.trim().startsWith("{")) {
                return toMap(jsonData);
            } else if (jsonData.trim().startsWith("[")) {
                return jsonToCollection(jsonData);
            }
        }
        return null;
    }

    /**
     * Converts object data to JSON formatted string.
     *
     * @param data data to convert
     * @return JSON formatted string
     */
    public static String toJsonString(Object data) {
        // Only maps and collections are serialised. Any other value, including null or a plain
        // String, gives an empty string rather than JSON.
        if (data instanceof Map) {
            return toJsonObject((Map)data).toString();
        } else if (data instanceof Collection) {
            return toJsonArray((Collection)data).toString();
        } else {
            return "";
        }
    }
}
