/*
 * Opens the camera when the preview surface is created and sends each preview frame to a zxing
 * QRCodeReader. The first frame that decodes stops the frame callbacks and puts the code's text in
 * resultText. The camera field is shared: surfaceCreated sets it, and surfaceDestroyed releases it
 * and sets it back to null. That way, leaving or hiding the screen frees the camera.
 */
package com.brirezo.educationApp.subject;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.brirezo.educationApp.R;
import com.brirezo.educationApp.mvp.XActivity;
import com.brirezo.educationApp.router.Router;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * 扫一扫: previews the camera and reads a QR code from its frames with zxing; the text is shown.
 * The camera permission is asked for before this screen opens.
 */
public class ScanCodeActivity extends XActivity implements Camera.PreviewCallback {
    TextView resultText;
    /**
     * null until surfaceCreated opens a camera, and again after surfaceDestroyed releases it.
     */
    private Camera camera;
    /**
     * One reader serves every frame and is reset after each attempt.
     */
    private final QRCodeReader reader = new QRCodeReader();

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_code;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView titleText = findViewById(R.id.titleText);
        SurfaceView previewView = findViewById(R.id.previewView);
        resultText = findViewById(R.id.resultText);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_white_24dp);
        getSupportActionBar().setTitle("");
        titleText.setText("扫一扫");
        previewView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    // Camera.open() with no argument opens the first back-facing camera, or
                    // returns null on a device that has none.
                    camera = Camera.open();
                    camera.setPreviewDisplay(holder);
                    // Rotating the preview by 90 degrees shows it upright on a portrait screen.
                    // Frames handed to onPreviewFrame keep the sensor's orientation.
                    camera.setDisplayOrientation(90);
                    camera.setPreviewCallback(ScanCodeActivity.this);
                    camera.startPreview();
                } catch (Exception e) {
                    Toast.makeText(context, "无法打开相机", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (camera != null) {
                    // The callback is removed before stopping, so no frame arrives for a camera
                    // that is being released.
                    camera.setPreviewCallback(null);
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                }
            }
        });
    }

    /**
     * A preview frame (NV21: its first width*height bytes are the luminance); the first QR code
     * read ends the scanning.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames are read at the current preview size, for example 1280 by 720. Only the first
        // 1280*720 bytes, the luminance plane, are read.
        Camera.Size size = camera.getParameters().getPreviewSize();
        try {
            // The crop starts at 0,0 and covers the whole frame, and false means the image is not
            // mirrored.
            String text = reader.decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                    data, size.width, size.height, 0, 0, size.width, size.height, false)))).getText();
            // Removing the callback after a successful read means no further frames arrive.
            // Scanning does not resume unless the screen creates its surface again.
            camera.setPreviewCallback(null);
            // This runs on the thread that opened the camera, the UI thread in surfaceCreated
            // here, so the view can be updated directly.
            resultText.setText(text);
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // reset runs after every attempt, success or failure, so no state carries over to the
            // next frame.
            reader.reset();
        }
    }

    @Override
    public Object newP() {
        return null;
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(ScanCodeActivity.class)
                .launch();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
