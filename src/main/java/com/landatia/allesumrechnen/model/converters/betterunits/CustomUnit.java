/*
 * A user-defined unit stored as one row of the units table, converting values through a pair of
 * jeval expressions instead of a fixed factor. The static finders build instances from query rows;
 * insert, update and delete write an instance back, keyed by its autoId. Each instance wraps its
 * expressions in an ExpressionNormalized: normalize evaluates normalizeExpr on the given value,
 * and calculate evaluates calculateExpr on a value in the norm. All ExpressionNormalized instances
 * share one static Evaluator, which is reset before each evaluation and then given the input as
 * the variable x.
 */
package com.landatia.allesumrechnen.model.converters.betterunits;

import android.content.ContentValues;

import com.landatia.allesumrechnen.interfaces.ICustomUnit;
import com.landatia.allesumrechnen.interfaces.INormalize;
import com.landatia.allesumrechnen.interfaces.IQuantity;
import com.landatia.components.database.AbstractDBObject;
import com.landatia.components.database.DBManager;
import com.landatia.components.database.Database;
import com.landatia.components.database.ResultSet;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import net.sourceforge.jeval.Evaluator;

/**
 * Only the ResultSet constructor sets an autoId, so a unit built from values gets its id when
 * insert runs.
 */
class CustomUnit extends AbstractDBObject implements ICustomUnit
{

    protected static ICustomUnit getById(int unitAutoId)
    {
        ICustomUnit result = null;

        Database database = DBManager.getDatabase();

        // Column order in this SELECT must match the positions 0 to 5 that the ResultSet
        // constructor reads.
        StringBuilder statement = new StringBuilder();
        statement.append("SELECT ").append(CustomUnitTable.CN_AUTOID).append(",");
        statement.append(CustomUnitTable.CN_QUANTITYID).append(",");
        statement.append(CustomUnitTable.CN_SYSTEMQUANTITY).append(",");
        statement.append(CustomUnitTable.CN_NAME).append(",");
        statement.append(CustomUnitTable.CN_CALCULATE_EXPR).append(",");
        statement.append(CustomUnitTable.CN_NORMALIZE_EXPR).append(" ");
        statement.append(" FROM ").append(CustomUnitTable.TABLENAME).append(" ");

        statement.append("WHERE ").append(CustomUnitTable.CN_AUTOID).append(" = ? ");

        // The id is bound as a string parameter; zero rows leave result null.
        ResultSet ret = database.select(statement.toString(), new Object[] { String.valueOf(unitAutoId) });

        // more than one match is treated as no match
        while (ret.next())
        {
            // On a second row result is already set, so it is cleared and the loop stops without
            // reading further rows.
            if (result != null)
            {
                result = null;
                break;
            }
            result = new CustomUnit(ret);
        }

        return result;
    }

    /**
     * Filters on both the quantity id and the system flag. System quantity ids (Quantity's ID_
     * constants) and custom quantity autoIds share one number range, so the id alone could match
     * the wrong quantity. Returns an empty list when nothing matches.
     */
    protected static List<ICustomUnit> getByQuantity(IQuantity quantity)
    {
        List<ICustomUnit> units = new LinkedList<ICustomUnit>();

        Database database = DBManager.getDatabase();

        StringBuilder statement = new StringBuilder();
        // Same column order as getById, as required by the ResultSet constructor.
        statement.append("SELECT ").append(CustomUnitTable.CN_AUTOID).append(",");
        statement.append(CustomUnitTable.CN_QUANTITYID).append(",");
        statement.append(CustomUnitTable.CN_SYSTEMQUANTITY).append(",");
        statement.append(CustomUnitTable.CN_NAME).append(",");
        statement.append(CustomUnitTable.CN_CALCULATE_EXPR).append(",");
        statement.append(CustomUnitTable.CN_NORMALIZE_EXPR).append(" ");
        statement.append(" FROM ").append(CustomUnitTable.TABLENAME).append(" ");

        statement.append("WHERE ").append(CustomUnitTable.CN_QUANTITYID).append(" = ? ");
        statement.append("AND ").append(CustomUnitTable.CN_SYSTEMQUANTITY).append(" = ? ");

        // The flag is bound as the text "true" or "false", the same form insert and update store,
        // so the comparison in SQL matches stored rows.
        ResultSet ret = database.select(
                statement.toString(),
                new Object[] { String.valueOf(quantity.getId()), String.valueOf(quantity.isSystemQuantity()) });

        while (ret.next())
        {
            ICustomUnit unit = new CustomUnit(ret);
            units.add(unit);
        }

        return units;
    }
    
