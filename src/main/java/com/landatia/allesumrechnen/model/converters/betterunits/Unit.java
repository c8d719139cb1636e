/*
 * A built-in unit that holds a string resource and a conversion strategy. Linear units wrap their
 * factor in DefaultNormalized, while offset scales pass their own INormalize. normalize maps a
 * value into the quantity's base unit, and calculate maps a base value out again, each by
 * delegating to that strategy.
 */
package com.landatia.allesumrechnen.model.converters.betterunits;

import com.landatia.allesumrechnen.interfaces.ICustomUnit;
import com.landatia.allesumrechnen.interfaces.INormalize;
import com.landatia.allesumrechnen.interfaces.IUnit;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class Unit implements IUnit {

	/**
	 * A factory for user-defined units. It returns a CustomUnit, which is given expression strings
	 * instead of a numeric factor.
	 */
	public static ICustomUnit createUnit(int quantityId, boolean systemQuantity,
			String name, String calculateExpr, String normalizeExpr) {
		return new CustomUnit(quantityId, systemQuantity, name, calculateExpr, normalizeExpr);
	}

	private final int resource;

	private final INormalize normalize;

	/**
	 * norm is the count of this unit per base unit. normalize divides by it, so zero gives
	 * infinity or NaN.
	 */
	Unit(int quantityId, int resource, double norm) {
		this.resource = resource;
		this.normalize = new DefaultNormalized(norm);
	}

	Unit(int quantityId, int resource, INormalize norm) {
		this.resource = resource;
		this.normalize = norm;
	}

	/**
	 * Every system unit reports -1 here and from getQuantityId.
	 */
	@Override
	public int getId() {
		return -1;
	}

	@Override
	public int getQuantityId() {
		return -1;
	}

	@Override
	public boolean isSystemQuantity() {
		return true;
	}

	@Override
	public int getResource() {
		return this.resource;
	}

	@Override
	public String getName() {
		return null;
	}

	public double normalize(double toNormalize) {
		return this.normalize.normalize(toNormalize);
	}

	public double calculate(double valueInNorm) {
		return this.normalize.calculate(valueInNorm);
	}

	@Override
	public boolean isSystemUnit() {
		return true;
	}

	/**
	 * Linear conversion; norm is the amount of this unit that equals one base unit.
	 */
	protected static class DefaultNormalized implements INormalize {

		private static final NumberFormat NUMBER_FORMAT = new DecimalFormat(
				"########################.########################");

		private final double norm;

		public DefaultNormalized(double norm) {
			this.norm = norm;
		}

		/**
		 * Computes 1/norm × x, so with norm 1000, an input of 500 gives 0.5 base units.
		 */
		public double normalize(double tonormalize) {
			return 1D / this.norm * tonormalize;
		}

		/**
		 * Computes norm × x, so with norm 1000, 0.5 base units gives 500.
		 */
		public double calculate(double torewind) {
			return this.norm * torewind;
		}

		/**
		 * Prints the base units per one of this unit with up to 24 fraction digits, so norm 1000
		 * gives "0.001 * x".
		 */
		public String toString() {
			return NUMBER_FORMAT.format(1D / norm) + " * x";
		}
	}
}
