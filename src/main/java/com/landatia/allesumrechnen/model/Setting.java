/*
 * Immutable settings entry whose id and name both come from its SettingType, with a layout
 * resource given at construction. The constructor is package-private, so these entries are created
 * within the model package, as SettingFactory does.
 */
package com.landatia.allesumrechnen.model;

import com.landatia.allesumrechnen.interfaces.ISetting;

public class Setting implements ISetting {
  private final SettingType type;
  private final int layout;
  
  /* Package */ Setting(SettingType type, int layout) {
    this.type = type;
    this.layout = layout;
  }

  @Override
  public int getId() {
    return type.ordinal();
  }

  @Override
  public SettingType getType() {
    return type;
  }

  @Override
  public int getName() {
    return type.getName();
  }
  
  @Override
  public int getLayout() {
    return layout;
  }
}
