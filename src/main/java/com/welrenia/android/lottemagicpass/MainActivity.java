/*
 * Runs the main screen: four tab pages in a view pager, a side drawer menu, and a stamp-reading
 * layout that turns a numeric store ID into a ticket lookup. Page content drives the activity
 * through CommonEvent objects posted on EventBus, and onEvent dispatches them by name to
 * handleSchemeUri, handleEventUrl, tab selection and progress display. handleSchemeUri compares
 * the URI host against fixed keys and then sets the web swipe area, opens the barcode scanner,
 * saves or cancels alarms, reloads pages or starts other activities. Results from the scanner, sub
 * pages and the staff dialog come back through onActivityResult and are loaded into the tab web
 * views. The flags barcodeReady and stampScanReady stop a second scan from starting while one is
 * in progress, and the static viewPager, tab icons and resumed flag are shared with other classes.
 */
package com.welrenia.android.lottemagicpass;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.VolleyError;
import com.selviza.framework.manager.GPVolleyManager;
import net.lanlalix.mobile.fw.util.DateUtil;
import com.welrenia.android.lottemagicpass.alarm.AlarmReceiver;
import com.welrenia.android.lottemagicpass.barcode.RGBtoYUVConverter;
import com.welrenia.android.lottemagicpass.barcode.SearchBarcodeActivity;
import com.welrenia.android.lottemagicpass.base.BaseActivity;
import com.welrenia.android.lottemagicpass.event.AdventureEvent;
import com.welrenia.android.lottemagicpass.event.CommonEvent;
import com.welrenia.android.lottemagicpass.event.ScrollData;
import com.welrenia.android.lottemagicpass.main.GPAnimationListener;
import com.welrenia.android.lottemagicpass.main.GPRevealPlaneMagicController;
import com.welrenia.android.lottemagicpass.main.MainViewPager;
import com.welrenia.android.lottemagicpass.main.MenuListAdapter;
import com.welrenia.android.lottemagicpass.manager.AlertManager;
import com.welrenia.android.lottemagicpass.manager.DataManager;
import com.welrenia.android.lottemagicpass.manager.MagicPassAlarmManager;
import com.welrenia.android.lottemagicpass.manager.PreferenceManager;
import com.welrenia.android.lottemagicpass.manager.StampTicketManager;
import com.welrenia.android.lottemagicpass.manager.WebViewManager;
import com.welrenia.android.lottemagicpass.model.AlarmModel;
import com.welrenia.android.lottemagicpass.model.MenuListModel;
import com.welrenia.android.lottemagicpass.model.ResponseListCodeModel;
import com.welrenia.android.lottemagicpass.model.ResponseModel;
import com.welrenia.android.lottemagicpass.model.ResponseMapCodeModel;
import com.welrenia.android.lottemagicpass.model.StampTicketModel;
import com.welrenia.android.lottemagicpass.model.WebSwipeModel;
import com.welrenia.android.lottemagicpass.setting.SettingActivity;
import com.welrenia.android.lottemagicpass.stamp.StampTicketActivity;
import com.welrenia.android.lottemagicpass.sub.StaffConfirmDialog;
import com.welrenia.android.lottemagicpass.sub.SubActivity;
import com.welrenia.android.lottemagicpass.utils.Config;
import com.welrenia.android.lottemagicpass.utils.Logger;
import com.welrenia.ticket.adventure.main.AdventureActivity;
import com.welrenia.ticket.adventure.main.MagicpassQuickDialog;
import com.welrenia.ticket.adventure.main.MenuFragment;
import com.welrenia.ticket.fw.main.activity.GuideActivity;
import com.mimerex.stamp.MimeRexStampInterface;
import com.mimerex.stamp.MimeRexStampRelativeLayout;
import com.mimerex.stamp.util.WaldDeviceDBUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import net.lanlalix.mobile.fw.common.URL;
import net.lanlalix.mobile.fw.util.DeviceUtil;
import net.lanlalix.mobile.fw.util.LayoutUtil;
import net.lanlalix.mobile.fw.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements its own button clicks, the animation-end callback that brings the main content back,
 * and the menu fragment callbacks: onRefresh opens the drawer and onFinished closes it.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener,
		GPAnimationListener, MenuFragment.MenuInterface {

	/**
	 * Points to this activity once onCreate has run. The intent-building helpers and the data
	 * requests use it, so they must not run before that assignment.
	 */
	private Context	context;

	private ViewGroup contentContainer, contentContainer2, menuContainer;

	private ImageButton	menuButton, logoButton;
	private ImageButton	mypassButton;
	
	private ImageView bitmapView;

	/**
	 * These indices are used both as view pager positions in selectTab and as WebViewManager
	 * indices in getWebView, so each page and its web view must share one number.
	 */
	private static final int TAB_ADMISSION = 0, TAB_RESERVATION = 1;
	private static final int TAB_MYPASS = 2, TAB_TODAYPARK = 3;

	private int lastTab = -1;
	private String[] tabNames = { AlertManager.F(""), RGBtoYUVConverter.F(""), AlertManager.F(""), RGBtoYUVConverter.F("")};

	/**
	 * Cleared by openBarcodeScanner and set again only in onResume, so the scanner opens at most
	 * once until this activity comes back to the foreground.
	 */
	private boolean		barcodeReady = true;
	private boolean		subContentShown = false;
	/**
	 * True from onResume until onPause. It is static so other classes can check whether the main
	 * screen is in front.
	 */
	public static boolean		resumed = false;
	private boolean		swipeEnabled = true;
	/**
	 * Cleared by the first store ID the stamp layout reports. It is set again when the error alert
	 * is dismissed or when the ticket request finishes, so IDs that arrive in between are dropped.
	 */
	private boolean		stampScanReady = true;
	
	private AlarmManager	alarmManager;

	private MenuListAdapter adapter;
	private GPAnimationListener	animationListener;
	private GPRevealPlaneMagicController revealController;

	/**
	 * Static so other components can reach the pager. It stays null until onCreate assigns it.
	 */
	public static MainViewPager viewPager;
	private ListView subMenuList;
	private View menuLine;
	private ImageView guideImage;
    private MimeRexStampRelativeLayout stampLayout;
	private View menuRightButton;
	private DrawerLayout drawerLayout;
    private MenuFragment menuFragment;

    /**
     * Assigned in bindTabViews. selectTab dereferences all four, so any tab change must come after
     * bindTabViews has run.
     */
    public static ImageView ivAdmission, ivReservation, ivMypass, ivTodayPark;

	/**
	 * Time in milliseconds of the back press that showed the exit toast. A value of 0 means no
	 * press is pending.
	 */
	private long lastBackPressTime = 0;

	
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		// Registers this instance on the application object so other components can call into the
		// main screen.
		MainApplication.mainActivity = this;

		LayoutUtil.statusBarTransparent(this, true);
        setContentView(R.layout.activity_main);
        
    	// On devices older than Lollipop, the stamp layout gets a negative top padding equal to
    	// the status bar height, which shifts its content up by that amount.
    	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            findViewSafe(R.id.mainWaldStamp).setPadding(0, -LayoutUtil.getStatusBarHeight(this), 0, 0);
    	}

		LayoutUtil.autoResize(findViewById(R.id.wrapMainTop));

        // Reads the button through findViewById, so this call has to come after setContentView.
        adjustMenuButtonLayout();

		context = this;

		animationListener = this;

		menuLine = findViewById(R.id.menu_line);
		guideImage = (ImageView) findViewById(R.id.iv_magicpass_guide);
		guideImage.setOnClickListener(this);

		// When the stored language equals one fixed key, the guide image is shown in place of the
		// menu divider line. Any other language shows the line and hides the image.
		if (PreferenceManager.getInstance(getApplicationContext()).getLanguage().equals(AlertManager.F(""))) {
			menuLine.setVisibility(View.GONE);
			guideImage.setVisibility(View.VISIBLE);
		}
		else {
			menuLine.setVisibility(View.VISIBLE);
			guideImage.setVisibility(View.GONE);
		}
		
		subMenuList = (ListView) findViewById(R.id.mainListSub);
		adapter = new MenuListAdapter(context, false);
		subMenuList.setAdapter(adapter);
		// Clicks on the sub menu go to menuItemClickListener, which branches on the item id that
		// the adapter returns.
		subMenuList.setOnItemClickListener(menuItemClickListener);
		
		menuRightButton = findViewById(R.id.mainMenuRight);
		menuRightButton.setOnClickListener(this);


		viewPager = (MainViewPager) findViewById(R.id.mainViewPager);
		contentContainer = (ViewGroup) findViewById(R.id.mainContent);
		menuContainer = (ViewGroup) findViewById(R.id.mainMenu);
		contentContainer2 = (ViewGroup) findViewById(R.id.mainContent2);
		
		bitmapView = (ImageView) findViewById(R.id.mainBitmap);
		
		menuButton = (ImageButton) findViewById(R.id.btnMainMenu);
		menuButton.setOnClickListener(this);
		logoButton = (ImageButton) findViewById(R.id.btnMainLogo);
		logoButton.setOnClickListener(this);

		mypassButton = (ImageButton) findViewById(R.id.btnMainMypass);
		mypassButton.setOnClickListener(this);


        // The quick button starts out hidden. Its listener is attached anyway, so it responds only
        // if something makes it visible later.
        Button quickButton = (Button) findViewSafe(R.id.main_btn_quick);
        quickButton.setVisibility(View.GONE);
        quickButton.setOnClickListener(this);
        LayoutUtil.autoResize(quickButton);


        // This alarm service is the one scheduleAlarm uses to post its broadcast.
        alarmManager = (AlarmManager) getSystemService(RGBtoYUVConverter.F(""));
		
		stampLayout = (MimeRexStampRelativeLayout) findViewById(R.id.mainWaldStamp);
		// The stamp layout reports a store ID through this callback. The work moves to the UI
		// thread via runOnUiThread because it shows alerts and starts a network request.
		stampLayout.setCallback(new MimeRexStampInterface() {
			@Override
			public void callbackStoreID(final String storeId) {
				Logger.logInfo(MenuListModel.F(""), storeId);
			
				// While a store ID is still being handled, further IDs are dropped here. Without
				// this check, repeated reads would start several ticket requests.
				if (stampScanReady == false) {
					return;
				}
				
				stampScanReady = false;
				
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Only store IDs that the application accepts as integers are looked up.
						// Any other value shows an error, and scanning is re-enabled only when the
						// user dismisses that alert.
						boolean valid = MainApplication.getInstance().isInteger(storeId);
						if (valid == true) {
							requestStampTickets(storeId);
						}
						else {
							AlertManager.getInstance().showOneButtonAlert(getString(R.string.alert_stamp_error), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									stampScanReady = true;
								}
							});
						}
					}
				});
				
			}
		});

		//copy mimerex assets database
		if (PreferenceManager.getInstance(context).isStampDbCopied() == false) {
			// The preference flag makes this copy run a single time. It is set only after
			// copyAssetsDatabase returns without throwing.
			WaldDeviceDBUtil.copyAssetsDatabase(context);
			PreferenceManager.getInstance(context).setStampDbCopied(true);
		}

		Logger.logInfo(AlertManager.F(""), "" + WaldDeviceDBUtil.getCurrentDBId(context));
		// The launch intent is handled before the drawer and tabs are bound. This works because
		// handleIntent only starts SubActivity and never calls selectTab.
		handleIntent(getIntent());
        setupDrawer();
        bindTabViews();
        // User swiping is turned off, so pages change only through selectTab.
        viewPager.setSwipeable(false);
	}


    /**
     * Puts a new MenuFragment into the drawer container and adds a listener that changes the
     * status bar through LayoutUtil.removeStatusBar when the drawer opens and when it closes.
     */
    public void setupDrawer(){
        drawerLayout = (DrawerLayout) this.findViewById(R.id.mainDlMenu);
        menuFragment = MenuFragment.newInstance(this);
		LayoutUtil.autoResize( findViewById(R.id.fl_main_menu));
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_main_menu, menuFragment).commit();

        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerStateChanged(int newState) {
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                LayoutUtil.removeStatusBar(MainActivity.this, true);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                LayoutUtil.removeStatusBar(MainActivity.this, false);
            }
        });

	} 


	/**
	 * Dispatches a scheme URI by comparing its host with a series of keys. Most checks are
	 * separate if blocks, so one URI can trigger more than one action, and some branches return
	 * early and skip the rest. The URI must have a host, because host.equals throws when the host
	 * is null.
	 */
	private void handleSchemeUri(String url) {
		Uri uri = Uri.parse(url);
		String host = uri.getHost();

		Logger.logInfo(RGBtoYUVConverter.F(""), AlertManager.F("") + url);
		if (host.equals(RGBtoYUVConverter.F(""))) {

            // If the parameter cannot be parsed as JSON, the method returns right away and no
            // later host checks run. If only a single key is missing, the defaults are used
            // instead: width 1, x 0 and y 0.
            JSONObject json;
            try {
		        json = new JSONObject(uri.getQueryParameter(AlertManager.F("")));
            }
            catch (JSONException e) {
                Log.e(RGBtoYUVConverter.F(""), AlertManager.F("") + e.toString());
                return;
            }
			int			width = 1;
			try { width = json.getInt(RGBtoYUVConverter.F("")); } catch (JSONException e) { Log.e(AlertManager.F(""), RGBtoYUVConverter.F("") + e.toString()); }
			int			x = 0;
			try { x = json.getInt(AlertManager.F("")); } catch (JSONException e) { Log.e(RGBtoYUVConverter.F(""), AlertManager.F("") + e.toString()); }
			int			y = 0;
			try { y = json.getInt(RGBtoYUVConverter.F("")); } catch (JSONException e) { Log.e(AlertManager.F(""), RGBtoYUVConverter.F("") + e.toString()); }

			viewPager.setWebSwipeArea(width, x, y);
		}
		if (host.equals(AlertManager.F(""))) {
            // scanMode stays 0 if the parameter is absent or its JSON cannot be read. That is the
            // same mode checkTimeValidity uses.
            int scanMode = 0;
            if (uri.getQueryParameter(RGBtoYUVConverter.F("")) != null) {
                try {
                    JSONObject tabJson = new JSONObject(uri.getQueryParameter(AlertManager.F("")));
                    scanMode = tabJson.getInt(RGBtoYUVConverter.F(""));
                }
                catch (JSONException e) {
                    Log.e(AlertManager.F(""), RGBtoYUVConverter.F("") + e.toString());
                }
            }
			// When barcodeReady is false, the scan request is ignored silently, so a second
			// request arriving before onResume does not open a second scanner.
			if (barcodeReady == true) {
				openBarcodeScanner(scanMode);
			}
		}
		if (host.equals(AlertManager.F(""))) {

			WebViewManager.getInstance().getWebView(TAB_RESERVATION).loadUrl(RGBtoYUVConverter.F(""));
		}

		if (host.equals(AlertManager.F(""))) {

			WebViewManager.getInstance().getWebView(TAB_RESERVATION).loadUrl(RGBtoYUVConverter.F(""));
		}
		if (host.equals(AlertManager.F(""))) {
			openSettings();
		}
		if (host.equals(RGBtoYUVConverter.F(""))) {

			openGuide();
		}
		
		// Reads a reservation id and cancels the stored alarm for it. On the today-park tab the id
		// gets a prefix first, matching the prefixed codes the alarm-saving branch stores from
		// that tab.
		if (host.equals(AlertManager.F(""))) {
			try {
		        JSONObject json = new JSONObject(uri.getQueryParameter(RGBtoYUVConverter.F("")));
                String reserveId = json.getString(AlertManager.F(""));

                if (viewPager.getCurrentIndex() == TAB_TODAYPARK) {
                    //todaypark
                    reserveId = RGBtoYUVConverter.F("") + reserveId;
                }
                Logger.logInfo(AlertManager.F(""), reserveId);
                MagicPassAlarmManager.getInstance().cancelAlarmByReservationId(reserveId, context);
                // The reservation page is reloaded only when it is the current tab, so that its
                // alarm state is shown again.
                if (viewPager.getCurrentIndex() == TAB_RESERVATION) {
                    WebViewManager.getInstance().getWebView(TAB_RESERVATION).reload();
                }
            }
            catch (JSONException e) {
                Log.e(RGBtoYUVConverter.F(""), AlertManager.F("") + e.toString());
            }
		}
		else {


			if (uri.getHost().equals(RGBtoYUVConverter.F(""))) {
				selectTab(TAB_ADMISSION);
			}
			else if (uri.getHost().equals(AlertManager.F(""))) {
				selectTab(TAB_RESERVATION);
			}
			else if (url.contains(RGBtoYUVConverter.F(""))) {
                // Hands the whole URL to whichever activity handles the intent action named by the
                // key.
                startActivity(new Intent(AlertManager.F(""), Uri.parse(url)));
			}
            else if (url.contains(RGBtoYUVConverter.F(""))) {
                selectTab(TAB_MYPASS);
            }
            else if (url.contains(AlertManager.F(""))) {
                selectTab(TAB_TODAYPARK);
            }
			else if (uri.getHost().equals(RGBtoYUVConverter.F(""))) {
				// Turns alarms on in preferences, then sends a fixed URL to the today-park web
				// view if that view has been created.
				PreferenceManager.getInstance(context).setAlarmEnabled(true);
				if (WebViewManager.getInstance().getWebView(TAB_TODAYPARK) != null) {
					WebViewManager.getInstance().getWebView(TAB_TODAYPARK).loadUrl(AlertManager.F(""));
				}

            }
        }
		
		
		// Code, time and content come from the JSON parameter. The date is the current moment
		// formatted in a fixed time zone. If any key is missing, a JSONException is logged and
		// nothing is saved.
		if (uri.getHost().equals(RGBtoYUVConverter.F(""))) {
            JSONObject json;
		    try {
		        json = new JSONObject(uri.getQueryParameter(AlertManager.F("")));
                Logger.logInfo(RGBtoYUVConverter.F(""), json.toString());

                String code = json.getString(AlertManager.F(""));
                String time = json.getString(RGBtoYUVConverter.F(""));
                String content = json.getString(AlertManager.F(""));

                String date = DateUtil.formatDate(new Date(System.currentTimeMillis()), RGBtoYUVConverter.F(""), TimeZone.getTimeZone(AlertManager.F("")));
                String alarmCode = code;

                if (viewPager.getCurrentIndex() == TAB_TODAYPARK) {
                    //todaypark - ID prefix
                    alarmCode = RGBtoYUVConverter.F("") + code;
                }
                saveAlarm(alarmCode, time, content, date);
            }
            catch (JSONException e) {
                Log.e(AlertManager.F(""), RGBtoYUVConverter.F("") + e.toString());
            }
        }
		
		// Splits a list of ids and reports back the ones that have a stored alarm under their
		// prefixed form. The ids are reported without the prefix. For example, if two ids are
		// given and only the second has an alarm, the result array holds just the second id. The
		// query parameter must be present, because split is called on it directly.
		if (uri.getHost().equals(AlertManager.F(""))) {
            JSONArray uuidList;
			try {
                uuidList = new JSONArray();
                String cancelIds = uri.getQueryParameter(RGBtoYUVConverter.F(""));
                String[] idList = cancelIds.split(AlertManager.F(""));

                for (int i = 0; i < idList.length; i++) {
                    //todaypark - ID prefix
                    String id = RGBtoYUVConverter.F("") + idList[i];
                    if (MagicPassAlarmManager.getInstance().findAlarmByReservationId(id, context) != null) {
                        uuidList.put(idList[i]);
                    }
                }


                JSONObject cancelledJson = new JSONObject();
                cancelledJson.put(AlertManager.F(""), uuidList);
                Logger.logInfo(RGBtoYUVConverter.F(""), AlertManager.F("") + cancelledJson.toString());
                if (WebViewManager.getInstance().getWebView(TAB_TODAYPARK) != null) {
                    // The JSON result is put into a format template and loaded into the today-park
                    // web view. If that view does not exist yet, the result is dropped.
                    String value = String.format(RGBtoYUVConverter.F(""), cancelledJson.toString());
                    WebViewManager.getInstance().getWebView(TAB_TODAYPARK).loadUrl(value);
                }


            }
            catch (JSONException e) {
                Log.e(AlertManager.F(""), RGBtoYUVConverter.F("") + e.toString());
            }

			// Closes any progress display that is showing, after the result has been reported.
			hideProgress();
			hideProgress();
			
		}
		
		// Posts an adventure event, then brings the existing AdventureActivity to the front
		// instead of creating a new one. The return skips every later host check.
		if (uri.getHost().equals(AlertManager.F(""))) {
			EventBus.getDefault().post(new AdventureEvent(RGBtoYUVConverter.F("")));
            Intent intentMypassAt = new Intent();
			intentMypassAt.setClass(getApplicationContext(), AdventureActivity.class);
			intentMypassAt.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intentMypassAt);
			return;
		}
		
		// Plays the default notification sound. Any failure, such as a null ringtone, is caught
		// and only logged.
		if (uri.getHost().equals(AlertManager.F(""))) {
			try {
				Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
				Ringtone ringtone = RingtoneManager.getRingtone(getApplicationContext(), notification);
				ringtone.play();
			}
			catch (Exception e) {
				Log.e(RGBtoYUVConverter.F(""), AlertManager.F("") + e.toString());
			}
			return;
		}
		
		// The phone number the staff dialog returns is handled in onActivityResult under
		// STAFF_REQUEST_CODE.
		if (uri.getHost().equals(RGBtoYUVConverter.F(""))) {
			Intent staffConfirmIntent = new Intent(getApplicationContext(), StaffConfirmDialog.class);
			startActivityForResult(staffConfirmIntent, StaffConfirmDialog.STAFF_REQUEST_CODE);
		}
        else if (uri.getHost().equals(AlertManager.F(""))) {
            // Reloads each listed web view index. An entry that does not parse becomes -1 and is
            // skipped, and so is an index with no web view.
            String cacheableIds = uri.getQueryParameter(RGBtoYUVConverter.F(""));
            String[] webIds = cacheableIds.split(AlertManager.F(""));
            for (int i = 0; i < webIds.length; i++) {
                int id = StringUtil.parseInt(webIds[i], -1);
                if (id > -1 && WebViewManager.getInstance().getWebView(id) != null) {
                    WebViewManager.getInstance().getWebView(id).reload();
                }
            }
        }
        else if (uri.getHost().equals(RGBtoYUVConverter.F(""))) {
            // Opens the link in a browser unless it is null or blank.
            String linkUrl = uri.getQueryParameter(AlertManager.F(""));
            if (StringUtil.isNullOrBlank(linkUrl)) {
                return;
            }
            DeviceUtil.openBrowser(this, linkUrl);
        }


	}

	/**
	 * Stores a new alarm whose alarmCode is the next value from PreferenceManager and whose
	 * reservationId is the code passed in, which may carry the today-park prefix. If the time is
	 * null or empty, nothing is stored.
	 */
	private void saveAlarm(String code, String time, String content, String date) {
		if (time == null || time.equals("")) {
			return;
		}

		AlarmModel alarm = new AlarmModel();
		alarm.alarmCode = PreferenceManager.getInstance(context).getNextAlarmCode();
		alarm.reservationId = code;
		alarm.alarmTm = time;
		alarm.alarmMsg = content;
		alarm.alarmDate = date;

		MagicPassAlarmManager.getInstance().addAlarm(context, alarm);
	}
	
	/**
	 * Handles event URLs in an if/else chain, so only the first matching host acts. In the two
	 * JSON branches the whole query string must itself be JSON text. Any failure there is caught
	 * and logged.
	 */
	public void handleEventUrl(String url) {
		Uri uri = Uri.parse(url);
		String host = uri.getHost();

		Logger.logInfo(AlertManager.F(""), RGBtoYUVConverter.F("") + url);

		if (host.equals(AlertManager.F(""))) {
			showProgressDialog();
		}
		else if (host.equals(RGBtoYUVConverter.F(""))) {
			closeProgressDialog();
		}
		else if (host.equals(AlertManager.F(""))) {
			try {
				JSONObject json = new JSONObject(uri.getQuery());
				logMessage(RGBtoYUVConverter.F("") + json);
				// The value read from JSON goes through URL.url before it is opened in
				// AdventureActivity.
				String eventUrl = URL.url(json.getString(AlertManager.F("")));
				
				MainApplication.getInstance().openAdventureActivity(this, new AdventureEvent(RGBtoYUVConverter.F(""), eventUrl));
			}
			catch (Exception e) {
				Log.e(AlertManager.F(""), RGBtoYUVConverter.F("") + e.toString());
			}
		}
		else if (host.equals(AlertManager.F(""))) {
			try {
				JSONObject json = new JSONObject(uri.getQuery());
				logMessage(RGBtoYUVConverter.F("") + json);
				int x = json.getInt(AlertManager.F(""));
				// The integer from the JSON goes to openMainActivity as the payload of a
				// CommonEvent.
				MainApplication.getInstance().openMainActivity(this, new CommonEvent(RGBtoYUVConverter.F(""), x));
			}
			catch (Exception e) {
				Log.e(AlertManager.F(""), RGBtoYUVConverter.F("") + e.toString());
			}
		}
		else if (host.equals(AlertManager.F(""))) {
			MainApplication.getInstance().openAdventureActivity(this, new AdventureEvent(RGBtoYUVConverter.F(""), null));
		}
		else if (uri.getHost().equals(AlertManager.F(""))) {
			openNotice();
		}
		
		
	}
	
	/**
	 * Sends each result to the page or action that matches the request code. Unknown request codes
	 * are ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		logMessage(RGBtoYUVConverter.F("") + requestCode);
		logMessage(AlertManager.F("") + resultCode);
		logMessage(RGBtoYUVConverter.F("") + data);

		switch (requestCode) {
			case SearchBarcodeActivity.REQUEST_CODE_SCAN:
				// Only a successful scan is forwarded. Whichever extra is present gets wrapped
				// between two fixed strings and loaded into the admission web view.
				if (resultCode == Activity.RESULT_OK) {

					if (data.getStringExtra(RGBtoYUVConverter.F("")) != null) {
						String url = data.getStringExtra(AlertManager.F(""));
						logMessage(RGBtoYUVConverter.F("") + AlertManager.F("") + url + RGBtoYUVConverter.F(""));
						WebViewManager.getInstance().getWebView(TAB_ADMISSION)
								.loadUrl(AlertManager.F("") + url + RGBtoYUVConverter.F(""));
					}
					else if (data.getIntExtra(AlertManager.F(""),
							0) == 0) {
						String url = data.getStringExtra(RGBtoYUVConverter.F(""));
						WebViewManager.getInstance().getWebView(TAB_ADMISSION)
								.loadUrl(AlertManager.F("") + url + RGBtoYUVConverter.F(""));
					}
					else {
						String ticketCode = data.getStringExtra(AlertManager.F(""));
						WebViewManager.getInstance().getWebView(TAB_ADMISSION)
								.loadUrl(RGBtoYUVConverter.F("") + ticketCode +  AlertManager.F(""));
					}
				}
				break;
			case SubActivity.DEFAULT_REQUEST_CODE:
				logMessage(RGBtoYUVConverter.F(""));
				logMessage(AlertManager.F("") + data.getStringExtra(RGBtoYUVConverter.F("")));
				// The back type names one follow-up: reload the reservation page, or switch to one
				// of the four tabs. A null or unknown back type does nothing.
				if (resultCode == Activity.RESULT_OK) {
					String backType = data.getStringExtra(AlertManager.F(""));
					if (backType != null) {
						if (backType.equals(RGBtoYUVConverter.F(""))) {
							if (WebViewManager.getInstance().getWebView(TAB_RESERVATION) != null) {
								WebViewManager.getInstance().getWebView(TAB_RESERVATION).loadUrl(AlertManager.F(""));
							}
                        }
                        else if (backType.equals(RGBtoYUVConverter.F(""))) {
							selectTab(TAB_ADMISSION);
                        }
                        else if (backType.equals(AlertManager.F(""))) {
							selectTab(TAB_RESERVATION);
                        }
                        else if (backType.equals(RGBtoYUVConverter.F(""))) { 
							selectTab(TAB_MYPASS);
                        }
                        else if (backType.equals(AlertManager.F(""))) {
							selectTab(TAB_TODAYPARK);
							
						}
					}
				}
				break;
			case StaffConfirmDialog.STAFF_REQUEST_CODE:
				// The phone number from the staff dialog is placed into a fixed template and
				// loaded into the my-pass web view.
				if (resultCode == Activity.RESULT_OK) {
					String phone = data.getStringExtra(AlertManager.F(""));
					WebViewManager.getInstance().getWebView(TAB_MYPASS)
							.loadUrl(RGBtoYUVConverter.F("") + phone + AlertManager.F(""));
				}
				break;
		}
	}

	@Override
	public void onStart() {
		Logger.logInfo(RGBtoYUVConverter.F(""), AlertManager.F(""));
		super.onStart();
		// Registration is removed only in onDestroy, so onStart can run again on a registered
		// instance. The isRegistered check prevents EventBus from throwing on a second register
		// call.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}
	
	/**
	 * EventBus calls this on the posting thread. The checks are separate if blocks, and each event
	 * name expects its own payload type: String, ScrollData, Boolean or Integer. A payload of the
	 * wrong type causes a ClassCastException.
	 */
	public void onEvent(CommonEvent commonEvent) {
		Logger.logInfo("", RGBtoYUVConverter.F("") + commonEvent.name);
		String name = commonEvent.name;
		if (name.equals(AlertManager.F(""))) {
			handleSchemeUri((String) commonEvent.payload);
		}
		if (name.equals(RGBtoYUVConverter.F(""))) {
			handleEventUrl((String) commonEvent.payload);
		}
		if (name.equals(AlertManager.F(""))) {
			ScrollData scrollData = (ScrollData) commonEvent.payload;
			viewPager.setWebScrollTop(scrollData.scrollY);
		}
		if (name.equals(RGBtoYUVConverter.F(""))) {
			swipeEnabled = (Boolean) commonEvent.payload;
			Logger.logInfo(AlertManager.F(""), "" + swipeEnabled);
		}
		// Switches to the requested tab and reloads that tab's web view if it exists.
		if (name.equals(RGBtoYUVConverter.F(""))) {
			int tabIndex = (Integer) commonEvent.payload;
			selectTab(tabIndex);
			if (WebViewManager.getInstance().getWebView(tabIndex) != null) {
				WebViewManager.getInstance().getWebView(tabIndex).reload();
			}
		}
		if (name.equals(AlertManager.F(""))) {
			menuFragment.refreshUserView();
		}
		if (name.equals(RGBtoYUVConverter.F(""))) {
			boolean show = (Boolean) commonEvent.payload;
			if (show) {
				showProgressDialog();
			}
			else {
				hideProgress();
			}
		}
		// Reloads the admission and my-pass pages, skipping either one whose web view has not been
		// created.
		if (name.equals(AlertManager.F(""))) {
			if (WebViewManager.getInstance().getWebView(TAB_ADMISSION) != null) {
				WebViewManager.getInstance().getWebView(TAB_ADMISSION).reload();
			}
			if (WebViewManager.getInstance().getWebView(TAB_MYPASS) != null) {
				WebViewManager.getInstance().getWebView(TAB_MYPASS).reload();
			}
		}
	}

	/**
	 * Sets the menu button to 23 by 18 dp, with a 16 dp left margin and a 6 dp top margin. The
	 * (int) cast truncates, so at a density of 1.5 the width of 34.5 px becomes 34. The cast to
	 * RelativeLayout.LayoutParams requires the button's parent to be a RelativeLayout.
	 */
	private void adjustMenuButtonLayout() {
        ImageButton imageButton = (ImageButton) findViewById(R.id.btnMainMenu);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageButton.getLayoutParams();
        layoutParams.width = (int) LayoutUtil.convertDpToPixel(23, this);
        layoutParams.height = (int) LayoutUtil.convertDpToPixel(18, this);
        layoutParams.leftMargin = (int) LayoutUtil.convertDpToPixel(16, this);
        layoutParams.topMargin = (int) LayoutUtil.convertDpToPixel(6, this);
        imageButton.setLayoutParams(layoutParams);
    }

	@Override
	public void onResume() {
		Logger.logInfo(RGBtoYUVConverter.F(""), AlertManager.F(""));
		super.onResume();
		
		// Allows the scanner to open again once the activity is back in front.
		barcodeReady = true;

        if (WebViewManager.getInstance().getWebView(TAB_RESERVATION) != null) {
            // Once the reservation web view exists, a fixed scheme URI runs through the normal
            // handler every time the activity resumes.
            handleSchemeUri(RGBtoYUVConverter.F(""));
        }
		
        resumed = true;

		// onStart has already registered this activity, so a pending event posted here reaches
		// onEvent. The field is cleared afterwards so the event is delivered only once.
		if (MainApplication.getInstance().pendingCommonEvent != null) {
			logMessage(AlertManager.F("") + MainApplication.getInstance().pendingCommonEvent);
			EventBus.getDefault().post(MainApplication.getInstance().pendingCommonEvent);
		    MainApplication.getInstance().pendingCommonEvent = null;
		}

        DeviceUtil.setDeviceBrightness(this, MainApplication.getInstance().brightness);

	}

	/**
	 * Opens a sub page only when the intent has a URL extra. Other intents are only logged.
	 */
	private void handleIntent(Intent intent) {
		logMessage(RGBtoYUVConverter.F("") + intent);
		String url = intent.getStringExtra(AlertManager.F(""));
		if (url != null) {
			openSubPageWithUrl(url);
		}
	}

	/**
	 * If the drawer is open, back closes it. Otherwise a second press within 2000 ms of the first
	 * leaves the app. For example, a press at 10000 shows the toast, a press at 11500 exits, and a
	 * press at 12500 would show the toast again. On exit the task moves to the background and the
	 * activity is not finished.
	 */
	@Override
	public void onBackPressed() {
		if (drawerLayout.isDrawerOpen(findViewById(R.id.fl_main_menu))) {
			drawerLayout.closeDrawers();
		}
		else {
			if (System.currentTimeMillis() > lastBackPressTime + 2000) {
				lastBackPressTime = System.currentTimeMillis();
				Toast.makeText(getApplicationContext(), R.string.toast_main_back, Toast.LENGTH_SHORT).show();
				return;
			}
			lastBackPressTime = 0;
            MainApplication.getInstance().onAppExit();
			moveTaskToBack(true);
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		// The running instance is reused, so intents that arrive later come in here with a slide
		// transition instead of through onCreate.
		super.onNewIntent(intent);
		overridePendingTransition(R.anim.animate_swipe_left_enter, R.anim.animate_swipe_left_exit);
		handleIntent(intent);
	}

	/**
	 * Looks up the tickets for a store ID. On success, the shared ticket map is refilled by list
	 * index and StampTicketActivity opens. An empty list or a failed state shows an alert. Every
	 * path sets stampScanReady back to true.
	 */
	private void requestStampTickets(final String stampId) {
		DataManager.getInstance().requestStampTickets(context, stampId, new GPVolleyManager.GPVolleyListener() {
			@Override
			public void onSuccessJson(Context context, int id, JSONObject json) {
			}
			
			@Override
			public void onSuccess(Context context, int id, String response) {
				ResponseListCodeModel model = new ResponseListCodeModel(response);

				if (model.isState() == true) {
					if (model.getRepList().length() > 0) {
						Logger.logInfo(ResponseModel.F(""), model.getRepList().toString());
						// The map is cleared before filling so tickets from an earlier scan do not
						// remain. If one entry fails to parse, the map keeps only the entries read
						// before it.
						StampTicketManager.getInstance().ticketModels.clear();
						JSONArray list = model.getRepList();
						for (int i = 0; i < list.length(); i++) {
							try {
								JSONObject obj = list.getJSONObject(i);
								StampTicketModel res = new StampTicketModel();
								res.name = obj.getString(WebSwipeModel.F(""));
								res.imgUrl = obj.getString(ResponseModel.F(""));
								res.startTime = obj.getString(WebSwipeModel.F(""));
								res.endTime = obj.getString(ResponseModel.F(""));
								res.location = obj.getString(WebSwipeModel.F(""));
								res.reservationId = obj.getString(ResponseModel.F(""));
								res.peopleNumber = Integer.parseInt(obj.getString(WebSwipeModel.F("")));
								StampTicketManager.getInstance().ticketModels.put(i, res);
							}
							catch (JSONException e) {
								AlertManager.getInstance().showOneButtonAlert(getString(R.string.alert_server_connect_error), null);
								stampScanReady = true;
								return;
							}
						}
						openStampTicket();
					}
					else {
						AlertManager.getInstance().showOneButtonAlert(getString(R.string.alert_ticket_code2), null);
					}
				}
				else {
					AlertManager.getInstance().showOneButtonAlert(getString(R.string.alert_server_connect_error), null);
				}
				stampScanReady = true;
			}
			
			@Override
			public void onError(Context context, int id, VolleyError error) {
				stampScanReady = true;
				AlertManager.getInstance().showOneButtonAlert(getString(R.string.alert_server_connect_error), null);
			}
		});
	}

	@Override
	public void onDestroy() {
        // Deletes files under the cache directory but leaves its folders in place, then
        // unregisters from EventBus.
        hideProgress();
        clearCacheFiles(null);
        EventBus.getDefault().unregister(this);
		super.onDestroy();
	}


	/**
	 * Changes the default locale and updates the base context's resources, using a Configuration
	 * that sets only the locale.
	 */
	@Override
	public void setLocale(String localeLang) {
		Locale locale = new Locale(localeLang);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());
	}

	@Override
	public void onPause() {
		
		super.onPause();
		resumed = false;
	}

	@Override
	public void onStop() {
		Logger.logInfo(RGBtoYUVConverter.F(""), AlertManager.F(""));
		super.onStop();
	}

	@Override
	public void changeLanguage(String lang) {
        // The language is applied and saved first, then a new main activity is started and the
        // process is killed, so the app starts again with the saved setting.
        setLocale(lang);
        PreferenceManager.getInstance(context).setLanguage(lang);
        startActivity(new Intent(this, MainActivity.class));
        android.os.Process.killProcess(android.os.Process.myPid());
        overridePendingTransition(0, 0);
	}


	/**
	 * The URL extra is added only when the URL is not null. The sub page's result comes back under
	 * DEFAULT_REQUEST_CODE.
	 */
	private void openSubPageWithUrl(String url) {
		Intent intent = new Intent(context, SubActivity.class);
		intent.putExtra(RGBtoYUVConverter.F(""), AlertManager.F(""));
		if (url != null) {
			intent.putExtra(RGBtoYUVConverter.F(""), url);
		}
		startActivityForResult(intent, SubActivity.DEFAULT_REQUEST_CODE);
	}
	
	// schedules a broadcast to AlarmReceiver three seconds from now
	private void scheduleAlarm() {
		Intent intent = new Intent(getBaseContext(), AlarmReceiver.class);
		final PendingIntent pIntent;
		// From API 24 on the pending intent is immutable. Request code 0 and the same target
		// intent make each call match the same pending intent, so a new set replaces the earlier
		// alarm.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
			pIntent = PendingIntent.getBroadcast(this.getBaseContext(), 0, intent,
					PendingIntent.FLAG_IMMUTABLE);
		}
		else {
			pIntent = PendingIntent.getBroadcast(this.getBaseContext(), 0, intent, 0);
		}

		Calendar	calendar = Calendar.getInstance();

		calendar.setTimeZone(TimeZone.getTimeZone(RGBtoYUVConverter.F("")));

		calendar.set(2015, Calendar.SEPTEMBER, 8, 14, 49, 0);
		Logger.logInfo(AlertManager.F(""), calendar.getTimeInMillis() + RGBtoYUVConverter.F("") + System.currentTimeMillis());
		// RTC_WAKEUP fires at the current wall-clock time plus 3000 ms and wakes the device if it
		// is asleep.
		alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 3000, pIntent);
	}


	@Override
	public void onClick(View view) {
		// The menu button opens the drawer and the right menu area closes it. The guide image
		// opens the guide and closes the drawer. The logo switches to the reservation tab.
		switch (view.getId()) {
			case R.id.btnMainMenu:
				onRefresh();
				break;
			case R.id.btnMainMypass:
                Intent intentMypassAt = new Intent();
                intentMypassAt.setClass(getApplicationContext(), AdventureActivity.class);
                intentMypassAt.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intentMypassAt);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
			case R.id.mainMenuRight:
				onFinished();
				break;
			case R.id.iv_magicpass_guide:
				openGuide();
				onFinished();
				break;
            case R.id.btnMainLogo:
                selectTab(TAB_RESERVATION);
                break;
            case R.id.main_btn_quick:
                MagicpassQuickDialog.show(this);
                break;
		}
	}

	/**
	 * Clears all four tab icons and then selects one. An index outside 0 to 3 leaves no icon
	 * selected but is still passed to the pager. The page changes without a smooth scroll.
	 */
	public void selectTab(int tabIndex) {
        ivAdmission.setSelected(false);
        ivReservation.setSelected(false);
        ivMypass.setSelected(false);
        ivTodayPark.setSelected(false);

        switch (tabIndex) {
            case TAB_ADMISSION:
                ivAdmission.setSelected(true);
                break;
            case TAB_RESERVATION:
                ivReservation.setSelected(true);
                break;
            case TAB_MYPASS:
                ivMypass.setSelected(true);
                break;
            case TAB_TODAYPARK:
                ivTodayPark.setSelected(true);
                break;
        }
        viewPager.setCurrentItem(tabIndex, false);
    }

	
    
    /**
     * Sets the tab labels, stores the icons in the shared static fields and gives all five layouts
     * one click listener. The ticketing layout opens AdventureActivity instead of selecting a tab.
     */
    private void bindTabViews() {
        TextView admissionText = (TextView) findViewById(R.id.magicpass_menu_text_01);
        TextView reservationText = (TextView) findViewById(R.id.magicpass_menu_text_02);
        TextView mypassText = (TextView) findViewById(R.id.magicpass_menu_text_03);
        TextView todayparkText = (TextView) findViewById(R.id.magicpass_menu_text_04);

        admissionText.setText(R.string.admission);
        reservationText.setText(R.string.reservation);
        mypassText.setText(R.string.mypass);
        todayparkText.setText(R.string.todaypark);


        LinearLayout admissionLayout = (LinearLayout) findViewSafe(R.id.layout_admission);
        LinearLayout reservationLayout = (LinearLayout) findViewSafe(R.id.layout_reservation);
        LinearLayout mypassLayout = (LinearLayout) findViewSafe(R.id.layout_mypass);
        LinearLayout todayparkLayout = (LinearLayout) findViewSafe(R.id.layout_today_park);

        RelativeLayout ticketingLayout = (RelativeLayout) findViewSafe(R.id.layout_ticketing);
        ivAdmission = (ImageView)findViewSafe(R.id.img_admission);
        ivReservation = (ImageView)findViewSafe(R.id.img_reservation);
        ivMypass = (ImageView)findViewSafe(R.id.img_mypass);
        ivTodayPark = (ImageView)findViewSafe(R.id.img_todaypark);

        admissionLayout.setOnClickListener(tabClickListener);
        reservationLayout.setOnClickListener(tabClickListener);
        mypassLayout.setOnClickListener(tabClickListener);
        todayparkLayout.setOnClickListener(tabClickListener);
        ticketingLayout.setOnClickListener(tabClickListener);
    }
    /**
     * As a field initializer it is created when the activity object is built, so it already exists
     * when bindTabViews attaches it during onCreate.
     */
    public View.OnClickListener tabClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_admission:
                    selectTab(TAB_ADMISSION);
                    break;
                case R.id.layout_reservation:
                    selectTab(TAB_RESERVATION);
                    break;
                case R.id.layout_mypass:
                    selectTab(TAB_MYPASS);
                    break;
                case R.id.layout_today_park:
                    selectTab(TAB_TODAYPARK);
                    break;
                case R.id.layout_ticketing:
                    Intent intentMypassAt = new Intent();
                    intentMypassAt.setClass(getApplicationContext(), AdventureActivity.class);
                    intentMypassAt.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intentMypassAt);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    break;
            }
        }
    };

    @Override
	public void onAnimationEnd() {
		// Hides the second content container, shows the main one, and drops the main container's
		// drawing cache.
		subContentShown = false;
		contentContainer2.setVisibility(View.GONE);
		contentContainer.setVisibility(View.VISIBLE);
		contentContainer.destroyDrawingCache();
	}
	
	private void openBarcodeScanner(int scanMode) {
		// The flag is cleared before the scanner starts. It is set back to true only in onResume,
		// not when the result arrives.
		barcodeReady = false;
		Intent intent = new Intent(context, SearchBarcodeActivity.class);
		intent.putExtra(AlertManager.F(""), scanMode);
		startActivityForResult(intent, SearchBarcodeActivity.REQUEST_CODE_SCAN);
	}

	
	/**
	 * The adapter returns a drawable resource id as the item id, so the long is cast back to an
	 * int to compare. The drawer closes after any click, even one that matches no item.
	 */
	public AdapterView.OnItemClickListener menuItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			final int resId = (int) id;
			
			if(resId == R.drawable.menu_price){
				openSubPageD();

			}else if(resId == R.drawable.menu_discount){
				openSubPageWithExtra();

			}
			else if(resId == R.drawable.menu_notice){
				openNotice();

			}
			else if(resId == R.drawable.menu_guide){
				openGuide();

			}
			else if(resId == R.drawable.menu_setting){
				openSettings();

			}else if(resId == R.drawable.menu_icon_coupon){
				openSubPageG();

			}
			onFinished();
		}
	};

	

	private void openGuide() {
		Intent intent = new Intent(context, GuideActivity.class);
		startActivity(intent);
	}
	
	private void openNotice() {
		// The notice page opens inside AdventureActivity with the notice URL from URL.NOTICE.
		MainApplication.getInstance().openAdventureActivity(this, new AdventureEvent(AlertManager.F(""), URL.NOTICE.url()));
	}
	
	private void openSettings() {
		Intent intent = new Intent(context, SettingActivity.class);
		startActivity(intent);
	}

	private void openStampTicket() {
		Intent intent = new Intent(context, StampTicketActivity.class);
		startActivity(intent);
	}

	
	private void openSubPageD() {
		Intent intent = new Intent(context, SubActivity.class);
        // Opens the detail base URL from Config in a sub page. The result comes back under
        // DEFAULT_REQUEST_CODE.
        intent.putExtra(AlertManager.F(""), Config.baseUrlDetail());
		startActivityForResult(intent, SubActivity.DEFAULT_REQUEST_CODE);
	}

	private void openSubPageG() {
		Intent intent = new Intent(context, SubActivity.class);
		// Opens the guide base URL from Config in a sub page. The result comes back under
		// DEFAULT_REQUEST_CODE.
		intent.putExtra(RGBtoYUVConverter.F(""), Config.baseUrlGuide());
		startActivityForResult(intent, SubActivity.DEFAULT_REQUEST_CODE);
	}
	
	private void openSubPageWithExtra() {
		Intent intent = new Intent(context, SubActivity.class);
		intent.putExtra(RGBtoYUVConverter.F(""), AlertManager.F(""));
		startActivityForResult(intent, SubActivity.DEFAULT_REQUEST_CODE);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		return super.dispatchTouchEvent(ev);
	}

	public void refreshMenu() {
		menuFragment.refreshUserView();
	}


	/**
	 * Opens the scanner only inside server-defined hours. The start, finish and current time are
	 * compared as plain integers, and the current time is formatted with a fixed pattern and time
	 * zone before parsing. Any parse or lookup failure shows the operating-time alert.
	 */
	private void checkTimeValidity() {
		DataManager.getInstance().requestStatus(context, new GPVolleyManager.GPVolleyListener() {
			@Override
			public void onSuccessJson(Context context, int id, JSONObject json) {
			}
			
			@Override
			public void onSuccess(Context context, int id, String response) {
				ResponseMapCodeModel model = new ResponseMapCodeModel(response);
				if (model.isState()) {
					try {
						int startTime = model.getRepMap().getInt(StampTicketManager.F(""));
						int finishTime = model.getRepMap().getInt(ResponseModel.F(""));
						int currentTime = Integer.parseInt(DateUtil.formatDate(new Date(System.currentTimeMillis()), StampTicketManager.F(""), TimeZone.getTimeZone(ResponseModel.F(""))));
						if (startTime < finishTime) {// operating hours within one day
							// Window within one day. With start 900 and finish 2200, a current
							// value of 2230 is blocked and 1500 is allowed. The endpoints
							// themselves count as open.
							if (startTime > currentTime || currentTime > finishTime) { // outside operating hours
								AlertManager.getInstance().showOneButtonAlert(getString(R.string.alert_time_operation), null);
								return;
							}
						}
						else {// finish < start: operating hours past midnight
							if (startTime > finishTime) {
                                // Window across midnight. With start 2200 and finish 200, a
                                // current value of 1200 is blocked and 100 or 2300 is allowed.
                                // When start equals finish, neither check applies and scanning is
                                // always allowed.
                                if (startTime > currentTime && currentTime > finishTime) {
                                    AlertManager.getInstance().showOneButtonAlert(getString(R.string.alert_time_operation), null);
                                    return;
                                }
							}
						}

						if (barcodeReady == true) {
							openBarcodeScanner(0);
						}

						
					}
					catch (Exception e) {
						AlertManager.getInstance().showOneButtonAlert(getString(R.string.alert_time_operation), null);
					}
				}
				else {
					AlertManager.getInstance().showOneButtonAlert(getString(R.string.alert_server_connect_error), null);
				}
			}
			
			@Override
			public void onError(Context context, int id, VolleyError error) {
				AlertManager.getInstance().showOneButtonAlert(getString(R.string.alert_server_connect_error), null);
			}
		});
	}

    /**
     * Deletes every entry in the app's data directory, which is the parent of the cache directory,
     * except one named entry. If the directory cannot be listed, it logs and stops.
     */
    public void clearAppCache() {
        File cacheDir = getCacheDir();
        File appDir = new File(cacheDir.getParent());
        if (appDir.exists()) {
            String[] children = appDir.list();
            if (children == null) {
                Log.e(RGBtoYUVConverter.F(""), AlertManager.F(""));
                return;
            }

            for (String childName : children) {
                if (!childName.equals(RGBtoYUVConverter.F(""))) {
                    deleteDirectory(new File(appDir, childName));
                }
            }
        }
    }

    public void clearWebViews() {
        // Assumes that the web views are stored at indices 0 through size minus 1, since each one
        // is fetched by its position.
        for (int i = 0; i < WebViewManager.getInstance().getWebViews().size(); i++) {
            WebViewManager.getInstance().getWebView(i).clearHistory();
            WebViewManager.getInstance().getWebView(i).clearCache(true);
            WebViewManager.getInstance().getWebView(i).clearView();
        }
    }
    /**
     * A null directory means the cache directory. Files are deleted recursively but folders are
     * kept. A folder that cannot be listed makes listFiles return null, and the exception this
     * causes is caught and logged, ending only that folder's pass.
     */
    private void clearCacheFiles(File dir) {
        try {
            if (dir == null) {
                dir = getCacheDir();
            }
            if (dir == null) {
                return;
            }
            File[] fileList = dir.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    clearCacheFiles(fileList[i]);
                }
                else {
                    fileList[i].delete();
                }
            }
        }
        catch (Exception e) {
            Log.e(RGBtoYUVConverter.F(""), AlertManager.F("") + e.toString());
        }
    }

    /**
     * Deletes depth-first and stops at the first child that fails, leaving any remaining entries
     * in place. The file must not be null, because the first branch calls delete on it.
     */
    public static boolean deleteDirectory(File file) {
        if (file == null || !file.isDirectory()) {
            return file.delete();
        }
        else {
            String[] fileNames = file.list();
            if (fileNames == null) {
                return false;
            }
            for (int i = 0; i < fileNames.length; i++) {
                boolean success = deleteDirectory(new File(file, fileNames[i]));
                if (success != true) {
                    return false;
                }
            }
            return file.delete();
        }
    }
    public int getCurrentTabIndex() {
        // Returns tab 0 when the pager has not been assigned yet.
        return viewPager != null ? viewPager.getCurrentIndex() : 0;
    }

    private void openExternalUrl(String url) {
    	// Ignores a null URL. Otherwise it starts an activity for the fixed intent action with the
    	// parsed URL as its data.
    	if (url == null) return;
    	Intent intent = new Intent(AlertManager.F(""));
    	intent.setData(Uri.parse(url));
    	startActivity(intent);
    }
    
	
    @Override
    public void onRefresh() {
        // Opens the drawer that holds the menu fragment. The menu button, and the menu fragment
        // through its interface, call this.
        drawerLayout.openDrawer(findViewById(R.id.fl_main_menu));
    }

    @Override
    public void onFinished() {
    	// Closes the menu drawer. Menu item clicks, the right menu area and the guide image call
    	// this.
    	drawerLayout.closeDrawer(findViewById(R.id.fl_main_menu));
    }
}
