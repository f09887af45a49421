/*
 * Click listener that dismisses the given AlertDialog. FeedbackDialog attaches it to its cancel
 * button, so that dialog's dismiss listener still fires.
 */
package app.ads.loader;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissDialogListener implements View.OnClickListener {
  private final AlertDialog dialog;


  public DismissDialogListener(AlertDialog dialog) {
    this.dialog = dialog;
  }

  @Override public final void onClick(View v) {
    dialog.dismiss();
  }
}
