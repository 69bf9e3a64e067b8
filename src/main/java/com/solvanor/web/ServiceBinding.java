/*
 * Holds the settings for calling one REST service: HTTP client, base URL, serializer, charset,
 * executor, logger, retry, redirect and cache settings, and an ordered set of request handlers.
 * Handlers live in a TreeSet sorted by this object's compare method, which reads each handler's
 * priority from a side map. The map must therefore hold a handler's priority before the handler
 * enters the set and until it leaves. validate checks the required settings.
 */
package com.solvanor.web;

import com.solvanor.http.HttpClient;

import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.logging.Logger;

/**
 * Represents an HTTP Rest Api service.
 */
public class ServiceBinding implements Comparator<ServiceRequestHandler> {
    /**
     * UTF8 charset.
     */
    public static final Charset DEFAULT_CHARSET = Charset.forName("UTF-8");

    /**
     * Default charset.
     */
    private Charset defaultCharset = DEFAULT_CHARSET;

    /**
     * HTTP Client.
     */
    private HttpClient httpClient;

    /**
     * Executor service.
     */
    private ExecutorService executorService;

    /**
     * Base service URL.
     */
    private String baseUrl;

    /**
     * Object serializer.
     */
    private ObjectSerializer serializer;

    /**
     * Specifies the maximum size of the request.
     */
    private long maxRequestSize;

    /**
     * Specifies whether the HTTP client should follow redirects.
     */
    private boolean followRedirects;

    /**
     * Specifies the logger.
     */
    private Logger log;

    /**
     * Retry policy.
     */
    private ServiceOperationRetryPolicy retryPolicy;

    /**
     * Service redirect listener.
     */
    private ServiceRedirectListener redirectListener;

    /**
     * Response cache.
     */
    private ResponseCache responseCache;

    /**
     * Request handlers, ordered by priority.
     */
    private TreeSet<ServiceRequestHandler> requestHandlers;

    /**
     * Request handler priorities.
     */
    private Map<ServiceRequestHandler, Integer> requestHandlerPriorities;

    public ServiceBinding() {
        // The binding itself is the comparator, so the set's order follows
        // requestHandlerPriorities.
        this.requestHandlers = new TreeSet<ServiceRequestHandler>(this);
        this.requestHandlerPriorities = new HashMap<ServiceRequestHandler, Integer>();
        // The serializer defaults to a StringSerializer and the size limit starts at
        // Long.MAX_VALUE. Apart from defaultCharset, the other references start null and
        // followRedirects starts false.
        this.serializer = new StringSerializer();
        this.maxRequestSize = Long.MAX_VALUE;
    }

    public HttpClient getHttpClient() {
        return this.httpClient;
    }

    public void setHttpClient(HttpClient httpClient) {
        this.httpClient = httpClient;
    }

