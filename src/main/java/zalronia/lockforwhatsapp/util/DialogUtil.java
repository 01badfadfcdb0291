package zalronia.lockforwhatsapp.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtil {
    /**
     * The one progress dialog on screen, so that closeProgressDialog can find it.
     */
    private static ProgressDialog mProgressDialog;

    public static void showSimpleProgressDialog(Context context) {
        closeProgressDialog();
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    public static void closeProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }

    /**
     * Asks to confirm: okListener runs on OK, cancel just closes the dialog.
     */
    public static void showAlertDialog(Context context, String title, String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, okListener)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
