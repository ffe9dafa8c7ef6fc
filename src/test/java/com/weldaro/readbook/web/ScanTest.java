/*
 * One Robolectric test of scanning from the student Me tab. Tapping scan starts ZXing's
 * CaptureActivity. The helper scan feeds that activity a camera frame with a generated QR code,
 * returns the scanner's result to the home screen, and hands back the intent the home screen
 * starts next. Text that is not a number opens the scan page for code 0, while a number opens the
 * page for that number. When the page asks for the next scan, it finishes, and returning its
 * result makes the home screen start the scanner again.
 */
package com.weldaro.readbook.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.client.android.CaptureActivity;
import com.weldaro.readbook.AppTestSupport;
import com.weldaro.readbook.R;
import com.weldaro.readbook.config.Constants;
import com.weldaro.readbook.ui.activity.home.StudentActivity;
import com.weldaro.readbook.ui.activity.login.SplashActivity;
import com.weldaro.readbook.ui.activity.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

/** The Me tab's scan, through the ZXing scanner stand-in, to the scan page and back. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest extends AppTestSupport {

    @Test
    public void scanOpensTheScanPageWhichAsksForTheNextScan() throws Exception {
        signInStudent(1001);
        // The sign-in permissions are granted in advance, so starting the home screen shows no
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constants.permissionsGroup_login);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash screen routes a signed-in student to StudentActivity, which is built here
        // from the intent the splash screen started.
        StudentActivity home = Robolectric.buildActivity(StudentActivity.class, nextStartedActivity()).setup().get();
        ((TabLayout) home.findViewById(R.id.tl)).getTabAt(2).select();
        // The Me tab's header views exist only once tab 2 has been selected.
        waitFor("the Me header", () -> home.findViewById(R.id.cl_scan) != null);
        // The scanner needs the camera permission and a camera to open. Camera 0 is registered as
        // a back-facing camera turned by 90 degrees.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);

        // The click starts the capture screen; scan consumes that intent next.
        home.findViewById(R.id.cl_scan).performClick();
        Intent web = scan(home, "not a number");
        // a code that is no number opens the scan page for "0"
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.web_scan_dev, "0"), web.getStringExtra("intent_url"));
        ActivityController<WebActivity> page = Robolectric.buildActivity(WebActivity.class, web).setup();
        BridgeWebView wv = webView(page.get().getWindow().getDecorView());
        // The page loads the scan path on the test server's base address, with the code as a query
        // parameter.
        assertEquals(server.baseUrl() + "/h5/scan?code=0", shadowOf(wv).getLastLoadedUrl());
        // the page asks for the next scan: it closes and the Me tab opens the scanner again
        wv.handleMessageFromPage("scan", "", null);
        assertTrue(page.get().isFinishing());
        // Hands the finished page's result code back to the home screen, with no data, as the
        // system would on return. The home screen then starts the scanner again, and the next scan
        // call reads that intent.
        shadowOf(home).receiveResult(web, shadowOf(page.get()).getResultCode(), null);
        Intent next = scan(home, "9787020002207");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.web_scan_dev, "9787020002207"), next.getStringExtra("intent_url"));
        // Splitting on the event name gives one more piece than the number of times it occurs. A
        // length of 3 therefore means two scan clicks were recorded: the tap and the page's
        // request.
        waitFor("the scan clicks reported", () -> server.records("dataPoints").toString().split("click_isbn_scan").length == 3);
    }

    /**
     * Holds a QR code of text before the camera of the scanner that the app started, hands the
     * scanner's answer back to the Me tab and returns the screen that it opens then.
     */
    private Intent scan(StudentActivity home, String text) throws Exception {
        Intent captureIntent = nextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), captureIntent.getComponent().getClassName());
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, captureIntent).setup().get();
        SurfaceView preview = capture.findViewById(com.google.zxing.client.android.R.id.preview_view);
        // This call opens the camera and starts the preview, after which the scanner's private
        // camera field is set.
        capture.surfaceCreated(preview.getHolder()); // the system made the preview surface
        // Reading the private field gives the test the camera whose shadow can deliver a preview
        // frame.
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        // The frame must match the preview size the scanner chose.
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        // A YUV 4:2:0 frame has width*height luminance bytes followed by half as many chroma
        // bytes. For a 640x480 preview that is 460800 bytes, of which the first 307200 are
        // luminance; the chroma bytes stay zero.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Centres the 300x300 code in the frame. For a width of 640, cx = x - 170, so
                // columns 170 to 469 carry the code and the rest stay white.
                int cx = x - (size.width - 300) / 2;
                int cy = y - (size.height - 300) / 2;
                boolean black = cx >= 0 && cy >= 0 && cx < 300 && cy < 300 && code.get(cx, cy);
                // Only the luminance plane is drawn: 0 for a dark module and 255 for white.
                frame[y * size.width + x] = (byte) (black ? 0 : 255);
            }
        }
        // Delivers the single frame. Decoding may finish later, so the next line polls until the
        // scanner closes itself.
        shadowOf(camera).invokePreviewCallback(frame);
        waitFor("the scanner to read the code", capture::isFinishing);
        // Returns the scanner's result code and intent to the home screen, as onActivityResult
        // would receive them.
        shadowOf(home).receiveResult(captureIntent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        return nextStartedActivity();
    }
}
