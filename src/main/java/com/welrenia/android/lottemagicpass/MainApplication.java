/*
 * Holds process-wide state for the app: static references to each live screen, events waiting for
 * a screen that does not exist yet, the singleton instance, and two lazily created timers. The
 * open methods read the screen references to choose a path. If the target screen exists, they
 * bring it to the front and post the event on the default EventBus. Otherwise they park the event
 * in a pending field and start the screen fresh. The shutdown and restart methods finish every
 * tracked screen that is non-null and not already finishing, then kill the process, so those
 * fields only matter within one process lifetime.
 */
package com.welrenia.android.lottemagicpass;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.selviza.framework.SelviZa;
import com.kakao.auth.KakaoSDK;
import com.welrenia.android.lottemagicpass.barcode.RGBtoYUVConverter;
import com.welrenia.android.lottemagicpass.barcode.SearchBarcodeActivity;
import com.welrenia.android.lottemagicpass.event.AdventureEvent;
import com.welrenia.android.lottemagicpass.event.CommonEvent;
import com.welrenia.android.lottemagicpass.event.ScrollData;
import com.welrenia.android.lottemagicpass.eventPopup.EventPopupActivity;
import com.welrenia.android.lottemagicpass.gate.GateActivity;
import com.welrenia.android.lottemagicpass.model.StampTicketModel;
import com.welrenia.android.lottemagicpass.setting.SettingActivity;
import com.welrenia.android.lottemagicpass.sub.MapActivity;
import com.welrenia.android.lottemagicpass.sub.SubActivity;
import com.welrenia.android.lottemagicpass.utils.Foreground;
import com.welrenia.android.lottemagicpass.utils.KakaoSDKAdapter;
import com.welrenia.android.lottemagicpass.utils.Logger;
import com.welrenia.ticket.adventure.main.AdventureActivity;
import com.welrenia.ticket.adventure.main.AdventureWebActivity;
import com.welrenia.ticket.adventure.setting.AdvSettingActivity;
import com.welrenia.ticket.adventure.setting.AdvSettingLangActivity;
import com.welrenia.ticket.fw.main.activity.GuideActivity;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.lanlalix.mobile.fw.common.E4Application;
import net.lanlalix.mobile.fw.common.URL;
import net.lanlalix.mobile.fw.handler.E4Handler;
import net.lanlalix.mobile.fw.util.DeviceUtil;
import net.lanlalix.mobile.fw.util.ELog;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;


/**
 * Extends E4Application. onCreate must have run before getInstance returns non-null or
 * getInstanceOrThrow stops throwing.
 */
public class MainApplication extends E4Application {

    /**
     * One slot per screen type, where null means no screen of that type is tracked. Every method
     * here checks both null and isFinishing before touching a screen, so a stale but finishing
     * reference is skipped rather than finished twice.
     */
    public static AdventureActivity adventureActivity;
    public static MainActivity mainActivity;
    public static AdventureWebActivity adventureWebActivity;
    public static SubActivity subActivity;
    public static AdvSettingActivity advSettingActivity;
    public static GateActivity gateActivity;
    public static MapActivity mapActivity;
    public static SearchBarcodeActivity barcodeActivity;
    public static SettingActivity settingActivity;
    public static AdvSettingLangActivity advSettingLangActivity;
    public static IntroActivity introActivity;
    public static GuideActivity guideActivity;


    /**
     * Included in all three shutdown lists, exitApp, finishAllAndKill and restartApp, like the
     * other screen slots.
     */
    public static EventPopupActivity eventPopupActivity;


    /**
     * 10,000 ms, used as both the initial delay and the period, so the first heartbeat fires 10 s
     * after startHeartbeat and then every 10 s.
     */
    public static final int HEARTBEAT_INTERVAL_MS = 1000 * 10;
    /**
     * 1000 * 60 * 10 = 600,000 ms, again used as both delay and period.
     */
    private static final int VERSION_CHECK_INTERVAL_MS = 1000 * 60 * 10; // 10분

