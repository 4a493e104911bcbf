/*
 * TextView that chooses its typeface from the Font styleable attributes, as the EditText variant
 * does. The difference is that an English device locale forces the Lato family whatever app_font
 * says. The style is read from the custom textStyle first and then android:textStyle. The
 * typefaces come from the current application's FontManager, falling back to a fresh FontManager's
 * normal face when there is no application. Fonts are skipped in the layout editor.
 */
package com.welrenia.ticket.fw.common.view.font;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.welrenia.ticket.fw.R;

import net.lanlalix.mobile.fw.common.E4Application;
import net.lanlalix.mobile.fw.common.FontManager;

public class FontTextView extends TextView {

	/* Constant fields */
	public static final String ANDROID_SCHEMA = "http://schemas.android.com/apk/res/android";

	/**
	 * True when the locale language was "en" at the moment the font was applied.
	 */
	private boolean isEng;

	public FontTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode())
			applyCustomFont(context, attrs);
	}

	public FontTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (!isInEditMode())
			applyCustomFont(context, attrs);
	}

	public void applyCustomFont(Context context, AttributeSet attrs) {
		// The locale is checked once per construction, so a language change only takes effect on
		// views created afterwards.
		isEng = context.getResources().getConfiguration().locale.getLanguage().equals("en");

		TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.Font);
		String fontName = attributeArray.getString(R.styleable.Font_app_font);
		int textStyle = attributeArray.getInt(R.styleable.Font_textStyle, 0);
		if (textStyle == 0) {
			textStyle = attrs.getAttributeIntValue(ANDROID_SCHEMA, "textStyle", 0);
		}
		if (textStyle != 0)
			setTypeface(selectTypeface(context, fontName, textStyle));
		else
			setTypeface(selectTypeface(context, fontName, Typeface.NORMAL));
		setSelected(attributeArray.getBoolean(R.styleable.Font_selected, false));
		attributeArray.recycle();
	}

	private Typeface selectTypeface(Context context, String fontName, int style) {
		if (E4Application.getCurrentApplication() == null) {
			Log.e("devlog", "[FontTextView][selectTypeface] E4Application.getCurrentApplication() is Null !!!!!!!");
			return new FontManager(context).getNormalTypeFace();
		}

		FontManager fm = E4Application.getCurrentApplication().getFontManager();
		// For example, an English locale with no app_font and android:textStyle="bold" gives bold
		// Lato. A non-English locale with the same attributes gives fm.getBoldTypeFace().
		if (context.getString(R.string.Lato).equals(fontName) || isEng) {
			if (style == Typeface.BOLD)
				return fm.getBoldLatoTypeFace();
			else
				return fm.getLatoTypeFace();
		} else {
			switch (style) {
			case Typeface.NORMAL:
				return fm.getNormalTypeFace();
			case Typeface.BOLD:
				return fm.getBoldTypeFace();
			// app-specific style value for the default font manager typeface
			case 10:
				return fm.getTypeFace();
			}
		}
		// Styles the switch does not cover, such as ITALIC (2), fall back to the normal typeface.
		return fm.getNormalTypeFace();
	}
}
