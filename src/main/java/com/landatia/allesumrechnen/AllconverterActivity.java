/*
 * Entry screen that sends the user to a converter. When exactly one converter is enabled it opens
 * ConverterActivity for that converter; otherwise it opens the converter list. The shutdown flag,
 * set in onCreate and flipped on each onResume, decides when this activity finishes itself.
 */
package com.landatia.allesumrechnen;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.landatia.allesumrechnen.interfaces.IConverter;
import com.landatia.allesumrechnen.model.converters.ConverterFactory;
import com.landatia.allesumrechnen.view.ConverterActivity;
import com.landatia.allesumrechnen.view.ConverterListActivity;
import com.landatia.components.interfaces.LuzrFragmentActivity;
import com.landatia.components.themeswitcher.LuzrThemeSwitcherComponent;

import java.util.List;

public class AllconverterActivity extends LuzrFragmentActivity {
  private static final String TAG = AllconverterActivity.class.getSimpleName();
  
  public static final String RESTART = "restart";
  
  private boolean shutdown = false;

  private final boolean onStarted = false;

  /**
   * Called when the activity is first created.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    List<IConverter> converters = ConverterFactory.getInstance()
        .getEnabledConverters();
    Intent intent;
    // With exactly one enabled converter the list is skipped, and ConverterActivity is told which
    // converter to show by its type ordinal. Zero or several enabled converters both open the
    // list.
    if (converters.size() == 1) {
      intent = new Intent(this, ConverterActivity.class);
      intent.putExtra(ConverterActivity.CONVERTER_ID, converters.get(0).getType().ordinal());
    } else {
      intent = new Intent(this, ConverterListActivity.class);
    }
    startActivity(intent);
    shutdown = true;
  }
  
  @Override
  protected void onResume() {
    super.onResume();
    // onCreate leaves shutdown true, so the first onResume flips it to false and keeps this
    // activity. The next onResume, on returning from the started screen, flips it back to true and
    // finishes.
    shutdown = !shutdown;
    if (shutdown) {
        finish();
    }
  }

  @Override
  protected void initActivityComponents(Bundle savedInstanceState) {
    addComponent(new LuzrThemeSwitcherComponent(this));
  }

  /**
   * Dismisses its dialog on any message, whatever the message holds. The constructor is private,
   * so only AllconverterActivity can create one.
   */
  protected static class ProgressDialogDismissHandler extends Handler {
    private final ProgressDialog progressDialog;

    private ProgressDialogDismissHandler(ProgressDialog progressDialog) {
      this.progressDialog = progressDialog;
    }

    @Override
    public void handleMessage(Message msg) {
      progressDialog.dismiss();
    }

  }
}
