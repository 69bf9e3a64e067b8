package com.solvanor.http;

import java.io.IOException;
import java.io.OutputStream;

public interface HttpRequestBodyWriter {

    void writeTo(HttpTransferListener tl, OutputStream os) throws IOException;
    long getLength();
}
