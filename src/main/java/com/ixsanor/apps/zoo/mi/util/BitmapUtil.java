/*
 * Encodes a Bitmap as PNG bytes in memory, optionally recycling it afterwards.
 */
package com.ixsanor.apps.zoo.mi.util;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {
	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// PNG is lossless, so the quality of 100 has no effect. Recycling comes only after
		// compress has read the pixels.
		bmp.compress(CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}
		return output.toByteArray();
	}
}
