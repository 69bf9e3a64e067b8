package com.solvanor.web;

/**
 * Handler response interface.
 */
public interface ResponseDerivedResult { }
