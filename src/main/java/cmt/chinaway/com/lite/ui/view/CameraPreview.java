/*
 * A SurfaceView that opens the device camera when its surface is created, shows the preview on it,
 * and releases the camera and stops autofocus when the surface is destroyed. startCamera opens the
 * camera only if the camera permission is granted and no camera is already held. It then starts a
 * timer that requests autofocus every 3000 ms while previewing. takePicture picks the supported
 * picture size whose aspect ratio is closest to the current preview size, and the captured JPEG
 * reaches the caller's callback after the preview is restarted. If opening fails with a runtime
 * error, a dialog is shown whose button finishes the hosting activity.
 */
package cmt.chinaway.com.lite.ui.view;

import android.Manifest;
import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.util.ComponentCompat;
import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.CmtApplication;

import com.bratavik.android.fragment.SimpleMessageDialog;
import com.bratavik.android.permission.PermissionUtils;

import java.io.IOException;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

class CameraPreview extends SurfaceView implements SurfaceHolder.Callback,
        Camera.AutoFocusCallback, Comparator<Camera.Size>, View.OnClickListener, Camera.PictureCallback {

    /**
     * Receives the JPEG data after onPictureTaken has restarted the preview.
     */
    private final Camera.PictureCallback pictureCallback;
    private Camera camera;
    /**
     * Set only after the camera and timer are running; the autofocus task checks it, and
     * surfaceDestroyed clears it.
     */
    private boolean previewing;
    private Timer timer;

    public CameraPreview(Context context, Camera.PictureCallback pictureCallback) {
        super(context);
        setupHolder();
        this.pictureCallback = pictureCallback;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {

    }

    @Override
    public int compare(Camera.Size lhs, Camera.Size rhs) {
        // Orders sizes by pixel area. The products are computed as long so large sizes cannot
        // overflow int, and signum reduces the difference to -1, 0 or 1; e.g. 640x480 (307200)
        // against 1280x720 (921600) gives -1.
        return Long.signum((long) lhs.width * lhs.height - (long) rhs.width * rhs.height);
    }

    /**
     * Picks the size whose width/height ratio is nearest the preview ratio, and on an exact tie
     * the one with the smaller area; it returns null for an empty list. Example: for a 1280x720
     * preview (ratio 1.778), 1920x1080 (delta 0) beats 4000x3000 (ratio 1.333), and 1280x720 would
     * then replace it because it has the same delta and a smaller area.
     */
    private Camera.Size chooseClosestSize(Camera.Parameters parameters,
                                          List<Camera.Size> supportedSize) {
        Camera.Size preview = parameters.getPreviewSize();
        float rawRatio = ((float) preview.width) / preview.height;
        float previousDistance = Float.MAX_VALUE;
        Camera.Size result = null;

        int previousLength = Integer.MAX_VALUE;
        for (Camera.Size size : supportedSize) {
            float delta = Math.abs(rawRatio - ((float) size.width) / size.height);
            // The first entry seeds the result with its distance and area, and later entries
            // must beat it.
            if (null == result) {
                previousDistance = delta;
                previousLength = size.width * size.height;
                result = size;
                continue;
            }

            if (delta < previousDistance) {
                previousDistance = delta;
                previousLength = size.width * size.height;
                result = size;
            } else if (delta == previousDistance) {
                int length = size.width * size.height;
                if (length < previousLength) {
                    previousLength = length;
                    result = size;
                }
            }
        }
        return result;
    }

    private void setupHolder() {
        try {
            SurfaceHolder h = getHolder();
            h.addCallback(this);
            // Push buffers are needed for camera preview on older platform versions; any error
            // while configuring the holder is ignored.
            h.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        } catch (Throwable t) {
        }
    }

    void setFlashEnabled(boolean enabled) {
        if (null == camera) {
            return;
        }
        Camera.Parameters p = camera.getParameters();
        // Torch mode keeps the flash lit continuously rather than firing it only at capture.
        p.setFlashMode(enabled ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(p);
    }

    void startCamera() {
        Context c = CmtApplication.instance;
        // Works on a local copy so the field is assigned only after the preview has actually
        // started.
        Camera camera = this.camera;
        if (!PermissionUtils.hasPermission(c, Manifest.permission.CAMERA)) {
            return;
        }
        if (null != camera) {
            return;
        }
        try {
            // Opens the first back-facing camera and returns null when the device has none.
            camera = Camera.open();
            if (null == camera) {
                return;
            }
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
            this.camera = camera;
        } catch (IOException | RuntimeException e) {
            if (null != camera) {
                camera.release();
            }
            if (e instanceof RuntimeException) {
                Context context = getContext();
                if (context instanceof FragmentActivity) {
                    SimpleMessageDialog smd = new SimpleMessageDialog();
                    smd.setMessage(context.getString(R.string.error_camera_not_response_right));
                    smd.setPositiveText(context.getString(R.string.iknow));
                    smd.setPositiveClickListener(this);
                    ComponentCompat.showDialogFragment(smd, ((FragmentActivity) context).getSupportFragmentManager(), "Privilege!");
                }
            }
            return;
        }
        // The first autofocus request runs immediately, then repeats every 3000 ms on the timer's
        // own thread.
        Timer t = new Timer();
        t.scheduleAtFixedRate(new AutoFocusTask(), 0, 3000);
        timer = t;
        previewing = true;
    }

    void takePicture() {
        Camera c = this.camera;
        if (null == c) {
            return;
        }
        try {
            Camera.Parameters parameters = c.getParameters();
            List<Camera.Size> sizes = parameters.getSupportedPictureSizes();
            Camera.Size size = chooseClosestSize(parameters, sizes);
            // A null size means the list was empty, so the current picture size is kept.
            if (null != size) {
                parameters.setPictureSize(size.width, size.height);
            }

            c.setParameters(parameters);
            // This view receives the JPEG data in onPictureTaken; any failure is swallowed, so no
            // callback arrives.
            c.takePicture(null, null, this);
        } catch (Throwable t) {
        }
    }

    @Override
    public void onClick(View v) {
        Context context = getContext();
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).finish();
        }
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        try {
            // Capturing a picture stops the preview, so it is restarted before the caller gets the
            // data.
            camera.startPreview();
        } catch (Throwable t) {
        }
        pictureCallback.onPictureTaken(data, camera);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (holder.getSurface() == null) {
            return;
        }
        Camera c = this.camera;
        if (null == c) {
            return;
        }
        // The preview is stopped before the display is reattached to the changed surface; if
        // reattaching throws, the preview stays stopped.
        c.stopPreview();

        try {
            c.setPreviewDisplay(holder);
            c.startPreview();
        } catch (IOException e) {
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startCamera();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Camera camera = this.camera;
        if (null != camera) {
            camera.stopPreview();
            // The preview callback is cleared before release so no frames are delivered to a
            // released camera.
            camera.setPreviewCallback(null);
            camera.release();
            this.camera = null;
        }
        Timer timer = this.timer;
        if (null != timer) {
            // Cancelling the timer, together with clearing previewing, stops further autofocus
            // requests on the released camera.
            timer.cancel();
            this.timer = null;
        }
        previewing = false;
    }

    private class AutoFocusTask extends TimerTask {
        @Override
        public void run() {
            // Autofocus is only requested while previewing; any exception from the camera is
            // ignored, so the timer keeps running.
            if (previewing) {
                try {
                    camera.autoFocus(CameraPreview.this);
                } catch (Throwable t) {
                }
            }
        }
    }
}
