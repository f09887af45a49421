/*
 * Shared singleton dismiss listener whose onDismiss does nothing. FeedbackDialog installs it so
 * closing that dialog triggers no extra work.
 */
package app.ads.loader;

import android.content.DialogInterface;

public final class EmptyDismissListener implements DialogInterface.OnDismissListener {
  public static final EmptyDismissListener instance = new EmptyDismissListener();

  private EmptyDismissListener() {
  }

  @Override public final void onDismiss(DialogInterface dialog) {
  }
}
