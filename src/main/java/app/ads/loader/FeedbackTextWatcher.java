/*
 * Text watcher that changes a button's label to the discard string once the watched field holds
 * more than five characters.
 */
package app.ads.loader;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import leafvpn.freevpn.ipchanger.unblocksites.R;

public class FeedbackTextWatcher implements TextWatcher {
  public final EditText input;
  public final Button button;
  public final Context context;


  public FeedbackTextWatcher(FeedbackDialog dialog,EditText input, Button button, Context context) {
    this.input = input;
    this.button = button;
    this.context = context;
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      // Checks the whole field text, not the changed range. Example: typing a sixth character, as
      // in "abcdef" (6 > 5), changes the label; deleting back to five characters does not restore
      // the old label.
      if (input.getText().toString().length() > 5) {
          button.setText(context.getString(R.string.discard));
      }
  }

  @Override public void afterTextChanged(Editable s) {
  }
}
