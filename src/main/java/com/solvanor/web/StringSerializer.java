/*
 * Sends objects as their toString text labelled text/plain, and returns response text unchanged.
 */
package com.solvanor.web;

public class StringSerializer implements ObjectSerializer {

	@Override
	public final String serialize(Object object) {
		return object.toString();
	}

	@Override
	public final <T> T deserialize(String input) {
		return (T)input;
	}

	@Override
	public final String getContentType() {
		return "text/plain";
	}

}
