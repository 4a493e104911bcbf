/*
 * Reads stamps through a MimeRexStampView, shows the store ID it reports, and refreshes the stamp
 * device databases in the background when the screen opens. onCreate wires the views and registers
 * the callback. It then starts an AsyncTask whose result code picks a toast message from the
 * messages array, and lets the reset button clear the stamp view.
 */
package com.welrenia.android.lottemagicpass.stamp;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.event.ScrollData;
import com.welrenia.android.lottemagicpass.manager.StampTicketManager;
import com.mimerex.stamp.MimeRexStampInterface;
import com.mimerex.stamp.MimeRexStampView;
import com.mimerex.stamp.util.WaldDeviceDBUtil;

public class WaldViewActivity extends Activity {

    // Messages indexed by the DB update result code
    private String[] messages = {
            ScrollData.decodeString(""),
            StampTicketManager.decodeString(""),
            ScrollData.decodeString(""),
            StampTicketManager.decodeString("")
    };

    public MimeRexStampView stampView;

    public TextView statusText;

    public Button resetButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wald);

        stampView = (MimeRexStampView) findViewById(R.id.stampView);
        statusText = (TextView) findViewById(R.id.stampText);
        resetButton = (Button) findViewById(R.id.stampReset);

        stampView.setPointViewVisibility(true);
        stampView.setCallback(
                new MimeRexStampInterface() {
                    @Override
                    public void callbackStoreID(final String storeID) {
                        // The text update is posted with runOnUiThread so that it runs on the main
                        // thread, where views must be changed, whichever thread delivers the
                        // callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                statusText.setText(storeID);
                            }
                        });
                    }

                }
        );

        new AsyncTask<Void, Void, Integer>() {

            @Override
            public void onPostExecute(Integer result) {
                super.onPostExecute(result);
                String message = null;
                // The four cases map the result codes to messages in array order: fail, none,
                // success, not online. Any other code leaves message null.
                switch (result) {
                    case WaldDeviceDBUtil.DB_UPDATE_FAIL:
                        message = messages[0];
                        break;
                    case WaldDeviceDBUtil.DB_UPDATE_NONE:
                        message = messages[1];
                        break;
                    case WaldDeviceDBUtil.DB_UPDATE_SUCCESS:
                        message = messages[2];
                        break;
                    case WaldDeviceDBUtil.DB_UPDATE_NOT_ONLINE:
                        message = messages[3];
                        break;
                }
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public Integer doInBackground(Void... params) {
                // updateDBs runs in doInBackground, which keeps the database update off the main
                // thread. Its int result is boxed so that onPostExecute can unbox it in the
                // switch.
                int resultCode = WaldDeviceDBUtil.updateDBs(getApplicationContext());
                return new Integer(resultCode);
            }
        }.execute(null, null, null);

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pressing reset only calls cleanUp on the stamp view; the store ID text and the
                // database update are left as they are.
                stampView.cleanUp();
            }
        });
    }
}
