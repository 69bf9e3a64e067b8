/*
 * Runs a ServiceOperation as one HTTP exchange. It builds the URL from the operation's URL or the
 * base URL plus path segments and query, encodes the body, calls each registered request handler
 * around the call, follows up to three redirects and decodes the response into the requested type.
 * perform does this synchronously and calls itself again for redirects and retries, keeping their
 * counters on the operation. performAsync runs the same call on an executor through a
 * ServiceFuture. Failures go through the retry policy, then become a ServiceException that the
 * handlers see before it is thrown.
 */
package com.solvanor.web;

import com.solvanor.http.HttpClient;
import com.solvanor.http.HttpHeader;
import com.solvanor.http.HttpMethod;
import com.solvanor.http.HttpRequest;
import com.solvanor.http.HttpRequestBodyWriter;
import com.solvanor.http.HttpResponse;
import com.solvanor.http.HttpTransferListener;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import java.util.logging.Logger;

public class ServiceClient 
implements ServiceRedirectListener, ServiceRequestHandler, Closeable
{
	private HttpClient client;
	private String baseUri;
	private ObjectSerializer serializer;
	private Charset charset;
	private Logger log; 
	private Set<ServiceRequestHandler> requestHandlers;
	private ExecutorService executorService;
	private ServiceRedirectListener redirectListener;

	private ServiceOperationRetryPolicy retryPolicy;
	private ResponseCache responseCache;
	private boolean followRedirects;
	private long maxRequestSize;

	/**
	 * Rejects a null binding and validates it before any settings are copied.
	 */
	public ServiceClient(ServiceBinding binding) 
	{
		throwIfNull(binding);
		binding.validate();
		
		applyBinding(binding);
	}
	
	protected void throwIfNull(Object value)
	{
		if(value == null)
		{
			throw new IllegalArgumentException("null argument");
		}
	}

	/**
	 * Copies the binding's settings into fields. A missing logger falls back to one named after
	 * the runtime class, and a missing retry policy falls back to NoRetryPolicy, so perform can
	 * call retryPolicy without null checks. This client adds itself as a request handler before
	 * the handler set is read, but its own hooks are empty.
	 */
	protected void applyBinding(ServiceBinding binding) 
	{
		log = binding.getLogger();
		if(log == null)
		{
			log = Logger.getLogger(getClass().getSimpleName());
		}
		
		client = binding.getHttpClient();
		baseUri = binding.getBaseUrl();
		serializer = binding.getSerializer();
		charset = binding.getDefaultCharset();
		binding.addRequestHandler(this, -1);
		requestHandlers = binding.getRequestHandlers();
		
		executorService = binding.getExecutorService();
		followRedirects = binding.getFollowRedirects();
		retryPolicy = binding.getRetryPolicy();
		responseCache = binding.getResponseCache();
		redirectListener = binding.getRedirectListener();
		if(retryPolicy == null)
		{
			retryPolicy = new NoRetryPolicy();
		}
		maxRequestSize = binding.getMaxRequestSize();
	}
		
	public <T> ServiceFuture<T> performAsync(ServiceOperation operation)
	{
		return performAsync(operation, null);
	}
	
	/**
	 * An executor set on the operation overrides the client's; with neither, the call fails at
	 * once. The start time is stamped only when a timeout is set, so perform's expiry check counts
	 * time spent waiting in the queue. The returned future is already submitted.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public <T> ServiceFuture<T> performAsync(ServiceOperation operation, HttpTransferListener transferListener)
	{
		ExecutorService e = executorService;
		if(operation.getExecutor() != null)
			e = operation.getExecutor();
		
		if(e == null)
		{
			throw new UnsupportedOperationException("no executor provided for async calls");
		}

		if(operation.getTimeoutSeconds()  > 0)
		{
			operation.setStartTime(System.currentTimeMillis());
		}
		
		OperationCall<T> call = new OperationCall<T>(this, operation, transferListener);
		ServiceFuture<T> future = new ServiceFuture<T>(call, operation);
		e.submit(future);
		return future;
	}
	
	public <T> T perform(ServiceOperation operation)
	{
		return perform(operation, null);
	}
	
	/**
	 * Steps run in this order: expiry check, request build, handler before hooks, execute, handler
	 * after hooks, redirect handling, decode. Every failure inside the try, including too many
	 * redirects and non-success statuses thrown by decode, reaches the retry logic in the catch.
	 */
	public <T> T perform(ServiceOperation operation, HttpTransferListener transferListener)
	{
		if(operation == null)
		{
			throw new IllegalArgumentException("operation cannot be null");
		}
		
		// Expired when now is past start plus the timeout in milliseconds; e.g. start 10000 ms
		// with a 5 s timeout expires after 15000 ms. The default timeout of -1 skips the check.
		// Recursive retries and redirects pass through here again.
		if(operation.getTimeoutSeconds() > 0)
		{
			long t = System.currentTimeMillis();
			if(t > operation.getStartTime() + (operation.getTimeoutSeconds() * 1000))
			{
				throw new ServiceException("operation expired");
			}
		}
		
		// Declared outside the try so the catch can decode an error body from a response that did
		// arrive.
		HttpResponse response = null;
		int redirectCount = operation.getRedirectCount();
		
		try 
		{
			
			HttpRequest request = client.newRequest();
			{
				request.setUrl(getResourceUrl(operation).toString());
				request.setMethod(operation.getMethod());
				
				for (Entry<String, String> entry : operation.getHeaders().entrySet()) 
				{
					request.putHeader(entry.getKey(), entry.getValue());
				}
				
				log.info("performing operation: " + request.getUrl());
				
				encode(operation, request);
				
				// Handlers run after encode, so they see the final URL, headers and body.
				for (ServiceRequestHandler handler : requestHandlers) 
				{
					handler.before(request);
				}
			}
			
			response = client.execute(request, transferListener);
			
			for (ServiceRequestHandler handler : requestHandlers) 
			{
				handler.after(response);
			}
			
			operation.setResponse(response);
			// Counts every executed exchange, including those made for redirects and retries.
			operation.setPerformCount(operation.getPerformCount() + 1);
			
			if(followRedirects)
			{
				int statusCode = response.getStatusCode();
				boolean isRedirect = statusCode == 307 || statusCode == 301 || statusCode == 302 || statusCode == 305 || statusCode == 300; 
				// Without a Location header the response is not followed; decode then reports it.
				isRedirect = isRedirect && response.hasHeader(HttpHeader.LOCATION);
				if(isRedirect)
				{
					// Allows three redirects; the fourth throws, and that exception is caught
					// below and can still be retried.
					if(operation.getRedirectCount() < 3)
					{
						String location = new URL(response.getUrl(), response.getHeader(HttpHeader.LOCATION)).toString();
						// Calls this client's own empty hook first, then any configured listener.
						redirect(operation, location);
						if(redirectListener != null)
						{
							redirectListener.redirect(operation, location);
						}
						
						// Path segments and query params are cleared so the Location URL, resolved
						// against this response's URL, is used as is; headers, method and content are
						// kept for the new request.
						operation.reset();
						operation.setUrl(location);
						operation.setRedirectCount(operation.getRedirectCount() + 1);
						
						log.info(statusCode + " redirect to " + operation.getUrl());
						return perform(operation, transferListener);
					}
					else
					{
						throw new ServiceException("request redirected maximum times");
					}
				}
			}
			
			return decode(operation, response, false);
			
		} 
		catch (Exception e) 
		{
			// A failure of the redirected perform above has already been through the retry policy
			// and the handlers' error hooks, so it is passed on as is.
			if(operation.getRedirectCount() > redirectCount)
			{
				throw (RuntimeException) e;
			}
			log.severe("unexpected error during operation " + e.getMessage());
			
			boolean doRetry = false;
			int retryCount = operation.getRetryCount();
			// NoRetryPolicy reports a maximum of 0, so it never retries. With a maximum of 2,
			// retries happen at counts 0 and 1, and the third failure is thrown.
			doRetry = retryPolicy.shouldRetry(operation) && retryCount < retryPolicy.getMaxRetries();
			if(doRetry)
			{
				operation.setRetryCount(retryCount + 1);
				// The count is raised first, so the policy gets a 1-based retry index; the delay
				// is in milliseconds and blocks the calling thread.
				int d = retryPolicy.getRetryDelay(operation.getRetryCount());
				LockSupport.parkNanos(TimeUnit.MILLISECONDS.toNanos(d));
				return perform(operation, transferListener);
			}
			else
			{
				ServiceException se;
				// An existing ServiceException is kept as is, so its message and error object,
				// such as the HttpResponse of a non-success status, are preserved.
				if(e instanceof ServiceException)
				{
					se = (ServiceException)e;
				}
				else
				{
					se = new ServiceException(e);
				}
				
				// Decoding with isError set skips the success check. A failure here is printed and
				// ignored, so the original exception is still thrown.
				if(operation.getErrorType() != null && response != null)
				{
					try 
					{
						Object error = decode(operation, response, true);
						se.setErrorObject(error);
						
					} catch (Exception e1) 
					{
						e1.printStackTrace();
					}
				}
				
				for (ServiceRequestHandler handler : requestHandlers) 
				{
					handler.error(se);
				}
				
				throw se;
			}
				
		}		
	}
	
	/**
	 * The content type comes from the operation, then the serializer, then a non-empty WebEntity
	 * annotation value. With no content, neither a body nor a content type is set.
	 */
	private void encode(ServiceOperation operation, HttpRequest request)
	{
		Object content = operation.getContent();
		if(content != null)
		{
			String contentType = operation.getContentType();
			if(contentType == null)
			{
				contentType = serializer.getContentType();
			}
			
			if(contentType == null)
			{
				if(content.getClass().isAnnotationPresent(WebEntity.class))
				{
					WebEntity entity = content.getClass().getAnnotation(WebEntity.class);
					if(!entity.value().equals(""))
					{
						contentType = entity.value();
					}
				}
			}
			
			if(contentType != null)
			{
				request.setHeader(HttpHeader.CONTENT_TYPE, contentType);
			}
			
			// Files and encoded text are checked against maxRequestSize. A supplied body writer or
			// ByteBuffer is used without a size check.
			if(content instanceof File)
			{
				File file = (File) content;
				if(file.length() > maxRequestSize)
				{
					throw new ServiceException("request body too large");
				}
				
				try {
					request.setBodyWriter(new FileBodyWriter(file));
				} catch (FileNotFoundException e) 
				{
					throw new ServiceException(e);
				}
			}
			else
			if(content instanceof HttpRequestBodyWriter)
			{
				request.setBodyWriter((HttpRequestBodyWriter)content);
			}
			else
			if(content instanceof ByteBuffer)
			{
				ByteBuffer buffer = (ByteBuffer)content;
				// The duplicate shares the bytes but has its own position, so sending does not
				// move the caller's buffer.
				request.setBody(buffer.duplicate());
			}
			else
			{
				String s;
				if(content instanceof CharSequence)
				{
					s=  ((CharSequence) content).toString();
				}
				else
				{
					s= serializer.serialize(content); 
				}
				
				// The limit applies to encoded bytes, not characters; e.g. a two-character string
				// in UTF-8 can exceed two bytes.
				ByteBuffer buffer = charset.encode(s);
				if(buffer.remaining() > maxRequestSize)
				{
					throw new ServiceException("request body too large");
				}
				request.setBody(buffer);
			}
		}
	}
	
	/**
	 * An InputStream type is returned before the status check, so stream callers also get error
	 * bodies. Other types are rejected for non-success statuses unless decoding an error. An
	 * HttpResponse type returns the raw response, and a ResponseDerivedResult type returns a new
	 * instance made by its no-argument constructor. Otherwise the body is decoded with the client
	 * charset: a null, String or CharSequence type returns the text, and any other type goes to
	 * the serializer.
	 */
	@SuppressWarnings("unchecked")
	private <T> T decode(ServiceOperation operation, HttpResponse response, boolean isError) 
	throws IOException, IllegalAccessException, InstantiationException
	{
		operation.setResponse(response);
		
		Class<?> type;
		
		if(isError)
		{
			type = operation.getErrorType();
		}
		else
		{
			type = operation.getResponseType();
		}
		
		if(type == InputStream.class)
		{
			return (T) response.getBodyStream();
		}
		
		if(!isSuccess(operation, response.getStatusCode()) && !isError)
		{
			log.info("throwing non-success http response exception");
			throw new ServiceException(response);
		}
		
		if(HttpResponse.class.equals(type))
		{
			return (T) response;
		}
		
		if(type != null && ResponseDerivedResult.class.isAssignableFrom(type))
		{
			return (T) type.newInstance();
		}
		
		ByteBuffer buffer;
		// With a cache, a 304 body is taken from the cache. isSuccess accepts 304 only for GET, so
		// other methods reach this only when decoding an error.
		if(responseCache != null && response.getStatusCode() == 304)
		{
			buffer = responseCache.getBody();
		}
		else
		{
			buffer = response.getBody();
		}
		
		if(buffer == null)
		{
			throw new IOException("failed to get response buffer");
		}
		
		CharSequence cs = charset.decode(buffer);
		
		if(CharSequence.class.equals(type) || String.class.equals(type) || type == null)
		{
			return (T) cs.toString();
		}
		
		String s = cs.toString();
		
		return serializer.deserialize(s);
	}
		
	/**
	 * Any 2xx status succeeds, and 304 succeeds only for GET; e.g. 204 on POST succeeds but 304 on
	 * POST fails.
	 */
	private boolean isSuccess(ServiceOperation operation, int statusCode)
	{
		if(operation.getMethod() == HttpMethod.GET)
		{
			if(statusCode == 304)
			{
				return true;
			}
		}
		
		return statusCode >= 200 && statusCode < 300;
	}
	
	/**
	 * Example: base ending in "/api", segments "users" and "/42", query {id=1} give
	 * ".../api/users/42?id=1". Segments are appended without encoding, so illegal characters make
	 * the URI constructor throw, which perform handles like any other failure.
	 */
	private URI getResourceUrl(ServiceOperation operation) 
	throws URISyntaxException, UnsupportedEncodingException
	{
		String url = operation.getUrl() == null ? baseUri : operation.getUrl();

		for (String res : operation.getPathSegments()) 
		{
			url = combineResource(url, res);
		}
		
		url += mapToUrlEncodedQuery(operation.getQueryParams());
		
		return new URI(url);
	}
	
	/**
	 * Returns "" for an empty map. After "?" the length is 1, so the first pair gets no "&". Keys
	 * and values are form-encoded with the client charset, and pair order follows the map's
	 * iteration order.
	 */
	protected String mapToUrlEncodedQuery(Map<String,String> map)
	{
		StringBuilder buffer = new StringBuilder();
		if(map.size() > 0)
		{
			buffer.append("?");
		
			for (Entry<String,String> entry : map .entrySet()) 
			{
				if(buffer.length() > 1)
				{
					buffer.append("&");
				}
				
				try 
				{
					buffer.append(URLEncoder.encode(entry.getKey(), charset.name()));
					buffer.append("=");
					buffer.append(URLEncoder.encode(entry.getValue(), charset.name()));
				} catch (UnsupportedEncodingException e) 
				{
					throw new ServiceException(e);
				}
			}
		}
		
		return buffer.toString();
	}
	
	/**
	 * Joins with one slash: a slash is added if the url lacks it, and a single leading slash is
	 * stripped from the resource.
	 */
	private String combineResource(String url, String resource) 
	{
		if(!url.endsWith("/"))
		{
			url += "/";
		}

		if(resource.startsWith("/"))
		{
			resource = resource.substring(1);
		}
		
		url += resource;
		return url;
	}
	
	public ResponseCache getResponseCache() {
		return responseCache;
	}
	
	public Logger getLogger() {
		return log;
	}

	public String getBaseUrl()
	{
		return baseUri;
	}
	
	public void setBaseUrl(String value)
	{
		if(value == null)
		{
			throw new IllegalArgumentException("null url");
		}
		this.baseUri = value;
	}
	
	public ObjectSerializer getSerializer() 
	{
		return serializer;
	}

	public ServiceOperationRetryPolicy getRetryPolicy() {
		return retryPolicy;
	}

	/**
	 * Rejecting null keeps perform able to call the policy unchecked.
	 */
	public void setRetryPolicy(ServiceOperationRetryPolicy retryPolicy) {
		if(retryPolicy == null)
		{
			throw new IllegalArgumentException("retryPolicy cannot be null");
		}
		this.retryPolicy = retryPolicy;
	}

	@Override
	public void before(HttpRequest request) 
	{
		
	}

	@Override
	public void after(HttpResponse response) 
	{
		
	}

	@Override
	public void error(Throwable throwable) 
	{
		
	}

	@Override
	public void redirect(ServiceOperation operation, String location) 
	{
		
	}

	/**
	 * Closes the HTTP client first, then stops the bound executor with shutdownNow, logging how
	 * many queued tasks were dropped. Executors supplied per operation are not touched.
	 */
	@Override
	public void close() throws IOException {
		client.close();
		
		if(executorService != null)
		{
			List<Runnable> jobs = executorService.shutdownNow();
			if(jobs != null && jobs.size() > 0)
			{
				log.warning("client closed with pending " + jobs.size() + " requests");	
			}
		}
	}
}
