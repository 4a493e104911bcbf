/*
 * Shows the String in each message's obj as a long toast on the controller's context, after
 * logging under the controller's tag. A non-String obj fails the cast. The toast runs on the
 * thread of the handler's looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.mimerex.stamp.MimeRexStampController;

public final class ToastHandler extends Handler {
    private MimeRexStampController controller;

    public ToastHandler(MimeRexStampController controller) {
        this.controller = controller;
    }

    @Override
    public final void handleMessage(Message msg) {
        Log.d(MimeRexStampController.getTag(this.controller), "MainHandler toast");
        String str = (String) msg.obj;
        Toast.makeText(this.controller.context, str, Toast.LENGTH_LONG).show();
    }
}
