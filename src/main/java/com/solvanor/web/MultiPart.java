package com.solvanor.web;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

/**
 * Contract that multipart file writers must implement.
 */
public interface MultiPart {

    /**
     * Gets the expected length of a multi-part field.
     * @return length of the multi-part field.
     */
    long contentLength();

    /**
     * Writes multi-part data to specified channel.
     *
     * @param outputChannel target channel
     *
     * @return Total number of bytes written
     * @throws IOException
     *             If failed to transfer data to the channel
     */
    int writeTo(WritableByteChannel outputChannel) throws IOException;

}
