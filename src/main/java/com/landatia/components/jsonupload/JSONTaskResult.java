/*
 * Outcome of one JSONTask run: either the raw answer with its parsed JSON object, or an exception.
 * The string constructor parses at once and throws JSONException for text that is not a JSON
 * object, so an instance it returns holds both the text and the object. isError depends only on
 * whether an exception has been set.
 */
package com.landatia.components.jsonupload;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONTaskResult {
	
	private Exception exception;
	private String answer;
	private JSONObject answerAsObject;
	
	public JSONTaskResult(String answer) throws JSONException {
		setAnswer(answer);
		setAnswerAsObject(new JSONObject(answer));
	}

	/**
	 * Used on failure paths, where only the exception gets filled in; answer and answerAsObject
	 * stay null.
	 */
	public JSONTaskResult() {
	}

	public boolean isError() {
		return getException() != null;
	}
	
	public Exception getException() {
		return exception;
	}
	
	public void setException(Exception exception) {
		this.exception = exception;
	}
	
	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public JSONObject getAnswerAsObject() {
		return answerAsObject;
	}

	public void setAnswerAsObject(JSONObject answerAsObject) {
		this.answerAsObject = answerAsObject;
	}
	
}
