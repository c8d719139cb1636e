/*
 * Base for converters. It holds the type and the name resource, takes the id and identifier from
 * the type, and keeps the enabled flag in a SharedPreferences file named after the identifier. The
 * constructor calls load, so the stored flag applies as soon as a converter exists, with true as
 * the default. This needs AllconverterApp.onCreate to have run. Sorting compares the resolved name
 * strings.
 */
package com.landatia.allesumrechnen.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import com.landatia.allesumrechnen.AllconverterApp;
import com.landatia.allesumrechnen.interfaces.IConverter;
import com.landatia.allesumrechnen.interfaces.IConverterViewFactory;

public abstract class Converter implements IConverter {
  private static final int NO_POSITION = -1;
  
  private final ConverterType type;
  
  private final int nameResId;

  private boolean enabled = true;
  
  protected Converter(ConverterType type, int nameResId) { 
    this.type = type;
    this.nameResId = nameResId;
    // load runs before any subclass constructor body, so an override must not rely on subclass
    // fields, which are still unset.
    load();
  }
  
  public int getId() {
    return type.ordinal();
  }
  
  @Override
  public ConverterType getType() {
    return type;
  }
  
  @Override
  public String getIdentifier() {
    return type.name();
  }
  
  public int getName() {
    return nameResId;
  }
  
  public boolean isEnabled() {
    return enabled;
  }
  
  @Override
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
  
  @Override
  public void save() {
    // One preferences file per converter, named by the type name, for example Currency, holding
    // the single key enabled.
    final SharedPreferences preferences = AllconverterApp.getContext().getSharedPreferences(getIdentifier(), Context.MODE_PRIVATE);
    final SharedPreferences.Editor editor = preferences.edit();
    editor.putBoolean("enabled", enabled);
    // commit writes the value before returning.
    editor.commit();
  }
  
  @Override
  public void load() {
    final SharedPreferences preferences = AllconverterApp.getContext().getSharedPreferences(getIdentifier(), Context.MODE_PRIVATE);
    setEnabled(preferences.getBoolean("enabled", true));
  }

  @Override
  public int compareTo(IConverter another) {
    String name1 = AllconverterApp.getContext().getString(nameResId);
    String name2 = AllconverterApp.getContext().getString(another.getName());
    // Ordering follows String.compareTo on the resolved names, so it is case-sensitive and depends
    // on the current translation.
    return name1.compareTo(name2);
  }
  
  @Override
  abstract public Fragment createView(IConverterViewFactory viewFactory);
}
