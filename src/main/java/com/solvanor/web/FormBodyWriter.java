/*
 * Sends a prepared byte buffer as the request body and reports the buffer's remaining bytes as the
 * length.
 */
package com.solvanor.web;

import com.solvanor.http.HttpRequestBodyWriter;
import com.solvanor.http.HttpTransferListener;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;

/**
 * FormBodyWriter.
 */
public class FormBodyWriter implements HttpRequestBodyWriter {

    /**
     * Form content.
     */
    private ByteBuffer body;

    public FormBodyWriter(ByteBuffer body) {
        this.body = body;
    }

    /**
     * Returns form content length.
     * @return form content length
     */
    @Override
    public final long getLength() {
        return body.remaining();
    }

    /**
     * Writes the remaining bytes of form content to the output stream.
     * @param outputStream
     * @throws IOException
     */
    @Override
    public final void writeTo(
        final HttpTransferListener listener,
        final OutputStream outputStream)
        throws IOException {
        // Writing advances the buffer's position. Once the bytes are written, getLength returns 0
        // and a second writeTo sends nothing.
        Channels.newChannel(outputStream).write(body);
    }

}
