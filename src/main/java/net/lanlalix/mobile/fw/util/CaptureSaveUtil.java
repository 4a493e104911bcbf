/*
 * Renders WebView content into ARGB bitmaps and saves receipt images. Bitmaps are either returned
 * to the caller or written as JPEG at quality 100 to one fixed file under /sdcard/download.
 * downloadReceiptSaveFile instead hands a URL to the system DownloadManager, which saves it under
 * a timestamped name in the public Downloads folder. capture and saveFileFrom write the same fixed
 * path, so each call replaces the previous file. The methods share no state and can be called in
 * any order.
 */
package net.lanlalix.mobile.fw.util;

import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Picture;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CaptureSaveUtil
{
	
	public static Bitmap screenshot(WebView webView, float scale)
	{
		Bitmap bitmap = null;
		try
		{
			// The height is content height times the current zoom, rounded by adding 0.5. For
			// example, scale 1.5 and content height 1001 give 1501.5 + 0.5, which truncates to
			// 1502 pixels.
			int webViewHeight = (int)(webView.getScale() * webView.getContentHeight() + 0.5);
			bitmap = Bitmap.createBitmap(webView.getWidth(), webViewHeight, Bitmap.Config.ARGB_8888);
			Canvas bitmapCanvas = new Canvas(bitmap);
			webView.draw(bitmapCanvas);
		}
		catch(Exception ex)
		{
			Log.e("devlog", "[CaptureSaveUtil][screenshot] (1) >> Exception = " + ex.toString());
			// Returns null on any failure. For example, a view with zero width before layout makes
			// createBitmap throw.
			return null;
		}
		return bitmap;
	}
	
	public static Bitmap screenshot(WebView webView)
	{
		Bitmap bitmap = null;
		try
		{
			int webViewHeight = (int)(webView.getScale() * webView.getContentHeight() + 0.5);
			bitmap = Bitmap.createBitmap(webView.getWidth(), webViewHeight, Bitmap.Config.ARGB_8888);
			Canvas bitmapCanvas = new Canvas(bitmap);
			webView.draw(bitmapCanvas);
		}
		catch(Exception ex)
		{
			Log.e("devlog", "[CaptureSaveUtil][screenshot] (2) >> Exception = " + ex.toString());
			return null;
		}
		return bitmap;
	}
	
	
	public static void capture(WebView webView)
	{
		try
		{
			// Without the 0.5 this truncates, so the same 1.5 × 1001 example gives 1501.
			int webViewHeight = (int)(webView.getScale() * webView.getContentHeight());
			Bitmap bitmap = Bitmap.createBitmap(webView.getWidth(), webViewHeight, Bitmap.Config.ARGB_8888);
			Canvas webViewCanvas = new Canvas(bitmap);
			webView.draw(webViewCanvas);
			Picture picture = webView.capturePicture();
			// The saved JPEG takes the picture's own width and height, which cover the whole
			// recorded content.
			Bitmap pictureBitmap = Bitmap.createBitmap( picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas pictureCanvas = new Canvas( pictureBitmap );
			picture.draw( pictureCanvas );

			// Writes to the fixed path, overwriting any earlier capture. Errors here and above are
			// only logged.
			FileOutputStream fos = new FileOutputStream("/sdcard/download/ReceiptSaveFile.jpg");
			pictureBitmap.compress( Bitmap.CompressFormat.JPEG, 100, fos);
			fos.close();
		}
		catch(Exception ex)
		{
			Log.e("devlog", "[CaptureSaveUtil][capture] Exception = " + ex.toString());
		}
	}
	
	
	public static Bitmap screenshot2(WebView webView)
	{
		// Measures with UNSPECIFIED specs so the view reports its desired size, then lays it out
		// at that size so the bitmap below matches the measured dimensions.
		webView.measure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED));
		webView.layout(0, 0, webView.getMeasuredWidth(), webView.getMeasuredHeight());
		webView.setDrawingCacheEnabled(true);
		webView.buildDrawingCache();
		Bitmap bitmap = Bitmap.createBitmap(webView.getMeasuredWidth(), webView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		Canvas bitmapCanvas = new Canvas(bitmap);
		Paint paint = new Paint();
		bitmapCanvas.drawBitmap(bitmap, 0, bitmap.getHeight(), paint);
		webView.draw(bitmapCanvas);
		return bitmap;
	}
	
	
	public static String saveFileFrom(Bitmap bitmap)
	{
		String strFilePath = "";
		// Returns an empty string when there is no bitmap or writing fails, and the path on
		// success, so callers test for emptiness.
		if(bitmap==null)
			return strFilePath;
		try
		{
			File file = new File("/sdcard/download/ReceiptSaveFile.jpg");
			// An existing file is deleted first. Otherwise the parent directory is created if
			// absent so the stream can open.
			if(!file.isFile())
			{
				File dir = new File(file.getAbsoluteFile().getParent());
				if(!dir.exists())
					dir.mkdirs();
			}
			else
			{
				file.delete();
			}
			FileOutputStream fos = new FileOutputStream("/sdcard/download/ReceiptSaveFile.jpg");
			bitmap.compress( Bitmap.CompressFormat.JPEG, 100, fos);
			fos.close();
			strFilePath = "/sdcard/download/ReceiptSaveFile.jpg";
		}
		catch(IOException ex)
		{
			Log.e("devlog", "[CaptureSaveUtil][saveFileFrom] IOException e = " + ex.toString());
		}
		return strFilePath;
	}
	
	
	
	private static String getTodayDate()
	{
		long now = System.currentTimeMillis();
		Date date = new Date(now);
		// The pattern gives a date, a space, then hours.minutes.seconds with dots, which keeps the
		// time usable inside a file name.
		SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy-MM-dd HH.mm.ss");
		return sdfNow.format(date);
	}
	
	public static boolean downloadReceiptSaveFile(Context ctx, String strUrl)
	{
		boolean success = false;
		try
		{
			Uri source = Uri.parse(strUrl);
			DownloadManager.Request request = new DownloadManager.Request(source);
			request.setDescription("");
			request.setTitle("");
			// These request options exist only from Honeycomb on. The notification stays visible
			// after completion.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			{
				request.allowScanningByMediaScanner();
				request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			}
			// The name is the prefix followed directly by the timestamp and .jpg, with no
			// separator.
			request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "ReceiptSaveFile" + getTodayDate() + ".jpg");
			DownloadManager manager = (DownloadManager)ctx.getSystemService(Context.DOWNLOAD_SERVICE);
			manager.enqueue(request);
			// True only means the request was queued, not that the download finished.
			success = true;
		}
		catch(Exception ex)
		{
			success = false;
			Log.e("devlog", "[CaptureSaveUtil][downloadReceiptSaveFile] Exception = " + ex.toString());
		}
		return success;
	}
}
