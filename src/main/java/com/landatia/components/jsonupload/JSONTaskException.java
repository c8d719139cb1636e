/*
 * Checked exception thrown when a file or bitmap handed to JSONTask for upload is null or does not
 * exist.
 */
package com.landatia.components.jsonupload;

public class JSONTaskException extends Exception {

	public JSONTaskException(String string) {
		super(string);
	}
	
}
