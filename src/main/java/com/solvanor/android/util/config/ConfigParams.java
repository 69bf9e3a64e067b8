/*
 * Typed getters over a string-keyed settings map, each falling back to a caller-supplied default.
 * Every getter casts the stored object to the requested type, and a missing key, a null value or a
 * value of another type all yield the default.
 */
package com.solvanor.android.util.config;

import java.io.Serializable;
import java.util.Map;

public class ConfigParams implements Serializable {

    /**
     * Serialization also requires the map and its values to be Serializable, or writing fails with
     * NotSerializableException.
     */
    private static final long serialVersionUID = 6989842733663497998L;

    private final Map<String, Object> map;

    public ConfigParams(Map<String, Object> map) {
        this.map = map;
    }

    public Integer getInteger(String key, Integer defaultValue) {
        try {
            // A null map makes get throw NullPointerException, which is caught as well, so the
            // default is returned.
            Object o = map.get(key);
            if (o != null) {
                // There is no conversion between numeric types: with "timeout" mapped to 30L,
                // getInteger("timeout", 5) hits a ClassCastException and returns 5, while getLong
                // returns 30.
                defaultValue = (Integer) o;
            }
        } catch (RuntimeException e) {
            // nothing
        }
        return defaultValue;
    }

    public Long getLong(String key, Long defaultValue) {
        try {
            Object o = map.get(key);
            if (o != null) {
                defaultValue = (Long) o;
            }
        } catch (RuntimeException e) {
            // nothing
        }

        return defaultValue;
    }

    public Double getDouble(String key, Double defaultValue) {
        try {
            Object o = map.get(key);
            if (o != null) {
                defaultValue = (Double) o;
            }
        } catch (RuntimeException e) {
            // nothing
        }
        return defaultValue;
    }

    public Boolean getBoolean(String key, Boolean defaultValue) {
        try {
            Object o = map.get(key);
            if (o != null) {
                defaultValue = (Boolean) o;
            }
        } catch (RuntimeException e) {
            // nothing
        }
        return defaultValue;
    }

    public String getString(String key, String defaultValue) {
        try {
            Object o = map.get(key);
            if (o != null) {
                defaultValue = (String) o;
            }
        } catch (RuntimeException e) {
            // nothing
        }

        return defaultValue;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Depends only on the map, matching equals: a null map gives 31, and otherwise the result
        // is 31 + map.hashCode().
        result = prime * result + ((map == null) ? 0 : map.hashCode());

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires an exact class match, so a subclass instance never equals a plain ConfigParams,
        // even with the same map.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ConfigParams other = (ConfigParams) obj;
        if (map == null) {
            if (other.map != null) {
                return false;
            }
        } else if (!map.equals(other.map)) {
            return false;
        }

        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName()).append(" { ");

        boolean needComma = false;
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (needComma) {
                sb.append(", ");
            } else {
                needComma = true;
            }
            // A map of "a" to 1 renders as ConfigParams { [a]='1':Integer }, and an empty map
            // gives "ConfigParams {  }". A null value throws at getClass().
            sb.append("[").append(entry.getKey()).append("]='")
                    .append(entry.getValue()).append("':")
                    .append(entry.getValue().getClass().getSimpleName());
        }

        sb.append(" }");

        return sb.toString();
    }
}
