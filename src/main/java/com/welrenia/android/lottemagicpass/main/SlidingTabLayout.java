package com.welrenia.android.lottemagicpass.main;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welrenia.android.lottemagicpass.manager.MagicPassAlarmManager;
import com.welrenia.android.lottemagicpass.manager.StampTicketManager;
import com.welrenia.android.lottemagicpass.model.ResponseCodeModel;
import com.welrenia.android.lottemagicpass.model.ResponseModel;
import com.welrenia.android.lottemagicpass.model.WebSwipeModel;
import com.welrenia.android.lottemagicpass.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import net.lanlalix.mobile.fw.common.E4Application;
import net.lanlalix.mobile.fw.common.FontManager;
import net.lanlalix.mobile.fw.util.LayoutUtil;

public class SlidingTabLayout extends HorizontalScrollView {

	private static final int TAB_SCROLL_OFFSET_DP = 24;
	private static final int SIXTEEN = 16;
	private static final int DEFAULT_TAB_TEXT_SIZE = 13;
	private static final int SEVENTY_FIVE = 75;
	private static final int DEFAULT_TAB_TEXT_SIZE_SP = 13;

	/**
	 * Allows complete control over the colors drawn in the tab layout. Set with
	 * {@link #setCustomTabColorizer(TabColorizer)}.
	 */
	public interface TabColorizer {

		int getIndicatorColor(int position);

		int getDividerColor(int position);

	}

	private int tabScrollOffset;
	private Typeface typeface;

	private int tabTextSize;
	private int customTabLayoutId;

	private int customTabTextId;
	public ArrayList<TextView> tabViews;

	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener pageChangeListener;
	private SlidingTabStrip tabStrip;
	private List<String> titles;

	public boolean tabClickSmoothScroll = true;

	private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {

		private int scrollState;

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			int tabCount = tabStrip.getChildCount();
			if ((tabCount == 0) || (position < 0) || (position >= tabCount)) {
				return;
			}

			tabStrip.setIndicatorPosition(position, positionOffset);

			View selectedTitle = tabStrip.getChildAt(position);
			int extraOffset = (selectedTitle != null) ? (int) (positionOffset * selectedTitle.getWidth()) : 0;
			scrollTabLayoutToTab(SlidingTabLayout.this, position, extraOffset);

			if (pageChangeListener != null) {
				pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}

		}

		@Override
		public void onPageSelected(int position) {
			Logger.logInfo(MagicPassAlarmManager.decodeString(""), Logger.decodeString("") + position);

			if (this.scrollState == ViewPager.SCROLL_STATE_IDLE) {
				tabStrip.setIndicatorPosition(position, 0F);
				scrollTabLayoutToTab(SlidingTabLayout.this, position, 0);
			}

			for (TextView view : tabViews) {
				view.setAlpha(0.5F);
			}
			tabViews.get(position).setTextColor(Color.WHITE);
			tabViews.get(position).setAlpha(1F);

			if (pageChangeListener != null) {
				pageChangeListener.onPageSelected(position);
			}

		}

