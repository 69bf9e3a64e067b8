package com.solvanor.http;

import java.net.URL;
import java.nio.ByteBuffer;
import java.util.Map;

public interface HttpRequest {

    void setUrl(String url);
    URL getUrl();

    void setMethod(HttpMethod method);
    HttpMethod getMethod();

    Map<String, String> getHeaders();
    void setHeader(HttpHeader headerName, String value);
    void putHeader(String headerName, String value);
    String getHeader(HttpHeader headerName);

    void setBody(ByteBuffer body);
    ByteBuffer getBody();

    void setBodyWriter(HttpRequestBodyWriter bodyWriter);

    boolean hasBody();
}
