/*
 * Streams a file as an HTTP request body, handing bytes from a FileChannel straight to a channel
 * wrapped around the output stream. The length comes from the file's size when the writer is
 * built. writeTo keeps transferring until that many bytes have gone out, then closes both
 * channels; a file that ends sooner fails with an EOFException.
 */
package com.solvanor.web;

import com.solvanor.http.HttpRequestBodyWriter;
import com.solvanor.http.HttpTransferListener;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.WritableByteChannel;

/**
 * HTTP request body which writes itself from a file.
 */
public class FileBodyWriter implements HttpRequestBodyWriter {

    private long startOffset;

    private long length;

    private File file;

    /**
     * Initializes a new instance of the FileBodyWriter class.
     *
     * @param file
     * @throws FileNotFoundException
     */
    public FileBodyWriter(File file) throws FileNotFoundException {
        // File.length is read only once, here, so a file that later grows or shrinks still reports
        // the old length. A missing file gives 0.
        this(file, file.length());
    }

    /**
     * Initializes a new instance of the FileBodyWriter class.
     * @param file
     * @param length
     * @throws FileNotFoundException
     */
    private FileBodyWriter(File file, long length)
        throws FileNotFoundException {
        this.startOffset = 0;
        this.length = length;
        this.file = file;
    }

    /**
     * Returns the length of a request body in bytes.
     *
     * @return length
     */
    @Override
    public final long getLength() {
        return this.length;
    }

    /**
     * Writes HTTP request body to specified output stream.
     *
     * @param outputStream target HTTP request body
     *
     * @throws IOException
     *             If failed to transfer data to output stream
     */
    @Override
    public final void writeTo(
        final HttpTransferListener listener,
        final OutputStream outputStream)
        throws IOException {

        final FileInputStream fileInputStream = new FileInputStream(this.file);
        final FileChannel fileChannel = fileInputStream.getChannel();
        fileChannel.position(this.startOffset);
        final WritableByteChannel outputChannel
            = Channels.newChannel(outputStream);

        long totalBytesTransfered = 0;
        long bytesTransferred = 0;

        try {
            while (totalBytesTransfered < this.length) {
                // Each call starts at startOffset plus the bytes already sent, because transferTo
                // may move fewer bytes than requested. The loop repeats until the running total
                // reaches length; nothing moved means the file ended early.
                bytesTransferred = fileChannel.transferTo(
                    this.startOffset + totalBytesTransfered,
                    this.length - totalBytesTransfered,
                    outputChannel);
                if (bytesTransferred == 0) {
                    throw new EOFException("file shorter than " + this.length + " bytes");
                }
                totalBytesTransfered += bytesTransferred;
            }
        } finally {
            fileChannel.close();
        }
        // Closing the channel made by Channels.newChannel also closes the caller's output stream.
        outputChannel.close();
    }

}