		@Override
		public void onPageScrollStateChanged(int state) {
			this.scrollState = state;

			if (pageChangeListener != null) {
				pageChangeListener.onPageScrollStateChanged(state);
			}

		}

	}

	/**
	 * @see android.view.View#onAttachedToWindow()
	 */
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();

		if (viewPager != null) {
			scrollToTab(viewPager.getCurrentItem(), 0);
		}

	}

	public SlidingTabLayout(Context context) {
		this(context, null);
	}

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		if (isInEditMode()) {
			return;
		}

		setHorizontalScrollBarEnabled(false);
		setFillViewport(true);

        tabScrollOffset = (int) (TAB_SCROLL_OFFSET_DP * getResources().getDisplayMetrics().density);
        if (E4Application.getCurrentApplication() == null) {
            typeface = new FontManager(context).getNormalTypeFace();
        } else {
            typeface = E4Application.getCurrentApplication().getFontManager().getNormalTypeFace();
        }

		tabTextSize = LayoutUtil.getPxToSp(context, 28);

		titles = new ArrayList<>();

		tabStrip = new SlidingTabStrip(context);
		tabStrip.setTabLayout(this);
		tabViews = new ArrayList<>();
		addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	/**
	 * Set the custom {@link TabColorizer} to be used.
	 * <p>
	 * If you only require simple custmisation then you can use
	 * {@link #setSelectedIndicatorColors(int...)} to achieve similar effects.
	 * </p>
	 */
	public void setCustomTabColorizer(TabColorizer tabColorizer) {
		tabStrip.setCustomTabColorizer(tabColorizer);
	}

	/**
	 * Create a default view to be used for tabs. This is called if a custom tab
	 * view is not set via {@link #setCustomTabView(int, int)}.
	 */
	public TextView createDefaultTabView(Context context) {
		TextView textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(tabTextSize);
		textView.setTextColor(Color.WHITE);
		textView.setTypeface(typeface);

		// If we're running on Honeycomb or newer, then we can use the Theme's
		// selectableItemBackground to ensure that the View has a pressed state
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			TypedValue outValue = new TypedValue();
			getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
			textView.setBackgroundResource(outValue.resourceId);
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			// If we're running on ICS or newer, enable all-caps to match the
			// Action Bar tab style
			textView.setAllCaps(true);
		}

		tabViews.add(textView);

		return textView;
	}

	public static ViewPager.OnPageChangeListener getPageChangeListener(SlidingTabLayout layout) {
		return layout.pageChangeListener;
	}

	public static ViewPager getViewPager(SlidingTabLayout layout) {
		return layout.viewPager;
	}

	public static SlidingTabStrip getTabStrip(SlidingTabLayout layout) {
		return layout.tabStrip;
	}

	/**
	 * @param layout
	 *            layout
	 * @param position
	 *            position
	 * @param extraOffset
	 *            extraOffset
	 */
	public static void scrollTabLayoutToTab(SlidingTabLayout layout, int position, int extraOffset) {
		layout.scrollToTab(position, extraOffset);
	}

	/**
	 * Sets the associated view pager. Note that the assumption here is that the
	 * pager content (number of tabs and tab titles) does not change after this
	 * call has been made.
	 */
	public void setViewPager(ViewPager viewPager) {
		tabStrip.removeAllViews();

		this.viewPager = viewPager;
		if (viewPager != null) {
			viewPager.setOnPageChangeListener(new InternalViewPagerListener());
			populateTabsFromAdapter();
		}
	}

	/**
	 * Set the {@link ViewPager.OnPageChangeListener}. When using
	 * {@link SlidingTabLayout} you are required to set any
	 * {@link ViewPager.OnPageChangeListener} through this method. This is so
	 * that the layout can update it's scroll position correctly.
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		pageChangeListener = listener;
	}

	/**
	 * Set the custom layout to be inflated for the tab views.
	 *
	 * @param layoutResId
	 *            Layout id to be inflated
	 * @param textViewId
	 *            id of the {@link TextView} in the inflated view
	 */
	public void setCustomTabView(int layoutResId, int textViewId) {
		customTabLayoutId = layoutResId;
		customTabTextId = textViewId;
	}

	/**
	 * Sets the colors to be used for indicating the selected tab.
	 */
	public void setSelectedIndicatorColors(int... colors) {
		tabStrip.setSelectedIndicatorColors(colors);
	}

	/**
	 * Sets the colors to be used for tab dividers.
	 */
	public void setDividerColors(int... colors) {
		tabStrip.setDividerColors(colors);
	}

	public void setTabViewTextSizePx(int pTabViewSize) {
		tabTextSize = LayoutUtil.getPxToSp(getContext(), pTabViewSize);
	}

	public void setTabViewTextSize(int pTabViewSize) {
		tabTextSize = pTabViewSize;
	}

	public void setTitleList(List<String> pTitleList) {
		titles = pTitleList;

		populateTabs();
	}

	/**
	 * Creates one tab for each title in the title list.
	 */
	private void populateTabs() {

		Logger.logInfo(StampTicketManager.decodeString(""), ResponseModel.decodeString(""));

		View tabView;
		TextView tabTitleView;
		TabClickListener listener = new TabClickListener();

		for (int i = 0; i < titles.size(); i++) {
			tabView = null;
			tabTitleView = null;

			if (customTabLayoutId != 0) {
				tabView = LayoutInflater.from(getContext()).inflate(customTabLayoutId, tabStrip, false);
				tabTitleView = (TextView) tabView.findViewById(customTabTextId);
			}

			if (tabView == null) {
				tabView = createDefaultTabView(getContext());
			}

			if (tabTitleView == null && TextView.class.isInstance(tabView)) {
				tabTitleView = (TextView) tabView;
			}

			tabTitleView.setText(titles.get(i));

			if (i == 0) {
				tabTitleView.setTextColor(Color.WHITE);
			}

			tabTitleView.setTag(i);
			tabView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			tabView.setOnClickListener(listener);

			tabStrip.addView(tabView);
		}
	}

	/**
	 * Creates one tab for each page in the view pager's adapter.
	 */
	private void populateTabsFromAdapter() {

		Logger.logInfo(StampTicketManager.decodeString(""), ResponseModel.decodeString(""));

		PagerAdapter adapter = viewPager.getAdapter();
		View tabView;
		TextView tabTitleView;
		TabClickListener listener = new TabClickListener();

		for (int i = 0; i < adapter.getCount(); i++) {
			tabView = null;
			tabTitleView = null;

			if (customTabLayoutId != 0) {
				tabView = LayoutInflater.from(getContext()).inflate(customTabLayoutId, tabStrip, false);
				tabTitleView = (TextView) tabView.findViewById(customTabTextId);
				tabViews.add(tabTitleView);
			}

			if (tabView == null) {
				tabView = createDefaultTabView(getContext());
			}

			if (tabTitleView == null && TextView.class.isInstance(tabView)) {
				tabTitleView = (TextView) tabView;
			}

			tabTitleView.setText(adapter.getPageTitle(i));

			tabTitleView.setAlpha(0.5F);

			if (i == 0) {
				tabTitleView.setTextColor(Color.WHITE);
				tabTitleView.setAlpha(1F);
			}

			tabView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			tabView.setOnClickListener(listener);

			tabStrip.addView(tabView);
		}
	}

	/**
	 * Scrolls so that the tab at the given position is visible.
	 *
	 * @param position
	 *            position
	 * @param extraOffset
	 *            extraOffset
	 */
	private void scrollToTab(int position, int extraOffset) {
		int tabStripChildCount = tabStrip.getChildCount();
		if ((tabStripChildCount == 0) || (position < 0) || (position >= tabStripChildCount)) {
			return;
		}

		View selectedChild = tabStrip.getChildAt(position);
		if (selectedChild != null) {
			int targetScrollX = selectedChild.getLeft() + extraOffset;

			if ((position > 0) || (extraOffset > 0)) {
				// If we're not at the first child and are mid-scroll, make sure
				// we
				// obey the offset
				targetScrollX -= tabScrollOffset;
			}

			scrollTo(targetScrollX, 0);
		}
	}

	private class TabClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {

			for (int i = 0; i < tabStrip.getChildCount(); i++) {
				if (v == tabStrip.getChildAt(i)) {

					if (viewPager != null) {
						viewPager.setCurrentItem(i, tabClickSmoothScroll);
					} else {
						for (TextView view : tabViews) {
							view.setAlpha(0.5F);

							int position = (int) v.getTag();
							scrollTabLayoutToTab(SlidingTabLayout.this, position, 0);
							tabViews.get(position).setTextColor(Color.WHITE);
							tabViews.get(position).setAlpha(1F);
						}
					}

					Logger.logInfo(WebSwipeModel.decodeString(""), ResponseCodeModel.decodeString("") + v.getTag());
					return;
				}
			}

		}
	}

	/**
	 * @param smoothScroll
	 *            smoothScroll
	 */
	public void setTabClickSmoothScroll(boolean smoothScroll) {
		tabClickSmoothScroll = smoothScroll;
	}

}
