/*
 * Opens a camera as soon as the view is built and runs its preview on this view's surface. The
 * preview starts when the surface is created. When the surface goes, the camera is stopped and
 * released and the field set to null. Callers read the public camera field, so they can use it
 * only while the surface lives.
 */
package zalronia.lockforwhatsapp.customview;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Camera preview for the intruder photo. camera is the front camera, or the first one when none
 * faces front, and null when no camera can be opened.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    public Camera camera;

    public CameraPreview(Context context) {
        super(context);
        getHolder().addCallback(this);
        try {
            camera = Camera.open(getFrontCameraId());
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * With no cameras at all the loop never runs and 0 is returned; Camera.open then throws, and
     * the constructor catches that and leaves camera null.
     */
    private static int getFrontCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return id;
            }
        }
        return 0;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
