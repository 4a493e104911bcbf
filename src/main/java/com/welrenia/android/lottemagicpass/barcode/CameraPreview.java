/*
 * Hosts a live camera preview and picks a preview size near the screen's size. The surface
 * callbacks drive the camera's lifecycle: creation opens the camera, each size change stops any
 * running preview, then chooses and applies a size, attaches the surface and restarts it, and
 * destruction stops and releases the camera. The previewing flag and the preview dimensions are
 * shared state exposed through the getters. getCameraResolution is only meaningful after
 * surfaceChanged has run.
 */
package com.welrenia.android.lottemagicpass.barcode;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.welrenia.android.lottemagicpass.manager.MagicPassAlarmManager;
import com.welrenia.android.lottemagicpass.model.MenuListModel;
import com.welrenia.android.lottemagicpass.utils.Logger;

import java.io.IOException;
import java.util.List;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

	public int previewWidth;
	public int previewHeight;
	public SurfaceHolder holder;
	public Camera camera;
	public boolean previewing = false;
	public int cameraId;
	public int screenWidth;
	public int screenHeight;

	public CameraPreview(Context context, int cameraId, int screenWidth, int screenHeight) {
		super(context);
		this.cameraId = cameraId;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;

		Logger.logError(MenuListModel.K(""),
				MagicPassAlarmManager.K("") + screenWidth + MenuListModel.K("") + screenHeight);

		// Install a SurfaceHolder.Callback so we get notified when the
		// underlying surface is created and destroyed.
		holder = getHolder();
		holder.addCallback(this);
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Opens the default back-facing camera; surfaceChanged and surfaceDestroyed assume this
		// call succeeded.
		camera = Camera.open();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		camera.cancelAutoFocus();
		camera.stopPreview();
		camera.setPreviewCallback(null);
		camera.release();
		previewing = false;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// The preview is stopped first so that the new preview size is applied while it is not
		// running.
		if (previewing) {
			camera.stopPreview();
		}

		Camera.Parameters parameters = camera.getParameters();

		// 카메라 해상도 설정
		// 먼저 디바이스가 지원하는 해상도 목록을 가져온다. 그 중 화면에 설정된 해상도와 비슷한 것으로 설정한다.
		double minSizeDiff = Double.MAX_VALUE;
		Camera.Size bestSize = null;
		List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
		for (Camera.Size size : sizes) {
			Logger.logError(MagicPassAlarmManager.K(""), MenuListModel.K("") + size.width + MagicPassAlarmManager.K("") + size.height);

			double sizeDiff = 0;
			// Sizes are compared landscape-first. For a 1080x1920 portrait screen and a 1280x720
			// size, the difference is (1920-1280)² + (1080-720)² = 409600 + 129600 = 539200.
			if (screenWidth > screenHeight) {
				sizeDiff = Math.pow((screenWidth - size.width), 2) + Math.pow((screenHeight - size.height), 2);
			} else {
				sizeDiff = Math.pow((screenHeight - size.width), 2) + Math.pow((screenWidth - size.height), 2);
			}
			// A strict less-than keeps the first of several equally close sizes.
			if (sizeDiff < minSizeDiff) {
				minSizeDiff = sizeDiff;
				bestSize = size;
			}
		}

		// This stays null only when the supported list is empty; returning here leaves the preview
		// stopped.
		if (bestSize == null) {
			Log.e(MenuListModel.K(""), MagicPassAlarmManager.K(""));
			return;
		}

		Logger.logError(MenuListModel.K(""), MagicPassAlarmManager.K("") + bestSize.width + MenuListModel.K("") + bestSize.height);

		if (screenWidth > screenHeight) {
			previewWidth = bestSize.width;
			previewHeight = bestSize.height;
			parameters.setPreviewSize(previewWidth, previewHeight);
			camera.setDisplayOrientation(90);
		} else {
			// In portrait the stored width and height are swapped to describe the rotated
			// on-screen image, so a 1920x1080 size gives previewWidth 1080.
			parameters.setPreviewSize(bestSize.width, bestSize.height);
			previewWidth = bestSize.height;
			previewHeight = bestSize.width;
			camera.setDisplayOrientation(90);
		}

		camera.setParameters(parameters);

		try {
			camera.setPreviewDisplay(holder);
		} catch (IOException e) {
			Log.e(MagicPassAlarmManager.K(""), MenuListModel.K("") + e.toString());
		}

		camera.startPreview();
		previewing = true;
	}
	
	public Camera getCamera() {
		return camera;
	}

	public boolean isPreviewing() {
		return previewing;
	}
	
	/**
	 * In both orientations this swaps back, returning the size exactly as it was passed to
	 * setPreviewSize.
	 */
	public Point getCameraResolution() {
		if (screenWidth > screenHeight) {
			return new Point(previewWidth, previewHeight);
		} else {
			return new Point(previewHeight, previewWidth);
		}
	}
}