    /**
     * Loads the matching units first, then deletes each row by its autoId with one statement per
     * unit; an empty match deletes nothing.
     */
    protected static void deleteByQuantity(IQuantity quantity)
    {
        List<ICustomUnit> toDelete = getByQuantity(quantity);
        for (int i = 0; i < toDelete.size(); i++)
        {
            toDelete.get(i).delete();
        }
    }

    private static final String TAG = "CustomUnit";

    /**
     * Not final, unlike the other fields, because setQuantityId can move the unit to another
     * quantity after construction; the row changes only when update or insert runs.
     */
    private int quantityId;

    private final boolean systemQuantity;
    private final String name;
    private final String calculateExpr;
    private final String normalizeExpr;

    /**
     * Set in every constructor from the two expressions; normalize and calculate rebuild it if it
     * is ever null.
     */
    private INormalize normalize;

    CustomUnit(int quantityId, boolean systemQuantity, String name, String calculateExpr, String normalizeExpr)
    {
        this.quantityId = quantityId;
        this.systemQuantity = systemQuantity;
        this.name = name;
        this.calculateExpr = calculateExpr;
        this.normalizeExpr = normalizeExpr;

        normalize = new ExpressionNormalized(calculateExpr, normalizeExpr);
    }
    
    /**
     * Both expressions are the bare variable #{x}, so the unit converts one to one: normalize(5)
     * and calculate(5) each return 5.0.
     */
    CustomUnit(int quantityId, boolean systemQuantity, String name)
    {
        this.quantityId = quantityId;
        this.systemQuantity = systemQuantity;
        this.name = name;
        this.calculateExpr = "#{x}";
        this.normalizeExpr = "#{x}";

        normalize = new ExpressionNormalized(calculateExpr, normalizeExpr);
    }

    /**
     * Columns are read by position. systemQuantity is stored as text, and Boolean.parseBoolean
     * gives true only for "true" in any letter case; anything else, null included, gives false.
     */
    CustomUnit(ResultSet res)
    {
        setAutoId(res.getInteger(0));

        this.quantityId = res.getInteger(1);
        this.systemQuantity = Boolean.parseBoolean(res.getString(2));
        this.name = res.getString(3);
        this.calculateExpr = res.getString(4);
        this.normalizeExpr = res.getString(5);

        normalize = new ExpressionNormalized(calculateExpr, normalizeExpr);
    }

    /**
     * The unit id is the row's autoId, so it identifies the unit only once the unit has been read
     * from or written to the table.
     */
    public int getId()
    {
        return getAutoId();
    }

    protected void setQuantityId(int quantityId)
    {
        this.quantityId = quantityId;
    }

    public int getQuantityId()
    {
        return quantityId;
    }

    public boolean isSystemQuantity()
    {
        return systemQuantity;
    }

    /**
     * Always -1; a user unit has no resource id, and its label is held as text in name.
     */
    public int getResource()
    {
        return -1;
    }

    public String getName()
    {
        return name;
    }

    /**
     * Returns NaN if evaluating normalizeExpr or parsing its result fails.
     */
    public double normalize(double toNormalize)
    {
        if (normalize == null)
            normalize = new ExpressionNormalized(calculateExpr, normalizeExpr);
        return normalize.normalize(toNormalize);
    }

    /**
     * Returns NaN if evaluating calculateExpr or parsing its result fails.
     */
    public double calculate(double valueInNorm)
    {
        if (normalize == null)
            normalize = new ExpressionNormalized(calculateExpr, normalizeExpr);
        return normalize.calculate(valueInNorm);
    }

    @Override
    public boolean isSystemUnit()
    {
        return false;
    }

