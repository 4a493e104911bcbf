/*
 * Opens and closes a content view by shrinking it, sliding it sideways and rotating it about the Y
 * axis, while an optional background view grows from its minimum scale. All of this comes from a
 * single progress value between 0 and 1, which applyProgress turns into view properties. Progress
 * is set directly by drags on a transparent overlay, or over time by animate. animate starts a
 * thread that posts message 0 (open) or 1 (close) to the handler every frameDelay ms; the handler
 * works out progress from elapsed time and ends the thread by clearing animating. A finished close
 * calls animationListener.onAnimationEnd.
 */
package com.welrenia.android.lottemagicpass.main;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.selviza.framework.SelviZa;
import com.welrenia.android.lottemagicpass.manager.AlertManager;
import com.welrenia.android.lottemagicpass.model.MenuListModel;

/**
 * 콘텐츠 화면을 회전/축소/이동시키며 여닫는 애니메이션 컨트롤러<br>
 * 화면을 터치후 옆으로 당기는 형태로 open/close 기능을 제공한다.<br>
 */
public class GPRevealPlaneMagicController implements View.OnTouchListener, View.OnClickListener {
	private Context context;
	private ViewGroup contentView;
	private ViewGroup backgroundView;
	/**
	 * The background's scale at progress 0; it reaches 1 at progress 1, the opposite direction to
	 * the content.
	 */
	private float backgroundMinScale;
	
	/**
	 * Read only once, in the constructor, so later size changes do not reach the translation or
	 * drag math.
	 */
	private int contentWidth, contentHeight;

	private int maxRotation;

	/**
	 * Set true only when an open animation completes and false when a close completes; onTouch
	 * ignores events while it is false.
	 */
	private boolean interactive = false;
	private int startX, currentX, deltaX;
	private float contentMinScale;
	private float translationRatio;
	
	//애니메이션 관련 변수
	private Thread animationThread;
	private long animationStartTime;
	private int duration;
	/**
	 * The last settled progress, which each timed animation uses as its starting point.
	 */
	private float progress;
	private boolean animating=false;
	private int frameDelay = 10; // 프레임 간격(ms)
	
	/** 콘텐츠 위에 덮여 터치/클릭을 받는 뷰.*/
	private View overlayView;
	
	/** 열리는 방향. true면 콘텐츠가 좌측으로 이동함.*/
	private boolean revealLeft = true;
	
