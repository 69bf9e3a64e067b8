package com.solvanor.android.app.common;

import android.graphics.Bitmap;

import ar.com.hjg.pngj.IImageLine;
import ar.com.hjg.pngj.ImageLineHelper;
import ar.com.hjg.pngj.PngReader;

import java.io.InputStream;

/**
 * Reads an emoticon PNG (8-bit RGB or RGBA) row by row: each decodeFrame() takes the next square frame
 * of a strip whose frames are stacked top to bottom. Header errors throw PngjInputException.
 */
public class BitmapDecoder {

	private PngReader reader;

	public BitmapDecoder(InputStream inputStream) {
		reader = new PngReader(inputStream);
	}

	/** The height of the whole strip in pixels. */
	public int getHeight() {
		return reader.imgInfo.rows;
	}

	/** Starts again from the top of a fresh stream of the same image. */
	public void reset(InputStream inputStream) {
		close();
		reader = new PngReader(inputStream);
	}

	/** Decodes the next target-sized frame into the buffer and the bitmap. */
	public void decodeFrame(int[] buffer, Bitmap target) {
		int width = target.getWidth();
		int height = target.getHeight();
		for (int y = 0; y < height; y++) {
			IImageLine line = reader.readRow();
			for (int x = 0; x < width; x++) {
				buffer[y * width + x] = reader.imgInfo.alpha ? ImageLineHelper.getPixelARGB8(line, x)
						: 0xff000000 | ImageLineHelper.getPixelRGB8(line, x);
			}
		}
		target.setPixels(buffer, 0, width, 0, 0, width, height);
	}

	public void close() {
		reader.close();
	}
}