    @Override
    protected void update()
    {
        Database database = DBManager.getDatabase();

        ContentValues cv = new ContentValues();
        cv.put(CustomUnitTable.CN_QUANTITYID, getQuantityId());
        // Stored as "true" or "false" text, the form the ResultSet constructor parses and
        // getByQuantity binds.
        cv.put(CustomUnitTable.CN_SYSTEMQUANTITY, String.valueOf(systemQuantity));
        cv.put(CustomUnitTable.CN_NAME, getName());
        cv.put(CustomUnitTable.CN_CALCULATE_EXPR, this.calculateExpr);
        cv.put(CustomUnitTable.CN_NORMALIZE_EXPR, this.normalizeExpr);

        database.update(CustomUnitTable.TABLENAME, cv, CustomUnitTable.CN_AUTOID + "=?", new String[] { String.valueOf(getAutoId()) });
    }

    @Override
    protected void insert()
    {
        Database database = DBManager.getDatabase();

        ContentValues cv = new ContentValues();
        cv.put(CustomUnitTable.CN_QUANTITYID, getQuantityId());
        cv.put(CustomUnitTable.CN_SYSTEMQUANTITY, String.valueOf(systemQuantity));
        cv.put(CustomUnitTable.CN_NAME, getName());
        cv.put(CustomUnitTable.CN_CALCULATE_EXPR, this.calculateExpr);
        cv.put(CustomUnitTable.CN_NORMALIZE_EXPR, this.normalizeExpr);

        database.insert(CustomUnitTable.TABLENAME, null, cv);

        // Takes the new row's key from the database, so later update and delete calls address this
        // row.
        setAutoId(database.getLastInsertedId());
    }

    @Override
    public void delete()
    {
        Database database = DBManager.getDatabase();

        // Removes only this unit's row; the object keeps its fields in memory.
        database.delete(CustomUnitTable.TABLENAME, CustomUnitTable.CN_AUTOID + "=?", new String[] { String.valueOf(getAutoId()) });
    }

    /**
     * Holds the expression pair and evaluates it on demand, keeping no result between calls.
     */
    protected static class ExpressionNormalized implements INormalize
    {
        private static final String TAG = "ExpressionNormalized";
        /**
         * Writes x in plain digits with a point. The evaluator misreads Java's own 1.0E-4 where x
         * is handed to a function, as in abs(x) * 10.
         */
        private static final NumberFormat NUMBER_FORMAT = new DecimalFormat(
                "########################.########################", DecimalFormatSymbols.getInstance(Locale.ENGLISH));

        /**
         * One evaluator serves every instance, so each call clears its functions and variables
         * first and then binds x. This leaves no binding from an earlier call or another unit's
         * expression in place.
         */
        private static Evaluator evaluator = new Evaluator();

        private final String calculateExpr;
        private final String normalizeExpr;

        public ExpressionNormalized(String calculateExpr, String normalizeExpr)
        {
            this.calculateExpr = calculateExpr;
            this.normalizeExpr = normalizeExpr;
        }

        public String getCalculateExpr()
        {
            return calculateExpr;
        }

        public String getNormalizeExpr()
        {
            return normalizeExpr;
        }

        public double calculate(double valueInNorm)
        {
            evaluator.clearFunctions();
            evaluator.clearVariables();

            // Example: with calculateExpr "#{x} * 1000" and valueInNorm 2.5, x is bound to "2.5",
            // evaluate returns the result as text, and Double.valueOf turns it into 2500.0.
            evaluator.putVariable("x", NUMBER_FORMAT.format(valueInNorm));
            // NaN remains the result when evaluate throws, for example on a syntax error in the
            // stored expression, or when the returned text is not a number.
            double value = Double.NaN;
            try
            {
                value = Double.valueOf(evaluator.evaluate(this.calculateExpr));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return value;
        }

        public double normalize(double toNormalize)
        {
            evaluator.clearFunctions();
            evaluator.clearVariables();

            evaluator.putVariable("x", NUMBER_FORMAT.format(toNormalize));
            // Same flow as calculate, but with normalizeExpr; a failure is dropped without
            // printing a trace, and the caller receives NaN.
            double value = Double.NaN;
            try
            {
                value = Double.valueOf(evaluator.evaluate(this.normalizeExpr));
            }
            catch (Exception e)
            {
            }
            return value;
        }
        
        public String toString()
        {
            return " * x";
        }
    }
}
