package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.mimerex.stamp.MimeRexStampController;

public final class ToastHandler extends Handler {
    private MimeRexStampController self;

    public ToastHandler(MimeRexStampController controller) {
        this.self = controller;
    }

    @Override
    public final void handleMessage(Message msg) {
        Log.d(MimeRexStampController.getTag(this.self), "MainHandler toast");
        String str = (String) msg.obj;
        Toast.makeText(this.self.context, str, Toast.LENGTH_LONG).show();
    }
}
