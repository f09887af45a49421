/*
 * Radio-group listener for FeedbackDialog that stores the chosen reason, 1 to 4, in the dialog's
 * shared session. For reasons 3 and 4 it shows the comment field with a matching hint, and for 1
 * and 2 it hides that field. After any check change, even one with an id it does not recognise, it
 * reveals the send and cancel buttons and sets reasonSelected, so a later low rating no longer
 * hides them.
 */
package app.ads.loader;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import leafvpn.freevpn.ipchanger.unblocksites.R;

public class ReasonCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final FeedbackDialog owner;
    public final EditText input;
    public final Button sendButton;
    public final Button cancelButton;

    public ReasonCheckListener(FeedbackDialog owner, EditText input, Button sendButton, Button cancelButton) {
        this.owner = owner;
        this.input = input;
        this.sendButton = sendButton;
        this.cancelButton = cancelButton;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Ids map to reasons in order: radio1 to 1 through radio4 to 4.
        switch (checkedId) {
            case R.id.radio1: {
                input.setVisibility(View.GONE);
                // showFeedback assigns owner.session before this listener is attached, so the
                // session is set when a check change arrives.
                owner.session.setReason(1);
                break;
            }
            case R.id.radio2: {
                input.setVisibility(View.GONE);
                owner.session.setReason(2);
                break;
            }
            case R.id.radio3: {
                input.setVisibility(View.VISIBLE);
                input.setHint("Please let us know what you can not access.");
                owner.session.setReason(3);
                break;
            }
            case R.id.radio4: {
                input.setVisibility(View.VISIBLE);
                input.setHint("Please let us know your problem to enhance our quality of service");
                owner.session.setReason(4);
                break;
            }
            // An unknown id leaves the reason and the comment field unchanged but still reaches
            // the button code below.
            default:
                break;
        }

        sendButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        owner.reasonSelected = true;
    }
}
