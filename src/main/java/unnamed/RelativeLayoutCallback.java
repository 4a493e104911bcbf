package unnamed;

import com.mimerex.stamp.MimeRexStampInterface;
import com.mimerex.stamp.MimeRexStampRelativeLayout;

public final class RelativeLayoutCallback implements MimeRexStampInterface {
    private MimeRexStampRelativeLayout self;

    public RelativeLayoutCallback(MimeRexStampRelativeLayout relativeLayout) {
        this.self = relativeLayout;
    }

    @Override
    public final void callbackStoreID(String storeID) {
        if (MimeRexStampRelativeLayout.getCallback(this.self) != null) {
            MimeRexStampRelativeLayout.getCallback(this.self).callbackStoreID(storeID);
        }
        MimeRexStampRelativeLayout.resetTouchBlock(this.self, false);
    }
}
