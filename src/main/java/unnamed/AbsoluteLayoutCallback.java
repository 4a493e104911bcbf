package unnamed;

import com.mimerex.stamp.MimeRexStampAbsoluteLayout;
import com.mimerex.stamp.MimeRexStampInterface;

public final class AbsoluteLayoutCallback implements MimeRexStampInterface {
    private MimeRexStampAbsoluteLayout self;

    public AbsoluteLayoutCallback(MimeRexStampAbsoluteLayout absoluteLayout) {
        this.self = absoluteLayout;
    }

    @Override
    public final void callbackStoreID(String storeID) {
        if (MimeRexStampAbsoluteLayout.getCallback(this.self) != null) {
            MimeRexStampAbsoluteLayout.getCallback(this.self).callbackStoreID(storeID);
        }
        MimeRexStampAbsoluteLayout.resetTouchBlock(this.self, false);
    }
}
