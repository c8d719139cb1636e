package com.landatia.allesumrechnen.misc;

import net.sourceforge.jeval.EvaluationException;
import net.sourceforge.jeval.Evaluator;

public class ExpressionUtil {
  private static final String TAG = ExpressionUtil.class.getSimpleName();
  
  private static final String X = "x";

  private static final String X_AS_VAR = "#{x}";
  
  private static Evaluator EVALUATOR;

  public static String replaceX(String expression) {
    // Replaces each x that stands alone, so function names such as exp or max keep their x. A
    // null expression becomes the text "null".
    return String.valueOf(expression).replaceAll("\\b" + X + "\\b", X_AS_VAR);
  }

  public static boolean checkExpression(String expression) {
    if (EVALUATOR == null) {
      EVALUATOR = new Evaluator();
    }
    // Clears functions and variables left from an earlier check before evaluating.
    EVALUATOR.clearFunctions();
    EVALUATOR.clearVariables();
    
    boolean res = false;
    // x is set to 1 so expressions referencing #{x} can evaluate. The input should already have
    // passed through replaceX.
    EVALUATOR.putVariable(X, "1");
    try {
      EVALUATOR.evaluate(expression);
      res = true;
    } catch (EvaluationException e) {
    }
    return res;
  }
}
