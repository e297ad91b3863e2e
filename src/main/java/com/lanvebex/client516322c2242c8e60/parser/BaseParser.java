/*
 * Base for JSON parsers: each subclass turns a JSON string into its own result type through
 * parseJSON.
 */
package com.lanvebex.client516322c2242c8e60.parser;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseParser<T> {

	abstract public T parseJSON(String json) throws JSONException;

	/**
	 * Returns null for a null input or for a "response" value of "error", and otherwise returns
	 * that value.
	 */
	public String checkResponse(String json) throws JSONException {
		if (json == null) {
			return null;
		}
		JSONObject obj = new JSONObject(json);
		String response = obj.getString("response");
		if (response == null || response.equals("error")) {
			return null;
		} else {
			return response;
		}
	}
}
