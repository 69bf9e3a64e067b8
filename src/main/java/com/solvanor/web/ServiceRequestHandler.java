/*
 * Hooks ServiceClient.perform calls on each registered handler: before sending, after receiving,
 * and on final failure.
 */
package com.solvanor.web;

import com.solvanor.http.HttpRequest;
import com.solvanor.http.HttpResponse;

public interface ServiceRequestHandler 
{
	void before(HttpRequest request);
	void after(HttpResponse response);
	void error(Throwable throwable);
}
