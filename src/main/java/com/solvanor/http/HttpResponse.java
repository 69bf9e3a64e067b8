package com.solvanor.http;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

public interface HttpResponse {

    int getStatusCode();
    String getStatusMessage();
    URL getUrl();

    String getHeader(HttpHeader name);
    Map<String, List<String>> getHeaders();

    /**
     * determines if response had a specific header
     *
     * @param name of to be check header
     * @return boolean indicator if the header exists
     */
    boolean hasHeader(HttpHeader name);

    InputStream getBodyStream() throws IOException;

    /**
     * returns the body of the response as a ByteBuffer
     *
     * Warning: Looks like a convenience method, use with care!
     * This method blocks until whole body is read into one contiguous
     *   chunk of memory.
     *
     * @return body buffer
     * @throws IOException when reading the body fails
     */
    ByteBuffer getBody() throws IOException;
}
