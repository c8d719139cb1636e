/*
 * Contract for a computation that returns its result as a String.
 */
package com.landatia.allesumrechnen.interfaces;

public interface ICalculate {
  String calculate();
}
