/*
 * Declares temperature with kelvin as the base unit. The other scales have offsets, so they use
 * INormalize objects instead of a single factor. normalize turns a reading into kelvin and
 * calculate turns kelvin back. Each pair must stay exact inverses, or a value converted out and
 * back no longer returns the same number.
 */
package com.landatia.allesumrechnen.model.converters.betterunits;

import com.landatia.allesumrechnen.R;
import com.landatia.allesumrechnen.interfaces.INormalize;
import com.landatia.allesumrechnen.interfaces.IUnit;

import java.util.List;

public class Temperature extends Quantity {

	Temperature() {
		super(R.string.units_temperature, new Unit(ID_TEMPERATURE,
				R.string.units_temperature_kelvin, 1D));
	}

	public int getId() {
		return ID_TEMPERATURE;
	}

	public List<IUnit> getUnits() {
		List<IUnit> result = super.getUnits();
		result.add(new Unit(ID_TEMPERATURE, R.string.units_temperature_celsius,
				new CelsiusNormalize()));
		result.add(new Unit(ID_TEMPERATURE,
				R.string.units_temperature_delisle, new DelisleNormalize()));
		result.add(new Unit(ID_TEMPERATURE,
				R.string.units_temperature_fahrenheit,
				new FahrenheitNormalize()));
		result.add(getBaseUnit());
		result.add(new Unit(ID_TEMPERATURE, R.string.units_temperature_newton,
				new NewtonNormalize()));
		result.add(new Unit(ID_TEMPERATURE,
				R.string.units_temperature_rankine, new RankinNormalize()));
		result.add(new Unit(ID_TEMPERATURE,
				R.string.units_temperature_reaumur, new ReaumurNormalize()));
		result.add(new Unit(ID_TEMPERATURE, R.string.units_temperature_romer,
				new RomerNormalize()));
		return result;
	}

	/**
	 * Example: 25 normalizes to 298.15 K, and 298.15 K calculates back to 25.
	 */
	private static class CelsiusNormalize implements INormalize {

		public double normalize(double toNormalize) {
			return 273.15D + toNormalize;
		}

		@Override
		public double calculate(double valueInNorm) {
			return valueInNorm - 273.15D;
		}

	}

	/**
	 * This scale runs downward: 0 gives 373.15 K and 150 gives 373.15 − 100 = 273.15 K. calculate
	 * multiplies by 1.5 to undo the factor of 2/3.
	 */
	private static class DelisleNormalize implements INormalize {

		public double normalize(double toNormalize) {
			return 373.15D - (2D / 3D) * toNormalize;
		}

		@Override
		public double calculate(double valueInNorm) {
			return 1.5D * (373.15D - valueInNorm);
		}

	}

	/**
	 * 32 normalizes to 5/9 × 491.67 = 273.15 K, and calculate gives 1.8 × 273.15 − 459.67 = 32.
	 */
	private static class FahrenheitNormalize implements INormalize {

		public double normalize(double toNormalize) {
			return (5D / 9D) * (459.67D + toNormalize);
		}

		@Override
		public double calculate(double valueInNorm) {
			return 1.8 * valueInNorm - 459.67D;
		}
	}

	private static class KelvinNormalize implements INormalize {

		public double normalize(double toNormalize) {
			return toNormalize;
		}

		@Override
		public double calculate(double valueInNorm) {
			return valueInNorm;
		}

	}

	/**
	 * 33 normalizes to 100 + 273.15 = 373.15 K. 0.33 is 33/100, the inverse of 100/33.
	 */
	private static class NewtonNormalize implements INormalize {

		public double normalize(double toNormalize) {
			return (100D / 33D) * toNormalize + 273.15D;
		}

		@Override
		public double calculate(double valueInNorm) {
			return (valueInNorm - 273.15D) * 0.33D;
		}
	}

	/**
	 * This scale has a factor but no offset, so 491.67 normalizes to 273.15 K.
	 */
	private static class RankinNormalize implements INormalize {
		public double normalize(double toNormalize) {
			return (5D / 9D) * toNormalize;
		}

		@Override
		public double calculate(double valueInNorm) {
			return 1.8D * valueInNorm;
		}
	}

	/**
	 * 80 normalizes to 100 + 273.15 = 373.15 K, and 0.8 undoes the factor of 5/4.
	 */
	private static class ReaumurNormalize implements INormalize {

		public double normalize(double toNormalize) {
			return (5D / 4D) * toNormalize + 273.15D;
		}

		@Override
		public double calculate(double valueInNorm) {
			return 0.8 * (valueInNorm - 273.15D);
		}
	}

	/**
	 * The scale is offset by 7.5. 7.5 maps to 273.15 K, and 60 maps to 40/21 × 52.5 + 273.15 =
	 * 373.15 K.
	 */
	private static class RomerNormalize implements INormalize {

		public double normalize(double toNormalize) {
			return ((40D / 21D) * (toNormalize - 7.5D)) + 273.15D;
		}

		@Override
		public double calculate(double valueInNorm) {
			return (valueInNorm - 273.15D) * 21D / 40D + 7.5D;
		}
	}
}
