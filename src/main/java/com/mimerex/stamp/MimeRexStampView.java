/*
 * This is a plain View form of the stamp layouts: every touch goes to the MimeRexStampController
 * with the view height and triggers a redraw, and onDraw paints the controller's points. It has no
 * children to shield, and resetTouchBlock has an empty body. cleanUp sends message 0 to the
 * ViewRedrawHandler instead of calling invalidate.
 */
package com.mimerex.stamp;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.ViewCallback;
import unnamed.ViewRedrawHandler;

public class MimeRexStampView extends View {

    private MimeRexStampController controller;
	private MimeRexStampInterface callback = null;
	/**
	 * Public, and built as the object is initialised, before any constructor runs init.
	 */
	public ViewRedrawHandler handler = new ViewRedrawHandler(MimeRexStampView.this);

	public MimeRexStampView(Context context) {
		super(context);
		init();
	}

	public MimeRexStampView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MimeRexStampView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public static MimeRexStampInterface getCallback(MimeRexStampView target) {
		return target.callback;
	}

	public static void resetTouchBlock(MimeRexStampView target, boolean touchBlock) {
	}

	private void init() {
        controller = new MimeRexStampController(getContext());
        controller.setCallback(new ViewCallback(this));
		setWillNotDraw(false);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
        controller.drawPoints(canvas, getHeight());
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
        handler.sendEmptyMessage(0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
        controller.transferTouchEvent(event, getHeight());
		invalidate();
		// Returning true claims every gesture, so the later moves and ups also arrive here.
		return true;
	}
}
