/*
 * Passes a store ID on to the linear layout's registered callback when one exists, and afterwards
 * always clears the layout's touch block by calling resetTouchBlock with false.
 */
package unnamed;

import com.mimerex.stamp.MimeRexStampInterface;
import com.mimerex.stamp.MimeRexStampLinearLayout;

public final class LinearLayoutCallback implements MimeRexStampInterface {
    private MimeRexStampLinearLayout layout;

    public LinearLayoutCallback(MimeRexStampLinearLayout linearLayout) {
        this.layout = linearLayout;
    }

    @Override
    public final void callbackStoreID(String strStoreID) {
        if (MimeRexStampLinearLayout.getCallback(this.layout) != null) {
            MimeRexStampLinearLayout.getCallback(this.layout).callbackStoreID(strStoreID);
        }
        MimeRexStampLinearLayout.resetTouchBlock(this.layout, false);
    }
}
