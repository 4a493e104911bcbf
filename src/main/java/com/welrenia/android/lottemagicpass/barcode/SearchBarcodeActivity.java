/*
 * Lets the user obtain a 16-character code in one of three modes and returns it to the caller
 * through setResult followed by finish: camera scanning, or typing into one of two forms of four
 * fields each. A ViewPager with three blank pages supplies the tabs, and onPageSelected routes
 * page 0 through a camera permission request to showScanner, page 1 to showInputTab and page 2 to
 * showMobileTab. Those methods swap the visible containers and the shared flags cameraActive,
 * inputTabActive and mobileTabActive. While scanning, startAutoFocus repeats autofocus every 1.5 s
 * and installs a preview callback whose frames go to decodeFrame and a ZXing MultiFormatReader,
 * and the first decoded result ends the activity. onPause and onResume take down and rebuild the
 * camera callbacks.
 */
package com.welrenia.android.lottemagicpass.barcode;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.base.BaseSubActivity;
import com.welrenia.android.lottemagicpass.listener.PermissionListener;
import com.welrenia.android.lottemagicpass.main.SlidingTabLayout;
import com.welrenia.android.lottemagicpass.manager.AlertManager;
import com.welrenia.android.lottemagicpass.model.ResponseCodeModel;
import com.welrenia.android.lottemagicpass.model.ResponseModel;
import com.welrenia.android.lottemagicpass.model.StampTicketModel;
import com.welrenia.android.lottemagicpass.model.WebSwipeModel;
import com.welrenia.android.lottemagicpass.utils.ContextConfig;
import com.welrenia.android.lottemagicpass.utils.Logger;

import net.lanlalix.mobile.fw.util.LayoutUtil;

/**
 * Registered as the tab listener, so every page change arrives at onPageSelected below.
 */
