/*
 * Runs the lock screens as they appear over a guarded app, each built from an intent naming that
 * package. A shadow camera returns a real JPEG, so the intruder photo can be checked on disk. The
 * draw helper feeds touch events to the pattern view at dot centres. The tests cover the keypad,
 * wrong-entry photos, the back button, pattern matching, and unlocks from counts 3, 8 and 13.
 */
package zalronia.lockforwhatsapp;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.reginald.patternlockview.PatternLockView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import zalronia.lockforwhatsapp.activities.LockPasswordActivity;
import zalronia.lockforwhatsapp.activities.LockPatternActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * NATIVE graphics mode makes Bitmap compress and decode real JPEG data, which the photo size
 * checks rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = LockScreenTest.JpegCamera.class)
public class LockScreenTest extends AppTestBase {

    /**
     * A camera that takes a real 40x20 JPEG photo.
     */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * Ignores the shutter and raw callbacks and hands the jpeg callback a 40 by 20 red image
         * compressed at quality 90, with a null camera argument.
         */
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            Bitmap photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.RED);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), null);
        }
    }

    private static Intent lockIntent(Class<?> lockScreen) {
        // The package extra names the guarded app; the first test installs that package with
        // installApp, so the screen can load its icon.
        return new Intent().setClassName("zalronia.lockforwhatsapp", lockScreen.getName()).putExtra("package", "com.whatsapp");
    }

    private static File photoDir() {
        // This is the same folder the intruder page reads: data/<app package> under external
        // storage.
        return new File(Environment.getExternalStorageDirectory() + "/data", "zalronia.lockforwhatsapp");
    }

    static void draw(PatternLockView view, int... dots) {
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            // Maps dot indexes 0 to 8 onto a 3x3 grid read row by row. The column is dots%3 and
            // the row is dots/3, giving centres at 1/6, 3/6 and 5/6 of the view size. For example,
            // dot 4 lands at (w/2, h/2).
            float x = view.getWidth() * (dots[i] % 3 * 2 + 1) / 6f;
            float y = view.getHeight() * (dots[i] / 3 * 2 + 1) / 6f;
            // The first dot is a press and the others are moves. An up event after the last dot
            // ends the drawing, and idle runs any posted callbacks.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
            if (i == dots.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        idle();
    }

    private static Bitmap decode(File file) throws Exception {
        byte[] bytes = Files.readAllBytes(file.toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Unlike the setup screen's helper, this one does not press OK.
     */
    private void type(LockPasswordActivity lock, String digits) {
        for (char digit : digits.toCharArray()) {
            click(lock, lock.getResources().getIdentifier("btn" + digit, "id", lock.getPackageName()));
        }
    }

    @Test
    public void passwordLockShowsTheAppPhotographsAnIntruderAndUnlocks() throws Exception {
        prefs.setPassword("1234");
        installApp("com.whatsapp", "WhatsApp");
        Camera.CameraInfo back = new Camera.CameraInfo();
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        LockPasswordActivity lock = Robolectric.buildActivity(LockPasswordActivity.class, lockIntent(LockPasswordActivity.class)).setup().get();
        // Camera 1 was registered as front facing, so the lock screen opened the front camera.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertNotNull(((BitmapDrawable) ((ImageView) lock.findViewById(R.id.app_icon)).getDrawable()).getBitmap());

        EditText password = (EditText) lock.findViewById(R.id.txtPassword);
        type(lock, "129");
        // A tap on btnCancel deletes one digit, so 129 becomes 12; a long press clears the field.
        click(lock, R.id.btnCancel);
        assertEquals("12", password.getText().toString());
        lock.findViewById(R.id.btnCancel).performLongClick();
        assertEquals("", password.getText().toString());

        type(lock, "9");
        click(lock, R.id.btnOk);
        assertEquals(lock.getString(R.string.enter_password_wrong), ShadowToast.getTextOfLatestToast());
        // A wrong password leads to one Intruder_ file that appears only later. The test waits for
        // the file, then waits until it decodes fully.
        waitFor(() -> photoDir().listFiles((dir, name) -> name.startsWith("Intruder_")) != null
                && photoDir().listFiles((dir, name) -> name.startsWith("Intruder_")).length == 1);
        File photo = photoDir().listFiles((dir, name) -> name.startsWith("Intruder_"))[0];
        waitFor(() -> decode(photo) != null);
        Bitmap saved = decode(photo);
        // The width and height are swapped from the 40x20 capture, as a quarter-turn rotation
        // gives.
        assertEquals(20, saved.getWidth());
        assertEquals(40, saved.getHeight());
        assertFalse(lock.isFinishing());

        // The field is cleared so that it holds only 1234 when OK is pressed.
        password.setText("");
        type(lock, "1234");
        click(lock, R.id.btnOk);
        assertTrue(lock.isFinishing());
        // One successful unlock leaves the counter at 1; the wrong attempt did not count.
        assertEquals(1, prefs.getLockScreenCancelCount());
    }

    @Test
    public void backOnTheLockScreenGoesHome() {
        ActivityController<LockPasswordActivity> screen = Robolectric.buildActivity(LockPasswordActivity.class, lockIntent(LockPasswordActivity.class)).setup();
        LockPasswordActivity lock = screen.get();
        // A lock screen is in DataApplication.listActivity while it is alive, and destroy removes
        // it.
        assertTrue(DataApplication.listActivity.contains(lock));
        lock.onBackPressed();
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(lock.isFinishing());
        screen.destroy();
        assertFalse(DataApplication.listActivity.contains(lock));
    }

    @Test
    public void patternLockUnlocksOnlyWithTheStoredPattern() {
        prefs.setPattern("0124");
        prefs.setLockPattern(true);
        LockPatternActivity lock = Robolectric.buildActivity(LockPatternActivity.class, lockIntent(LockPatternActivity.class)).setup().get();
        PatternLockView view = (PatternLockView) lock.findViewById(R.id.view_lock_pattern);
        draw(view, 0, 1, 2);
        assertEquals(lock.getString(R.string.enter_password_wrong), ShadowToast.getTextOfLatestToast());
        assertFalse(lock.isFinishing());
        // Waits one real second of uptime and runs due tasks before the second drawing.
        SystemClock.sleep(1000);
        idle();
        // Drawing 0, 1, 2, 4 matches the stored "0124", so the screen finishes.
        draw(view, 0, 1, 2, 4);
        assertTrue(lock.isFinishing());
    }

    /**
     * Opens a password lock screen and enters 1, which each ad test stores as the password.
     */
    private LockPasswordActivity unlock() {
        LockPasswordActivity lock = Robolectric.buildActivity(LockPasswordActivity.class, lockIntent(LockPasswordActivity.class)).setup().get();
        type(lock, "1");
        click(lock, R.id.btnOk);
        return lock;
    }

    @Test
    public void unlocksThreeEightAndThirteenShowAnAdOrASuggestionInTurn() throws Exception {
        prefs.setPassword("1");
        // From count 3, the unlock sets the suggested-app flag and shows a progress dialog. Once
        // no ad arrives the dialog closes, the screen finishes and the count becomes 4.
        prefs.setLockScreenCancelCount(3);
        LockPasswordActivity lock = unlock();
        assertTrue(prefs.isShowSuggestedApp());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitFor(lock::isFinishing);
        assertFalse(progress.isShowing());
        assertEquals(4, prefs.getLockScreenCancelCount());

        prefs.setLockScreenCancelCount(8);
        // From count 8 with this list, the entry whose id is this app is passed over and Quick
        // Notes is offered. The screen stays open until Later is tapped, which also clears the
        // flag.
        prefs.setSuggestedApp("[{\"id\":\"zalronia.lockforwhatsapp\"},{\"id\":\"com.example.quicknotes\",\"name\":\"Quick Notes\"}]");
        lock = unlock();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Quick Notes", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertFalse(lock.isFinishing());
        click(dialog.findViewById(R.id.btn_later));
        assertTrue(lock.isFinishing());
        assertEquals(9, prefs.getLockScreenCancelCount());
        assertFalse(prefs.isShowSuggestedApp());

        prefs.setLockScreenCancelCount(13);
        prefs.setShowSuggestedApp(true);
        // From count 13 the only other suggestion is now installed, so nothing holds the screen
        // and it finishes at once.
        installApp("com.example.quicknotes", "Quick Notes");
        assertTrue(unlock().isFinishing());
        assertEquals(14, prefs.getLockScreenCancelCount());
    }
}
