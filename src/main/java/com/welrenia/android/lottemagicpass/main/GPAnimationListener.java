/*
 * Callback with one method, called when an animation has finished.
 */
package com.welrenia.android.lottemagicpass.main;

public interface GPAnimationListener {
    void onAnimationEnd();
}
