/*
 * Declares two mappings of a double: normalize takes x, and calculate takes y.
 */
package com.landatia.allesumrechnen.interfaces;

public interface INormalize {
	public double normalize(double x);

	public double calculate(double y);
}
