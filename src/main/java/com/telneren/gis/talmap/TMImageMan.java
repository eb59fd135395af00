/*
 * Loads images into a native image manager under a name, from a source string, a byte array or an
 * Android Bitmap. The Bitmap paths first convert the bitmap into a temporary native DIB through
 * Bitmap2DIBHandle, pass that handle to the matching DIB loader, then release it with
 * DestroyDIBHandle, so each conversion is paired with one destroy. String and byte-array loaders
 * wrap whatever handle the native call returns. The Bitmap loaders return null when the bitmap is
 * null or the conversion yields handle 0.
 */
package com.telneren.gis.talmap;

import android.graphics.Bitmap;

public class TMImageMan extends TMBaseMan {
	TMImageMan() {
	}

	TMImageMan(long handle) {
		super(handle);
	}

	/**
	 * Returns 0 for a null bitmap, otherwise the handle from the native DIB builder, which the
	 * Load...Bitmap methods release with DestroyDIBHandle.
	 */
	public long Bitmap2DIBHandle(Bitmap bitmap) {
		long res = 0;
		if (bitmap != null) {
            // Pixels are sent as 32-bit ints, so any other config is first copied to ARGB_8888;
            // the caller's own bitmap is not changed.
            if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
                bitmap.getConfig();
            }
			int w = bitmap.getWidth();
			int h = bitmap.getHeight();

			int scanline = bitmap.getRowBytes();
			// Stride counts ints per row, since ARGB_8888 uses four bytes per pixel; a row of 400
			// bytes gives stride 100, and the buffer holds stride times height ints.
			int stride = scanline / 4;
			int[] dib_data = new int[Math.abs(h) * stride];

			// getPixels writes row r at offset r*stride, matching the scanline byte count that is
			// passed alongside to the native call.
			bitmap.getPixels(dib_data, 0, stride, 0, 0, w, Math.abs(h));

			// negative height marks a top-down DIB
			res = TMNative.TMJImageManBitmap2DIBHandle(w, -h, 32, dib_data, scanline);
		}
		return res;
	}

	public void DestroyDIBHandle(long dib_handle) {
		TMNative.TMJImageManDestroyDIBHandle(dib_handle);
	}

	/**
	 * Unlike the Bitmap loaders, no check is made on the returned handle before it is wrapped.
	 */
	public TMMagicImage FindImage(String name) {
		return new TMMagicImage(TMNative.TMJImageManFindImage(hObject, name));
	}

	public TMMagicImage LoadImage(String name, String source) {
		return new TMMagicImage(TMNative.TMJImageManLoadImage(hObject, name, source));
	}

	/**
	 * Returns null instead of a wrapper when nothing could be converted; the temporary DIB is
	 * destroyed only after the native load has returned.
	 */
	public TMMagicImage LoadImageBitmap(String name, Bitmap bitmap) {
		if(bitmap!=null) {
			long dib_handle = Bitmap2DIBHandle(bitmap);
			if(dib_handle != 0) {
				TMMagicImage mi = new TMMagicImage(TMNative.TMJImageManLoadImageDIB(hObject, name, dib_handle));
				DestroyDIBHandle(dib_handle);
				return mi;
			}
		}
		return null;
	}

	public TMMagicImageList LoadImageList(String name, String source, int rows, int cols) {
		return new TMMagicImageList(TMNative.TMJImageManLoadImageList(hObject, name, source, rows, cols));
	}

	/**
	 * Same convert, load and destroy sequence as LoadImageBitmap, with rows and cols forwarded to
	 * the list loader.
	 */
	public TMMagicImageList LoadImageListBitmap(String name, Bitmap bitmap, int rows, int cols) {
		if(bitmap!=null) {
			long dib_handle = Bitmap2DIBHandle(bitmap);
			if(dib_handle != 0) {
				TMMagicImageList mil = new TMMagicImageList(TMNative.TMJImageManLoadImageListDIB(hObject, name, dib_handle, rows, cols));
				DestroyDIBHandle(dib_handle);
				return mil;
			}
		}
		return null;
	}
	public TMMagicImageList LoadImageListPtr(String name, byte[] data, int rows, int cols) {
		return new TMMagicImageList(TMNative.TMJImageManLoadImageListPtr(hObject, name, data, rows, cols));
	}

	public TMMagicImagePanel LoadImagePanel(String name, String source_center, String source_vertical, String source_horisontal) {
		return new TMMagicImagePanel(TMNative.TMJImageManLoadImagePanel(hObject, name, source_center, source_vertical, source_horisontal));
	}

	/**
	 * Each of the three bitmaps is optional; missing or failed ones stay 0 and go to the native
	 * loader as 0. Null is returned only when all three are 0, so a center bitmap with the other
	 * two null still loads.
	 */
	public TMMagicImagePanel LoadImagePanelBitmap(String name, Bitmap bitmap_center, Bitmap bitmap_vertical, Bitmap bitmap_horisontal) {
		long dib_handle_center, dib_handle_vertical, dib_handle_horisontal;
		dib_handle_center = dib_handle_vertical = dib_handle_horisontal = 0;
		if(bitmap_center!=null) dib_handle_center = Bitmap2DIBHandle(bitmap_center);
		if(bitmap_vertical!=null) dib_handle_vertical = Bitmap2DIBHandle(bitmap_vertical);
		if(bitmap_horisontal!=null) dib_handle_horisontal = Bitmap2DIBHandle(bitmap_horisontal);
		if(dib_handle_center!=0 || dib_handle_vertical!=0 || dib_handle_horisontal!=0) {
			TMMagicImagePanel mip = new TMMagicImagePanel(TMNative.TMJImageManLoadImagePanelDIB(hObject, name, dib_handle_center, dib_handle_vertical, dib_handle_horisontal));
			// All three handles go to DestroyDIBHandle, including any that are 0.
			DestroyDIBHandle(dib_handle_center);
			DestroyDIBHandle(dib_handle_vertical);
			DestroyDIBHandle(dib_handle_horisontal);
			return mip;
		}
		return null;
	}
	public TMMagicImagePanel LoadImagePanelPtr(String name, byte[] data_center, byte[] data_vertical, byte[] data_horisontal) {
		return new TMMagicImagePanel(TMNative.TMJImageManLoadImagePanelPtr(hObject, name, data_center, data_vertical, data_horisontal));
	}

	public TMMagicImage LoadImagePtr(String name, byte[] data) {
		return new TMMagicImage(TMNative.TMJImageManLoadImagePtr(hObject, name, data));
	}

	public TMMagicImageText LoadImageText(String name, String source) {
		return new TMMagicImageText(TMNative.TMJImageManLoadImageText(hObject, name, source));
	}

	/**
	 * Same convert, load and destroy sequence as LoadImageBitmap, wrapping the result as
	 * TMMagicImageText.
	 */
	public TMMagicImageText LoadImageTextBitmap(String name, Bitmap bitmap) {
		if(bitmap!=null) {
			long dib_handle = Bitmap2DIBHandle(bitmap);
			if(dib_handle!=0) {
				TMMagicImageText mil = new TMMagicImageText(TMNative.TMJImageManLoadImageTextDIB(hObject, name, dib_handle));
				DestroyDIBHandle(dib_handle);
				return mil;
			}
		}
		return null;
	}

	public TMMagicImageText LoadImageTextPtr(String name, byte[] data) {
		return new TMMagicImageText(TMNative.TMJImageManLoadImageTextPtr(hObject, name, data));
	}
}
