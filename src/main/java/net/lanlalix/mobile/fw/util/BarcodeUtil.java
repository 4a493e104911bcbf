package net.lanlalix.mobile.fw.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * Renders ZXing BitMatrix output into ARGB_8888 bitmaps.
 */
public class BarcodeUtil
{
	private static final int BACKGROUND_COLOR = Color.WHITE;
	private static final int CONTENTS_COLOR = Color.BLACK;
	
	/**
	 * 바코드 생성
	 * @param contents
	 * @return Bitmap
	 * @throws WriterException
	 */
	public static Bitmap barcode(String contents) throws WriterException
	{
		// The default size is 640x120 in CODE_128.
		return barcode(contents, 640, 120);
	}
	
	/**
	 * 바코드 생성
	 * @param contents
	 * @param width
	 * @param height
	 * @return Bitmap
	 * @throws WriterException
	 */
	public static Bitmap barcode(String contents, int width, int height) throws WriterException
	{
		return	bitMatrixToBitmap(new MultiFormatWriter().encode(contents, BarcodeFormat.CODE_128, width, height));
	}
	
	/**
	 * 바코드 생성
	 * @param contents
	 * @param width
	 * @param height
	 * @return Bitmap
	 * @throws WriterException
	 */
	public static Bitmap barcode(String contents, int width, int height, int color) throws WriterException
	{
		return	bitMatrixToBitmap(new MultiFormatWriter().encode(contents, BarcodeFormat.CODE_128, width, height), color, CONTENTS_COLOR);
	}
	
	/**
	 * QRCode 생성
	 * @param contents
	 * @param size
	 * @return Bitmap
	 */
	public static Bitmap qrcode(String contents, int size)
	{
		return qrcode(contents, size, CONTENTS_COLOR);
	}
	
	/**
	 * QRCode 생성 (투명 배경)
	 * @param contents
	 * @param size
	 * @return Bitmap
	 */
	public static Bitmap qrcode(String contents, int size, int color)
	{
		try
		{
			Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
			hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
			// Without the quiet zone the code fills the whole size, so callers must leave blank
			// space around it themselves.
			hints.put(EncodeHintType.MARGIN, 0); /* default = 4 */
			BitMatrix bitMatrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, size, size, hints);
			return bitMatrixToBitmap(bitMatrix, Color.TRANSPARENT, color);
		}
		catch(Exception ex)
		{
			Log.e("devlog", "[BarcodeUtil][qrcode] Exception = " + ex.toString());
		}
		return null;
	}
	
	
	/**
	 * bit matrix to bitmap
	 * @param bitMatrix
	 * @return Bitmap
	 */
	private static Bitmap bitMatrixToBitmap(BitMatrix bitMatrix, int backgroundColor, int contentsColor)
	{
		int width = bitMatrix.getWidth();
		int height = bitMatrix.getHeight();
		Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// setPixel is called once per cell: a 640x120 barcode costs 76,800 calls.
		for (int x = 0; x < width; x++)
		{
			for (int y = 0; y < height; y++)
			{
				bmp.setPixel(x, y, bitMatrix.get(x, y) ? contentsColor : backgroundColor);
			}
		}
		return bmp;
	}
	
	
	/**
	 * bit matrix to bitmap
	 * @param bitMatrix
	 * @return Bitmap
	 */
	private static Bitmap bitMatrixToBitmap(BitMatrix bitMatrix)
	{
		return	bitMatrixToBitmap(bitMatrix, BACKGROUND_COLOR, CONTENTS_COLOR);
	}
}
