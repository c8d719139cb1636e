/*
 * Activity base that forwards each lifecycle callback to its registered components. onCreate first
 * asks the subclass to register them, then runs every onInit before the framework's onCreate and
 * every component onCreate after it. The other callbacks call super first and then the components,
 * except onConfigurationChanged, which notifies the components before super. Components sit in a
 * HashMap, so their call order within one callback is not defined.
 */
package com.landatia.components.interfaces;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import com.landatia.components.interfaces.AActivityComponent.ActivityComponentType;

import java.util.HashMap;
import java.util.Map;

public abstract class LuzrActivity extends Activity {

	/**
	 * Holds at most one component per type; adding a second of the same type replaces the first.
	 */
	private final Map<ActivityComponentType, AActivityComponent> components = new HashMap<AActivityComponent.ActivityComponentType, AActivityComponent>();
	
	
	public void addComponent(AActivityComponent component) {
		components.put(component.getType(), component);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Components must be registered here, before the onInit loop, or they miss both onInit and
		// onCreate for this creation.
		initActivityComponents(savedInstanceState);
		for (ActivityComponentType type : components.keySet()) {
			components.get(type).onInit(savedInstanceState);
		}
		// The framework's onCreate runs between the two loops, so onInit sees the activity before
		// it is set up and onCreate sees it after.
		super.onCreate(savedInstanceState);
		for (ActivityComponentType type : components.keySet()) {
			components.get(type).onCreate(savedInstanceState);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		for (ActivityComponentType type : components.keySet()) {
			components.get(type).onStart();
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		for (ActivityComponentType type : components.keySet()) {
			components.get(type).onPostCreate(savedInstanceState);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		for (ActivityComponentType type : components.keySet()) {
			components.get(type).onResume();
		}
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		for (ActivityComponentType type : components.keySet()) {
			components.get(type).onPostResume();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		for (ActivityComponentType type : components.keySet()) {
			components.get(type).onRestart();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		for (ActivityComponentType type : components.keySet()) {
			components.get(type).onPause();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		for (ActivityComponentType type : components.keySet()) {
			components.get(type).onStop();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		for (ActivityComponentType type : components.keySet()) {
			components.get(type).onDestroy();
		}
	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		// Components react to the new configuration before the framework handles it.
		for (ActivityComponentType type : components.keySet()) {
			components.get(type).onConfigurationChanged(newConfig);
		}
		super.onConfigurationChanged(newConfig);
	}
	

	/**
	 * Subclasses add their components here with addComponent; it is called before the framework's
	 * onCreate.
	 */
	protected abstract void initActivityComponents(Bundle savedInstanceState);
	

}