    /**
     * Set by openMainActivity only when no MainActivity was tracked, so the event could not be
     * posted on the bus; onAppExit sets it back to null.
     */
    public CommonEvent pendingCommonEvent;
    /**
     * Same role for AdventureActivity, set by openAdventureActivity on its start-fresh path.
     */
    public AdventureEvent pendingAdventureEvent;

    public int brightness;

    /**
     * volatile so the assignment made in onCreate on the main thread is visible to other threads,
     * such as the Timer threads, that call getInstance.
     */
    private static volatile MainApplication instance;

    /**
     * Stays null until the first startHeartbeat call; nothing here cancels it, so once started it
     * runs for the life of the process.
     */
    private Timer heartbeatTimer;
    private Timer versionCheckTimer;

    /**
     * Only changed through setAppContext and null until that is called; unrelated to the Context
     * returned by getApplicationContext.
     */
    private Context appContext;

    public int counter;

    public int state = 0;


    /**
     * Idempotent: only the first call creates the timer, and later calls are ignored even if they
     * pass a different handler, so the first handler keeps receiving every heartbeat.
     */
    public void startHeartbeat(final E4Handler handler) {
        if (this.heartbeatTimer == null) {

            this.heartbeatTimer = new Timer();
            this.heartbeatTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own background thread, not the main thread, and hands
                    // the work to the handler as a CUSTOM_WORK / APP_RUNNING message.
                    handler.sendMessage(E4Handler.WHAT.CUSTOM_WORK, E4Handler.ARG1.APP_RUNNING, E4Handler.ARG2.ETC, null);
                }
            }, HEARTBEAT_INTERVAL_MS, HEARTBEAT_INTERVAL_MS);

        }
    }

    /**
     * Same create-once pattern as startHeartbeat: the context from the first call is captured for
     * every tick, and the first request goes out 10 minutes after that call.
     */
    public void scheduleVersionCheck(final Context context) {
        if(this.versionCheckTimer == null) {
            this.versionCheckTimer = new Timer();
            this.versionCheckTimer.schedule(new TimerTask() {
                @Override
                public void run() {

                    ELog.info(StampTicketModel.H("") + context);

                    // The null check runs on every tick after the log line, so a null first
                    // context makes each tick log and return without any request.
                    if(context == null) {
                        return;
                    }

                    String deviceId = getUuid();
                    String appVer = DeviceUtil.getAppVersionName(context);
                    // Read from the current resource configuration at each tick, so a language
                    // change made while the app is running is reflected in the next request.
                    String lang = context.getResources().getConfiguration().locale.getLanguage();
                    String model = android.os.Build.MODEL;
                    String osVer = DeviceUtil.getOSVersion();

                    // Seven form fields in this order: device id, the two division codes from
                    // string resources, app version, language, device model and OS version. Keys
                    // come from the H helpers.
                    FormBody params = new FormBody.Builder()
                            .add(Logger.H(""), deviceId)
                            .add(StampTicketModel.H(""), context.getString(R.string.cd_os_div))
                            .add(Logger.H(""), context.getString(R.string.cd_app_div))
                            .add(StampTicketModel.H(""), appVer)
                            .add(Logger.H(""), lang)
                            .add(StampTicketModel.H(""), model)
                            .add(Logger.H(""), osVer)
                            .build();

                    // enqueue runs the POST asynchronously on OkHttp's dispatcher, so the Timer
                    // thread returns right away and the next tick is not delayed by the network.
                    getOkHttpClient().newCall(new Request.Builder().url(URL.VERSION.url()).post(params).build()).enqueue(new Callback() {

                        @Override
                        public void onFailure(Call call, IOException e) {
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                        }
                    });
                }
            }, VERSION_CHECK_INTERVAL_MS, VERSION_CHECK_INTERVAL_MS);
        }
    }


    /**
     * Order matters: super.onCreate first, then the keyed SDK initialisation and
     * Foreground.install, and only then the instance assignment. Code reached through those two
     * calls that uses getInstanceOrThrow would still see no instance and throw.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        SelviZa.initializeWithKey(getString(R.string.ghostpluskey), this);
        Foreground.install(this);

        instance = this;

        KakaoSDK.init(new KakaoSDKAdapter());

    }





    /**
     * True only when Integer.parseInt accepts the text. For example, "-7" and "+7" give true,
     * while null, "", "12.5" and "2147483648" (one past Integer.MAX_VALUE) all give false because
     * parseInt throws.
     */
    public boolean isInteger(String text)
    {
        boolean flag = false;
        try
        {
            Integer.parseInt(text);
            flag = true;
        }
        catch(Exception e)
        {
            flag = false;
        }

        return flag;
    }

    /**
     * Returns true only when some process has importance IMPORTANCE_FOREGROUND and its name equals
     * the package name exactly. A secondary process named with a ":suffix" never matches, and
     * every foreground process is logged before the name comparison.
     */
    public boolean isAppInForeground(Context context) {
        List<ActivityManager.RunningAppProcessInfo> appProcesses =
                ((ActivityManager)context.getSystemService(ScrollData.H(""))).getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                Logger.logInfo(RGBtoYUVConverter.H(""), new StringBuilder().insert(0, context.getPackageName()).append(ScrollData.H("")).append(appProcess.processName).toString());
                if (context.getPackageName().equals(appProcess.processName)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Returns null until onCreate has assigned the instance; use getInstanceOrThrow where a
     * missing instance must fail loudly.
     */
    public static MainApplication getInstance() {
        return instance;
    }







    public void setAppContext(Context context) {
        this.appContext = context;
    }

    /**
     * Fails fast with IllegalStateException instead of returning null when called before onCreate.
     */
    public static MainApplication getInstanceOrThrow() {
        if(instance == null)
            throw new IllegalStateException(ScrollData.H(""));

        return instance;
    }



    public Context getAppContext() {
        return this.appContext;
    }

    /**
     * Two paths depending on whether a MainActivity is tracked. Either way, a live gate screen is
     * finished afterwards.
     */
    public void openMainActivity(Activity activity, CommonEvent event) {

        ELog.info(RGBtoYUVConverter.H("") + this.mainActivity);
        ELog.info(ScrollData.H("") + MainActivity.resumed);
        Log.d(RGBtoYUVConverter.H(""), ScrollData.H("") + mainActivity + RGBtoYUVConverter.H("") + MainActivity.resumed);

        // Existing screen: if it is not resumed, REORDER_TO_FRONT brings that same instance
        // forward instead of creating a new one. The event is then posted at once to the default
        // bus's subscribers whether or not the screen was resumed.
        if(mainActivity != null) {
            if(!MainActivity.resumed) {

                Intent intent = new Intent(activity, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                activity.startActivity(intent);


            }
            EventBus.getDefault().post(event);
        }
        else {

            // No tracked screen: the event is stored before startActivity, because it cannot be
            // posted to a screen that does not exist yet. CLEAR_TOP removes any activities above
            // an existing MainActivity in the task.
            pendingCommonEvent = event;
            Intent intent = new Intent(activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);

            // The swipe transition is applied through adventureActivity, not through the activity
            // passed in, and only when an adventure screen is tracked.
            if(adventureActivity != null) {
                adventureActivity.overridePendingTransition(R.anim.animate_swipe_left_enter, R.anim.animate_swipe_left_exit);
            }
        }



        // Finished on both paths and the slot cleared, so later open or shutdown calls skip the
        // gate screen instead of finishing it again.
        if(gateActivity != null && !gateActivity.isFinishing()) {
            gateActivity.finish();
            gateActivity = null;
        }

    }

    /**
     * Mirror of openMainActivity with the roles of the main and adventure screens swapped: reorder
     * and post when a screen is tracked, otherwise park the event in pendingAdventureEvent and
     * start fresh with CLEAR_TOP.
     */
    public void openAdventureActivity(Activity activity, AdventureEvent event) {

        if(adventureActivity != null) {

            if(!AdventureActivity.resumed) {
                Intent intent = new Intent(activity, AdventureActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                activity.startActivity(intent);

            }
            EventBus.getDefault().post(event);
        }
        else {

            pendingAdventureEvent = event;
            Intent intent = new Intent(activity, AdventureActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);

            // Here the transition is applied through mainActivity, the counterpart of the
            // adventureActivity call in openMainActivity.
            if (mainActivity != null) {
                mainActivity.overridePendingTransition(R.anim.animate_swipe_left_enter, R.anim.animate_swipe_left_exit);
            }
        }



        // Same gate clean-up as in openMainActivity.
        if(gateActivity != null && !gateActivity.isFinishing()) {
            gateActivity.finish();
            gateActivity = null;
        }

    }

    // 앱을 뒤로 보낼 때 화면을 기다리던 이벤트를 버림
    public void onAppExit() {
        pendingCommonEvent = null;
        pendingAdventureEvent = null;
    }

    // 언어가 바뀐 뒤 사용자의 알림(알람) 설정을 새 언어로 다시 등록
    public void reqUserNotiSettingsUpdate(Context context) {
        // Does nothing when alarms are disabled in preferences; otherwise every alarm is
        // rescheduled with the given context.
        if (com.welrenia.android.lottemagicpass.manager.PreferenceManager.getInstance(context).getAlarmEnabled()) {
            com.welrenia.android.lottemagicpass.manager.MagicPassAlarmManager.getInstance().rescheduleAllAlarms(context);
        }
    }

    // 앱이 백그라운드일 때 폐장 알람을 알림으로 표시
    public void handleExitAlarm() {
        // NEW_TASK is needed because the launch comes from a PendingIntent built on the
        // application context rather than from an activity. CLEAR_TOP drops any screens above an
        // existing IntroActivity.
        Intent intent = new Intent(this, IntroActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT means repeated calls reuse the same
        // PendingIntent. FLAG_IMMUTABLE declares the explicit mutability that newer Android
        // versions require.
        PendingIntent pi = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager mgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26. The package name serves as the channel id
        // and is passed to the builder below, and creating the channel again on later calls is
        // allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mgr.createNotificationChannel(new NotificationChannel(getPackageName(), getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Notification id 0 is fixed, so a new exit alarm replaces the previous notification
        // instead of stacking. Auto-cancel removes it when it is tapped.
        mgr.notify(0, new NotificationCompat.Builder(this, getPackageName())
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.alert_time_operation))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(pi)
                .setAutoCancel(true)
                .build());
    }

    /**
     * Finishes every tracked screen, including intro and guide, then kills the process. The static
     * slots are not reset here because the process ends right after.
     */
    public void exitApp() {


        if(adventureActivity != null && !adventureActivity.isFinishing()) {
            adventureActivity.finish();
        }

        if(mainActivity != null && !mainActivity.isFinishing()) {
            mainActivity.finish();
        }


        if(gateActivity != null && !gateActivity.isFinishing()) {
            gateActivity.finish();
        }


        if(subActivity != null && !subActivity.isFinishing()) {
            subActivity.finish();
        }

        if(mapActivity != null && !mapActivity.isFinishing()) {
            mapActivity.finish();
        }


        if(barcodeActivity != null && !barcodeActivity.isFinishing()) {
            barcodeActivity.finish();
        }

        if(settingActivity != null && !settingActivity.isFinishing()) {
            settingActivity.finish();
        }



        if(eventPopupActivity != null && !eventPopupActivity.isFinishing()) {
            eventPopupActivity.finish();
        }

        if(adventureWebActivity != null && !adventureWebActivity.isFinishing()) {
            adventureWebActivity.finish();
        }



        if(advSettingActivity != null && !advSettingActivity.isFinishing()) {
            advSettingActivity.finish();
        }

        if(advSettingLangActivity != null && !advSettingLangActivity.isFinishing()) {
            advSettingLangActivity.finish();
        }


        if(guideActivity != null && !guideActivity.isFinishing()) {
            guideActivity.finish();
        }

        if(introActivity != null && !introActivity.isFinishing()) {
            introActivity.finish();
        }


        // killProcess targets this app's own pid.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);

    }

    //테스크까지 다 없애줌
    public void finishAllAndKill(){

        // Chooses how to close each screen by API level. From 21, finishAndRemoveTask also removes
        // the task from the recents list. From 16 to 20, finishAffinity finishes the screen
        // together with those below it in the same task that share its affinity. Earlier versions
        // only call finish. All three branches cover the same screen list as exitApp.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {

            if(adventureActivity != null && !adventureActivity.isFinishing()) {
                adventureActivity.finishAndRemoveTask();
            }

            if(mainActivity != null && !mainActivity.isFinishing()) {
                mainActivity.finishAndRemoveTask();
            }


            if(gateActivity != null && !gateActivity.isFinishing()) {
                gateActivity.finishAndRemoveTask();
            }


            if(subActivity != null && !subActivity.isFinishing()) {
                subActivity.finishAndRemoveTask();
            }

            if(mapActivity != null && !mapActivity.isFinishing()) {
                mapActivity.finishAndRemoveTask();
            }


            if(barcodeActivity != null && !barcodeActivity.isFinishing()) {
                barcodeActivity.finishAndRemoveTask();
            }

            if(settingActivity != null && !settingActivity.isFinishing()) {
                settingActivity.finishAndRemoveTask();
            }

            if(eventPopupActivity != null && !eventPopupActivity.isFinishing()) {
                eventPopupActivity.finishAndRemoveTask();
            }

            if(adventureWebActivity != null && !adventureWebActivity.isFinishing()) {
                adventureWebActivity.finishAndRemoveTask();
            }


            if(advSettingActivity != null && !advSettingActivity.isFinishing()) {
                advSettingActivity.finishAndRemoveTask();
            }

            if(advSettingLangActivity != null && !advSettingLangActivity.isFinishing()) {
                advSettingLangActivity.finishAndRemoveTask();
            }


            if(guideActivity != null && !guideActivity.isFinishing()) {
                guideActivity.finishAndRemoveTask();
            }

            if(introActivity != null && !introActivity.isFinishing()) {
                introActivity.finishAndRemoveTask();
            }

        }

        else  if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {

            if(adventureActivity != null && !adventureActivity.isFinishing()) {
                adventureActivity.finishAffinity();
            }

            if(mainActivity != null && !mainActivity.isFinishing()) {
                mainActivity.finishAffinity();
            }


            if(gateActivity != null && !gateActivity.isFinishing()) {
                gateActivity.finishAffinity();
            }


            if(subActivity != null && !subActivity.isFinishing()) {
                subActivity.finishAffinity();
            }

            if(mapActivity != null && !mapActivity.isFinishing()) {
                mapActivity.finishAffinity();
            }


            if(barcodeActivity != null && !barcodeActivity.isFinishing()) {
                barcodeActivity.finishAffinity();
            }

            if(settingActivity != null && !settingActivity.isFinishing()) {
                settingActivity.finishAffinity();
            }



            if(eventPopupActivity != null && !eventPopupActivity.isFinishing()) {
                eventPopupActivity.finishAffinity();
            }

            if(adventureWebActivity != null && !adventureWebActivity.isFinishing()) {
                adventureWebActivity.finishAffinity();
            }



            if(advSettingActivity != null && !advSettingActivity.isFinishing()) {
                advSettingActivity.finishAffinity();
            }

            if(advSettingLangActivity != null && !advSettingLangActivity.isFinishing()) {
                advSettingLangActivity.finishAffinity();
            }


            if(guideActivity != null && !guideActivity.isFinishing()) {
                guideActivity.finishAffinity();
            }

            if(introActivity != null && !introActivity.isFinishing()) {
                introActivity.finishAffinity();
            }
        }

        else {

            if(adventureActivity != null && !adventureActivity.isFinishing()) {
                adventureActivity.finish();
            }

            if(mainActivity != null && !mainActivity.isFinishing()) {
                mainActivity.finish();
            }


            if(gateActivity != null && !gateActivity.isFinishing()) {
                gateActivity.finish();
            }


            if(subActivity != null && !subActivity.isFinishing()) {
                subActivity.finish();
            }

            if(mapActivity != null && !mapActivity.isFinishing()) {
                mapActivity.finish();
            }


            if(barcodeActivity != null && !barcodeActivity.isFinishing()) {
                barcodeActivity.finish();
            }

            if(settingActivity != null && !settingActivity.isFinishing()) {
                settingActivity.finish();
            }



            if(eventPopupActivity != null && !eventPopupActivity.isFinishing()) {
                eventPopupActivity.finish();
            }

            if(adventureWebActivity != null && !adventureWebActivity.isFinishing()) {
                adventureWebActivity.finish();
            }



            if(advSettingActivity != null && !advSettingActivity.isFinishing()) {
                advSettingActivity.finish();
            }

            if(advSettingLangActivity != null && !advSettingLangActivity.isFinishing()) {
                advSettingLangActivity.finish();
            }


            if(guideActivity != null && !guideActivity.isFinishing()) {
                guideActivity.finish();
            }

            if(introActivity != null && !introActivity.isFinishing()) {
                introActivity.finish();
            }

        }

        // Runs after whichever branch was taken, so the process is always killed.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Static, so it can be called without the instance. It finishes the tracked screens, clears
     * their slots, starts IntroActivity in a new task and then kills the process. introActivity is
     * left out of both the finish list and the reset.
     */
    public static void restartApp(final Context context){



        if(adventureActivity != null && !adventureActivity.isFinishing()) {
            adventureActivity.finish();

        }

        if(mainActivity != null && !mainActivity.isFinishing()) {
            mainActivity.finish();
        }


        if(gateActivity != null && !gateActivity.isFinishing()) {
            gateActivity.finish();
        }


        if(subActivity != null && !subActivity.isFinishing()) {
            subActivity.finish();
        }

        if(mapActivity != null && !mapActivity.isFinishing()) {
            mapActivity.finish();
        }


        if(barcodeActivity != null && !barcodeActivity.isFinishing()) {
            barcodeActivity.finish();
        }

        if(settingActivity != null && !settingActivity.isFinishing()) {
            settingActivity.finish();
        }



        if(eventPopupActivity != null && !eventPopupActivity.isFinishing()) {
            eventPopupActivity.finish();
        }

        if(adventureWebActivity != null && !adventureWebActivity.isFinishing()) {
            adventureWebActivity.finish();
        }



        if(advSettingActivity != null && !advSettingActivity.isFinishing()) {
            advSettingActivity.finish();
        }

        if(advSettingLangActivity != null && !advSettingLangActivity.isFinishing()) {
            advSettingLangActivity.finish();
        }


        if(guideActivity != null && !guideActivity.isFinishing()) {
            guideActivity.finish();
        }



        // Clearing the slots means anything that reads them before the kill takes effect sees no
        // tracked screens.
        adventureActivity = null;
        mainActivity = null;
        gateActivity = null;
        subActivity = null;
        mapActivity = null;
        barcodeActivity = null;
        settingActivity = null;
        eventPopupActivity = null;
        adventureWebActivity = null;
        advSettingActivity = null;
        advSettingLangActivity = null;
        guideActivity = null;

        // CLEAR_TOP plus NEW_TASK lets this work from any context, not only an activity. The start
        // is requested before killProcess, and the context is later cast to Activity for the
        // transition call.
        Intent intent = new Intent(context, IntroActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());

        ((Activity)context).overridePendingTransition(0, 0);

    }


}
