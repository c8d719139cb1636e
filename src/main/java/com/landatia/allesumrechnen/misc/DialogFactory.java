/*
 * Shows user feedback in three forms built from a Context: a short-lived toast, a plain message
 * dialog, and an alert dialog with the platform's alert icon and title. Each OK button has a null
 * listener, so tapping it only dismisses.
 */
package com.landatia.allesumrechnen.misc;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

/**
 * Short notices as toasts, info and error texts as dialogs with an OK button.
 */
public class DialogFactory {

  public static void showInfoMessage(Context context, String message) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
  }

  public static void showInfoDialog(Context context, String message) {
    new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
  }

  public static void showErrorDialog(Context context, String message) {
    new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_alert)
        .setTitle(android.R.string.dialog_alert_title).setMessage(message)
        .setPositiveButton(android.R.string.ok, null).show();
  }
}
