/*
 * Base for objects that produce a JSON body; build creates it and may fail with JSONException.
 */
package com.landatia.components.jsonupload;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JSONCommand {

	public abstract JSONObject build() throws JSONException;

}
