package com.solvanor.web;

/**
 * Object serializer interface.
 */
public interface ObjectSerializer {

    /**
     * Serializes the value.
     *
     * @param value the object to serialize
     * @return   the result of serializing the value to string.
     */
    String serialize(Object value);

    /**
     * Deserialize the string.
     *
     * @param value the string to deserialize
     * @param <T>   type of object to deserialize
     * @return the object the string represents
     */
    <T> T deserialize(String value);

    /**
     * Content type that the serializer fits.
     *
     * @return the content type
     */
    String getContentType();

}
