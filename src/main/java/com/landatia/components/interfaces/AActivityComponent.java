/*
 * Base for pluggable pieces of an activity. Each piece carries one type and the activity it
 * serves. The host activity classes call these hooks from their own lifecycle methods, so a
 * subclass overrides only the hooks it needs. Hosts store components under their type, so two
 * components of one type replace each other.
 */
package com.landatia.components.interfaces;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

public abstract class AActivityComponent {
	
	/**
	 * The host's map key; it also decides which of two components survives when both share a type.
	 */
	protected ActivityComponentType type;

	protected Activity activity;

	
	protected AActivityComponent(ActivityComponentType type, Activity activity) {
		this.type = type;
		this.activity = activity;
	}

	public ActivityComponentType getType() {
		return this.type;
	}

	/**
	 * Called before the activity's super.onCreate(Bundle).
	 */
	protected void onInit(Bundle savedInstanceState) {
	}

	protected void onCreate(Bundle savedInstanceState) {
	}

	protected void onStart() {
	}

	protected void onPostCreate(Bundle savedInstanceState) {
	}

	protected void onResume() {
	}

	protected void onPostResume() {
	}

	protected void onRestart() {
	}

	protected void onPause() {
	}

	protected void onStop() {
	}

	protected void onDestroy() {
	}

	protected void onConfigurationChanged(final Configuration newConfig) {

	}
	
	public enum ActivityComponentType {
		ACTIONBAR, ADVERTISEMENT, RATING, THEME_SWITCHER, LOCALE_CHANGER
	}

}
