/*
 * When the timer fires, logs under the controller's tag and, only if a callback is set, reports
 * Code06 as the store ID, then calls the end-confirm trigger and cleanUp. Without a callback
 * nothing else happens.
 */
package unnamed;

import android.util.Log;

import com.mimerex.stamp.MimeRexStampController;

import java.util.TimerTask;

public final class ErrorTimerTask extends TimerTask {
    private MimeRexStampController controller;

    public ErrorTimerTask(MimeRexStampController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        Log.d(MimeRexStampController.getTag(this.controller), "ErrorTimerTask");
        if (this.controller.callBack != null) {
            this.controller.callBack.callbackStoreID("Code06");
            MimeRexStampController.triggerEndConfirm(this.controller);
            this.controller.cleanUp();
        }
    }
}
