/* Stand-in for the Google Play services API (not served by the registries): only the members this app calls, working in-process. */
package com.google.android.gms.wearable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Every value sits in one untyped map, and a getter whose key is missing or holds another type
 * gives 0, false or null.
 */
public class DataMap {
  private final Map<String, Object> values = new HashMap<String, Object>();

  public void putInt(String key, int value) { values.put(key, value); }
  public void putString(String key, String value) { values.put(key, value); }
  public void putBoolean(String key, boolean value) { values.put(key, value); }
  public void putAsset(String key, Asset value) { values.put(key, value); }
  public void putDataMapArrayList(String key, ArrayList<DataMap> value) { values.put(key, value); }

  public int getInt(String key) {
    Object value = values.get(key);
    return value instanceof Integer ? (Integer) value : 0;
  }

  public String getString(String key) {
    Object value = values.get(key);
    return value instanceof String ? (String) value : null;
  }

  public boolean getBoolean(String key) {
    return Boolean.TRUE.equals(values.get(key));
  }

  public Asset getAsset(String key) {
    Object value = values.get(key);
    return value instanceof Asset ? (Asset) value : null;
  }

  @SuppressWarnings("unchecked")
  public ArrayList<DataMap> getDataMapArrayList(String key) {
    Object value = values.get(key);
    return value instanceof ArrayList ? (ArrayList<DataMap>) value : null;
  }
}