    public String getBaseUrl() {
        return this.baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Unlike the String overload, which stores null as given, this overload rejects null. validate
     * also rejects a missing baseUrl.
     */
    public void setBaseUrl(URL baseUrl) {
        if (baseUrl == null) {
            throw new IllegalArgumentException("baseUrl can't be null");
        }
        this.baseUrl = baseUrl.toString();
    }

    /**
     * Returns the internal set itself, in ascending priority order.
     */
    Set<ServiceRequestHandler> getRequestHandlers() {
        return this.requestHandlers;
    }

    public void addRequestHandler(ServiceRequestHandler handler) {
        if (handler == null) {
            throw new IllegalArgumentException("handler cannot be null");
        }
        // Without an explicit priority, the handler's hashCode is used, so its place among the
        // other handlers follows hash codes.
        addRequestHandler(handler, handler.hashCode());
    }

    public void addRequestHandler(ServiceRequestHandler handler, int priority) {
        if (handler == null) {
            throw new IllegalArgumentException("handler cannot be null");
        }
        // A handler added again leaves its old place first. The priority goes into the map before
        // the set insert because the TreeSet calls compare during add.
        removeRequestHandler(handler);
        this.requestHandlerPriorities.put(handler, priority);
        this.requestHandlers.add(handler);
    }

    public void removeRequestHandler(ServiceRequestHandler handler) {
        // The handler is removed from the set first, while its priority is still mapped, because
        // TreeSet finds the element through compare. In the reverse order, compare would unbox a
        // null priority and throw NullPointerException; a handler never added is left alone.
        if (this.requestHandlerPriorities.containsKey(handler)) {
            this.requestHandlers.remove(handler);
            this.requestHandlerPriorities.remove(handler);
        }
    }

    public <T extends ServiceRequestHandler> List<T> getRequestHandlers(Class<T> type) {
        List<T> result = new ArrayList<T>();
        for (ServiceRequestHandler handler : this.requestHandlers) {
            // isAssignableFrom also matches subclasses and implementations, and the cast below
            // holds because of this check. Results keep the set's ascending priority order.
            if (type.isAssignableFrom(handler.getClass())) {
                result.add((T) handler);
            }
        }
        return result;
    }

    public ObjectSerializer getSerializer() {
        return this.serializer;
    }

    public void setSerializer(ObjectSerializer serializer) {
        this.serializer = serializer;
    }

    public Charset getDefaultCharset() {
        return this.defaultCharset;
    }

    public void setDefaultCharset(Charset defaultCharset) {
        this.defaultCharset = defaultCharset;
    }

    public ExecutorService getExecutorService() {
        return this.executorService;
    }

    public void setExecutorService(ExecutorService executorService) {
        this.executorService = executorService;
    }

    public boolean getFollowRedirects() {
        return this.followRedirects;
    }

    public void setFollowRedirects(boolean followRedirects) {
        this.followRedirects = followRedirects;
    }

    public Logger getLogger() {
        return this.log;
    }

    public void setLogger(Logger log) {
        this.log = log;
    }

    public ServiceOperationRetryPolicy getRetryPolicy() {
        return this.retryPolicy;
    }

    public void setRetryPolicy(ServiceOperationRetryPolicy policy) {
        this.retryPolicy = policy;
    }

    public long getMaxRequestSize() {
        return maxRequestSize;
    }

    public void setMaxRequestSize(long maxRequestSize) {
        this.maxRequestSize = maxRequestSize;
    }

    public ResponseCache getResponseCache() {
        return this.responseCache;
    }

    public void setResponseCache(ResponseCache responseCache) {
        this.responseCache = responseCache;
    }

    public ServiceRedirectListener getRedirectListener() {
        return redirectListener;
    }

    public void setRedirectListener(ServiceRedirectListener listener) {
        this.redirectListener = listener;
    }

    /**
     * Throws on the first of httpClient, serializer, baseUrl and defaultCharset that it finds
     * null. The other settings are not checked.
     */
    void validate() {
        if (this.httpClient == null) {
            throw new IllegalArgumentException("http client required");
        }
        if (this.serializer == null) {
            throw new IllegalArgumentException("serializer required");
        }
        if (this.baseUrl == null) {
            throw new IllegalArgumentException("baseUrl required");
        }
        if (this.defaultCharset == null) {
            throw new IllegalArgumentException("defaultCharset required");
        }
    }

    @Override
    public int compare(ServiceRequestHandler s1, ServiceRequestHandler s2) {
        Integer n1 = this.requestHandlerPriorities.get(s1);
        Integer n2 = this.requestHandlerPriorities.get(s2);
        // Lower numbers sort first: with priorities 5 and 10, the handler with 5 comes first.
        // Different handlers with the same priority are both kept, ordered by identity hash. A
        // handler with no mapped priority makes this call throw NullPointerException.
        int result = n1.compareTo(n2);
        return result != 0 || s1 == s2 ? result
                : Integer.compare(System.identityHashCode(s1), System.identityHashCode(s2));
    }
}
