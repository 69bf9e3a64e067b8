package com.solvanor.http;

import java.io.IOException;

public interface HttpClient {

    HttpRequest newRequest();
    HttpResponse execute(final HttpRequest request, final HttpTransferListener tl) throws IOException;
    void close();
}
