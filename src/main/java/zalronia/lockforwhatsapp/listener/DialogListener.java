/*
 * A callback pair for a dialog's positive and negative buttons, each receiving the dialog.
 */
package zalronia.lockforwhatsapp.listener;

import android.app.Dialog;

public interface DialogListener {

    void onPositiveButton(Dialog dialog);

    void onNegativeButton(Dialog dialog);
}
