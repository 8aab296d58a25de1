/*
 * Switches between the back and front camera on each click. The open camera is stopped and
 * released, and its overlay and preview views are removed. Then the static CameraActivity.cameraId
 * is flipped and an ActivityHolderUpdater runs on a new thread. After that thread ends, a new
 * CameraRecording is built from whatever cameraActivity.camera then holds and is added to the
 * preview layout.
 */
package com.talnevia.realtimetracking;

import android.hardware.Camera.CameraInfo;
import android.view.View;
import android.view.View.OnClickListener;

final class CameraRestartListener implements OnClickListener
{
	
	CameraActivity cameraActivity;
	CameraRestartListener (CameraActivity cameraActivity)
	{
		this.cameraActivity = cameraActivity;
	}
	@Override
	public final  void onClick(View view) 
	{
		if (cameraActivity.camera != null)
		{
			// Face detection and preview stop before release, and the field is nulled so a later
			// click skips this teardown when nothing is open.
			cameraActivity.camera.stopFaceDetection();
			cameraActivity.camera.stopPreview();
			cameraActivity.camera.release();
			cameraActivity.camera = null;
			if (CameraRecording.faceOverlay != null)
			{
				CameraRecording.faceOverlay.invalidate();
				cameraActivity.overlayLayout.removeView(CameraRecording.faceOverlay);
			}
			cameraActivity.previewLayout.removeView(cameraActivity.cameraRecording);
			cameraActivity.previewLayout.removeView(cameraActivity.previewOverlay);
			cameraActivity.cameraRecording = null;
		}
		// An id that is neither back nor front is left unchanged.
		if (CameraActivity.cameraId == CameraInfo.CAMERA_FACING_BACK) {CameraActivity.cameraId = CameraInfo.CAMERA_FACING_FRONT;}
		else if (CameraActivity.cameraId == CameraInfo.CAMERA_FACING_FRONT) {CameraActivity.cameraId = CameraInfo.CAMERA_FACING_BACK;}
		// wait for the worker thread to finish before rebuilding the preview
		Thread t = new Thread (new ActivityHolderUpdater(this));
		t.start();
		try
		{
			t.join();
		}
		catch (InterruptedException exception){exception.printStackTrace();}
		cameraActivity.cameraRecording = new CameraRecording(cameraActivity
				.getBaseContext(), cameraActivity.camera, cameraActivity.overlayLayout);
		cameraActivity.previewLayout.addView(cameraActivity.cameraRecording);
	}
}
