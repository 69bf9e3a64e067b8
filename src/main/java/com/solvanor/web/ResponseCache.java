package com.solvanor.web;

import java.nio.ByteBuffer;

/**
 * Response cache object.
 */
public interface ResponseCache {

    /**
     * Gets byte buffer.
     *
     * @return Byte buffer data.
     */
    ByteBuffer getBody();

}
