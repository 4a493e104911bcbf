package com.welrenia.android.lottemagicpass.eventPopup;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.event.ScrollData;

/**
 * <p>PageIndicator which used to show ViewPager's position</p>
 */
public class CircleIndicator extends LinearLayout {

    private static final int DEFAULT_SIZE_DP = 7;

    private int indicatorWidth;
    private int indicatorHeight;
    private int indicatorMargin;

    private int animatorResId;
    private int reverseAnimatorResId;
    private int selectedDrawableResId;
    private int unselectedDrawableResId;

    private Animator selectedAnimator;
    private Animator unselectedAnimator;

    private Animator selectedInitAnimator;
    private Animator unselectedInitAnimator;

    private ViewPager viewPager;
    private PagerAdapter observedAdapter;

    private int selectedPosition = -1;

    public CircleIndicator(Context context) {
        this(context, null);

    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 기본 크기와 마진 값을 음수로 설정함. applyDefaults에서 기본 값을 적용함.
        indicatorWidth = -1;
        indicatorHeight = -1;
        indicatorMargin = -1;

        // Animator 리소스 아이디, 기본은 scale_with_alpha
        animatorResId = R.animator.scale_with_alpha;

        // 역방향 애니메이션. 0이면 정방향 애니메이션을 거꾸로 재생함.
        reverseAnimatorResId = 0;

        selectedDrawableResId = R.drawable.event_circle_indicator_on;
        unselectedDrawableResId = R.drawable.event_circle_indicator_on;

        init(context, attrs);
    }

    /**
     * 인디케이터와 ViewPager를 붙임.
     *
     * @param viewPager ViewPager 인스턴스
     */
    public void setViewPager(ViewPager viewPager) {

        this.viewPager = viewPager;

        if (this.viewPager == null || this.viewPager.getAdapter() == null) {
            return;
        }

        selectedPosition = -1; // 새롭게 뷰페이저를 붙일 때마다 선택된 배열 및 인디케이터를 리셋함
        updateIndicators();

        this.viewPager.removeOnPageChangeListener(pageChangeListener);
        this.viewPager.addOnPageChangeListener(pageChangeListener); // 위와 같은 이유로 항상 삭제하고 추가함

        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(dataSetObserver);
        }
        observedAdapter = this.viewPager.getAdapter();
        observedAdapter.registerDataSetObserver(dataSetObserver);

