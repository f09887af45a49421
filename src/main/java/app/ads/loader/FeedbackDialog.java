/*
 * Builds a feedback dialog pinned to the bottom of the screen that collects a star rating, an
 * optional reason and free text, and sends them as a SessionModel. showFeedback loads the last
 * session from preferences, or starts a blank one, forces its type to -2, shows the dialog and
 * then wires its views. The rating listener, ReasonCheckListener and the send handler all write
 * into the shared session field. reasonSelected, set by ReasonCheckListener, decides whether a low
 * rating hides the send and cancel buttons. Sending dismisses the dialog and queues insertFeedBack
 * on SessionManager's recorder presenter, if that presenter exists.
 */
package app.ads.loader;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRatingBar;

import com.fast.vpn.model.SessionModel;
import com.google.gson.Gson;

import app.ads.SessionManager;
import app.server.HomePresenter;
import app.server.SessionCallback;
import app.common.AppPrefs;

import leafvpn.freevpn.ipchanger.unblocksites.R;

public class FeedbackDialog {

    public Gson gson = new Gson();

    /**
     * Set to true by ReasonCheckListener once any reason is picked; nothing in this class sets it
     * back to false, so it outlasts later rating changes.
     */
    public boolean reasonSelected;

    /**
     * Feedback record shared with ReasonCheckListener; each showFeedback call replaces it.
     */
    public SessionModel session;

    public AlertDialog showFeedback(Context context, boolean showOnTop) {

        String jsonSession = AppPrefs.getString("PREF_LAST_SESSION", "");

        // An empty stored string means there is no saved session, so a new SessionModel is used.
        if(!jsonSession.isEmpty()) {
            session = gson.fromJson(jsonSession, SessionModel.class);
        }
        else {
            session = new SessionModel();
        }
        // Type is set to -2 whether the session came from preferences or was newly created.
        session.setType(-2);


            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogAnimCommon);
            AlertDialog dialog = builder.create();
            dialog.setCancelable(true);
            // Shown before the window is changed; the flags, soft-input mode and layout below are
            // applied to the window that now exists.
            dialog.show();

            Window window = dialog.getWindow();
            // Clearing these flags lets the comment EditText take focus and use the keyboard,
            // which SOFT_INPUT_STATE_VISIBLE then asks to show.
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setContentView(R.layout.dialog_feedback);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = layoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);

            final Button okButton = window.findViewById(R.id.btnOK);
            Button cancelButton = window.findViewById(R.id.btnCancel);
            final AppCompatRatingBar ratingBar = window.findViewById(R.id.ratingBar);
            final EditText comment = window.findViewById(R.id.edtComment);
            final TextView title = window.findViewById(R.id.tvTitle);
            final CheckBox checkBox = window.findViewById(R.id.checkboxDoNotShow);
            checkBox.setVisibility(View.GONE);
            cancelButton.setText(context.getString(R.string.cancel));
            title.setText("Are you satisfied with the connection?");
            final LinearLayout reportLayout = window.findViewById(R.id.lnlReport);
            final RadioGroup radioGroup = window.findViewById(R.id.radioGroup);
            // Writes the chosen reason into session and reveals the send and cancel buttons.
            ReasonCheckListener reasonCheckListener = new ReasonCheckListener(this, comment, okButton, cancelButton);
            radioGroup.setOnCheckedChangeListener(reasonCheckListener);
            comment.setVisibility(View.GONE);
            okButton.setText(context.getString(R.string.send));
            reportLayout.setVisibility(View.GONE);
            // Send and cancel start hidden; they appear once the rating is 4 or more, or once a
            // reason is picked.
            okButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            // The report area ends up visible, which overrides the GONE set a few lines above.
            reportLayout.setVisibility(View.VISIBLE);

            // Only changes made by the user count. Example: a rating of 3 before any reason hides
            // the buttons; 3 after a reason leaves them shown; 4 or 4.5 always shows them.
            ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
                if (fromUser) {
                    session.setRating(rating);
                    if (rating < 4) {
                        if (!reasonSelected) {
                            okButton.setVisibility(View.GONE);
                            cancelButton.setVisibility(View.GONE);
                        }
                    } else {
                        okButton.setVisibility(View.VISIBLE);
                        cancelButton.setVisibility(View.VISIBLE);
                    }
                }
            });


            try {
                // Tints layers 1 to 3 with the star colour; an exception stops the tinting at that
                // point and is ignored, so tints already applied stay.
                LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
                stars.getDrawable(1).setColorFilter(context.getResources().getColor(R.color.star), PorterDuff.Mode.SRC_ATOP);
                stars.getDrawable(2).setColorFilter(context.getResources().getColor(R.color.star), PorterDuff.Mode.SRC_ATOP);
                stars.getDrawable(3).setColorFilter(context.getResources().getColor(R.color.star), PorterDuff.Mode.SRC_ATOP);
            } catch (Exception ignored) {
            }

            // Changes the cancel button's label once the comment holds more than five characters.
            comment.addTextChangedListener(new FeedbackTextWatcher(this, comment, cancelButton, context));

            okButton.setOnClickListener(v -> {
                // The comment text is stored even when the comment field is hidden.
                session.setReasonDetail(comment.getText().toString());

                // Only ratings of 4 and above get the thank-you toast; lower ratings are sent
                // without one.
                if (ratingBar.getRating() >= 4) {
                    Toast.makeText(context, "Thank you for using our service", Toast.LENGTH_SHORT).show();
                }

                dialog.dismiss();

                // With no recorder presenter the feedback is dropped without any notice; otherwise
                // SessionCallback handles the reply.
                HomePresenter presenter = SessionManager.getInstance().recorder;
                if (presenter != null) {
                    presenter.apiService.insertFeedBack(session).enqueue(new SessionCallback(presenter));
                }
            });


            // Cancel only dismisses; nothing is sent.
            cancelButton.setOnClickListener(new DismissDialogListener(dialog));

            dialog.setOnDismissListener(EmptyDismissListener.instance);


        // Returned already showing.
        return dialog;
    }


}
