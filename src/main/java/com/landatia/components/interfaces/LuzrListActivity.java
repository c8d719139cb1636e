/*
 * ListActivity base that forwards each lifecycle callback to its registered components, in the
 * same pattern as the plain activity base. onCreate asks the subclass to register components,
 * calls every onInit before the framework's onCreate and every component onCreate after it. All
 * other callbacks call super first and then the components, except onConfigurationChanged, which
 * notifies them first. The map gives no fixed order among components within one callback.
 */
package com.landatia.components.interfaces;

import android.app.ListActivity;
import android.content.res.Configuration;
import android.os.Bundle;

import com.landatia.components.interfaces.AActivityComponent.ActivityComponentType;

import java.util.HashMap;
import java.util.Map;

public abstract class LuzrListActivity extends ListActivity {

	/**
	 * Keyed by each component's type, so at most one component per type is kept.
	 */
	private final Map<ActivityComponentType, AActivityComponent> components = new HashMap<AActivityComponent.ActivityComponentType, AActivityComponent>();

	public void addComponent(AActivityComponent component) {
		components.put(component.getType(), component);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Registration has to happen here; components added later miss onInit and onCreate for
		// this creation.
		initActivityComponents(savedInstanceState);
		for (ActivityComponentType type : components.keySet()) {
			components.get(type).onInit(savedInstanceState);
		}
		// Splits component setup around the framework's onCreate: onInit runs before it, onCreate
		// after it.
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
		// Components see the new configuration before the framework applies its own handling.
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
