/*
 * Builds a dialog that advertises another app described by a SuggestedAppModel. The name and
 * description go into text views, and the icon and content image are loaded from the model's URLs
 * into image views through ImageUtility. Window setup, button styling and listener wiring follow
 * the same steps as the rating dialog, with the same dialog style. The dialog is kept in a static
 * field that each call overwrites, and both click handlers read it at click time, so they pass the
 * most recently created dialog to the listener.
 */
package zalronia.lockforwhatsapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import zalronia.lockforwhatsapp.R;
import zalronia.lockforwhatsapp.common.ImageUtility;
import zalronia.lockforwhatsapp.listener.DialogListener;
import zalronia.lockforwhatsapp.model.SuggestedAppModel;
import zalronia.lockforwhatsapp.util.AppUtil;

public class SuggestedAppDialog {

    static Dialog mDialog;

    public static Dialog getDialog(Context context, SuggestedAppModel suggestedAppModel, final DialogListener dialogListener){
        return create(context, suggestedAppModel, dialogListener);
    }

    /**
     * suggestedAppModel must not be null, because its getters are called directly with no check.
     */
    private static Dialog create(Context context, SuggestedAppModel suggestedAppModel, final DialogListener dialogListener){
        mDialog = new Dialog(context, R.style.RatingDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setContentView(R.layout.dialog_suggested_app);

        TextView btnRate = (TextView) mDialog.findViewById(R.id.btn_rate);
        TextView btnLater = (TextView) mDialog.findViewById(R.id.btn_later);
        TextView tvTitle = (TextView) mDialog.findViewById(R.id.tv_title);
        TextView tvDesc = (TextView) mDialog.findViewById(R.id.tv_desc);

        ImageView imgIcon = (ImageView) mDialog.findViewById(R.id.img_icon);
        ImageView imgContent = (ImageView) mDialog.findViewById(R.id.img_content);

        tvTitle.setText(suggestedAppModel.getName());
        tvDesc.setText(suggestedAppModel.getDesc());
        ImageUtility.loadBitmapFromUrl(context, suggestedAppModel.getIcon(), imgIcon);
        ImageUtility.loadBitmapFromUrl(context, suggestedAppModel.getImage(), imgContent);

        btnRate.setBackgroundResource(AppUtil.getBackgroundResourceByVersion());
        btnLater.setBackgroundResource(AppUtil.getBackgroundResourceByVersion());

        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener neither button does anything, and nothing here dismisses
                // the dialog, so the listener is responsible for closing it.
                if (dialogListener != null){
                    dialogListener.onPositiveButton(mDialog);
                }
            }
        });

        btnLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogListener != null){
                    dialogListener.onNegativeButton(mDialog);
                }
            }
        });
        return mDialog;
    }
}
