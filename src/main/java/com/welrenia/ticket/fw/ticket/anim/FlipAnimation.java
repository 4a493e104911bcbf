package com.welrenia.ticket.fw.ticket.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Turns a card over: the shown side rotates away on the Y axis, then the other side rotates in.
 * The front is taken as shown while it is VISIBLE.
 */
public class FlipAnimation {
	private static final long DURATION = 300;

	private final View front;
	private final View back;

	public FlipAnimation(View front, View back) {
		this.front = front;
		this.back = back;
		float distance = 8000 * front.getResources().getDisplayMetrics().density;
		front.setCameraDistance(distance);
		back.setCameraDistance(distance);
	}

	public void flip() {
		boolean frontShown = front.getVisibility() == View.VISIBLE;
		final View from = frontShown ? front : back;
		final View to = frontShown ? back : front;

		final ObjectAnimator in = ObjectAnimator.ofFloat(to, View.ROTATION_Y, -90f, 0f);
		in.setDuration(DURATION / 2);
		ObjectAnimator out = ObjectAnimator.ofFloat(from, View.ROTATION_Y, 0f, 90f);
		out.setDuration(DURATION / 2);
		out.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				from.setVisibility(View.GONE);
				from.setRotationY(0f);
				to.setVisibility(View.VISIBLE);
				in.start();
			}
		});
		out.start();
	}
}
