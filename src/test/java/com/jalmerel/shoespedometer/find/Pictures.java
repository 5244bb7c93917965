/*
 * Makes test photos: a 120 by 160 pixel image of one solid colour, written as a PNG to a new
 * temporary file whose path the caller gets.
 */
package com.jalmerel.shoespedometer.find;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Pictures as a camera takes them. */
final class Pictures {

	private Pictures() {
	}

	/** A portrait photo (taller than wide), as a PNG file. */
	static File portrait() throws IOException {
		Bitmap b = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.rgb(40, 160, 90));
		File f = File.createTempFile("group", ".png");
		FileOutputStream o = new FileOutputStream(f);
		// PNG is lossless, so the quality of 100 has no effect on the bytes written.
		b.compress(Bitmap.CompressFormat.PNG, 100, o);
		o.close();
		return f;
	}
}
