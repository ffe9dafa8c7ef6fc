/*
 * Stand-in for the ZXing Android client module (com.google.zxing.client.android), which Maven
 * does not serve: a barcode / QR code scanner screen built on zxing core. It shows the back
 * camera, decodes preview frames with MultiFormatReader and returns the text as the extra
 * "intent_scan_content" with RESULT_OK. The caller asks for the camera permission first.
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.client.android.databinding.CaptureBinding;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

@SuppressWarnings("deprecation")
public class CaptureActivity extends Activity implements SurfaceHolder.Callback {

    /** Extra of the result intent that holds the decoded text. */
    public static final String INTENT_SCAN_CONTENT = "intent_scan_content";
    private static final long AUTO_FOCUS_INTERVAL = 2000L;

    private CaptureBinding binding;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private Camera camera;
    private int previewWidth;
    private int previewHeight;
    /** Clockwise rotation of the camera picture on the portrait screen. */
    private int cameraRotation;
    private boolean hasSurface;

    private final Runnable autoFocus = new Runnable() {
        @Override
        public void run() {
            if (camera != null) {
                try {
                    camera.autoFocus((success, cam) -> mainHandler.postDelayed(autoFocus, AUTO_FOCUS_INTERVAL));
                } catch (RuntimeException e) {
                    mainHandler.postDelayed(autoFocus, AUTO_FOCUS_INTERVAL);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        View root = getLayoutInflater().inflate(R.layout.capture, null);
        setContentView(root);
        binding = CaptureBinding.bind(root);
        if (binding.flBack != null) {
            binding.flBack.setOnClickListener(v -> finish());
        }

        // The formats are fixed here, whatever the starting intent asks for; the ZXing client
        // takes the formats to decode from the intent's extras or from its own settings.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
                BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.CODE_128, BarcodeFormat.CODE_39,
                BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
    }

    @Override
    protected void onResume() {
        super.onResume();
        decodeThread = new HandlerThread("CaptureDecode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        SurfaceHolder holder = binding.previewView.getHolder();
        if (hasSurface) {
            openCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        closeCamera();
        decodeThread.quitSafely();
        decodeThread = null;
        decodeHandler = null;
        if (!hasSurface) {
            binding.previewView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    private void openCamera(SurfaceHolder holder) {
        if (camera != null) {
            return;
        }
        try {
            int cameraId = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    cameraId = i;
                    break;
                }
            }
            Camera.getCameraInfo(cameraId, info);
            camera = Camera.open(cameraId);
            cameraRotation = info.orientation;
            camera.setDisplayOrientation(cameraRotation);

            Camera.Parameters parameters = camera.getParameters();
            boolean continuousFocus = parameters.getSupportedFocusModes()
                    .contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            boolean autoFocusMode = parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO);
            if (continuousFocus) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (autoFocusMode) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            camera.setParameters(parameters);
            Camera.Size size = camera.getParameters().getPreviewSize();
            previewWidth = size.width;
            previewHeight = size.height;

            camera.setPreviewDisplay(holder);
            camera.startPreview();
            if (!continuousFocus && autoFocusMode) {
                mainHandler.post(autoFocus);
            }
            requestFrame();
        } catch (IOException | RuntimeException e) {
            closeCamera();
            binding.statusView.setText(R.string.zxing_camera_error);
        }
    }

    private void closeCamera() {
        mainHandler.removeCallbacks(autoFocus);
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** Asks the camera for the next preview frame and decodes it on the decode thread. */
    private void requestFrame() {
        if (camera == null || decodeHandler == null) {
            return;
        }
        final Handler handler = decodeHandler;
        final int width = previewWidth;
        final int height = previewHeight;
        final boolean rotate = cameraRotation == 90 || cameraRotation == 270;
        camera.setOneShotPreviewCallback((data, cam) -> handler.post(() -> {
            String text = decode(data, width, height, rotate);
            mainHandler.post(() -> {
                if (text != null) {
                    deliver(text);
                } else {
                    requestFrame();
                }
            });
        }));
    }

    /**
     * Decodes the luminance part of an NV21 preview frame; returns null when no code is found.
     * A sideways camera picture is turned upright first, so a barcode held level is read.
     */
    private String decode(byte[] data, int width, int height, boolean rotate) {
        byte[] luminance = data;
        int w = width;
        int h = height;
        if (rotate) {
            luminance = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    luminance[x * height + (height - 1 - y)] = data[y * width + x];
                }
            }
            w = height;
            h = width;
        }
        // The whole preview frame is decoded, not only the part under ViewfinderView's framing
        // square; the ZXing client crops the frame to its framing rectangle before decoding.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(luminance, w, h, 0, 0, w, h, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private void deliver(String text) {
        closeCamera();
        Intent data = new Intent();
        data.putExtra(INTENT_SCAN_CONTENT, text);
        setResult(RESULT_OK, data);
        finish();
    }
}
