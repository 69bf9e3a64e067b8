/*
 * Writes one multipart section made of prebuilt header bytes, the file's contents and a closing
 * CRLF, and reports that section's size in advance.
 */
package com.solvanor.web;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.nio.charset.Charset;

/**
 * MultiPart file bytes.
 */
public class MultiPartFile implements MultiPart {

    /**
     * Charset.
     */
    private Charset charset;

    /**
     * File.
     */
    private File file;

    /**
     * Bytes of part header.
     */
    private byte[] headerBytes;

    public MultiPartFile(String header, File file, Charset charset) {
        this.headerBytes = header.getBytes(charset);
        this.file = file;
        this.charset = charset;
    }

    /**
     * Gets the length of multi-part data.
     */
    @Override
    public final long contentLength() {
        // The 2 counts the CRLF footer, so a 100-byte header and a 1000-byte file give 1102.
        return this.headerBytes.length + this.file.length() + 2;
    }

    /**
     * Writes multi-part data to specified output channel.
     *
     * @param targetChannel target output channel
     *
     * @return Total number of bytes written
     * @throws IOException
     *             If failed to write data to the channel
     */
    @Override
    public final int writeTo(
        final WritableByteChannel targetChannel)
        throws IOException {

        int contentLength = 0;

        // writing header.
        contentLength += targetChannel.write(ByteBuffer.wrap(this.headerBytes));

        // writing file content.
        byte[] bytes = new byte[8192];
        FileInputStream fileStream = new FileInputStream(this.file);
        int length = 0;
        try {
            // The file is copied in 8192-byte chunks, adding up the byte counts the channel reports
            // as written. read returns -1 at the end of the file.
            while ((length = fileStream.read(bytes)) != -1) {
                contentLength += targetChannel.write(ByteBuffer.wrap(bytes, 0, length));
            }
        } finally {
            fileStream.close();
        }

        // writing footer.
        contentLength += targetChannel.write(
            this.charset.encode("\r\n"));

        // The count covers the header, the file bytes and the footer, each as reported by the
        // channel.
        return contentLength;
    }

}
