/*
 * Forwards a store ID to the frame layout's registered callback, if one is set, and then always
 * clears that layout's touch block by passing false to resetTouchBlock.
 */
package unnamed;

import com.mimerex.stamp.MimeRexStampFrameLayout;
import com.mimerex.stamp.MimeRexStampInterface;

public final class FrameLayoutCallback implements MimeRexStampInterface {
    private MimeRexStampFrameLayout layout;

    public FrameLayoutCallback(MimeRexStampFrameLayout frameLayout) {
        this.layout = frameLayout;
    }

    @Override
    public final void callbackStoreID(String storeID) {
        if (MimeRexStampFrameLayout.getCallback(this.layout) != null) {
            MimeRexStampFrameLayout.getCallback(this.layout).callbackStoreID(storeID);
        }
        MimeRexStampFrameLayout.resetTouchBlock(this.layout, false);
    }
}
