/*
 * Builds a multipart request body by writing each part, in list order, to one channel over the
 * output stream, followed by the closing footer bytes. getLength adds up the same pieces.
 */
package com.solvanor.web;

import com.solvanor.http.HttpRequestBodyWriter;
import com.solvanor.http.HttpTransferListener;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.WritableByteChannel;
import java.util.List;

/**
 * MultiPart request writer.
 */
public class MultiPartRequestWriter implements HttpRequestBodyWriter {

    /**
     * Multi part items.
     */
    private List<MultiPart> parts;

    /**
     * MultiPart footer.
     */
    private byte[] footer;

    public MultiPartRequestWriter(List<MultiPart> parts, byte[] footer) {
        this.parts = parts;
        this.footer = footer;
    }

    /**
     * Gets content length of multi part items and footer.
     */
    @Override
    public final long getLength() {
        // Sums each part's contentLength plus the footer length, which matches what writeTo sends.
        long length = 0;
        for (MultiPart part : parts) {
            length += part.contentLength();
        }
        length += this.footer.length;
        return length;
    }

    /**
     * Writes multi parts and footer to target stream.
     *
     * @param outputStream target output stream
     *
     * @throws IOException if failure to write to output stream
     */
    @Override
    public final void writeTo(
        final HttpTransferListener listener,
        final OutputStream outputStream)
        throws IOException {

        WritableByteChannel outputChannel
            = Channels.newChannel(outputStream);

        for (MultiPart part : parts) {
            part.writeTo(outputChannel);
        }

        outputChannel.write(ByteBuffer.wrap(footer));

        // Closing this channel also closes the output stream passed in, so nothing can be written
        // after the footer.
        outputChannel.close();
    }

}
