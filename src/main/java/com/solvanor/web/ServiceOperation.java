/*
 * Describes one request and holds the bookkeeping ServiceClient updates on it: retry, redirect and
 * perform counts, the last response and the start time. The same object is reused across retries
 * and redirects, so these counters accumulate. Defaults are GET, no timeout and no URL, meaning
 * the client's base URL is used.
 */
package com.solvanor.web;

import com.solvanor.http.HttpMethod;
import com.solvanor.http.HttpResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class ServiceOperation 
{
	private Object content;
	private String contentType;
	private Class<?> responseType;
	private Class<?> errorType;
	private String url;
	private int retryCount;
	private HttpResponse response;
	private int performCount;
	private int redirectCount;
	
	/**
	 * A HashMap, so query parameters have no fixed order in the URL, and a repeated key replaces
	 * the earlier value.
	 */
	private Map<String, String> queryParams = new HashMap<String, String>();
	private Map<String, String> headers = new HashMap<String, String>();
	private HttpMethod method = HttpMethod.GET;
	/**
	 * Appended to the URL in insertion order, each joined with a single slash.
	 */
	private List<String> pathSegments = new ArrayList<String>();
	private ExecutorService executor;
	
	/**
	 * -1 means no timeout; any value of 0 or less disables the expiry check.
	 */
	private int timeoutSeconds = -1;
	/**
	 * Epoch milliseconds, set by performAsync when a timeout is configured.
	 */
	private long startTime;
	
	final Map<String, String> getQueryParams()
	{
		return queryParams;
	}
	
	/**
	 * Returns the live list, so changes made through it affect the next perform.
	 */
	public final List<String> getPathSegments()
	{
		return pathSegments;
	}

	public final Object getContent() {
		return content;
	}

	public final void setContent(Object content) {
		this.content = content;
	}
	
	public final void addPathSegment(String resource)
	{
		if(resource == null)
		{
			throw new IllegalArgumentException("resource cannot be null");
		}
		
		pathSegments.add(resource);
	}
	
	/**
	 * Used before following a redirect; URL, headers, method and content are left untouched.
	 */
	final void reset()
	{
		pathSegments.clear();
		queryParams.clear();
	}
	
	public final String getUrl()
	{
		return url;
	}
	
	public final void setUrl(String value)
	{
		url = value;
	}
	
	public final void addQueryParam(String key, String value)
	{
		queryParams.put(key, value);
	}
	
	public final HttpMethod getMethod()
	{
		return method;
	}
	
	public final void setMethod(HttpMethod value)
	{
		if(value == null)
		{
			throw new IllegalArgumentException("method can't be null");
		}
		this.method = value;
	}

	public final Class<?> getResponseType() {
		return responseType;
	}

	public final Class<?> getErrorType() {
		return errorType;
	}

	public final void setResponseType(Class<?> type) {
		this.responseType = type;
	}

	public final void addHeader(String key, String value)
	{
		this.headers.put(key,value);
	}
	
	final Map<String,String> getHeaders()
	{
		return headers;
	}
	
	final void setResponse(HttpResponse response)
	{
		this.response = response;
	}
	
	public final HttpResponse getResponse()
	{
		return response;
	}
	
	public final ExecutorService getExecutor()
	{
		return executor;
	}
	
	public final int getRetryCount() {
		return retryCount;
	}

	public final void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}
	
	public final int getTimeoutSeconds() {
		return timeoutSeconds;
	}

	public final void setTimeoutSeconds(int timeoutSeconds) {
		this.timeoutSeconds = timeoutSeconds;
	}

	public final String getContentType() {
		return contentType;
	}

	public final void setContentType(String contentType) {
		this.contentType = contentType;
	}

	final long getStartTime() 
	{
		return startTime;
	}

	final void setStartTime(long startTime) 
	{
		this.startTime = startTime;
	}

	final int getPerformCount() {
		return performCount;
	}

	final void setPerformCount(int performCount) {
		this.performCount = performCount;
	}

	final int getRedirectCount() {
		return redirectCount;
	}

	final void setRedirectCount(int redirectCount) {
		this.redirectCount = redirectCount;
	}

}
