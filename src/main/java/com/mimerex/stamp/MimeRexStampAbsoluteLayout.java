/*
 * Each touch goes first to a MimeRexStampController with the view height, and then the layout
 * decides whether its children get it; onDraw has the controller paint its points. A three-pointer
 * down cancels the children's gesture and keeps later downs from them until resetTouchBlock runs.
 * setIsRetrieve toggles the controller's touch handling, and cleanUp empties the controller and
 * repaints.
 */
package com.mimerex.stamp;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;

import unnamed.AbsoluteLayoutCallback;

/**
 * Absolute layout that sends touches to a MimeRexStampController and draws the controller's points
 * over its children.
 */
public class MimeRexStampAbsoluteLayout extends AbsoluteLayout {

    /**
     * One controller per layout, made in init by every constructor; touch, drawing, store ID and
     * cleanup all go through it.
     */
    private MimeRexStampController controller;
	/**
	 * Set by a three-pointer down and cleared only by resetTouchBlock; while set, down events are
	 * kept from the children.
	 */
	private boolean touchBlocked = false;
	private MimeRexStampInterface callback = null;
	/**
	 * Copy of the last down event sent to the children, kept so that it can be replayed to them as
	 * a cancel.
	 */
	private MotionEvent lastTouchEvent = null;

	public MimeRexStampAbsoluteLayout(Context context) {
		super(context);
		init();
	}

	public MimeRexStampAbsoluteLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MimeRexStampAbsoluteLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public static void resetTouchBlock(MimeRexStampAbsoluteLayout target,
			boolean touchBlock) {
		target.touchBlocked = false;
	}

	public static MimeRexStampInterface getCallback(
			MimeRexStampAbsoluteLayout target) {
		return target.callback;
	}

	private void init() {
		controller = new MimeRexStampController(getContext());
		controller.setCallback(new AbsoluteLayoutCallback(this));
		// ViewGroups skip onDraw unless this flag is cleared, so without it the points would never
		// be drawn.
		setWillNotDraw(false);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		controller.drawPoints(canvas, getHeight());
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (controller.isTouchEnabled()) {
			controller.transferTouchEvent(ev, getHeight());

            int action = ev.getAction() & MotionEvent.ACTION_MASK;
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
                // Example: with two fingers down, a third lands, so the stored down is resent as
                // ACTION_CANCEL and this event is withheld from the children.
                if (ev.getPointerCount() == 3) {
                    if (lastTouchEvent != null) {
                        lastTouchEvent.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(lastTouchEvent);
                        lastTouchEvent.recycle();
                        lastTouchEvent = null;
                    }

                    touchBlocked = true;
                }

                if (!touchBlocked && ev.getPointerCount() < 3) {
                    super.dispatchTouchEvent(ev);
                    if (lastTouchEvent != null) {
                        lastTouchEvent.recycle();
                    }
                    lastTouchEvent = MotionEvent.obtain(ev);
                }
                invalidate();
            }
            else {
                super.dispatchTouchEvent(ev);
            }
        }
        else {
            super.dispatchTouchEvent(ev);
        }
		return true;
	}

	public void setPointViewVisibility(boolean visible) {
        controller.setPointView(visible, this.getContext());
	}

	public void setCallback(MimeRexStampInterface callback) {
		this.callback = callback;
	}

	public void setIsRetrieve(boolean isRetrieve) {
        controller.setTouchEnabled(isRetrieve);
	}

	public String getStoreID() {
        return controller.getStoreId();
	}

	public void cleanUp() {
        controller.cleanUp();
        controller.clearPoints();
		invalidate();
	}
}
