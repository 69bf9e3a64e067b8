package com.solvanor.http;

/**
 * HTTP request methods.
 */
public enum HttpMethod {
    HEAD,   // RFC2616 safe, idempotent
    GET,    // RFC2616 safe, idempotent
    PUT,    // RFC2616 idempotent
    POST,
    DELETE, // RFC2616 idempotent
    OPTIONS,// RFC2616 safe, idempotent
    PATCH,
    CONNECT // tunneling
}
