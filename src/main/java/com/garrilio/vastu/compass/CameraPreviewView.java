/*
 * Shows a live camera preview inside a TextureView, using the legacy Camera API. The preview can
 * start in two ways. If the surface texture already exists, startCamera attaches it at once.
 * Otherwise onSurfaceTextureAvailable attaches it when the texture appears. Destroying the texture
 * stops and releases the camera. The mCamera and isPreviewing fields carry that state between
 * these callbacks.
 */
package com.garrilio.vastu.compass;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;

import java.io.IOException;
import java.util.List;

public class CameraPreviewView extends TextureView implements TextureView.SurfaceTextureListener {
    private static final String TAG = "CameraPreviewView";
    private Camera mCamera;
    /**
     * This is true only between a successful startPreview and the next stopCamera.
     */
    private boolean isPreviewing = false;

    public CameraPreviewView(Context context) {
        super(context);
        init();
    }

    public CameraPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CameraPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Registers this view as its own listener, so the texture lifecycle callbacks below drive
        // the camera.
        setSurfaceTextureListener(this);
    }

    public void startCamera() {
        // Guards against opening the camera twice. A second call does nothing until stopCamera
        // clears mCamera.
        if (mCamera != null) return;
        try {
            // Opens the default back-facing camera. It returns null when the device has none, and
            // the next line handles that case.
            mCamera = Camera.open();
            if (mCamera == null) return;

            // Rotates the preview output by 90 degrees for display.
            mCamera.setDisplayOrientation(90);
            Camera.Parameters params = mCamera.getParameters();

            // Pick the largest supported preview size no wider than 1920
            List<Camera.Size> sizes = params.getSupportedPreviewSizes();
            if (sizes != null && !sizes.isEmpty()) {
                Camera.Size optimalSize = sizes.get(0);
                for (Camera.Size size : sizes) {
                    // The scan starts from the first entry and keeps a larger area only if it is
                    // at most 1920 wide; a first entry wider than that gives way to any entry that
                    // fits. For example, from 3840x2160, 1280x720 and 1920x1080 it picks 1920x1080.
                    if (size.width <= 1920 && (optimalSize.width > 1920 || size.width * size.height > optimalSize.width * optimalSize.height)) {
                        optimalSize = size;
                    }
                }
                params.setPreviewSize(optimalSize.width, optimalSize.height);
            }

            List<String> focusModes = params.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }

            mCamera.setParameters(params);

            // If the texture is not ready yet, the preview starts later in
            // onSurfaceTextureAvailable.
            if (getSurfaceTexture() != null) {
                mCamera.setPreviewTexture(getSurfaceTexture());
                mCamera.startPreview();
                isPreviewing = true;
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to start camera: " + e.getMessage(), e);
            // Releases a camera that opened partway, so a later startCamera can try again.
            stopCamera();
        }
    }

    public void stopCamera() {
        if (mCamera != null) {
            try {
                if (isPreviewing) {
                    mCamera.stopPreview();
                    isPreviewing = false;
                }
                mCamera.release();
            } catch (Exception e) {
                Log.e(TAG, "Error stopping camera: " + e.getMessage());
            } finally {
                // Always clears the reference, even when release throws, so startCamera is never
                // blocked by a stale handle.
                mCamera = null;
            }
        }
    }

    public boolean isPreviewing() {
        return isPreviewing;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (mCamera != null) {
            try {
                mCamera.setPreviewTexture(surface);
                mCamera.startPreview();
                isPreviewing = true;
            } catch (IOException e) {
                Log.e(TAG, "Error setting preview texture: " + e.getMessage());
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // Not used
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        stopCamera();
        // Returning true tells TextureView it may release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // Not used
    }
}
