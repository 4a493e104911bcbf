/*
 * Invalidates the held view on every message, whatever it carries, so the view is redrawn from the
 * handler's thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.mimerex.stamp.MimeRexStampView;

public final class ViewRedrawHandler extends Handler {
    private MimeRexStampView view;

    public ViewRedrawHandler(MimeRexStampView view) {
        this.view = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        this.view.invalidate();
    }
}
