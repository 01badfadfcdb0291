/*
 * Builds a borderless rating dialog with a transparent background whose two buttons report back
 * through a DialogListener. getDialog hands off to create, which inflates the layout, preselects a
 * smile, styles both buttons and wires their clicks to the listener's positive and negative
 * callbacks. Each call stores the new dialog in the shared static field, and the click handlers
 * read that field only when clicked, so they hand over the dialog from the most recent call.
 */
package zalronia.lockforwhatsapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.hsalf.smilerating.SmileRating;

import zalronia.lockforwhatsapp.R;
import zalronia.lockforwhatsapp.listener.DialogListener;
import zalronia.lockforwhatsapp.util.AppUtil;

public class RatingDialog {

    static Dialog mDialog;

    public static Dialog getDialog(Context context, final DialogListener dialogListener) {
        return create(context, dialogListener);
    }

    private static Dialog create(Context context, final DialogListener dialogListener) {
        mDialog = new Dialog(context, R.style.RatingDialog);
        // The title feature has to be requested before setContentView; Android rejects feature
        // requests once content has been added.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setContentView(R.layout.dialog_rating);

        TextView btnRate = (TextView) mDialog.findViewById(R.id.btn_rate);
        TextView btnLater = (TextView) mDialog.findViewById(R.id.btn_later);

        SmileRating smileRating = (SmileRating) mDialog.findViewById(R.id.smile_rating);
        // Sets the smile at index 4 before display. Neither button reads the rating, so this only
        // sets what the user first sees.
        smileRating.setSelectedSmile(4);

        btnRate.setBackgroundResource(AppUtil.getBackgroundResourceByVersion());
        btnLater.setBackgroundResource(AppUtil.getBackgroundResourceByVersion());

        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed: the buttons then do nothing, and nothing here
                // dismisses the dialog, so closing it is left to the listener.
                if (dialogListener != null) {
                    dialogListener.onPositiveButton(mDialog);
                }
            }
        });

        btnLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogListener != null) {
                    dialogListener.onNegativeButton(mDialog);
                }
            }
        });
        return mDialog;
    }
}
