/*
 * Shows a two-page swipeable guide in full screen, with dot indicators and close buttons, and
 * returns RESULT_OK to the caller when closed. onCreate stores the device language in a field,
 * sets up the pager, builds one indicator dot per page, and registers a page-change listener that
 * dims the dot of the selected page. The nested adapter inflates each page on demand and picks
 * localized images and button drawables from that stored language. The header close button and the
 * second page's button both lead to the same onClick.
 */
package com.welrenia.ticket.fw.main.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welrenia.ticket.fw.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import net.lanlalix.mobile.fw.activity.base.BaseActivity;
import net.lanlalix.mobile.fw.util.LayoutUtil;

public class GuideActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Replaced in onCreate by the current locale's language; any language other than zh, en or ja
	 * falls back to the unsuffixed drawables.
	 */
	private String language = "ko";
	private ArrayList<View> indicatorList;

	public String getLanguage() {
		// Maps null to an empty string, so callers always receive a string.
		return language == null ? "" : language;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LayoutUtil.hideSoftkey(this);

		// Read before the pager is given its adapter, so every page it creates uses this value.
		language = getResources().getConfiguration().locale.getLanguage();
		
		// 전체테마, 전체화면모드
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		setContentView(R.layout.activity_guide);
		LayoutUtil.autoResize(this);

		ViewPager viewPager = (ViewPager) findView(R.id.guide_vp);
		viewPager.setAdapter(new GuidePagerAdapter());
		indicatorList = new ArrayList<View>();
		
		LinearLayout linearLayoutIndicator = (LinearLayout) findView(R.id.guide_ll_indicator);
		
		// ViewPager Indicator
		for(int i=0; i<2; i++){
			View view = new View(getApplicationContext());
			view.setBackgroundResource(R.drawable.guide_ico_indicator);
			
			// Size and margins are plain pixel values, which are then passed to
			// LayoutUtil.autoResize.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(14, 14);
			lp.setMargins(7, 0, 7, 0);
			view.setLayoutParams(lp);
			// The current page's dot is drawn at 45% opacity and the others fully opaque; at
			// startup getCurrentItem is 0, so the first dot starts dimmed.
			view.setAlpha(viewPager.getCurrentItem() == i ? 0.45f : 1f);
			
			linearLayoutIndicator.addView(LayoutUtil.autoResize(view));
			
			indicatorList.add(view);
		}
		
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// Applies the same rule as at creation: on position 1, dot 0 goes back to 1f and
				// dot 1 drops to 0.45f.
				for(int i=0; i<indicatorList.size(); i++){
					indicatorList.get(i).setAlpha(position == i ? 0.45f : 1f);
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		
		findView(R.id.guide_btn_close).setOnClickListener(this);
	}
	
	public class GuidePagerAdapter extends PagerAdapter {
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			RelativeLayout layout = (RelativeLayout) View.inflate(GuideActivity.this, R.layout.view_guide_ctnt, null);
			ImageView imageViewBg = (ImageView) layout.findViewById(R.id.guide_ctnt_iv_bg);
			ImageView imageViewTop = (ImageView) layout.findViewById(R.id.guide_ctnt_iv_top);
			ImageView imageViewBottom = (ImageView) layout.findViewById(R.id.guide_ctnt_iv_bottom);
			Button btnClose = (Button) layout.findViewById(R.id.guide_ctnt_btn_close);
			View wrapBottom = layout.findViewById(R.id.guide_ctnt_rl_wrap_bottom);
			String lg = getLanguage();
			String lgSuffix = "";
			// Chinese, English and Japanese each get a drawable suffix and their own close-button
			// image; any other language keeps the layout's default button background.
			if("zh".equals(lg)) {
				lgSuffix = "_zh";
				btnClose.setBackgroundResource(R.drawable.guide_btn_close_bottom_zh);
			} else if("en".equals(lg)) {
				lgSuffix = "_en";
				btnClose.setBackgroundResource(R.drawable.guide_btn_close_bottom_en);
			} else if("ja".equals(lg)) {
				lgSuffix = "_ja";
				btnClose.setBackgroundResource(R.drawable.guide_btn_close_bottom_ja);
			} else {
				lgSuffix = "";
			}

			// Resource names use the 1-based page number; for example position 0 with en gives
			// guide_img_text_top_1_en and guide_img_text_bottom_1_en. The background image
			// guide_img_1 and the color guide_page_1 do not depend on the language.
			int bgId = getResources().getIdentifier(String.format("guide_img_%d", position+1), "drawable", getPackageName());
			int topId = getResources().getIdentifier(String.format("guide_img_text_top_%d%s", position+1, lgSuffix), "drawable", getPackageName());
			int bottomId = getResources().getIdentifier(String.format("guide_img_text_bottom_%d%s", position+1, lgSuffix), "drawable", getPackageName());
			int bgBottomId = getResources().getIdentifier(String.format("guide_page_%d", position+1), "color", getPackageName());
			
			Picasso.with(getApplicationContext()).load(bgId).into(imageViewBg);
			Picasso.with(getApplicationContext()).load(topId).into(imageViewTop);
			Picasso.with(getApplicationContext()).load(bottomId).into(imageViewBottom);
			
			// Only the second and last page shows its close button, wired to the activity's
			// onClick.
			if(position == 1) {
				btnClose.setVisibility(View.VISIBLE);
				btnClose.setOnClickListener(GuideActivity.this);
			}
			
			wrapBottom.setBackgroundResource(bgBottomId);
			
			// The same view is added and returned, because isViewFromObject matches pages by
			// identity.
			container.addView(layout);
			LayoutUtil.autoResize(layout);
			return layout;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view that instantiateItem added and returned for this page.
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	@Override
	public void onClick(View v) {
		// Both close buttons end here: the caller receives RESULT_OK with a "result" extra, then
		// the activity finishes.
		Intent in = new Intent();
		in.putExtra("result", "some value");
		setResult(RESULT_OK, in);
		finish();
	}
}