        pageChangeListener.onPageSelected(this.viewPager.getCurrentItem());
    }

    /**
     * 크기, 높이, 간격만 지정하고 나머지는 기본값으로 설정함.
     */
    public void configureSize(int width, int height, int indicatorInterval) {
        configure(
                width,
                height,
                indicatorInterval,
                R.animator.scale_with_alpha,
                0,
                R.drawable.event_circle_indicator_on,
                R.drawable.event_circle_indicator_on
        );
    }

    /**
     * 인디케이터의 크기, 간격, 애니메이터, 드로어블을 설정하고 기본값을 적용함.
     * 크기와 간격은 픽셀 단위이므로 getResources().getDimensionPixelSize() 나 dpToPx()로 계산해야 한다.
     *
     * @param width 인디케이터 너비(px)
     * @param height 인디케이터 높이(px)
     * @param indicatorInterval 인디케이터 좌우 마진(px)
     * @param animatorResId 선택 애니메이터 리소스
     * @param reverseAnimatorResId 선택 해제 애니메이터 리소스. 0이면 선택 애니메이터를 거꾸로 재생
     * @param selectedDrawableResId 선택된 인디케이터 드로어블
     * @param unselectedDrawableResId 선택되지 않은 인디케이터 드로어블. 0이면 선택 드로어블 사용
     */
    public void configure(int width, int height, int indicatorInterval,
                          int animatorResId, int reverseAnimatorResId,
                          int selectedDrawableResId, int unselectedDrawableResId) {

        indicatorWidth = width;
        indicatorHeight = height;
        indicatorMargin = indicatorInterval;

        this.animatorResId = animatorResId;
        this.reverseAnimatorResId = reverseAnimatorResId;
        this.selectedDrawableResId = selectedDrawableResId;
        this.unselectedDrawableResId = unselectedDrawableResId;

        applyDefaults(getContext()); // 기본 설정 적용
    }

    /**
     * 어댑터의 데이터가 바뀌어 페이지 수가 달라지면 인디케이터를 다시 배치함.
     */
    private DataSetObserver dataSetObserver = new DataSetObserver() {

        @Override
        public void onChanged() {
            super.onChanged();

            int newCount = viewPager.getAdapter().getCount();

            if (newCount == getChildCount()) {
                return;
            }

            // 선택했던 인덱스가 새로운 어댑터의 전체 갯수보다 큰 경우 아무것도 선택하지 않도록 함.
            if (selectedPosition < newCount) {
                selectedPosition = viewPager.getCurrentItem();
            } else {
                selectedPosition = -1;
            }

            updateIndicators();
        }
    };

    /**
     * 뷰페이저의 페이지가 선택되었을 때 인디케이터를 갱신하는 리스너.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            if (viewPager.getAdapter() == null || viewPager.getAdapter().getCount() <= 0) {
                return;
            }

            // 애니메이션이 작동 중이면 정지 종료. 즉, 스킵함.
            if (unselectedAnimator.isRunning()) {
                unselectedAnimator.end();
                unselectedAnimator.cancel();
            }

            if (selectedAnimator.isRunning()) {
                selectedAnimator.end();
                selectedAnimator.cancel();
            }

            if (selectedPosition >= 0) {
                View currentIndicator = getChildAt(selectedPosition);
                currentIndicator.setBackgroundResource(unselectedDrawableResId);
                unselectedAnimator.setTarget(currentIndicator);
                unselectedAnimator.start();
            }

            View selectedIndicator = getChildAt(position);
            selectedIndicator.setBackgroundResource(selectedDrawableResId);
            selectedAnimator.setTarget(selectedIndicator);
            selectedAnimator.start();
            selectedPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * 현재 선택된 인덱스를 기반으로 각 지시표 UI를 새로 고침함.
     */
    private void updateIndicators() {

        removeAllViews(); // 모든 인디케이터를 지움

        int count = viewPager.getAdapter().getCount();

        if (count <= 0) {
            return;
        }

        int currentItem = viewPager.getCurrentItem();

        for (int i = 0; i < count; i++) {

            if (currentItem == i) {
                addIndicator(selectedDrawableResId, selectedInitAnimator);
            } else {
                addIndicator(unselectedDrawableResId, unselectedInitAnimator);
            }
        }
    }

    private void addIndicator(int backgroundDrawableId, Animator animator) {

        // 애니메이션이 재생중이면, 실행을 종료함
        if (animator.isRunning()) {
            animator.end();
            animator.cancel();
        }

        View indicator = new View(getContext()); // 객체를 생성
        indicator.setBackgroundResource(backgroundDrawableId); // Drawable에서 객체의 배경을 삽입
        addView(indicator, indicatorWidth, indicatorHeight); // 지정한 너비와 높이로 인디케이터를 추가
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams(); // 레이아웃의 구조적 파라미터를 추출
        lp.leftMargin = indicatorMargin;
        lp.rightMargin = indicatorMargin;
        indicator.setLayoutParams(lp);

        animator.setTarget(indicator);
        animator.start(); // 애니메이션 시작
    }

    private void init(Context context, AttributeSet attrs) {

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        readAttributes(context, attrs); // XML 뷰에서 속성들을 읽어 옴
        applyDefaults(context);

    }

    private void readAttributes(Context context, AttributeSet attrs) {

        if (attrs == null) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator);

        // Initialize size: width, height, margin
        indicatorWidth = typedArray.getDimensionPixelSize(R.styleable.CircleIndicator_ci_width, -1);
        indicatorHeight = typedArray.getDimensionPixelSize(R.styleable.CircleIndicator_ci_height, -1);
        indicatorMargin = typedArray.getDimensionPixelSize(R.styleable.CircleIndicator_ci_margin, -1);

        // Initialize animator, default is scale_with_alpha
        animatorResId = typedArray.getResourceId(R.styleable.CircleIndicator_ci_animator, R.animator.scale_with_alpha);
        reverseAnimatorResId = typedArray.getResourceId(R.styleable.CircleIndicator_ci_animator_reverse, 0);

        // Initialize drawable, use default if not set
        selectedDrawableResId = typedArray.getResourceId(R.styleable.CircleIndicator_ci_drawable, R.drawable.event_circle_indicator_on);
        unselectedDrawableResId = typedArray.getResourceId(R.styleable.CircleIndicator_ci_drawable_unselected, selectedDrawableResId);

        typedArray.recycle();

    }

    private void applyDefaults(Context context) {

        // 기본값 설정.
        if (indicatorWidth < 0) {
            indicatorWidth = dpToPx(DEFAULT_SIZE_DP);
        }

        if (indicatorHeight < 0) {
            indicatorHeight = dpToPx(DEFAULT_SIZE_DP);
        }

        if (indicatorMargin < 0) {
            indicatorMargin = dpToPx(DEFAULT_SIZE_DP);
        }

        if (animatorResId == 0) {
            animatorResId = R.animator.scale_with_alpha;
        }

        // 선택 애니메이터와 처음 배치할 때 쓰는 지속시간 0의 애니메이터
        selectedAnimator = loadAnimator(context);
        selectedInitAnimator = loadAnimator(context);
        selectedInitAnimator.setDuration(0);

        // 선택 해제 애니메이터도 같은 방식으로 생성함
        unselectedAnimator = createReverseAnimator(context);
        unselectedInitAnimator = createReverseAnimator(context);
        unselectedInitAnimator.setDuration(0);

        if (selectedDrawableResId == 0) {
            selectedDrawableResId = R.drawable.event_circle_indicator_on;
        }

        if (unselectedDrawableResId == 0) {
            unselectedDrawableResId = selectedDrawableResId;
        }

    }

    private Animator loadAnimator(Context context) {
        return AnimatorInflater.loadAnimator(context, animatorResId);
    }

    private Animator createReverseAnimator(Context context) {

        // 역 애니메이션 만들기
        // 만약 역방향 애니메이션 아이디가 할당 되지 않았다면, 일반 애니메이션을 역방향으로 보냄.
        if (reverseAnimatorResId == 0) {
            Animator animator = AnimatorInflater.loadAnimator(context, animatorResId);
            animator.setInterpolator(new ReverseInterpolator()); // 역방향 애니메이션 시작, 끝 보간
            return animator;
        }

        // 역방향 애니메이션 아이디가 할당되었다면 애니메이션 로드
        return AnimatorInflater.loadAnimator(context, reverseAnimatorResId);
    }

    public int dpToPx(float dpValue) {

        float scale = getResources().getDisplayMetrics().density; // 밀도 추출

        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * @deprecated 이 기능을 사용하는 것은 권장되지 않습니다. ViewPager에 자체 리스너를 등록하십시오.
     *
     * ViewPager가 붙어 있지 않으면 NullPointerException을 던집니다.
     *
     * @param onPageChangeListener 변경 시 콜백에 사용할 리스너.
     */
    @Deprecated
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {

        if (viewPager == null) {
            throw new NullPointerException(ScrollData.xorDecodeString(""));
        }

        viewPager.removeOnPageChangeListener(onPageChangeListener);
        viewPager.addOnPageChangeListener(onPageChangeListener); // 리스너를 삭제하고 새로 추가함.

    }

    // 애니메이션 진행을 거꾸로 만드는 보간기.
    private class ReverseInterpolator implements Interpolator {

        @Override
        public float getInterpolation(float value) {
            return Math.abs(1.0f - value);
        }
    }
}
