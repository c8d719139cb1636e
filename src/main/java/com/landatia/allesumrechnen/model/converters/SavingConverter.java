/*
 * Simulates a savings plan month by month and returns the final balance as text with two decimals,
 * while createView hands the converter to a view factory.
 */
package com.landatia.allesumrechnen.model.converters;

import android.support.v4.app.Fragment;

import com.landatia.allesumrechnen.interfaces.IConverter;
import com.landatia.allesumrechnen.interfaces.IConverterViewFactory;
import com.landatia.allesumrechnen.model.Converter;

import java.text.DecimalFormat;

public class SavingConverter extends Converter {

    private static final String TAG = "SavingConverter";

    SavingConverter(IConverter.ConverterType type, int nameResId) {
        super(type, nameResId);
    }

    @Override
    public Fragment createView(IConverterViewFactory factory) {
        return factory.createView(this);
    }

    public String calculate(double openingCapital, double savingsRate, Period savingsInterval, double interestRate, Period interestPeriod, int accruePeriodValue, Duration accruePeriod) {
        double dResult = openingCapital;
        double accruePeriodInMonth = Math.ceil(accruePeriod.getMonth() * accruePeriodValue);
        boolean includeInterestRate = interestRate > 0.0d && interestPeriod != null;
        double interest = 0.0d;
        int savingIntervalCounter = 0;
        // The first deposit is booked before the loop: with savingsInterval.getMonth() of 1,
        // opening capital 1000, rate 100 and 12 months, the loop adds 11 more and returns 2200.00.
        dResult += savingsRate;
        double interestOverall = 0.0d;
        for (int i = 1; i <= accruePeriodInMonth; i++) {
            if (savingIntervalCounter == savingsInterval.getMonth().intValue()) {
                dResult += savingsRate;
                savingIntervalCounter = 0;
            }
            if (includeInterestRate) {
                // monthly interest on a 30/360 day basis
                interest += ((dResult * interestRate) / 100.0d) * 30.0d / 360.0d;
                // Accrued interest is posted to the balance only every interestPeriod.getMonth()
                // months, and whatever is still unposted is added once at the return.
                if (i % interestPeriod.getMonth() == 0) {
                    interestOverall += interestOverall;
                    dResult += interest;
                    interest = 0.0d;
                }
            }
            savingIntervalCounter++;
        }
        // DecimalFormat uses the default locale's decimal separator and half-even rounding.
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(dResult + interest);
    }
}
