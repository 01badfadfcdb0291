/*
 * Shows a numeric PIN keypad for the app named in the launching intent, together with that app's
 * icon, a camera preview and a banner ad. The digit buttons append to txtPassword, Cancel trims or
 * clears it, and OK compares the text with the password held by SharedPrefManager. A match calls
 * correctPinOrPattern. A mismatch starts TakePictureTask, which asks the CameraPreview's camera
 * for a JPEG on a background thread and restarts the preview afterward. jpegCallback then saves
 * the mirrored and rotated image into a folder on external storage, and that folder also gets a
 * .nomedia file.
 */
package zalronia.lockforwhatsapp.activities;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import zalronia.lockforwhatsapp.R;
import zalronia.lockforwhatsapp.common.SharedPrefManager;
import zalronia.lockforwhatsapp.customview.CameraPreview;
import zalronia.lockforwhatsapp.model.AppModel;
import zalronia.lockforwhatsapp.util.AdUtil;
import zalronia.lockforwhatsapp.util.AppUtil;
import zalronia.lockforwhatsapp.util.IntentUtil;
import zalronia.lockforwhatsapp.util.StringUtil;

public class LockPasswordActivity extends BaseActivity{

    private SharedPrefManager mSharedPrefManager;
    @BindView(R.id.app_icon)
    ImageView mAppIcon;
    /**
     * Package of the app whose icon is shown. It stays empty when the intent has no extras, and
     * getApplicationLocked's lookup then throws inside its own catch.
     */
    private String mPackageName = "";
    @BindView(R.id.txtPassword)
    EditText txtPassword;
    @BindView(R.id.preview)
    FrameLayout layoutPreview;
    @BindView(R.id.layoutAdmob)
    LinearLayout mLayoutAdmob;
    /**
     * Released in onPause. Pictures are taken through preview.camera instead.
     */
    private Camera camera;
    private CameraPreview preview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_password);
        // Fills the @BindView fields and attaches the @OnClick and @OnLongClick handlers through
        // LockPasswordActivity_ViewBinding, so no bound view field may be used before this line.
        ButterKnife.bind(this);
        mSharedPrefManager = SharedPrefManager.getInstance(this);
        // "start" goes into the inherited flag field and "package" selects the icon to show.
        // Without extras, both keep their previous values.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            flag = bundle.getString("start");
            mPackageName = bundle.getString("package");
        }

        // The preview has to exist before any wrong entry, because TakePictureTask reaches the
        // camera only through preview.camera.
        preview = new CameraPreview(this);
        layoutPreview.addView(preview);

        // getApplicationLocked always returns an AppModel and never null, so this check always
        // passes. After a failed lookup, the icon is whatever an unfilled model holds.
        AppModel appsModel = getApplicationLocked(mPackageName);
        if (appsModel != null)
            mAppIcon.setImageBitmap(appsModel.getIcon());

        AdUtil.showBanner(this, mLayoutAdmob, false);
        trackEvent(getResources().getString(R.string.app_name), getResources().getString(R.string.lock_password_screen), "");
    }

    @Override
    public void onResume() {
        trackView(getResources().getString(R.string.lock_password_screen));
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Any exception from stopping or releasing the camera is only printed, so super.onPause
        // still runs.
        try {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Always builds and returns a new AppModel. Label, icon and package are set only when every
     * PackageManager call succeeds. Any exception, such as an unknown package name, leaves the
     * model unfilled instead of propagating.
     */
    private AppModel getApplicationLocked(String packageAppLocked) {
        AppModel info = new AppModel();
        try {
            PackageManager pm = getPackageManager();
            ApplicationInfo app = pm.getApplicationInfo(packageAppLocked, 0);

            // The cast assumes the label is a String. Any other CharSequence throws here and is
            // caught below before any setter runs.
            String label = (String) pm.getApplicationLabel(app);
            Drawable icon = pm.getApplicationIcon(app);
            Bitmap bitmap = AppUtil.getAppIcon(packageAppLocked, icon);

            info.setIcon(bitmap);
            info.setName(label);
            info.setPackageName(packageAppLocked);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }


    /**
     * Each digit button forwards its own digit to setTextNumber, so btn0 through btn9 map one to
     * one onto 0 through 9.
     */
    @OnClick(R.id.btn1)
    public void clickBtn1(View view) {
        setTextNumber(1);
    }

    @OnClick(R.id.btn2)
    public void clickBtn2(View view) {
        setTextNumber(2);
    }

    @OnClick(R.id.btn3)
    public void clickBtn3(View view) {
        setTextNumber(3);
    }

    @OnClick(R.id.btn4)
    public void clickBtn4(View view) {
        setTextNumber(4);
    }

    @OnClick(R.id.btn5)
    public void clickBtn5(View view) {
        setTextNumber(5);
    }

    @OnClick(R.id.btn6)
    public void clickBtn6(View view) {
        setTextNumber(6);
    }

    @OnClick(R.id.btn7)
    public void clickBtn7(View view) {
        setTextNumber(7);
    }

    @OnClick(R.id.btn8)
    public void clickBtn8(View view) {
        setTextNumber(8);
    }

    @OnClick(R.id.btn9)
    public void clickBtn9(View view) {
        setTextNumber(9);
    }

    @OnClick(R.id.btn0)
    public void clickBtn0(View view) {
        setTextNumber(0);
    }

    @OnClick(R.id.btnOk)
    public void clickBtnOk(View view) {
        // This is an exact string comparison with the stored password. If getPassword returned
        // null, equals would be false and the wrong-entry branch would run.
        if (txtPassword.getText().toString().equals(mSharedPrefManager.getPassword()))
            correctPinOrPattern();
        else {
            // The capture is queued before the toast, so a wrong entry is photographed even if the
            // user leaves straight away.
            new TakePictureTask().execute();
            Toast.makeText(getApplicationContext(), context.getResources().getString(R.string.enter_password_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btnCancel)
    public void clickBtnCancel(View view) {
        // Drops only the last character, so "123" becomes "12". Empty text is left alone, which
        // avoids substring(0, -1).
        String password = txtPassword.getText().toString();
        if (!StringUtil.isEmpty(password)) {
            txtPassword.setText(password.substring(0, password.length() - 1));
        }
    }

    @OnLongClick(R.id.btnCancel)
    public boolean longClickBtnCancel(View view) {
        // Returning false leaves the long press unconsumed. The click that follows then calls
        // clickBtnCancel on the now empty text, which changes nothing.
        txtPassword.setText("");
        return false;
    }

    private void setTextNumber(int number) {
        // Appends the digit as text, so "12" followed by 3 gives "123". No length limit is applied
        // here.
        txtPassword.setText(txtPassword.getText().toString() + number);
    }

    @Override
    public void onBackPressed() {
        // Starts the home screen before super.onBackPressed finishes this activity, so Back does
        // not return to the locked app.
        IntentUtil.startHome(this);
        super.onBackPressed();
    }

    /**
     * Takes one picture with the preview's camera and restarts the preview when done.
     * doInBackground runs off the main thread and onPostExecute runs on it.
     */
    private class TakePictureTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
               // The preview stops after takePicture, so it is started again here. Errors, such as
               // a missing camera, are only printed.
               preview.camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Shutter and raw callbacks are null, so only jpegCallback receives the compressed
                // image.
                preview.camera.takePicture(null, null, jpegCallback);
                // Keeps the task alive, so startPreview in onPostExecute runs no earlier than one
                // second after the request.
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    private File getDir() {
        // Resolves to <external storage>/data/<this app's package>, the folder jpegCallback writes
        // into.
        File sdDir = new File(Environment.getExternalStorageDirectory() + "/data");
        return new File(sdDir, getPackageName());
    }

    Camera.PictureCallback jpegCallback = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            File pictureFileDir = getDir();

            // Gives up silently if the folder is missing and cannot be created. The image is then
            // discarded.
            if (!pictureFileDir.exists() && !pictureFileDir.mkdirs())
                return;

            // The .nomedia file makes media scanners skip this folder, so the saved pictures stay
            // out of gallery listings.
            createNoMedia(pictureFileDir);
            String photoFile = "Intruder_";

            // Produces names like Intruder_yyyy_MM_dd_HH_mm_ss.jpg. Two captures in the same
            // second share a name, and the later one overwrites the earlier.
            String date = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());

            String filename = pictureFileDir.getPath() + File.separator + photoFile + date + ".jpg";

            File pictureFile = new File(filename);

            // The stream closes even on failure. Any decode, rotate or write error deletes the
            // partly written file.
            try (FileOutputStream fos = new FileOutputStream(pictureFile)) {
                Bitmap realImage = BitmapFactory.decodeByteArray(data, 0,   data.length);

                realImage = rotate(realImage, 90);

                realImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } catch (Exception error) {
                Log.d("FileSystem", "File" + filename + "not saved: " + error.getMessage());
                pictureFile.delete();
            }
        }
    };


    /**
     * Builds the transform from the SDK level alone. The angle argument takes no part in it.
     */
    private Bitmap rotate(Bitmap bm, int angle) {
        Matrix temp = new Matrix();

        // On SDK levels up to HONEYCOMB_MR2, this 90° rotation is the whole transform.
        temp.preRotate(90);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
            temp = new Matrix();

            // Mirror horizontally, then rotate
            Matrix mm_flip = new Matrix();

            mm_flip.setValues(
                    new float[]{
                            -1, 0, 0,
                            0, 1, 0,
                            0, 0, 1
                    }
            );

            // temp starts as identity, so after this call it equals the mirror matrix, which
            // negates x.
            temp.postConcat(mm_flip);

            // preRotate puts the 270° rotation on the point side, so each point is rotated first
            // and then mirrored.
            temp.preRotate(270);
        }

        // The rotation swaps width and height, so a 640×480 frame becomes a 480×640 bitmap.
        // Filtering is on for smoother edges.
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), temp, true);
    }

    /**
     * Writes data with the platform's default charset. The appending flag selects between
     * extending and replacing the file.
     */
    public static void writeStringToFile(final File file, final String data, final boolean appending) throws IOException {
        final FileOutputStream out = new FileOutputStream(file, appending);
        OutputStreamWriter outWriter = new OutputStreamWriter(out);
        outWriter.append(data);
        outWriter.close();
        out.close();
    }

    /**
     * Replaces the file on every call, since appending is false. Any failure is swallowed, so
     * saving the picture goes ahead without it.
     */
    public static void createNoMedia(File pictureFileDir) {
        try {
            writeStringToFile(new File(pictureFileDir, ".nomedia"),
                    "WL", false);
        } catch (Exception e) {
        }
    }

}
