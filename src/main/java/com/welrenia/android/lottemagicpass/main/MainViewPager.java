/*
 * A ViewPager that hosts the four main pages from MainViewPagerAdapter and stays non-swipeable
 * until setSwipeable(true) is called. It tracks the selected page in currentIndex and posts a
 * CommonEvent on the default EventBus whenever page 0 is selected. For each page it keeps a
 * vertical band, stored in pixels. setWebSwipeArea records a band from dp values, and webScrollTop
 * shifts the band by the web content's scroll offset. canScroll uses the band for page 1 to decide
 * when a horizontal drag belongs to the child view rather than the pager.
 */
package com.welrenia.android.lottemagicpass.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.welrenia.android.lottemagicpass.event.CommonEvent;
import com.welrenia.android.lottemagicpass.manager.MagicPassAlarmManager;
import com.welrenia.android.lottemagicpass.manager.WebViewManager;
import com.welrenia.android.lottemagicpass.model.MenuListModel;
import com.welrenia.android.lottemagicpass.model.WebSwipeModel;
import com.welrenia.android.lottemagicpass.utils.Logger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class MainViewPager extends androidx.viewpager.widget.ViewPager {

    public Context context;
    public MainViewPagerAdapter pagerAdapter;
    public int currentIndex;

    /**
     * This value is subtracted from band edges that are already in pixels, so callers must pass
     * pixels too.
     */
    public int webScrollTop = 0;

    public ArrayList<WebSwipeModel> swipeAreas;

    /**
     * Stays false until setSwipeable(true) is called. While false, both touch handlers return
     * false, so the pager neither intercepts nor consumes touches, and pages change only from
     * code.
     */
    private boolean swipeable = false;

    public void setWebScrollTop(int top){ this.webScrollTop=top;}

    /**
     * Returning true tells the pager a child can scroll at this point, so it leaves the drag
     * alone. On page 1, if the band has a non-zero bottom and y lies strictly inside it after
     * subtracting webScrollTop, the answer is true. For example, with top 200, bottom 500 and
     * webScrollTop 100, any y between 100 and 400 returns true. In every other case the default
     * check decides.
     */
    @Override
    public boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if(currentIndex==1) {
            if(swipeAreas.get(currentIndex).getSwipeBottom()==0){
                return super.canScroll(v, checkV, dx, x, y);
            }else if(y>swipeAreas.get(currentIndex).getSwipeTop()-webScrollTop
                    && y<swipeAreas.get(currentIndex).getSwipeBottom()-webScrollTop){
                return true;
            }
        }
        return super.canScroll(v,checkV,dx, x, y);
    }

    public void setWebSwipeArea(int index, int top, int height) {
        Logger.logInfo(MenuListModel.xorKey(""), index + WebViewManager.xorDecode("") + top +MenuListModel.xorKey("")+ height);
        WebSwipeModel model = new WebSwipeModel(index);
        model.setIndex(index);
        // Converts dp to pixels with the screen density, and the cast truncates. For example, top
        // 100 and height 50 at density 2.0 give a top of 200 and a bottom of 300.
        model.setSwipeTop((int) (top*getResources().getDisplayMetrics().density));
        model.setSwipeBottom((int) ((top+height)*getResources().getDisplayMetrics().density));
        // set replaces an existing entry, so index must be a page index below the adapter count
        // that init used to fill the list. Any other index throws IndexOutOfBoundsException.
        swipeAreas.set(index,model);
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // currentIndex is updated before the event is posted, so subscribers and canScroll see
            // the new page.
            currentIndex = position;
            if(currentIndex==0) EventBus.getDefault().post(new CommonEvent(MagicPassAlarmManager.xorKey("")));
        }
    };

    public void init(Context context) {
        this.context = context;

        // context must be a FragmentActivity, because its fragment manager is taken through this
        // cast.
        this.pagerAdapter = new MainViewPagerAdapter(((FragmentActivity) context).getSupportFragmentManager(), context);
        // Keeps the pages within two of the current one alive, so moving between nearby pages does
        // not rebuild them.
        this.setOffscreenPageLimit(2);
        this.setAdapter(pagerAdapter);
        // A negative margin makes neighbouring pages overlap by one pixel.
        this.setPageMargin(-1);
        this.addOnPageChangeListener(pageChangeListener);

        swipeAreas = new ArrayList<>();

        // Adds one WebSwipeModel per page so that setWebSwipeArea can call set and canScroll can
        // call get(1) without going out of range.
        for( int i =0 ; i< pagerAdapter.getCount(); i++ ) {
            swipeAreas.add(new WebSwipeModel(i));
        }

    }

    public MainViewPager(Context context) {
        super(context);
        // Skipped in the layout editor, where the FragmentActivity cast and adapter setup in init
        // would not work.
        if(!isInEditMode()) init(context);
    }
    public MainViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(!isInEditMode()) init(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(this.swipeable) return super.onTouchEvent(event);
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if(this.swipeable) return super.onInterceptTouchEvent(event);
        return false;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setSwipeable(boolean swipeable) {
        this.swipeable = swipeable;
    }
}
