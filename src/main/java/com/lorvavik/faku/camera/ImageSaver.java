/*
 * Writes a bitmap as a JPEG at quality 70 and returns the written path. The directory and file
 * name come from either a directory plus a timestamp, or a full file path, and any missing
 * directory is created first.
 */
package com.lorvavik.faku.camera;

import android.graphics.Bitmap;

import com.orhanobut.logger.Logger;
import com.lorvavik.faku.utils.IoUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageSaver {
	public static String saveBitmap(String path, boolean isPhotoUrl,
			Bitmap bitmap) throws FileNotFoundException {
		File file = null;
		FileOutputStream out = null;
		// The name is the current time to the second plus .jpg, so two saves in the same second
		// reuse one name, and the later save overwrites the earlier file.
		if (isPhotoUrl) {
			File dir = new File(path);
			Date date = new Date();
			SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmss");
			String str = sf.format(date) + ".jpg";
			if (!dir.exists()) {
				DirectoryCreator.getInstance().createDirectory(dir);
			}
			file = new File(dir, str);
		} else {
			file = new File(path);
			if (!file.getParentFile().exists()) {
				DirectoryCreator.getInstance().createDirectory(file.getParentFile());
			}
		}
		Logger.d("");
		out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
		IoUtils.close(out);
		return file.getPath();
	}
}
