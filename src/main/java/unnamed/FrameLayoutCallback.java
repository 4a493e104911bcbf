package unnamed;

import com.mimerex.stamp.MimeRexStampFrameLayout;
import com.mimerex.stamp.MimeRexStampInterface;

public final class FrameLayoutCallback implements MimeRexStampInterface {
    private MimeRexStampFrameLayout self;

    public FrameLayoutCallback(MimeRexStampFrameLayout frameLayout) {
        this.self = frameLayout;
    }

    @Override
    public final void callbackStoreID(String storeID) {
        if (MimeRexStampFrameLayout.getCallback(this.self) != null) {
            MimeRexStampFrameLayout.getCallback(this.self).callbackStoreID(storeID);
        }
        MimeRexStampFrameLayout.resetTouchBlock(this.self, false);
    }
}
