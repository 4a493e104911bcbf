/*
 * IntentService that turns a request intent into a DownloadManager job. createIntent packs a URL
 * and an optional directory as extras. onHandleIntent reads them back on the worker thread and
 * passes them to enqueueDownload, which builds the request. The system then downloads the file and
 * shows a notification once it completes. Without a directory, the file name is made from the
 * current time.
 */
package com.welrenia.ticket.adventure.main;

import android.app.DownloadManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.welrenia.android.lottemagicpass.manager.MagicPassAlarmManager;
import com.welrenia.android.lottemagicpass.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DownloadImageService extends IntentService {
    private static final String EXTRA_URL=
            MagicPassAlarmManager.xorDecode("");
    private static final String EXTRA_DIRECTORY=
            Logger.decodeString("");

    public DownloadImageService() {
        super(Logger.decodeString(""));
    }

    private void enqueueDownload(String url, String filePath) {
        Uri uri = Uri.parse(url);
        DownloadManager.Request req = new DownloadManager.Request(uri);

        // The download may run over either mobile data or Wi-Fi.
        req.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
                | DownloadManager.Request.NETWORK_WIFI);
        req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        req.setTitle(MagicPassAlarmManager.xorDecode(""));
        req.setVisibleInDownloadsUi(true);

        // With no directory given, the file goes to the public Downloads directory on Android 10
        // and up, or another public directory below that, under a time-stamped name. With a
        // directory, the URL's last path segment becomes the file name.
        if (filePath == null || filePath.isEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10(Q) 이상에서는 Downloads 폴더를 사용합니다.
                req.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, buildFileName());
            } else {
                req.setDestinationInExternalPublicDir(Logger.decodeString(""), buildFileName());
            }
        } else {
            req.setDestinationInExternalPublicDir(filePath, uri.getLastPathSegment());
        }

        DownloadManager mgr=(DownloadManager)getSystemService(MagicPassAlarmManager.xorDecode(""));

        // enqueue returns at once; the returned download id is not kept, so progress is not
        // followed here.
        mgr.enqueue(req);
    }

    private String buildFileName() {
        Date date = new Date(System.currentTimeMillis()); // current time

        // Uses the default locale and time zone, so the time stamp follows the device's zone.
        SimpleDateFormat sdf = new SimpleDateFormat(Logger.decodeString(""));

        return MagicPassAlarmManager.xorDecode("") + sdf.format(date) + Logger.decodeString("");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra(MagicPassAlarmManager.xorDecode(""));
        String path = intent.getStringExtra(Logger.decodeString(""));

        enqueueDownload(url, path);
    }

    public static Intent createIntent(Context ctxt, String url, String filePath) {
        return(new Intent(ctxt, DownloadImageService.class)
                .putExtra(MagicPassAlarmManager.xorDecode(""), url)
                .putExtra(Logger.decodeString(""), filePath));
    }
}
