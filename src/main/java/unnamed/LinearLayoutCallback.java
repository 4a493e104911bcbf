package unnamed;

import com.mimerex.stamp.MimeRexStampInterface;
import com.mimerex.stamp.MimeRexStampLinearLayout;

public final class LinearLayoutCallback implements MimeRexStampInterface {
    private MimeRexStampLinearLayout self;

    public LinearLayoutCallback(MimeRexStampLinearLayout linearLayout) {
        this.self = linearLayout;
    }

    @Override
    public final void callbackStoreID(String strStoreID) {
        if (MimeRexStampLinearLayout.getCallback(this.self) != null) {
            MimeRexStampLinearLayout.getCallback(this.self).callbackStoreID(strStoreID);
        }
        MimeRexStampLinearLayout.resetTouchBlock(this.self, false);
    }
}
