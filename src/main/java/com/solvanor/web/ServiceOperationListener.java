/*
 * Callbacks a ServiceFuture invokes for each registered listener once its operation finishes.
 */
package com.solvanor.web;

/**
 * Objects to be notified when an asynchronous request has finally received a response
 *
 * @param <T> the type of the response object
 */
public interface ServiceOperationListener<T> 
{
	/**
	 * A response for the specified operation has been received
	 * @param operation the original operation
	 * @param response the response object built (if any)
	 */
	void onResponse(ServiceOperation operation, T response);
	
	/**
	 * Receives the ExecutionException wrapping perform's failure, or another exception such as a
	 * cancellation.
	 */
	void onError(ServiceOperation operation, Throwable throwable);
}