public class SearchBarcodeActivity extends BaseSubActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

	/**
	 * Parent of the CameraPreview added at runtime; decodeFrame compares its width and height to
	 * pick landscape or portrait decoding.
	 */
	private ViewGroup rootContainer;
	private ViewGroup inputContainer;
	private ViewGroup scanContainer;
	private ViewGroup mobileInputContainer;
	private SlidingTabLayout slidingTabLayout;

	/**
	 * Fields of the input tab, joined in order on confirm; only the first three get
	 * inputTextWatcher, so automatic focus moves stop at the fourth.
	 */
	private EditText inputEdit1;
	private EditText inputEdit2;
	private EditText inputEdit3;
	private EditText inputEdit4;
	/**
	 * Fields of the mobile tab, handled the same way with mobileTextWatcher.
	 */
	private EditText mobileInputEdit1;
	private EditText mobileInputEdit2;
	private EditText mobileInputEdit3;
	private EditText mobileInputEdit4;

	private TextView cancelButton;
	private TextView confirmButton;
	private TextView mobileCancelButton;
	private TextView mobileConfirmButton;
	private ViewPager viewPager;
	/**
	 * Null until camera permission is held; it is created in onCreate or later in showScanner,
	 * sized from displayMetrics and given 180.
	 */
	public CameraPreview cameraPreview;
	private Context context;
	private InputMethodManager inputMethodManager;

	/**
	 * Filled once in onCreate; its pixel width and height size every CameraPreview created here.
	 */
	public DisplayMetrics displayMetrics;
	public static final int REQUEST_CODE_SCAN = 9001;
	public final static int	AUTO_FOCUS_IDLE	= 0;
	public final static int AUTO_FOCUS_DONE	= 1;
	/**
	 * Set to AUTO_FOCUS_DONE by autoFocusCallback and back to AUTO_FOCUS_IDLE at the start of each
	 * decodeFrame.
	 */
	public int autoFocusState = AUTO_FOCUS_IDLE;
	/**
	 * When true, startAutoFocus and autoFocusCallback stop scheduling further focus rounds;
	 * showScanner and onResume set it back to false.
	 */
	public boolean focusDisabled = false;
	public int	scanState = 0;

	public static final String TAG_STAMP = StampTicketModel.decodeString("");
	public static final String TAG_CODE = ResponseCodeModel.decodeString("");
	public static final String TAG_FORMAT = StampTicketModel.decodeString("");
	public static final String TAG_RESULT = ResponseCodeModel.decodeString("");

	/**
	 * Records whether previewCallback is installed on the camera, so startAutoFocus installs it
	 * only once and teardown clears it only when set.
	 */
	public boolean	previewCallbackSet = false;
	/**
	 * A single reader shared by all frames; decodeFrame resets it after every attempt.
	 */
	public Reader reader;

	/**
	 * After any show method, exactly one of these three mode flags is true; each show method
	 * returns early when its own flag is already set, so reselecting the current mode does
	 * nothing.
	 */
	private boolean cameraActive = false;
	private boolean inputTabActive = false;
	private boolean mobileTabActive = false;
	/**
	 * Set before a permission request so that onResume can start the scanner once the request
	 * returns; cleared by whichever path shows the scanner first.
	 */
	private boolean startScanOnResume = false;

	/**
	 * Wires the views and listeners, then opens the page requested by the intent extra or starts
	 * the camera flow on page 0.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_barcode);

		LayoutUtil.autoResize(this);

		context = this;
		// Created before any preview frame can arrive, because decodeFrame uses it directly.
		reader = new MultiFormatReader();

		// The system service is cast to WindowManager; the screen size read from it is what the
		// preview is sized to.
		WindowManager manager = (WindowManager)getSystemService(ResponseCodeModel.decodeString(""));
		Display display = manager.getDefaultDisplay();
		displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);

		slidingTabLayout = findViewById(R.id.barcodeSlidingTab);
		slidingTabLayout.setTabClickSmoothScroll(true);
		slidingTabLayout.setSelectedIndicatorColors(Color.WHITE);
		slidingTabLayout.setDividerColors(Color.TRANSPARENT);
		slidingTabLayout.setTabViewTextSizePx(28);

		viewPager = findViewById(R.id.barcodeSlidingViewPager);
		// The adapter's pages are blank views, so the pager only provides tabs and swiping; the
		// visible content comes from the three containers switched in onPageSelected.
		viewPager.setAdapter(new EmptyPagerAdapter());
		viewPager.setOffscreenPageLimit(1);
		slidingTabLayout.setViewPager(viewPager);
		slidingTabLayout.setOnPageChangeListener(this);

		inputContainer = findViewById(R.id.barcodeInputContain);
		scanContainer = findViewById(R.id.barcodeScanContain);
		mobileInputContainer = findViewById(R.id.barcodeInputMobileContain);

		cancelButton = findViewById(R.id.barcodeInputCancel);
		cancelButton.setOnClickListener(this);

		confirmButton = findViewById(R.id.barcodeInputConfirm);
		confirmButton.setOnClickListener(this);

		mobileCancelButton = findViewById(R.id.barcodeInputMobileCancel);
		mobileCancelButton.setOnClickListener(this);

		mobileConfirmButton = findViewById(R.id.barcodeInputMobileConfirm);
		mobileConfirmButton.setOnClickListener(this);

		inputEdit1 = findViewById(R.id.barcodeInputEdit1);
		inputEdit1.addTextChangedListener(inputTextWatcher);
		inputEdit2 = findViewById(R.id.barcodeInputEdit2);
		inputEdit2.addTextChangedListener(inputTextWatcher);
		inputEdit3 = findViewById(R.id.barcodeInputEdit3);
		inputEdit3.addTextChangedListener(inputTextWatcher);
		inputEdit4 = findViewById(R.id.barcodeInputEdit4);

		mobileInputEdit1 = findViewById(R.id.barcodeInputMobileEdit1);
		mobileInputEdit1.addTextChangedListener(mobileTextWatcher);
		mobileInputEdit2 = findViewById(R.id.barcodeInputMobileEdit2);
		mobileInputEdit2.addTextChangedListener(mobileTextWatcher);
		mobileInputEdit3 = findViewById(R.id.barcodeInputMobileEdit3);
		mobileInputEdit3.addTextChangedListener(mobileTextWatcher);
		mobileInputEdit4 = findViewById(R.id.barcodeInputMobileEdit4);

		rootContainer = findViewById(R.id.container);
		// The preview is built here only when permission is already held; otherwise showScanner
		// builds it after permission is granted.
		if (hasPermission(StampTicketModel.decodeString(""))) {
			cameraPreview = new CameraPreview(context, 180, displayMetrics.widthPixels, displayMetrics.heightPixels);
			rootContainer.addView(cameraPreview);
		}

		inputMethodManager = (InputMethodManager)getSystemService(ResponseCodeModel.decodeString(""));

		// A positive extra opens that page directly; for 0 or less the scan page stays current and
		// the permission request starts the scanner instead.
		int initialTab = getIntent().getIntExtra(StampTicketModel.decodeString(""), 0);
		if (initialTab > 0) {
			viewPager.setCurrentItem(initialTab);
		} else {
			requestCameraPermission();
		}
	}

	/**
	 * Cancel buttons clear their four fields and refocus the first; confirm buttons join the
	 * fields and accept only exactly 16 characters.
	 */
	@Override
	public void onClick(View view) {
		String barcode;
		Intent intent;
		switch (view.getId()) {
			case R.id.barcodeInputCancel:
				inputEdit1.setText("");
				inputEdit2.setText("");
				inputEdit3.setText("");
				inputEdit4.setText("");
				inputEdit1.requestFocus();
				break;
			case R.id.barcodeInputConfirm:
				barcode = new StringBuilder().insert(0, inputEdit1.getText().toString()).append(inputEdit2.getText().toString()).append(inputEdit3.getText().toString()).append(inputEdit4.getText().toString()).toString();
				// For example, 4+4+4+4 characters gives 16 and returns the code, while 4+4+4+3
				// gives 15, shows the length alert and keeps the activity open.
				if (barcode.length() == 16) {
					intent = new Intent();
					intent.putExtra(ResponseCodeModel.decodeString(""), StampTicketModel.decodeString(""));
					intent.putExtra(ResponseCodeModel.decodeString(""), barcode);
					// The number 0 marks a code typed on the input tab; the mobile branch sends 1
					// in the same extra.
					intent.putExtra(StampTicketModel.decodeString(""), 0);
					setResult(RESULT_OK, intent);
					finish();
					return;
				} else {
					AlertManager.getInstance().showOneButtonAlert(getString(R.string.barcode_input_length_error), null);
					return;
				}
			case R.id.barcodeInputMobileCancel:
				mobileInputEdit1.setText("");
				mobileInputEdit2.setText("");
				mobileInputEdit3.setText("");
				mobileInputEdit4.setText("");
				mobileInputEdit1.requestFocus();
				return;
			case R.id.barcodeInputMobileConfirm:
				barcode = new StringBuilder().insert(0, mobileInputEdit1.getText().toString()).append(mobileInputEdit2.getText().toString()).append(mobileInputEdit3.getText().toString()).append(mobileInputEdit4.getText().toString()).toString();
				if (barcode.length() == 16) {
					intent = new Intent();
					intent.putExtra(ResponseCodeModel.decodeString(""), StampTicketModel.decodeString(""));
					intent.putExtra(ResponseCodeModel.decodeString(""), barcode);
					intent.putExtra(StampTicketModel.decodeString(""), 1);
					setResult(RESULT_OK, intent);
					finish();
					return;
				} else {
					AlertManager.getInstance().showOneButtonAlert(getString(R.string.barcode_input_length_error), null);
					return;
				}
			default:
				return;
		}
	}

	/**
	 * Switches to the mobile form. When the camera was active it cancels autofocus and removes the
	 * preview callback, so no further frames are decoded while the user types.
	 */
	private void showMobileTab() {
		Logger.logInfo(ResponseCodeModel.decodeString(""), StampTicketModel.decodeString(""));
		if (mobileTabActive) return;

		scanContainer.setVisibility(View.INVISIBLE);
		inputContainer.setVisibility(View.INVISIBLE);
		mobileInputContainer.setVisibility(View.VISIBLE);
		rootContainer.setVisibility(View.INVISIBLE);
		setKeepScreenOn(false);
		scanState = 0;

		if (cameraActive) {
			if (cameraPreview != null && cameraPreview.getCamera() != null) {
				cameraPreview.getCamera().cancelAutoFocus();
			}
			if (previewCallbackSet) {
				cameraPreview.getCamera().setPreviewCallback(null);
				previewCallbackSet = false;
			}
			if (cameraPreview != null) {
				cameraPreview.setVisibility(CameraPreview.GONE);
			}
		}
		inputTabActive = false;
		cameraActive = false;
		mobileTabActive = true;
	}

	/**
	 * Same teardown as showMobileTab, but makes the input form visible instead.
	 */
	private void showInputTab() {
		Logger.logInfo(ResponseCodeModel.decodeString(""), StampTicketModel.decodeString(""));
		if (inputTabActive) return;

		scanContainer.setVisibility(View.INVISIBLE);
		inputContainer.setVisibility(View.VISIBLE);
		mobileInputContainer.setVisibility(View.INVISIBLE);
		rootContainer.setVisibility(View.INVISIBLE);
		setKeepScreenOn(false);
		scanState = 0;

		if (cameraActive) {
			if (cameraPreview != null && cameraPreview.getCamera() != null) {
				cameraPreview.getCamera().cancelAutoFocus();
			}
			if (previewCallbackSet) {
				cameraPreview.getCamera().setPreviewCallback(null);
				previewCallbackSet = false;
			}
			if (cameraPreview != null) {
				cameraPreview.setVisibility(View.GONE);
			}
		}
		inputTabActive = true;
		cameraActive = false;
		mobileTabActive = false;
	}

	/**
	 * These static helpers let the anonymous listeners and the inner adapter reach the activity's
	 * private fields and methods.
	 */
	public static EditText getInputEdit3(SearchBarcodeActivity activity) {
		return activity.inputEdit3;
	}

	public static Context getContext(SearchBarcodeActivity activity) {
		return activity.context;
	}

	public static EditText getMobileInputEdit4(SearchBarcodeActivity activity) {
		return activity.mobileInputEdit4;
	}

	public static void showScannerFromPermission(SearchBarcodeActivity activity) {
		activity.showScanner();
	}

	public static void decodePreviewFrame(SearchBarcodeActivity activity, byte[] data, int width, int height) {
		activity.decodeFrame(data, width, height);
	}

	/**
	 * Stores the flag and returns the same value.
	 */
	public static boolean setStartScanOnResume(SearchBarcodeActivity activity, boolean value) {
		activity.startScanOnResume = value;
		return value;
	}

	public static EditText getMobileInputEdit2(SearchBarcodeActivity activity) {
		return activity.mobileInputEdit2;
	}

	public static EditText getMobileInputEdit3(SearchBarcodeActivity activity) {
		return activity.mobileInputEdit3;
	}

	public static EditText getInputEdit4(SearchBarcodeActivity activity) {
		return activity.inputEdit4;
	}

	public static EditText getMobileInputEdit1(SearchBarcodeActivity activity) {
		return activity.mobileInputEdit1;
	}

	public static EditText getInputEdit2(SearchBarcodeActivity activity) {
		return activity.inputEdit2;
	}

	public static EditText getInputEdit1(SearchBarcodeActivity activity) {
		return activity.inputEdit1;
	}

	/**
	 * Builds the preview if permission arrived after onCreate, then returns early if scanning is
	 * already active; otherwise it hides the keyboard, shows the scan container and starts the
	 * focus loop.
	 */
	private void showScanner() {
		Logger.logInfo(ResponseCodeModel.decodeString(""), StampTicketModel.decodeString(""));
		if (cameraPreview == null) {
			cameraPreview = new CameraPreview(context, 180, displayMetrics.widthPixels, displayMetrics.heightPixels);
			rootContainer.addView(cameraPreview);
		}
		if (cameraActive) return;

		inputTabActive = false;
		cameraActive = true;
		mobileTabActive = false;

		View view = getCurrentFocus();
		if (view != null) {
			inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}

		Logger.logInfo(ResponseCodeModel.decodeString(""), inputContainer.getWidth() + StampTicketModel.decodeString("") + inputContainer.getHeight() / 2);
		scanContainer.setVisibility(View.VISIBLE);
		inputContainer.setVisibility(View.INVISIBLE);
		mobileInputContainer.setVisibility(View.INVISIBLE);
		rootContainer.setVisibility(View.VISIBLE);
		focusDisabled = false;
		scanState = 0;
		// Cleared so that startAutoFocus installs the preview callback again for this scanning
		// session.
		previewCallbackSet = false;
		if (cameraPreview != null) {
			cameraPreview.setVisibility(CameraPreview.VISIBLE);
		}
		setKeepScreenOn(true);
		startAutoFocus();
	}

	/**
	 * Runs the same camera teardown as a tab switch but leaves cameraActive true, so onResume
	 * knows to restart scanning.
	 */
	@Override
	public void onPause() {
		Logger.logInfo(StampTicketModel.decodeString(""), ResponseCodeModel.decodeString(""));
		if (cameraActive) {
			setKeepScreenOn(false);
			scanState = 0;

			if (cameraPreview != null && cameraPreview.getCamera() != null) {
				cameraPreview.getCamera().cancelAutoFocus();
			}
			if (previewCallbackSet) {
				cameraPreview.getCamera().setPreviewCallback(null);
				previewCallbackSet = false;
			}
			if (cameraPreview != null) {
				cameraPreview.setVisibility(CameraPreview.GONE);
			}
		}
		super.onPause();
	}

	@Override
	public void onPageScrollStateChanged(int i) {
	}

	@Override
	public void onPageScrolled(int i, float v, int i1) {
	}

	/**
	 * Page 0 always goes through the permission request instead of calling showScanner directly,
	 * so scanning never starts without camera permission.
	 */
	@Override
	public void onPageSelected(int currentTab) {
		Logger.logInfo(ResponseCodeModel.decodeString(""), new StringBuilder().insert(0, StampTicketModel.decodeString("")).append(currentTab).toString());
		if (currentTab == 0) {
			requestCameraPermission();
		} else if (currentTab == 1) {
			showInputTab();
		} else {
			showMobileTab();
		}
	}

	/**
	 * Moves focus to the next field once four characters have been entered.
	 */
	public TextWatcher inputTextWatcher = new TextWatcher(){
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			Logger.logInfo(ContextConfig.decodeString(""), s + WebSwipeModel.decodeString("") + start + ContextConfig.decodeString("") + after + WebSwipeModel.decodeString("") + count);
		}

		// The watcher is shared by three fields, so it checks which field has focus instead of
		// using s; for example, typing the fourth character into field 2 moves focus to field 3.
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (SearchBarcodeActivity.getInputEdit1(SearchBarcodeActivity.this).isFocused()) {
				if (SearchBarcodeActivity.getInputEdit1(SearchBarcodeActivity.this).getText().toString().length() == 4) {
					SearchBarcodeActivity.getInputEdit2(SearchBarcodeActivity.this).requestFocus();
				}
			} else if (SearchBarcodeActivity.getInputEdit2(SearchBarcodeActivity.this).isFocused()) {
				if (SearchBarcodeActivity.getInputEdit2(SearchBarcodeActivity.this).getText().toString().length() == 4) {
					SearchBarcodeActivity.getInputEdit3(SearchBarcodeActivity.this).requestFocus();
				}
			} else if (SearchBarcodeActivity.getInputEdit3(SearchBarcodeActivity.this).isFocused()){
				if (SearchBarcodeActivity.getInputEdit3(SearchBarcodeActivity.this).getText().toString().length() == 4) {
					SearchBarcodeActivity.getInputEdit4(SearchBarcodeActivity.this).requestFocus();
				}
			}
		}

		public void afterTextChanged(Editable s) {
		}
	};

	/**
	 * Same four-character focus chain as inputTextWatcher, applied to the mobile fields.
	 */
	public TextWatcher mobileTextWatcher = new TextWatcher(){
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			Logger.logInfo(ResponseModel.decodeString(""), s + StampTicketModel.decodeString("") + start + ResponseModel.decodeString("") + after + StampTicketModel.decodeString("") + count);
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (SearchBarcodeActivity.getMobileInputEdit1(SearchBarcodeActivity.this).isFocused()) {
				if (SearchBarcodeActivity.getMobileInputEdit1(SearchBarcodeActivity.this).getText().toString().length() == 4) {
					SearchBarcodeActivity.getMobileInputEdit2(SearchBarcodeActivity.this).requestFocus();
				}
			} else if (SearchBarcodeActivity.getMobileInputEdit2(SearchBarcodeActivity.this).isFocused()) {
				if (SearchBarcodeActivity.getMobileInputEdit2(SearchBarcodeActivity.this).getText().toString().length() == 4) {
					SearchBarcodeActivity.getMobileInputEdit3(SearchBarcodeActivity.this).requestFocus();
				}
			} else if (SearchBarcodeActivity.getMobileInputEdit3(SearchBarcodeActivity.this).isFocused()){
				if (SearchBarcodeActivity.getMobileInputEdit3(SearchBarcodeActivity.this).getText().toString().length() == 4) {
					SearchBarcodeActivity.getMobileInputEdit4(SearchBarcodeActivity.this).requestFocus();
				}
			}
		}

		public void afterTextChanged(Editable s) {
		}
	};

	/**
	 * Back finishes without calling setResult, so the caller receives RESULT_CANCELED with no
	 * data.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
			}
		}
		return super.onKeyDown(keyCode, keyEvent);
	}

	/**
	 * First finishes a pending permission flow by showing the scanner when the flag is set,
	 * permission is held and page 0 is current; then restarts autofocus and the frame callback if
	 * scanning was active before the pause.
	 */
	@Override
	public void onResume() {
		Logger.logInfo(ResponseCodeModel.decodeString(""), StampTicketModel.decodeString(""));
		if (startScanOnResume && hasPermission(ResponseCodeModel.decodeString("")) && viewPager != null && viewPager.getCurrentItem() == 0) {
			showScanner();
			startScanOnResume = false;
		}
		if (cameraActive) {
			setKeepScreenOn(true);
			focusDisabled = false;
			scanState = 0;
			previewCallbackSet = false;
			startAutoFocus();
			if (cameraPreview != null) {
				cameraPreview.setVisibility(CameraPreview.VISIBLE);
			}
		}

		super.onResume();

		// The title is set after super.onResume, using the titleText provided by BaseSubActivity.
		titleText.setText(getString(R.string.barcode_title));
	}

	/**
	 * The screen is kept awake only while the scanner is active; every teardown path clears the
	 * flag.
	 */
	public void setKeepScreenOn(boolean enabled) {
		if (enabled) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	/**
	 * Sets startScanOnResume before asking, so that if the request pauses and resumes the
	 * activity, onResume starts the scanner. A grant reported to the listener clears the flag and
	 * shows the scanner directly, and the dialog button passed here closes the activity.
	 */
	private void requestCameraPermission() {
		startScanOnResume = true;
		requestPermission(ResponseCodeModel.decodeString(""), 1102, new PermissionListener() {
			@Override
			public void onPermissionResult(boolean granted) {
				if (granted) {
					SearchBarcodeActivity.setStartScanOnResume(SearchBarcodeActivity.this, false);
					SearchBarcodeActivity.showScannerFromPermission(SearchBarcodeActivity.this);
				}
			}
		}, 
		new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				SearchBarcodeActivity.this.finish();
			}
		});
	}

	/**
	 * Retries every 1500 ms until the preview is running, then requests one autofocus.
	 * autoFocusCallback schedules the next round, which forms a loop that lasts while the preview
	 * runs and focusDisabled is false.
	 */
	public void startAutoFocus() {
		if (focusDisabled) return;
		if (cameraPreview == null || !cameraPreview.isPreviewing()) {
			cameraPreview.postDelayed(new Runnable() {
				@Override
				public void run() {
					startAutoFocus();
				}
			}, 1500);
			return;
		}
		if (cameraPreview.getCamera() == null) {
			Log.e(StampTicketModel.decodeString(""), ResponseCodeModel.decodeString(""));
			return;
		}
		// Use the convenience API auto-focus.
		cameraPreview.getCamera().autoFocus(autoFocusCallback);
		if (!previewCallbackSet) {
			cameraPreview.getCamera().setPreviewCallback(previewCallback);
			previewCallbackSet = true;
		}
	}

	/**
	 * The next round is scheduled whether focus succeeded or not; isPreviewing is checked again
	 * when the delay ends, so the loop stops once the preview stops.
	 */
	public Camera.AutoFocusCallback	autoFocusCallback = new Camera.AutoFocusCallback() {
		@Override
		public void onAutoFocus(boolean success, Camera camera) {
			autoFocusState = AUTO_FOCUS_DONE;
			if (focusDisabled) return;
			cameraPreview.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (cameraPreview.isPreviewing()) {
						startAutoFocus();
					}
				}
			}, 1500);
		}
	};

	/**
	 * Frame dimensions come from the preview's camera resolution, which must match the layout of
	 * the frame data.
	 */
	public Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
		@Override
		public void onPreviewFrame(byte[] data, Camera camera) {
			Point cameraResolution = cameraPreview.getCameraResolution();
			decodePreviewFrame(SearchBarcodeActivity.this, data, cameraResolution.x, cameraResolution.y);
		}
	};

	/**
	 * Decodes the luminance plane of one frame and finishes the activity on the first successful
	 * read; frames with no readable code are dropped and the reader is reset.
	 */
	private void decodeFrame(byte[] data, int width, int height) {
		Logger.logInfo(StampTicketModel.decodeString(""), new StringBuilder().insert(0, ResponseCodeModel.decodeString("")).append(data.length).append(StampTicketModel.decodeString("")).append(width).append(ResponseCodeModel.decodeString("")).append(height).toString());
		autoFocusState = AUTO_FOCUS_IDLE;
		PlanarYUVLuminanceSource source;
		BinaryBitmap bitmap;
		if (rootContainer.getWidth() > rootContainer.getHeight()) {
			source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
		} else {
			// Portrait layout: rotate the frame by 90 degrees before decoding
			byte[] rot = new byte[data.length];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					rot[x * height + height - y - 1] = data[x + y * width];
				}
			}
			source = new PlanarYUVLuminanceSource(rot, height, width, 0, 0, height, width, false);
		}
		bitmap = new BinaryBitmap(new HybridBinarizer(source));
		try {
			// Throws ReaderException when the frame holds no readable code; the catch lets the
			// next frame try again.
			Result result = reader.decode(bitmap);
			if (result != null) {
				// The preview callback is removed before finishing so that later frames cannot
				// decode and finish a second time.
				cameraPreview.getCamera().setPreviewCallback(null);
				String text = result.getText();
				BarcodeFormat format = result.getBarcodeFormat();
				Logger.logInfo(StampTicketModel.decodeString(""), new StringBuilder().insert(0, ResponseCodeModel.decodeString("")).append(format.name()).append(StampTicketModel.decodeString("")).append(text).toString());
				finishWithResult(text, format.name());
			}
		} catch (ReaderException e) {
			reader.reset();
		} finally {
			reader.reset();
		}
	}

	/**
	 * Returns the decoded text and the name of the BarcodeFormat constant, for example QR_CODE, as
	 * two extras with RESULT_OK, then closes the activity.
	 */
	public void finishWithResult(String result, String format) {
		Logger.logInfo(ResponseCodeModel.decodeString(""), new StringBuilder().insert(0, StampTicketModel.decodeString("")).append(result).toString());
		if (result.isEmpty()) {
			result = "";
		}

		Intent intent = new Intent();
		intent.putExtra(ResponseCodeModel.decodeString(""), result);
		intent.putExtra(StampTicketModel.decodeString(""), format);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Supplies three blank pages whose titles label the scan, input and mobile tabs.
	 */
	private class EmptyPagerAdapter extends PagerAdapter {

		/**
		 * Reads the activity's context field, so the adapter must be created after onCreate
		 * assigns context, as it is here.
		 */
		private String[] pageTitles = new String[]{SearchBarcodeActivity.getContext(SearchBarcodeActivity.this).getString(R.string.barcode_tab_scan),
				SearchBarcodeActivity.getContext(SearchBarcodeActivity.this).getString(R.string.barcode_tab_input),
				SearchBarcodeActivity.getContext(SearchBarcodeActivity.this).getString(R.string.barcode_tab_mobile)};

		public EmptyPagerAdapter() {
		}

		@Override
		public int getCount(){
			return pageTitles.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Identity comparison works because each page object is the view itself.
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object){
			container.removeView((View)object);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return this.pageTitles[position];
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position){
			// Each page is an empty View, since the real content lives in the activity's
			// containers.
			View view = new View(SearchBarcodeActivity.this.getApplicationContext());
			view.setLayoutParams(new ViewPager.LayoutParams());
			container.addView(view);
			return view;
		}
	}
}
