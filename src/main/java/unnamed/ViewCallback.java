package unnamed;

import com.mimerex.stamp.MimeRexStampInterface;
import com.mimerex.stamp.MimeRexStampView;

public final class ViewCallback implements MimeRexStampInterface {
    private MimeRexStampView self;

    public ViewCallback(MimeRexStampView view) {
        this.self = view;
    }

    @Override
    public final void callbackStoreID(String storeID) {
        if (MimeRexStampView.getCallback(this.self) != null) {
            MimeRexStampView.getCallback(this.self).callbackStoreID(storeID);
        }
        MimeRexStampView.resetTouchBlock(this.self, false);
        this.self.handler.sendEmptyMessage(0);
    }
}
