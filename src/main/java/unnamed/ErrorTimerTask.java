package unnamed;

import android.util.Log;

import com.mimerex.stamp.MimeRexStampController;

import java.util.TimerTask;

public final class ErrorTimerTask extends TimerTask {
    private MimeRexStampController self;

    public ErrorTimerTask(MimeRexStampController controller) {
        this.self = controller;
    }

    @Override
    public final void run() {
        Log.d(MimeRexStampController.getTag(this.self), "ErrorTimerTask");
        if (this.self.callBack != null) {
            this.self.callBack.callbackStoreID("Code06");
            MimeRexStampController.triggerEndConfirm(this.self);
            this.self.cleanUp();
        }
    }
}
