/*
 * Wraps Android platform services and intents in static one-call helpers covering preferences,
 * running processes, window and system brightness, telephony and network state, package install,
 * launch and uninstall, contacts, device identifiers, root checks and notification state. Most
 * helpers are independent and read what they need from the Context or Activity passed in.
 * backlight and backlight_rollback must be paired because they share the static brightness and
 * brightnessmax_flag fields. getDeviceUUID caches its result in the default shared preferences,
 * the same store setSharedPreference writes to, and may fall back to getWidevineId. isRoot falls
 * back to checkRootingFiles over RootFilesPath.
 */
package net.lanlalix.mobile.fw.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.nfc.NfcManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Only static members are declared; the non-final fields brightness, brightnessmax_flag and
 * RootFilesPath are shared by every caller in the process.
 */
public class DeviceUtil {

    /**
     * Key in the default shared preferences where getDeviceUUID keeps its result;
     * setSharedPreference writes to the same store, so a map containing this key would replace the
     * stored id.
     */
    private static final String PROPERTY_DEVICE_ID = "PROPERTY_DEVICE_ID";

    /**
     * Top of the integer scale used by the SCREEN_BRIGHTNESS system setting that
     * getDeviceBrightness and setDeviceBrightness read and write.
     */
    public static final int BRIGHTNESS_MAX = 255;
    /**
     * Top of the 0..1 float scale used by WindowManager.LayoutParams.screenBrightness, which
     * backlight sets.
     */
    public static final float BRIGHTNESS_MAX2 = 1f;

    /**
     * Window brightness saved by the first backlight call and written back by backlight_rollback;
     * it holds 0 until backlight has run once.
     */
    public static float brightness = 0;
    /**
     * True from a backlight call until the next backlight_rollback, so repeated backlight calls
     * keep the first saved value instead of saving a brightness they already changed.
     */
    public static boolean brightnessmax_flag = false;

    /**
     * Concatenation with an empty string turns the File into its path text.
     */
    public static final String ROOT_PATH = Environment.getExternalStorageDirectory() +"";

    public static final String ROOTING_PATH_1 = "/system/bin/su";
    public static final String ROOTING_PATH_2 = "/system/xbin/su";
    public static final String ROOTING_PATH_3 = "/system/app/SuperUser.apk";
    public static final String ROOTING_PATH_4 = "/data/data/com.noshufou.android.su";

    /**
     * Filled by the static block below with the four ROOTING_PATH constants in that order; isRoot
     * passes this array to checkRootingFiles, so reassigning it changes which paths are probed.
     */
    public static String[] RootFilesPath = null;

    static {
        // Each entry is an absolute system path.
        RootFilesPath = new String[]{
                ROOTING_PATH_1,
                ROOTING_PATH_2,
                ROOTING_PATH_3,
                ROOTING_PATH_4};
    }

    /**
     * Puts every entry as a string into the default shared preferences and commits synchronously.
     * Example: {"a":"1","b":"2"} saves both and returns true; a null map throws inside the try on
     * entrySet, so nothing is written and the result is false.
     */
    public static boolean setSharedPreference(Context context, Map<String, String> map) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pref.edit();
        try {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                edit.putString(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            Log.e("lkc4888", "[DeviceUtil][setSharedPreference] Exception = " + e.toString());
            // Committing before returning false still saves the entries that were put before the
            // exception.
            edit.commit();
            return false;
        }
        edit.commit();
        return true;
    }

    /**
     * equals compares the whole process name, so "pkg" does not match a process named
     * "pkg:remote"; returns at the first match.
     */
    public static boolean isRunningProcess(Context context, String applicationName) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.processName.equals(applicationName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only processes at IMPORTANCE_FOREGROUND are considered, so a running but backgrounded
     * process with the same name yields false.
     */
    public static boolean isApplicationOnForeground(Context context, String applicationName) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // We get all running process and check one by one
        for (RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            // We check if the process is on foreground
            if (appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (appProcess.processName.equals(applicationName))
                    return true;
            }
        }
        return false;
    }

