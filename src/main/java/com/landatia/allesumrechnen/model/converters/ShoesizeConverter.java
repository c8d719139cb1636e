/*
 * Holds fixed shoe size tables for four groups and hands them out by group number, while
 * createView passes the converter to a view factory. Each row holds the equivalent values of one
 * size across the table's columns. The cells are strings, so ranges such as "41-42" and fractions
 * such as "9 1/8" keep their written form. The static VALUES map links the MEN, WOMEN, JUNIOR and
 * KIDS keys to their tables once, when the class loads.
 */
package com.landatia.allesumrechnen.model.converters;

import android.support.v4.app.Fragment;

import com.landatia.allesumrechnen.interfaces.IConverter;
import com.landatia.allesumrechnen.interfaces.IConverterViewFactory;
import com.landatia.allesumrechnen.model.Converter;

import java.util.HashMap;
import java.util.Map;

public class ShoesizeConverter extends Converter {

    /**
     * These four values are the keys of VALUES and the arguments getValues accepts, and no other
     * number has a table.
     */
    public static final int MEN = 0;
    public static final int WOMEN = 1;
    public static final int JUNIOR = 2;
    public static final int KIDS = 3;

    /**
     * Marks a cell where a row has no value in that column.
     */
    private static final String EMPTY_ELEMENT = "-";

    /**
     * 21 rows of 10 cells each, with rows ascending by the first column.
     */
    private static final String[][] MEN_VALUES = new String[][] {
            { "38.5", "6.5", "5.5", "37.5", "5", "36.5", "24.5", "241", "9.5", "24.1" },
            { "39", "7", "6", "38", "5.5", "37", "25", "244", "9.69", "24.4" },
            { "40", "7.5", "6.5", "39", "6", "38", "25.5", "248", "9.81", "24.8" },
            { "40.5", "8", "7", "39.5", "6.5", "39", "26", "254", "10", "25.4" },
            { "41", "8.5", "7.5", "40", "7", "40", "26.5", "257", "10.19", "25.7" },
            { "42", "9", "8", "41", "7.5", "41", "27", "260", "10.31", "26.0" },
            { "42.5", "9.5", "8.5", "41.5", "8", "41-42", "27.5", "267", "10.5", "26.7" },
            { "43", "10", "9", "42", "8.5", "41-42", "28", "270", "10.69", "27.0" },
            { "44", "10.5", "9.5", "43", "9", "42", "28.5", "273", "10.81", "27.3" },
            { "44.5", "11", "10", "43.5", "9.5", "42.5", "29", "279", "11", "27.9" },
            { "45", "11.5", "10.5", "44", "10", "43", "29.5", "283", "11.19", "28.2" },
            { "46", "12", "11", "44.5", "10.5", "44", "30", "286", "11.31", "28.6" },
            { "46.5", "12.5", "11.5", "45", "11", "44.5", "31", EMPTY_ELEMENT, "11.5", EMPTY_ELEMENT },
            { "47", "13", "12", "46", "11.5", "45", "32", "294", "11.69", "29.4" },
            { "48", "13.5", "12.5", "47", "8", "45.5", EMPTY_ELEMENT, EMPTY_ELEMENT, "11.81", EMPTY_ELEMENT },
            { "48.5", "14", "13", "47.5", "8", "46", EMPTY_ELEMENT, "302", "12", "30.2" },
            { "50", "15", "14", "49", "8", "46-47", EMPTY_ELEMENT, "310", "12", "31.0" },
            { "51", "15.5", "14.5", "50", "8", "47", EMPTY_ELEMENT, EMPTY_ELEMENT, EMPTY_ELEMENT, EMPTY_ELEMENT },
            { "51.5", "16", "15", "50.5", "8", "47.5", EMPTY_ELEMENT, "318", EMPTY_ELEMENT, "31.8" },
            { "52", "16.5", "15.5", "51", "8", "48", EMPTY_ELEMENT, EMPTY_ELEMENT, EMPTY_ELEMENT, EMPTY_ELEMENT },
            { "53", "17", "16", "52", "8", "48.5", EMPTY_ELEMENT, EMPTY_ELEMENT, EMPTY_ELEMENT, EMPTY_ELEMENT }
    };