	//애니메이션 처리
	private Handler handler;
	{
		handler = new Handler() {
			float progressValue;
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch(msg.what){
				case 0: // Open..
				{
					// Example: open from progress 0.4 with duration 500 after 250 ms gives t =
					// 0.5, so the value is 0.4 + 0.6 * 0.5 = 0.7.
					progressValue = (float) (System.currentTimeMillis() - animationStartTime) / duration;
					progressValue = progress + (1 - progress) * progressValue; 
					if(progressValue<1){
						applyProgress(progressValue);
						overlayView.setVisibility(View.VISIBLE);
					} else {
						// Clamping to 1 and storing it as progress lets a later close start from
						// fully open; clearing animating makes the thread stop on its next tick.
						progressValue =1;
						progress = 1;
						applyProgress(progressValue);
						// Animation 종료
						interactive = true;
						animating = false;
					}
				} 
					break;
				case 1: // Close..
				{
					progressValue = (float) (System.currentTimeMillis() - animationStartTime) / duration;
					// Example: close from progress 0.8 with t = 0.25 gives 0.8 - 0.2 = 0.6.
					progressValue = progress - (progress * progressValue); 
					if(progressValue>0){
						applyProgress(progressValue);
						overlayView.setVisibility(View.GONE);
					} else {
						progressValue = 0;
						progress = 0;
						applyProgress(progressValue);
						// Called only when a close finishes; an open has no matching callback.
						animationListener.onAnimationEnd(); // 닫기 완료 콜백
						// Animation 종료
						interactive = false;
						animating = false;
					}
				} 
					break;
				}
			}
		};
	}
	
	private void applyProgress(float progress) {
		float rotation = this.maxRotation * progress;
		
		// 축소로 생긴 여백만큼 중심을 맞추는 이동값과 비율에 따른 이동값을 더함
		float translationX = (contentWidth * (1 - contentMinScale) / 2 + contentWidth * contentMinScale * translationRatio) * progress;
		
		// Example: width 1000, contentMinScale 0.8, translationRatio 0.5, progress 1 gives 100 for
		// centring plus 400 for the ratio, so 500 px. It is negated to move left when revealLeft
		// is true.
		contentView.setTranslationX(revealLeft ? -translationX : translationX);
		contentView.setScaleX(1 - (1 - contentMinScale) * progress);
		contentView.setScaleY(1 - (1 - contentMinScale) * progress);
		contentView.setRotationY(rotation);
		
		if(backgroundView != null){
			// Interpolates linearly from backgroundMinScale at progress 0 to full size at progress
			// 1.
			backgroundView.setScaleX(backgroundMinScale + (1 - backgroundMinScale) * progress);
			backgroundView.setScaleY(backgroundMinScale + (1 - backgroundMinScale) * progress);
		}
	}

	/**
	 * 생성자. 기본설정..<br>
	 * 
	 * @param context
	 * @param contentView
	 * @param backgroundView
	 * @param revealLeft
	 * @param translationRatio
	 * @param contentMinScale
	 * @param backgroundMinScale
	 * @param maxRotation
	 * @param duration
	 */
	public GPRevealPlaneMagicController(Context context, ViewGroup contentView, ViewGroup backgroundView, 
			boolean revealLeft, float translationRatio, 
			float contentMinScale, float backgroundMinScale, int maxRotation, int duration) {
		// When SelviZa.getAuthorized() is false, the constructor returns before storing any view
		// or creating the overlay.
		if(!SelviZa.getAuthorized())
			return;

		this.contentView = contentView;
		if(backgroundView != null){
			this.backgroundView = backgroundView;
			this.backgroundMinScale = backgroundMinScale;
			// The background starts at its minimum scale to match the initial progress of 0.
			backgroundView.setScaleX(backgroundMinScale);
			this.backgroundView.setScaleY(backgroundMinScale);
		}
		contentWidth = contentView.getWidth();
		contentHeight = contentView.getHeight();
		
		// 빼주기위한 content의 scale 비율
		this.contentMinScale = contentMinScale;
		
		// 빼주기위한 content의 width 비율값
		this.translationRatio = translationRatio; 
			
		// The direction's sign is folded into maxRotation here; setMaxRotation and setRevealLeft
		// store their values without flipping this sign.
		this.maxRotation = (revealLeft ? maxRotation : -maxRotation);
		this.revealLeft = revealLeft;

		this.duration = duration;
		this.progress = 0;

		this.context=context;
		createOverlay();
	}

	/**
	 * The overlay copies the content view's layout params, is added as the content view's child,
	 * and starts in touch mode.
	 */
	private void createOverlay() {
		if (overlayView == null) {
			overlayView = new View(context);
			overlayView.setLayoutParams(contentView.getLayoutParams());
			overlayView.setBackgroundColor(Color.TRANSPARENT);
			overlayView.setOnTouchListener(this);
			contentView.addView(overlayView);
		}
	}

	private void applyDragOffset(int offset) {
		// No drag offset maps to fully open and an offset of 0.7 * width maps to closed. Example:
		// width 1000, offset 350 gives (700 - 350) / 700 = 0.5.
		float progress = (contentWidth * 0.7f - offset) / (contentWidth * 0.7f);
		if (progress < 0.0f) { progress = 0; }
		else if (progress > 1.0f) { progress = 1; }

		this.progress = progress;
		applyProgress(progress);
	}

	/**
	 * 터치(드래그) 모드와 클릭 모드를 전환함.
	 * @param touch
	 */
	public void setTouchMode(boolean touch){
		if(touch){
			overlayView.setOnTouchListener(this);
			overlayView.setOnClickListener(null);
		} else {
			// Click Listener 추가.
			overlayView.setOnClickListener(this);
			// Touch Listener 삭제.
			overlayView.setOnTouchListener(null);
		}
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// While an animation thread exists, events are consumed but have no effect.
		if(!interactive) return false;
		if(animationThread != null) return true;

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startX = (int) event.getRawX();
				deltaX = 0;
				break;
			case MotionEvent.ACTION_MOVE:
				currentX = (int) event.getRawX();
				deltaX = currentX - startX;

				// Only drags toward the closing side move the plane (rightward when it is revealed
				// to the left); drags the other way are ignored.
				if (revealLeft) {
					if (deltaX > 0) { applyDragOffset(deltaX); }
				} else {
					if (deltaX < 0) { applyDragOffset(-deltaX); }
				}
				break;
			case MotionEvent.ACTION_UP:
				if (revealLeft) {
					// Movement of less than 10 px, or movement the wrong way, closes. Otherwise
					// the plane snaps open above 0.5 progress and closed at or below it.
					if (deltaX < 10) { close(); }
					else {
						if (progress > 0.5f) { open(); }
						else { close(); }
					}
				} else {
					if (deltaX > -10) { close(); }
					else {
						if (progress > 0.5f) { open(); }
						else { close(); }
					}
				}
				break;
		}
		return true;
	}

	public void open() { animate(true); }
	
	/**
	 * 프로그레스 RotationY값을 설정함..<br>
	 * @param maxRotation
	 */
	public void setMaxRotation(int maxRotation) {
		this.maxRotation = maxRotation;
	}
	
	
	/**
	 * 프레임 간격마다 핸들러에 진행 메시지를 보내는 스레드를 시작함.
	 * @param opening
	 */
	private void animate(final boolean opening) {
		// When a thread is already running, only the start time is reset; that thread keeps the
		// direction it captured when it was created.
		animating= true;
		animationStartTime =  System.currentTimeMillis();
		
		if(animationThread == null){
			animationThread = new Thread(){
				public void run(){
					super.run();
					while(true){
						try {
							Thread.sleep(frameDelay);
						} catch (Exception e) {
							Log.e(MenuListModel.decodeString(""), AlertManager.decodeString("")+ e.toString());
						}
						// 애니메이션이 끝난 경우..
						if(!animating) {
							animationThread.interrupt();
							animationThread = null;
							break;
						}
						// The Handler was made with the no-argument constructor, so these messages
						// run on the looper of the thread that built this controller.
						handler.sendEmptyMessage(opening ? 0 : 1); // Thread 내에서 Animation진행.
					}
				}
			};
			animationThread.start();
		}
	}

	/**
	 * backgroundMinScale Setter
	 * @param backgroundMinScale
	 */
	public void setBackgroundMinScale(float backgroundMinScale) {
		this.backgroundMinScale = backgroundMinScale;
	}
	
	public void close() { animate(false); }

	/**
	 * contentMinScale Setter
	 * @param contentMinScale
	 */
	public void setContentMinScale(float contentMinScale) {
		this.contentMinScale = contentMinScale;
	}

	public void setRevealLeft(boolean revealLeft) {
		this.revealLeft = revealLeft;
	}

	public void setOverlayColor(int color){
		overlayView.setBackgroundColor(color);
	}
	
	public void setDuration(int ms){
		this.duration = ms;
	}
	
	@Override
	public void onClick(View view) {
		// In click mode, a tap closes the plane, but only when no animation is running.
		if(animationThread == null){
			close();
		}
	}
	
	public void setAnimationListener(GPAnimationListener listener){
		this.animationListener = listener;
	}
	
	/**
	 * A public field, so it can also be assigned directly without the setter.
	 */
	public GPAnimationListener animationListener;
}