    /**
     * Finds this process's own entry by comparing each pid with myPid; returns null when the list
     * is null or no entry matches.
     */
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> runningApps = mActivityManager.getRunningAppProcesses();
        if (null != runningApps) {
            for (RunningAppProcessInfo proInfo : runningApps) {
                if (proInfo.pid == pid) {
                    return proInfo.processName;
                }
            }
        }
        return null;
    }

    public static void vibration(Context context, long milliseconds) {
        // Single vibration of the given length in milliseconds; the caller needs the VIBRATE
        // permission.
        Vibrator vibrator = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(milliseconds);
    }

    /**
     * screenBrightness is the window-only override on the 0..1 scale. Example: the window starts
     * at -1 (follow system); backlight(0.2f) saves -1, backlight(1f) leaves -1 saved, and
     * backlight_rollback then restores -1.
     */
    public static void backlight(Activity activity, float screenBrightness) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        if (!brightnessmax_flag) {
            brightnessmax_flag = true;
            brightness = params.screenBrightness;
        }
        params.screenBrightness = screenBrightness;
        win.setAttributes(params);
    }

    /**
     * Clears the flag so the next backlight call saves a fresh original; called without a prior
     * backlight it applies whatever brightness holds, which is 0 at start.
     */
    public static void backlight_rollback(Activity activity) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        brightnessmax_flag = false;
        params.screenBrightness = brightness;
        win.setAttributes(params);
    }

    public static String getMacAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Service.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return StringUtil.nvl(wifiInfo.getMacAddress());
    }

    public static String getUUID() {
        // A new random UUID on every call, unlike getDeviceUUID, which returns the same value each
        // time.
        UUID uniqueKey = UUID.randomUUID();
        return uniqueKey.toString();
    }

    public static String getPhoneNum(Context context) {
        TelephonyManager mgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return StringUtil.nvl(mgr.getLine1Number());
    }

    /**
     * Falls back to "UNDEFINED" when the package lookup throws; a null versionName becomes the
     * text "null" through String.valueOf.
     */
    public static String getAppVersionName(Context context) {
        String version = "UNDEFINED";

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);

            version = String.valueOf(packageInfo.versionName);
        } catch (Exception e) {
            return version;
        }

        return version;
    }


    /**
     * Returns -1 when the lookup throws, after logging the exception.
     */
    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).versionCode;
        } catch (Exception e) {
            Log.e("lkc4888", "[DeviceUtil][getAppVersionCode] Exception = " + e.toString());
        }
        return -1;
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getOSVersionCode() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Display metrics from resources follow the current configuration, so width and height swap
     * when the device rotates.
     */
    public static int getDeviceWidth(Context c) {
        return c.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDeviceHeight(Context c) {
        return c.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Expects the package file in the app's private files directory. From Android N the file is
     * exposed through FileProvider with authority "<package>.fileprovider", which must be declared
     * for getUriForFile to succeed; older versions use a file Uri. Any exception is logged and no
     * activity starts; the outcome arrives in onActivityResult with requestCode.
     */
    public static void installAppinApp(Activity activity, String fileName, int requestCode) {
        try {
            File aplFileDir = activity.getFileStreamPath(fileName);
            Uri installUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", aplFileDir)
                    : Uri.fromFile(aplFileDir);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(installUri, "application/vnd.android.package-archive");
            // Lets the installer read the content Uri, which it could not open otherwise.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivityForResult(intent, requestCode);

        } catch (Exception e) {
            Log.e("lkc4888", "[DeviceUtil][installAppinApp] Exception = " + e.toString());
        }
    }

    /**
     * Only SIM_STATE_ABSENT counts as no SIM; states such as unknown or PIN required return true.
     */
    public static boolean checkUsim(Context context) {
        TelephonyManager telephonyManger = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (telephonyManger.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
            return false;
        }
        return true;
    }

    /**
     * getSimOperator returns the operator's numeric code as text. Three codes map to "KT", two to
     * "SK" and one to "LG"; any other value, including an empty string, returns null, as does a
     * logged exception.
     */
    public static String getTelecom(Context context) {
        try {
            TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            if (mTelephonyMgr.getSimOperator().equals("45008") || mTelephonyMgr.getSimOperator().equals("45002") || mTelephonyMgr.getSimOperator().equals("45004"))
                return "KT";
            else if (mTelephonyMgr.getSimOperator().equals("45005") || mTelephonyMgr.getSimOperator().equals("45011"))
                return "SK";
            else if (mTelephonyMgr.getSimOperator().equals("45006"))
                return "LG";
            else
                return null;

        } catch (Exception e) {
            Log.e("lkc4888", "[DeviceUtil][getTelecom] Exception = " + e.toString());
        }
        return null;
    }

    /**
     * True when any one of the mobile, Wi-Fi or Bluetooth networks is connected. getNetworkInfo
     * returns null for a type the device lacks, and that type then counts as disconnected. The
     * throws clause makes callers handle Exception.
     */
    public static boolean networkCheck(Context c) throws Exception {
        boolean isMobile = false;
        boolean isWifi = false;
        boolean isBluetooth = false;

        ConnectivityManager mConnMgr = (ConnectivityManager) c.getSystemService(Service.CONNECTIVITY_SERVICE);

        if (mConnMgr == null) {
            return false;
        }

        NetworkInfo mobileInfo = mConnMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = mConnMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo bluetoothInfo = mConnMgr.getNetworkInfo(ConnectivityManager.TYPE_BLUETOOTH);

        if (bluetoothInfo != null)
            isBluetooth = bluetoothInfo.isConnected();
        if (mobileInfo != null)
            isMobile = mobileInfo.isConnected();
        if (wifiInfo != null)
            isWifi = wifiInfo.isConnected();


        if (isMobile || isWifi || isBluetooth)
            return true;

        return false;
    }


    /**
     * Connected state of the Wi-Fi network only; false when the device reports no Wi-Fi network
     * info.
     */
    public static boolean isWifi(Context c) {
        boolean isWifi = false;
        ConnectivityManager mConnMgr = (ConnectivityManager) c.getSystemService(Service.CONNECTIVITY_SERVICE);
        NetworkInfo ni = mConnMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (ni != null)
            isWifi = ni.isConnected();

        return isWifi;
    }

    /**
     * Reports whether an NFC adapter exists; whether NFC is switched on is not checked.
     */
    public static boolean checkNFCEnable(Context c) {
        boolean nfcFlag = false;
        NfcManager nfcManager = (NfcManager) c.getSystemService(Context.NFC_SERVICE);
        if (nfcManager.getDefaultAdapter() != null)
            nfcFlag = true;

        return nfcFlag;
    }

    /**
     *  입력받은 APP이 설치 되었는지 검사함.
     * @param c
     * @param package_name
     * @return
     */
    public static boolean checkInstalled(Context c,String package_name) {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, which
        // maps to false.
        try {
            PackageInfo pi = null;

            pi = c.getPackageManager().getPackageInfo(package_name, PackageManager.GET_META_DATA);

            if (pi != null)
                return true;

        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

        return false;
    }

    public static void removieInstalledApp(Activity activity, String package_name) {
        Intent intent = new Intent(Intent.ACTION_DELETE);
        // ACTION_DELETE with a "package:" Uri opens the system uninstall confirmation; removal
        // happens only if the user confirms.
        intent.setData(Uri.parse("package:" + package_name));
        activity.startActivity(intent);
    }

    public static void insertContacts(Context context, String name, String phone_number, String email) {
        // The keys "phone", "email" and "name" are the values of
        // ContactsContract.Intents.Insert.PHONE, EMAIL and NAME, so the insert screen opens
        // prefilled with them.
        Bundle params = new Bundle();
        params.putString("phone", phone_number);
        params.putString("email", email);
        params.putString("name", name);
        insertContacts(context, params);
    }

    public static void insertContacts(Context context, Bundle bundle) {
        Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
        // NEW_TASK lets a non-Activity Context start the screen; the contact is saved only if the
        // user confirms there.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Builds one batch: a raw contact, then name, mobile phone and work email rows, plus
     * organization and photo rows only when they are non-null. Name, phone and email rows are
     * added even when their values are null. Example: with an organization and no photo there are
     * five operations and five results. On a failed batch the exception is logged and null is
     * returned.
     */
    public static ContentProviderResult[] insertContacts(Context context, String accountType, String accountName, String name, String phone_number, String email, String organization, byte[] photo) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        ContentProviderResult[] results = null;
        // Captured while the list is empty, so it is 0, the index of the raw contact insert added
        // next; each data row's back reference takes its RAW_CONTACT_ID from that operation's
        // result, so the raw contact must stay the first operation.
        int userIdx = ops.size();

        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, accountType)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, accountName)
                .build());


        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, userIdx)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name)
                .build());


        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, userIdx)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phone_number)
                .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                .build());


        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, userIdx)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Email.DATA, email)
                .withValue(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK)
                .build());


        if (organization != null) { // organization
            // Organization text goes into Organization.COMPANY. DATA2 holds
            // the Organization TYPE.
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, userIdx)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Organization.COMPANY, organization)
                    .withValue(ContactsContract.Data.DATA2, ContactsContract.CommonDataKinds.Organization.TYPE_WORK)
                    .build());

        }

        if (photo != null) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, userIdx)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Photo.PHOTO, photo)
                    .build());
        }

        // applyBatch runs all operations as one batch; when it throws, results stays null.
        try {
            results = context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
        } catch (Exception e) {
            Log.e("lkc4888", "[DeviceUtil][insertContacts] Exception = " + e.toString());
        }

        return results;
    }

    public static ContentProviderResult[] insertContacts(Context context, String name, String phone_number, String email, String organization, byte[] photo) {
        // Passes a null account type and name, leaving the raw contact with no account.
        return insertContacts(context, null, null, name, phone_number, email, organization, photo);
    }


    public static void wakeLock(Context c) {
        PowerManager pm = (PowerManager) c.getSystemService(Context.POWER_SERVICE);
        // SCREEN_BRIGHT with ACQUIRE_CAUSES_WAKEUP turns the screen on when acquired, and
        // ON_AFTER_RELEASE keeps it on for the usual timeout after the immediate release, so this
        // wakes the screen briefly without holding a lock. The caller needs the WAKE_LOCK
        // permission.
        @SuppressLint("InvalidWakeLockTag") PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "WAKE");
        wakeLock.acquire();
        wakeLock.release();
    }

    public static void camera(Activity activity, int requestCode) {
        // Creates an empty image entry first so the camera app writes the full-size photo to that
        // Uri; the caller learns of completion through onActivityResult with requestCode.
        Uri outputFileUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        activity.startActivityForResult(cameraIntent, requestCode);
    }

    public static void call(Activity activity, String number, boolean autocall) {

        // ACTION_DIAL only opens the dialer with the number filled in; with autocall, ACTION_CALL
        // places the call at once and needs the CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_DIAL);

        if (autocall) {
            intent = new Intent(Intent.ACTION_CALL);
        }

        intent.setData(Uri.parse("tel:" + number));
        activity.startActivity(intent);
    }

    public static void sms(Activity activity, String number, String content) {
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        // The body always goes in "sms_body"; the "address" extra is added only when the number
        // passes the StringUtil.isNullOrBlank check.
        sendIntent.setType("vnd.android-dir/mms-sms");
        sendIntent.putExtra("sms_body", content);
        if (!StringUtil.isNullOrBlank(number))
            sendIntent.putExtra("address", number);
        activity.startActivity(sendIntent);
    }

    public static void email(Activity activity, String to) {
        Uri uri = Uri.parse("mailto:" + to);
        // SENDTO with a mailto Uri limits the choice to apps that send email; the recipient is
        // appended without encoding.
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, uri));
    }

    /**
     * Returns false when startActivity throws, for example when no installed app handles the Uri.
     */
    public static boolean openBrowser(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        } catch (Exception e) {
            ELog.error(DeviceUtil.class.getSimpleName(), e.getMessage());
        }
        return false;
    }

    /**
     * pi stays null whenever the lookup throws. Not installed with autoDownload opens the store
     * page; installed opens the launch intent if the package has one; not installed without
     * autoDownload does nothing.
     */
    public static void openApplication(Context context, String package_name, boolean autoDownload) {
    	PackageInfo pi = null;
        try {
             pi = context.getPackageManager().getPackageInfo(package_name, PackageManager.GET_META_DATA);
        } catch (Exception e) { }

        if (pi == null && autoDownload) {
            String uri = "market://details?id=" + package_name;
            Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(uri));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (pi != null) {
            Intent launched = context.getPackageManager().getLaunchIntentForPackage(package_name);
            if (launched != null)
                context.startActivity(launched);
        }
    }

    public static void goMarket(Context context, String package_name) {
        // Opens the store page unconditionally; startActivity throws when no installed app handles
        // market Uris.
        String uri = "market://details?id=" + package_name;
        Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Badgecount를 설정한다. Launcher가 별도로 지원해야 한다.
     * @param activity
     * @param badgeCount Badgecount
     */
    public static void setBadgeCount(Activity activity, int badgeCount) {
        // The receiver learns the target app from the package and class name of this activity's
        // component; badgeCount is passed without checks.
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", badgeCount);
        intent.putExtra("badge_count_package_name", activity.getComponentName().getPackageName());
        intent.putExtra("badge_count_class_name", activity.getComponentName().getClassName());
        activity.sendBroadcast(intent);
    }

    public static void pickContacts(Activity activity, int requestCode) {
        Intent pickPhoneIntent = new Intent(Intent.ACTION_PICK);
        // Picking from the phone-number Uri returns one phone data row rather than a whole
        // contact.
        pickPhoneIntent.setData(ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        activity.startActivityForResult(pickPhoneIntent, requestCode);
    }

    /**
     * 다른앱으로 공유
     * @param context
     * @param title
     * @param strContent
     */
    public static void share(Context context, String title, String strContent) {
        // The subject extra is set only when title passes the StringUtil.isNullOrBlank check, but
        // createChooser receives title unchanged either way.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        if (!StringUtil.isNullOrBlank(title))
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        shareIntent.putExtra(Intent.EXTRA_TEXT, strContent);
        context.startActivity(Intent.createChooser(shareIntent, title));
    }


    /**
     * The first call derives a UUID and stores it; later calls parse and return the stored text.
     * Derivation: a name-based UUID from the UTF-8 bytes of ANDROID_ID; if ANDROID_ID equals the
     * single excluded value, Android Q and later use getWidevineId and older versions hash the
     * telephony device id, or pick a random UUID when that is null. Equal input always yields the
     * same UUID, so only the random paths change after the stored value is cleared.
     */
    public static String getDeviceUUID(Context context) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final String id = prefs.getString(PROPERTY_DEVICE_ID, null);
        UUID uuid;
        if (id != null) {
            // Throws IllegalArgumentException if the stored text is not a valid UUID, for instance
            // after setSharedPreference wrote this key.
            uuid = UUID.fromString(id);
        } else {
            final String androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            String deviceId = null;
            try {
                // The excluded value is routed to the fallbacks instead of being hashed.
                if (!"9774d56d682e549c".equals(androidId)) {
                    uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        uuid = getWidevineId();
                    } else {
                        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                        deviceId = tm.getDeviceId();
                        uuid = deviceId != null ? UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")) : UUID.randomUUID();
                    }
                }
            } catch (UnsupportedEncodingException e) {
                // The charset name is always supported on Android, so this wrapper only satisfies
                // the checked exception.
                throw new RuntimeException(e);
            }

            // apply writes to disk asynchronously, but the in-memory preferences update at once,
            // so the next call in this process reads the stored id.
            prefs.edit().putString(PROPERTY_DEVICE_ID, uuid.toString()).apply();
        }

        return uuid.toString();
    }

    /**
     * Reads the DRM module's "deviceUniqueId" bytes, Base64-encodes them and hashes the trimmed
     * text into a name-based UUID, so the same device yields the same UUID. If the scheme is
     * unsupported, the error is logged and a random UUID is returned, a new one on each call.
     */
    public static UUID getWidevineId() {
        UUID widevine_uuid = null;
        MediaDrm mDrm = null;
        try {
            // The scheme UUID is built from its two 64-bit halves; the MediaDrm constructor throws
            // UnsupportedSchemeException when no plugin supports it.
            widevine_uuid = new UUID(-1301668207276963122L, -6645017420763422227L);
            mDrm = new MediaDrm(widevine_uuid);
            byte[] widevineId = mDrm.getPropertyByteArray("deviceUniqueId");
            // Base64.DEFAULT appends a line break, which trim removes so only the encoded
            // characters are hashed.
            String encodedId = Base64.encodeToString(widevineId, Base64.DEFAULT);
            UUID uuid = UUID.nameUUIDFromBytes(encodedId.trim().getBytes("utf8"));
            return uuid != null ? uuid : UUID.randomUUID();
        } catch (UnsupportedSchemeException | UnsupportedEncodingException e) {
            ELog.error("DeviceUtil", e.getMessage());
        } finally {
            // Runs on every path, including the early return inside the try, so the MediaDrm
            // native resources are always freed.
            if (mDrm != null)
                mDrm.release();
        }

        return UUID.randomUUID();
    }

    /**
     * get ANDROID ID
     * @param context
     * @return
     */
    public static String getAndroidId(Context context) {
        String androidId = android.provider.Settings.Secure.getString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        // Returns an empty string instead of null so callers need no null check.
        return androidId != null ? androidId : "";
    }

    /**
     * 스크린 캡처 차단
     * @param activity
     */
    public static void secureCapture(Activity activity) {
        // The flag also blanks this window in the recent-apps thumbnail and stays set until
        // cleared; other windows are unaffected.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    public static void keepScreenOn(Activity activity) {
        // Keeps the screen on only while this window is visible; nothing here clears the flag.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 루팅 여부를 체크합니다.
     */
    public static boolean isRoot() {
    	// Runs find and reads only the first output line, and only if it is ready at once. Any
    	// line containing "/su" counts as rooted. When no output is ready, or the command throws,
    	// it falls back to the file list.
    	boolean rooted = false;
    	Process process = null;
    	BufferedReader reader = null;
		try {
			process = Runtime.getRuntime().exec("find / -name su");

			reader = new BufferedReader(new InputStreamReader(
					process.getInputStream()));

			if (reader.ready()) {
				String line = reader.readLine();

				if (line.contains("/su")) {
					rooted = true;
				} else {
					rooted = false;
				}
			} else {
				rooted = false;
			}
		} catch (Exception e) {
			Log.e("lkc4888", "[DeviceUtil][isRoot] Exception = " + e.toString());
		} finally {
			// Closing the reader and destroying the process stops a find that may still be
			// scanning when the method returns.
			if (reader != null) {
				try { reader.close(); } catch (Exception ignored) { }
			}
			if (process != null)
				process.destroy();
		}
		
		// The file probe runs only when the find step did not already report rooted.
		if(!rooted)
			rooted = DeviceUtil.checkRootingFiles(RootFilesPath);

		return rooted;
	}

	/**
	 * 시스템 폴더의 파일들 중 루팅관련 파일이 존재하는지 체크합니다.
	 * @return 파일이 있으면 true(위험), 없으면 false 리턴.
	 */
	private static boolean checkRootingFiles(String[] paths) {
		boolean result = false;
		File file = null;

		// Stops at the first path that exists as a regular file; a directory at a path does not
		// count. An empty array returns false.
		for (String path : paths) {
			file = new File(path);
			
			if (file.exists() && file.isFile()) {
				result = true;
				break;
			}
		}

		return result;
	}
	
	public static int getDeviceBrightness(Context context){
		// The system-wide setting on the 0..255 scale, not the window override set by backlight; 0
		// when the setting is absent.
		return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
	}
	
	public static void setDeviceBrightness(Context context, int brightness){
        // API 23이상부터 밝기 조절 방식 영향 받음
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From Android M, writing needs the WRITE_SETTINGS grant reported by canWrite; without
            // it the call does nothing. The value is written without clamping.
            if (Settings.System.canWrite(context)) {
                Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
            }
        }
        else{
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
        }
	}

    /**
     * Before Android O only the app-wide switch counts. From O: app notifications off, or a null
     * or empty name, returns false. Otherwise the first channel whose display name equals
     * channelName decides: true unless its importance is NONE. With no such channel, or no
     * channels, the app-wide switch decides. Exceptions are logged and give false. Example:
     * channels "News" (default) and "Ads" (NONE) give "Ads" false, "News" true and "Other" the app
     * switch.
     */
    public static boolean areNotificationsEnabled(Context context, String channelName)
    {
        boolean retVal = false;
        try{

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                // 기본채녈 off 면 return fasle
                if(!NotificationManagerCompat.from(context).areNotificationsEnabled()){
                    return false;
                }
                // default channel
                if(channelName==null || channelName.isEmpty()){
                    return false;
                }
                // channelName 채널 off 면 return fasle
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if(notificationManager.getNotificationChannels().size() > 0){
                    // Starts empty so the length check below can tell whether a matching channel
                    // was found.
                    String channelId = "";
                    for(NotificationChannel channel : notificationManager.getNotificationChannels()){
                        if(channel.getName().equals(channelName)){
                            channelId = channel.getId();
                            break;
                        }
                    }
                    if(channelId!=null && channelId.length()>0) {
                        retVal = notificationManager.getNotificationChannel(channelId).getImportance() == NotificationManager.IMPORTANCE_NONE ? false : true;
                    }else{
                        retVal = NotificationManagerCompat.from(context).areNotificationsEnabled();
                    }

                }else{
                    retVal = NotificationManagerCompat.from(context).areNotificationsEnabled();
                }
            }
            else
            {
                retVal = NotificationManagerCompat.from(context).areNotificationsEnabled();
            }
        }catch (Exception e){
            ELog.error(DeviceUtil.class.getSimpleName(), e.getMessage());
        }
        return retVal;
    }

    /**
     * Stricter than the named-channel overload: from Android O, the result is false when app
     * notifications are off or any single channel has importance NONE, and true otherwise. With no
     * channels, and below O, the app-wide switch decides. Example: three channels with one blocked
     * give false. Exceptions are logged and give false.
     */
    public static boolean areNotificationsEnabled(Context context)
    {
        boolean retVal = false;
        try{

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                // 기본채녈 off 면 return fasle
                if(!NotificationManagerCompat.from(context).areNotificationsEnabled()){
                    return false;
                }
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if(notificationManager.getNotificationChannels().size() > 0){
                    // Starts true so that a channel list with no blocked channel ends as enabled.
                    retVal = true;
                    for(NotificationChannel channel : notificationManager.getNotificationChannels()){
                        if(channel.getImportance() == NotificationManager.IMPORTANCE_NONE){
                            retVal = false;
                            break;
                        }
                    }
                }else{
                    retVal = NotificationManagerCompat.from(context).areNotificationsEnabled();
                }
            }
            else
            {
                retVal = NotificationManagerCompat.from(context).areNotificationsEnabled();
            }
        }catch (Exception e){
            ELog.error(DeviceUtil.class.getSimpleName(), e.getMessage());
        }

        return retVal;
    }

}
