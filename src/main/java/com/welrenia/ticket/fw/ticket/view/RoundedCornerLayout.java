/*
 * Makes a RelativeLayout look rounded by painting its own solid background color over the four
 * corners after its children are drawn. init takes that color from a ColorDrawable background,
 * makes the real background transparent and converts the fixed radius to pixels. draw then
 * overlays a mask bitmap from createMask, which is rebuilt only when the canvas size changes.
 */
package com.welrenia.ticket.fw.ticket.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

public class RoundedCornerLayout extends RelativeLayout {
	public final static String ANDROID_SCHEMA = "http://schemas.android.com/apk/res/android";
	private static final float CORNER_RADIUS = 10.0f;

	private float cornerRadius;

	private Bitmap maskBitmap;
	private Paint paint;

	/**
	 * Holds the background color taken over in init. It stays transparent if the background is not
	 * a ColorDrawable, and then the corner mask paints nothing visible.
	 */
	private int bg = Color.TRANSPARENT;

	public RoundedCornerLayout(Context context) {
		super(context);
		init(context, null, 0);
	}

	public RoundedCornerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0);
	}

	public RoundedCornerLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	private void init(Context context, AttributeSet attrs, int defStyle) {
		Drawable d = getBackground();
		// This runs after super has applied the XML attributes, so an android:background color set
		// in XML is captured here, and only once.
		if (d instanceof ColorDrawable) {
			bg = ((ColorDrawable) d).getColor();
			setBackgroundColor(Color.TRANSPARENT);
		}

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Converts 10dp to pixels, for example 20px on a display with density 2.
		cornerRadius = TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						CORNER_RADIUS, context.getResources()
								.getDisplayMetrics());
		
		// Makes sure the framework calls draw() for this layout even though it has no background
		// of its own, so the mask is painted.
		setWillNotDraw(false);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		// The mask is built from the canvas size and reused until that size changes.
		if (maskBitmap == null || maskBitmap.getWidth() != canvas.getWidth()
				|| maskBitmap.getHeight() != canvas.getHeight()) {
			maskBitmap = createMask(canvas.getWidth(), canvas.getHeight());
		}
		// Drawn after super.draw, so it covers the children at the corners.
		canvas.drawBitmap(maskBitmap, 0f, 0f, paint);

	}

	private Bitmap createMask(int width, int height) {

		Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(mask);

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(bg);
		canvas.drawRect(0, 0, width, height, paint);

		// CLEAR erases the rounded rectangle from the filled bitmap, leaving the color only in the
		// corner areas outside the arcs.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		canvas.drawRoundRect(new RectF(0, 0, width, height), cornerRadius,
				cornerRadius, paint);

		return mask;
	}
}
