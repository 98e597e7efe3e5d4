package com.lannotra.lannotra17dong.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * 拍照 (0) takes a photo into the form's temporary file (request 1); 从相册中选择 (1) picks one
 * from the gallery (request 0). RegistrationActivity crops either.
 */
class PickImageMethodListener implements DialogInterface.OnClickListener {
	final RegistrationActivity activity;

	PickImageMethodListener(RegistrationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// Without a mounted card, no output file is given, and the camera returns only a small
			// thumbnail in the result data.
			if (activity.isSdCardMounted()) {
				intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.getTempImageUri());
			}
			// Request 1 for the camera and 0 for the gallery; RegistrationActivity tells the
			// results apart by these codes.
			activity.startActivityForResult(intent, 1);
		} else {
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			activity.startActivityForResult(intent, 0);
		}
	}
}
