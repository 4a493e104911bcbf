/*
 * When the timer fires, logs under the controller's tag and calls the controller's submit trigger,
 * with no condition checked first.
 */
package unnamed;

import android.util.Log;

import com.mimerex.stamp.MimeRexStampController;

import java.util.TimerTask;

public final class RetrieveTimerTask extends TimerTask {
    private MimeRexStampController controller;

    public RetrieveTimerTask(MimeRexStampController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        Log.d(MimeRexStampController.getTag(this.controller), "timer retrieve");
        MimeRexStampController.triggerSubmit(this.controller);
    }
}
