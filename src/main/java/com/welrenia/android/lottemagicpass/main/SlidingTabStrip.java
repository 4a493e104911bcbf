package com.welrenia.android.lottemagicpass.main;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A {@link View} which displays a bar to highlight the currently selected tab. This is intended to be used in
 * conjunction with {@link SlidingTabLayout}.
 */
public class SlidingTabStrip extends LinearLayout {

    private static final int DEFAULT_INDICATOR_COLOR = 0xFF33B5E5;

    private static final float DEFAULT_DIVIDER_HEIGHT_RATIO = 0.6f;

    // Divider thickness in Dps
    private static final int DIVIDER_WIDTH_DP = 1;
    // Divider alpha
    private static final byte DIVIDER_ALPHA = 32;
    // Selected indicator thickness in Dps
    private static final int INDICATOR_HEIGHT_DP = 2;
    // Bottom border alpha
    private static final byte BOTTOM_BORDER_ALPHA = 38;

    private static final int DEFAULT_SELECTED_POSITION = 0;

    private final int bottomBorderThickness;
    private final int selectedIndicatorHeight;
    private final Paint selectedIndicatorPaint;
    private final Paint dividerPaint;
    private final float dividerHeightRatio;

    private final Paint bottomBorderPaint;
    private final int bottomBorderColor;

    private int selectedPosition;
    private float selectionOffset;

    private SlidingTabLayout.TabColorizer customTabColorizer;
    private final SimpleTabColorizer defaultTabColorizer;

    // Horizontal padding given to each tab so that the tabs fill the layout width; computed on first draw
    private int tabPadding = 0;
    private SlidingTabLayout tabLayout;

    public SlidingTabStrip(Context context) {
        this(context, null);
    }

    public SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
        final int themeForegroundColor = outValue.data;

        bottomBorderColor = setColorAlpha(themeForegroundColor, BOTTOM_BORDER_ALPHA);

        defaultTabColorizer = new SimpleTabColorizer();
        defaultTabColorizer.setSelectedIndicatorColors(DEFAULT_INDICATOR_COLOR);
        defaultTabColorizer.setDividerColors(setColorAlpha(themeForegroundColor, DIVIDER_ALPHA));

        // A thickness of 0 hides the bottom border line
        bottomBorderThickness = (int) (0.0f * density);

        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(bottomBorderColor);

        selectedIndicatorHeight = (int) (INDICATOR_HEIGHT_DP * density);
        selectedIndicatorPaint = new Paint();

        dividerHeightRatio = DEFAULT_DIVIDER_HEIGHT_RATIO;
        dividerPaint = new Paint();
        dividerPaint.setStrokeWidth((int) (density * DIVIDER_WIDTH_DP));
    }

    public void setIndicatorPosition(int position, float positionOffset) {
        selectedPosition = position;
        selectionOffset = positionOffset;
        invalidate();
    }

    public void setSelectedIndicatorColors(int... colors) {
        // Make sure that the custom colorizer is removed
        customTabColorizer = null;
        defaultTabColorizer.setSelectedIndicatorColors(colors);
        invalidate();
    }

    public void setDividerColors(int... colors) {
        // Make sure that the custom colorizer is removed
        customTabColorizer = null;
        defaultTabColorizer.setDividerColors(colors);
        invalidate();
    }


    public void setTabLayout(SlidingTabLayout tabLayout){
        this.tabLayout = tabLayout;
    }

    public void setCustomTabColorizer(SlidingTabLayout.TabColorizer customTabColorizer) {
        this.customTabColorizer = customTabColorizer;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        final int dividerHeightPx = (int) (Math.min(Math.max(0f, dividerHeightRatio), 1f) * height);
        final SlidingTabLayout.TabColorizer tabColorizer = customTabColorizer != null
                ? customTabColorizer
                : defaultTabColorizer;

        if (tabPadding == 0 && childCount > 0) {
            int widthTabSum = 0;
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                widthTabSum += child.getWidth();
            }
            tabPadding = (tabLayout.getWidth() - widthTabSum) / (childCount * 2);
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                child.setPadding(tabPadding, 0, tabPadding, 0);
            }
        }

        // Thick colored underline below the current selection
        if (childCount > 0) {
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft() + tabPadding;
            int right = selectedTitle.getRight() - tabPadding;
            int color = tabColorizer.getIndicatorColor(selectedPosition);

            if (selectionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
                int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    color = blendColors(nextColor, color, selectionOffset);
                }

                // Draw the selection partway between the tabs
                View nextTitle = getChildAt(selectedPosition + 1);
                left = (int) (selectionOffset * (nextTitle.getLeft() + tabPadding) +
                        (1.0f - selectionOffset) * left);
                right = (int) (selectionOffset * (nextTitle.getRight() - tabPadding) +
                        (1.0f - selectionOffset) * right);
            }

            selectedIndicatorPaint.setColor(color);

            RectF r = new RectF((left), height - selectedIndicatorHeight, (right), height);
            float cornerRadius = getResources().getDisplayMetrics().density * 0.5f;
            canvas.drawRoundRect(r,cornerRadius,cornerRadius, selectedIndicatorPaint);

            // Square off the lower half of the rounded indicator
            canvas.drawRect(left, height - selectedIndicatorHeight / 2.0f, (right), height, selectedIndicatorPaint);
        }

        // Thin underline along the entire bottom edge
        canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, bottomBorderPaint);

        // Vertical separators between the titles
        int separatorTop = (height - dividerHeightPx) / 2;
        for (int i = 0; i < childCount - 1; i++) {
            View child = getChildAt(i);
            dividerPaint.setColor(tabColorizer.getDividerColor(i));
            canvas.drawLine(child.getRight(), separatorTop, child.getRight(), separatorTop + dividerHeightPx, dividerPaint);
        }
    }

    /**
     * Set the alpha value of the {@code color} to be the given {@code alpha} value.
     */
    private static int setColorAlpha(int color, byte alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Blend {@code color1} and {@code color2} using the given ratio.
     *
     * @param ratio of which to blend. 1.0 will return {@code color1}, 0.5 will give an even blend,
     * 0.0 will return {@code color2}.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    private static class SimpleTabColorizer implements SlidingTabLayout.TabColorizer {
        private int[] selectedIndicatorColors;
        private int[] dividerColors;

        @Override
        public final int getIndicatorColor(int position) {
            return selectedIndicatorColors[position % selectedIndicatorColors.length];
        }

        @Override
        public final int getDividerColor(int position) {
            return dividerColors[position % dividerColors.length];
        }

        public void setSelectedIndicatorColors(int... colors) {
            selectedIndicatorColors = colors;
        }

        public void setDividerColors(int... colors) {
            dividerColors = colors;
        }
    }
}
