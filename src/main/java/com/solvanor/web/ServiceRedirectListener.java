package com.solvanor.web;

/**
 * An object that listens for redirects
 *
 */
public interface ServiceRedirectListener 
{
	/***
	 * A service redirect has occurred
	 * @param operation the service operation being redirected
	 * @param location the new location for the operation
	 */
	void redirect(ServiceOperation operation, String location);
}
