/*
 * Supplies all converters, only the enabled ones, or one looked up by ordinal.
 */
package com.landatia.allesumrechnen.interfaces;

import java.util.List;

public interface IConverterFactory {
  List<IConverter> getConverters();
  
  List<IConverter> getEnabledConverters();
  
  IConverter getByOrdinal(int ordinal);
}
