package com.welrenia.ticket.fw.common.view.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that rounds the corners of the image by radius pixels; a radius of half
 * the side of a square image gives a circle.
 */
public class RoundedTransform implements Transformation {
	private final int radius;

	public RoundedTransform(Context context, int radius) {
		this.radius = radius;
	}

	@Override
	public Bitmap transform(Bitmap source) {
		Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		new Canvas(output).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
		// Picasso needs the source recycled when a new bitmap is returned.
		source.recycle();
		return output;
	}

	@Override
	public String key() {
		return "rounded(" + radius + ")";
	}
}