    /**
     * 13 rows of 10 cells, ascending by the first column. The ninth column holds fractions such as
     * "9 3/8", so not every cell parses as a number.
     */
    private static final String[][] WOMEN_VALUES = new String[][] {
            { "35", "5", "2.5", "35", EMPTY_ELEMENT, "33", "21", "228", "9", "22.8" },
            { "35.5", "5.5", "3", "35.5", EMPTY_ELEMENT, "33.5", "21.5", "231", "9 1/8", "23.1" },
            { "36", "6", "3.5", "35-36", EMPTY_ELEMENT, "34", "22.5", "235", "9 1/4", "23.5" },
            { "37", "6.5", "4", "36", EMPTY_ELEMENT, "35", "23", "238", "9 3/8", "23.8" },
            { "37.5", "7", "4.5", "36.5", "4", "35.5", "23.5", "241", "9 1/2", "24.1" },
            { "38", "7.5", "5", "37", "4.5", "36", "24", "245", "9 5/8", "24.5" },
            { "38.5", "8", "5.5", "37.5", "5", "36.5", "24.5", "248", "9 3/4", "24.8" },
            { "39", "8.5", "6", "38", "5.5", "37", "25", "251", "9 7/8", "25.1" },
            { "40", "9", "6.5", "39", "6", "38", "25.5", "254", "10", "25.4" },
            { "40.5", "9.5", "7", "39.5", "6.5", "39", "26", "257", "10 1/8", "25.7" },
            { "41", "10", "7.5", "40", "7", "40", "26.5", "260", "10 1/4", "26.0" },
            { "42", "10.5", "8", "41", "7.5", "40.5", "27", "267", "10 3/8", "26.7" },
            { "42.2", "11", "8.5", "41.5", "8", "41", "27.5", "276", "10 1/2", "27.6" }
    };

    /**
     * 13 rows of only 4 cells, so callers cannot assume one column count across all groups.
     */
    private static final String[][] JUNIOR_VALUES = new String[][] {
            { "31.5", "1", "0.5", "31.5" },
            { "32", "1.5", "1", "32" },
            { "32.5", "2", "1.5", "32.5" },
            { "33", "2.5", "2", "33" },
            { "34", "3", "2.5", "34"},
            { "34.5", "3.5", "3", "34.5" },
            { "35", "4", "3.5", "35" },
            { "36", "4.5", "4", "36" },
            { "36.5", "5", "4.5", "36.5" },
            { "37", "5.5", "5", "37" },
            { "38", "6", "5.5", "38" },
            { "38.5", "6.5", "6", "38.5" },
            { "39", "7", "6.5", "39" }
    };

    /**
     * 23 rows of 4 cells. Three rows have no value in the third column.
     */
    private static final String[][] KIDS_VALUES = new String[][] {
            { "16", "1", "3.5", "5" },
            { "17", "2", "4", "6" },
            { "18.5", "3", "4.5", "7.5" },
            { "19.5", "4", "5", "8.5" },
            { "20", "4.5", "5.5", "9" },
            { "21", "5", "6", "10" },
            { "21.5", "5.5", "6.5", "10.5" },
            { "22", "6", "7", "11" },
            { "22.5", "6.5", "7.5", "11.5" },
            { "23.5", "7", "8", "12.5" },
            { "24", "7.5", EMPTY_ELEMENT, "13" },
            { "24.5", "8", EMPTY_ELEMENT, "13.5" },
            { "25", "8.5", EMPTY_ELEMENT, "14" },
            { "25.5", "9", "8.5", "14.5" },
            { "26", "9.5", "9", "15" },
            { "26.5", "10", "9.5", "15.5" },
            { "27", "10.5", "10", "16" },
            { "27.5", "11", "10.5", "16.5" },
            { "28", "11.5", "11", "17" },
            { "29", "12", "11.5", "18" },
            { "30", "12.5", "12", "19" },
            { "31", "13", "12.5", "19.5" },
            { "32", "13.5", "13", "20" }
    };

    /**
     * Filled once in the static block below. Its keys are Integer, so getValues autoboxes its int
     * argument.
     */
    private static final Map<Integer, String[][]> VALUES;

    static {
        VALUES = new HashMap<>();
        VALUES.put(MEN, MEN_VALUES);
        VALUES.put(WOMEN, WOMEN_VALUES);
        VALUES.put(JUNIOR, JUNIOR_VALUES);
        VALUES.put(KIDS, KIDS_VALUES);
    }

    /**
     * Returns the stored array itself, shared by every caller. It returns null for any type other
     * than the four constants, because HashMap.get finds no entry.
     */
    public static String[][] getValues(int type) {
        return VALUES.get(type);
    }

    /**
     * This constructor is package-private, so only code in this package can create the converter.
     */
    ShoesizeConverter(IConverter.ConverterType type, int nameResId) {
        super(type, nameResId);
    }

    /**
     * Passing this selects, at compile time, the factory's most specific createView overload for
     * this class's type, which is why each converter subclass overrides the method itself.
     */
    @Override
    public Fragment createView(IConverterViewFactory factory) {
        return factory.createView(this);
    }
}
