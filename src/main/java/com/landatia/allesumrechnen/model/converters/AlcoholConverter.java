/*
 * Estimates a blood alcohol value in per mille from counts of five drink kinds, body data and
 * elapsed hours, and returns it as a decimal string with four places. calculate turns each count
 * into millilitres and then into an alcohol amount. It divides that amount by a body-water
 * estimate built from sex, age, height and weight, then subtracts a fixed amount per hour. Invalid
 * input or a non-positive intermediate yields "0.0000" instead of an exception.
 */
package com.landatia.allesumrechnen.model.converters;

import android.support.v4.app.Fragment;

import com.landatia.allesumrechnen.interfaces.IConverter;
import com.landatia.allesumrechnen.interfaces.IConverterViewFactory;
import com.landatia.allesumrechnen.misc.Gender;
import com.landatia.allesumrechnen.model.Converter;

import java.math.BigDecimal;

public class AlcoholConverter extends Converter {
	private static final String TAG = "AlcoholConverter";
	/**
	 * Number of decimal places in every result string, including the zero result.
	 */
	private static final int SCALE = 4;
	
	/**
	 * Different alcoholPercentage
	 */
	private static final float BEER_PERCENT = 0.05f;
	private static final float WINE_PERCENT = 0.105f;
	private static final float LIQUER_PERCENT = 0.25f;
	private static final float SCHNAPS32_PERCENT = 0.32f;
	private static final float SCHNAPS40_PERCENT = 0.4f;
	
	/**
	 * Milliliters per drink
	 */
	private static final float BEER_ML = 500.0f;
	private static final float WINE_ML = 250.0f;
	private static final float SCHNAPS32_ML = 20.0f;
	private static final float SCHNAPS40_ML = 20.0f;
	private static final float LIQUER_ML = 20.0f;
	
	private static final float WATER_IN_BLOOD = 0.8f;
	private static final float BLOOD_THICKNESS = 1.055f;
	
	/**
	 * for males
	 */
	private static final float FIRST_MALE_CONSTANT = 2.447f;
	private static final float SECOND_MALE_CONSTANT = 0.09516f;
	private static final float THIRD_MALE_CONSTANT = 0.1074f;
	private static final float FOURTH_MALE_CONSTANT = 0.3362f;
	
	/**
	 * for females
	 */
	private static final float FIRST_FEMALE_CONSTANT = -2.097f;
	private static final float SECOND_FEMALE_CONSTANT = 0.1069f;
	private static final float THIRD_FEMALE_CONSTANT = 0.2466f;

	private static final float HOURLY_PROMILLE = 0.15f;
	
	AlcoholConverter(IConverter.ConverterType converterType, int nameResId) {
		super(converterType, nameResId);
	}
	
	/**
	 * Only values strictly above zero pass; NaN, zero and negatives fail, so the same check serves
	 * drink amounts, body data, gwk and the final result.
	 */
	private boolean isNumberOk(float number) {
		return !Float.isNaN(number) && Float.compare(number, 0.0f) > 0;
	}

	/**
	 * Worked example: two beers, male, age 30, height 180, weight 80, one hour. The beers give
	 * 1000 ml and 40 alcohol, gwk is 45.82 and r is 0.7553. Then 40 / (80 * 0.7553) = 0.6620, and
	 * subtracting 0.15 gives "0.5120". Because weight * r reduces to gwk * 1.055 / 0.8, weight
	 * affects the value only through gwk.
	 */
	public String calculate(int inBeerCount, int inWineCount, int inLiquerCount,
			int inSchnaps32Count, int inSchnaps40Count, Gender sex,
			double inWeight, double inHeight, int age, int hours)
	{
		float beer = inBeerCount * BEER_ML;
		float wine = inWineCount * WINE_ML;
		float liquer = inLiquerCount * LIQUER_ML;  
		float schnaps32 = inSchnaps32Count * SCHNAPS32_ML;
		float schnaps40 = inSchnaps40Count * SCHNAPS40_ML;
		
		float weight = Double.valueOf(inWeight).floatValue();
		float height = Double.valueOf(inHeight).floatValue();

		String result;
		
		/*
		 * at least one drink has to be more than 0.0,
		 * weight, height, age and hours have to be more than 0.0
		 */
		boolean allOptionsNull = !isNumberOk(beer) && !isNumberOk(wine) &&
				!isNumberOk(liquer) && !isNumberOk(schnaps32) && !isNumberOk(schnaps40);

		// Returns the zero string when no drink amount is positive or when weight, height, age or
		// hours is not positive, so hours of 0 also yields zero.
		if (allOptionsNull || !isNumberOk(weight) || !isNumberOk(height) ||
				!isNumberOk(age) || !isNumberOk(hours)) {
			result = String.valueOf(BigDecimal.ZERO.setScale(SCALE, BigDecimal.ROUND_HALF_UP));

		} else {
			
			float beeralcohol = BEER_PERCENT * beer * WATER_IN_BLOOD;
			float winealcohol = WINE_PERCENT * wine * WATER_IN_BLOOD;
			float liqueralcohol = LIQUER_PERCENT * liquer * WATER_IN_BLOOD;
			float schnaps32alcohol = SCHNAPS32_PERCENT * schnaps32 * WATER_IN_BLOOD;
			float schnaps40alcohol = SCHNAPS40_PERCENT * schnaps40 * WATER_IN_BLOOD;

			float totalAlcohol = beeralcohol + winealcohol + liqueralcohol +
					schnaps32alcohol + schnaps40alcohol;

			/*
			 * Calculate promille
			 */
			float gwk = 0.0f;

			// Any value other than Gender.MALE, including null, takes the female branch, which has
			// no age term.
			if (sex == Gender.MALE) {
				gwk += FIRST_MALE_CONSTANT;
				gwk -= age * SECOND_MALE_CONSTANT;
				gwk += height * THIRD_MALE_CONSTANT;
				gwk += weight * FOURTH_MALE_CONSTANT;
			} else {
				gwk += FIRST_FEMALE_CONSTANT;
				gwk += height *	SECOND_FEMALE_CONSTANT;
				gwk += weight * THIRD_FEMALE_CONSTANT;
			}

			// A non-positive body-water estimate would make r zero or negative, so the zero string
			// is returned before dividing.
			if (!isNumberOk(gwk)) {
				result = String.valueOf(BigDecimal.ZERO.setScale(SCALE, BigDecimal.ROUND_HALF_UP));
			} else {

				float r = gwk * BLOOD_THICKNESS / (WATER_IN_BLOOD * weight);

				float promille = totalAlcohol / (weight * r);

				// less hours => more promille
				promille -= hours * HOURLY_PROMILLE;

				// When the hourly reduction brings the value to zero or below, the zero string is
				// returned instead of a negative number.
				if (!isNumberOk(promille)) {
					result = String.valueOf(BigDecimal.ZERO.setScale(SCALE, BigDecimal.ROUND_HALF_UP));
				} else {

					// The float is widened to its exact double value before setScale rounds half
					// up to four places.
					BigDecimal bdPromille = new BigDecimal(promille);
					result = String.valueOf(bdPromille.setScale(SCALE, BigDecimal.ROUND_HALF_UP));
				}
			}

		}
		
		return result;
	}	

	@Override
	public Fragment createView(IConverterViewFactory factory) {
		return factory.createView(this);
	}

}
