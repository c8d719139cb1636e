/*
 * Gives every setting, or one setting looked up by ordinal.
 */
package com.landatia.allesumrechnen.interfaces;

import java.util.Collection;

public interface ISettingFactory {
  Collection<ISetting> getSettings();
  
  ISetting getByOrdinal(int ordinal);
}
