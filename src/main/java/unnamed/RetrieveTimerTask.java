package unnamed;

import android.util.Log;

import com.mimerex.stamp.MimeRexStampController;

import java.util.TimerTask;

public final class RetrieveTimerTask extends TimerTask {
    private MimeRexStampController self;

    public RetrieveTimerTask(MimeRexStampController controller) {
        this.self = controller;
    }

    @Override
    public final void run() {
        Log.d(MimeRexStampController.getTag(this.self), "timer retrieve");
        MimeRexStampController.triggerSubmit(this.self);
    }
}
