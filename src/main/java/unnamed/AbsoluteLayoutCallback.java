/*
 * Forwards a store ID to the callback registered on the absolute layout, when one is set, and then
 * always clears the layout's touch block by passing false to resetTouchBlock.
 */
package unnamed;

import com.mimerex.stamp.MimeRexStampAbsoluteLayout;
import com.mimerex.stamp.MimeRexStampInterface;

public final class AbsoluteLayoutCallback implements MimeRexStampInterface {
    private MimeRexStampAbsoluteLayout layout;

    public AbsoluteLayoutCallback(MimeRexStampAbsoluteLayout absoluteLayout) {
        this.layout = absoluteLayout;
    }

    @Override
    public final void callbackStoreID(String storeID) {
        if (MimeRexStampAbsoluteLayout.getCallback(this.layout) != null) {
            MimeRexStampAbsoluteLayout.getCallback(this.layout).callbackStoreID(storeID);
        }
        MimeRexStampAbsoluteLayout.resetTouchBlock(this.layout, false);
    }
}
