/*
 * Unchecked failure of a service operation. It may carry an error object: the HttpResponse for a
 * non-success status or a decoded error body.
 */
package com.solvanor.web;

import com.solvanor.http.HttpResponse;

/**
 * This exception class denotes a problem that has occurred during an operation.
 *
 */
public class ServiceException extends RuntimeException 
{
	private Object errorObject;
	public ServiceException(String message) {
		super(message);
	}
	
	public ServiceException(HttpResponse response)
	{
		// Message is status code and status text, e.g. "404 : Not Found".
		super(response.getStatusCode() + " : " + response.getStatusMessage());
		errorObject = response;
	}
	
	public ServiceException(Throwable e)
	{
		super(e);
	}

	public final void setErrorObject(Object errorObject) {
		this.errorObject = errorObject;
	}

	public final Object getErrorObject() {
		return errorObject;
	}
	
}
