/*
 * Contract for a converter, identified by a ConverterType, that builds its Fragment through a view
 * factory and can save and load its enabled flag.
 */
package com.landatia.allesumrechnen.interfaces;

import android.support.v4.app.Fragment;

public interface IConverter extends Comparable<IConverter>{
  /**
   * Converter ordinals serve as ids, so reordering these constants changes them.
   */
  public enum ConverterType {
    Alcohol,
    BMI,
    Currency,
    Fuel,
    LightSensivity,
    NumberSystem,
    PowerConsumption,
    RomanDecimal,
    Saving,
    Shoesize,
    TPA,
    Units;
  }
  
  int getId();
  
  ConverterType getType();
  
  String getIdentifier();
  
  int getName();
  
  Fragment createView(IConverterViewFactory viewFactory);

  boolean isEnabled();

  void setEnabled(boolean enabled);

  void save();

  void load();
}
