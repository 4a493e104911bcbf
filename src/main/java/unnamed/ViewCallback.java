/*
 * Forwards a store ID to the view's registered callback when one is set, clears the view's touch
 * block, then sends an empty message with what 0 to the view's handler.
 */
package unnamed;

import com.mimerex.stamp.MimeRexStampInterface;
import com.mimerex.stamp.MimeRexStampView;

public final class ViewCallback implements MimeRexStampInterface {
    private MimeRexStampView view;

    public ViewCallback(MimeRexStampView view) {
        this.view = view;
    }

    @Override
    public final void callbackStoreID(String storeID) {
        if (MimeRexStampView.getCallback(this.view) != null) {
            MimeRexStampView.getCallback(this.view).callbackStoreID(storeID);
        }
        MimeRexStampView.resetTouchBlock(this.view, false);
        this.view.handler.sendEmptyMessage(0);
    }
}
