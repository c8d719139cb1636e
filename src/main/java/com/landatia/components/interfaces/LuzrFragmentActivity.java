/*
 * ActionBarActivity base that forwards only some lifecycle callbacks to its registered components:
 * onCreate (with onInit before the framework call), onPostCreate, onStop, onDestroy and
 * onConfigurationChanged. Unlike the plain activity base, onStop and onDestroy notify the
 * components before calling super. getComponent lets callers fetch a component by type. onStart,
 * onResume, onPause, onRestart and onPostResume are not forwarded by this class.
 */
package com.landatia.components.interfaces;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.landatia.components.interfaces.AActivityComponent.ActivityComponentType;

import java.util.HashMap;
import java.util.Map;

public abstract class LuzrFragmentActivity extends ActionBarActivity {

	private static final String TAG = "LuzrFragmentActivity";

	/**
	 * One component per type; a later addComponent with the same type replaces the earlier one.
	 */
	private final Map<ActivityComponentType, AActivityComponent> components = new HashMap<AActivityComponent.ActivityComponentType, AActivityComponent>();

	public void addComponent(AActivityComponent component) {
		components.put(component.getType(), component);
	}
	
	/**
	 * Returns null when no component of that type has been added.
	 */
	public AActivityComponent getComponent(ActivityComponentType type) {
		return components.get(type);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		initActivityComponents(savedInstanceState);

		for (ActivityComponentType type : components.keySet()) {
			components.get(type).onInit(savedInstanceState);
		}

		super.onCreate(savedInstanceState);
		for (ActivityComponentType type : components.keySet()) {
			components.get(type).onCreate(savedInstanceState);
		}
	}


	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		for (ActivityComponentType type : components.keySet()) {
			components.get(type).onPostCreate(savedInstanceState);
		}
	}

	/**
	 * Components stop before the framework's onStop, while the activity is still in its started
	 * state.
	 */
	@Override
	protected void onStop() {
		for (ActivityComponentType type : components.keySet()) {
			components.get(type).onStop();
		}
		super.onStop();
	}

	/**
	 * Components are torn down before the framework's onDestroy runs.
	 */
	@Override
	protected void onDestroy() {
		for (ActivityComponentType type : components.keySet()) {
			components.get(type).onDestroy();
		}
		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		for (ActivityComponentType type : components.keySet()) {
			components.get(type).onConfigurationChanged(newConfig);
		}
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Add components for onInit method.
	 */
	protected abstract void initActivityComponents(Bundle savedInstanceState);

}
