/*
 * Forwards a store ID to the relative layout's registered callback when one is set, and then
 * always clears the layout's touch block by passing false to resetTouchBlock.
 */
package unnamed;

import com.mimerex.stamp.MimeRexStampInterface;
import com.mimerex.stamp.MimeRexStampRelativeLayout;

public final class RelativeLayoutCallback implements MimeRexStampInterface {
    private MimeRexStampRelativeLayout layout;

    public RelativeLayoutCallback(MimeRexStampRelativeLayout relativeLayout) {
        this.layout = relativeLayout;
    }

    @Override
    public final void callbackStoreID(String storeID) {
        if (MimeRexStampRelativeLayout.getCallback(this.layout) != null) {
            MimeRexStampRelativeLayout.getCallback(this.layout).callbackStoreID(storeID);
        }
        MimeRexStampRelativeLayout.resetTouchBlock(this.layout, false);
    }
}
