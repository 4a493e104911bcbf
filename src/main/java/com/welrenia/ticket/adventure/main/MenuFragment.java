/*
 * Builds a side-menu screen from a per-language JSON asset. loadMenu turns each category into a
 * horizontal row of icon and title cells with dividers, and wires the fixed header, footer and
 * banner buttons to one shared listener. Generated cells use the fragment's own onClick, which
 * reads the MenuVO in each cell's tag. Depending on that MenuVO, it posts a user-info request,
 * opens a guide screen or browser, or hands an event to MainApplication through dispatchEvent.
 * Replies to the posted requests come back through handle_Network, which opens a browser URL built
 * from response fields. onCreateView must run first, because it sets the activity and container
 * fields that loadMenu and updateUserInfo read.
 */
package com.welrenia.ticket.adventure.main;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welrenia.android.lottemagicpass.MainApplication;
import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.event.AdventureEvent;
import com.welrenia.android.lottemagicpass.event.CommonEvent;
import com.welrenia.android.lottemagicpass.event.ScrollData;
import com.welrenia.android.lottemagicpass.gate.GateActivity;
import com.welrenia.android.lottemagicpass.manager.WebViewManager;
import com.welrenia.android.lottemagicpass.model.MenuListModel;
import com.welrenia.android.lottemagicpass.model.StampTicketModel;
import com.welrenia.android.lottemagicpass.utils.BasePreference;
import com.welrenia.android.lottemagicpass.utils.Logger;
import com.welrenia.ticket.adventure.setting.AdvSettingActivity;
import com.welrenia.ticket.fw.common.dialog.LWDialog;
import com.welrenia.ticket.fw.common.vo.CategoryVO;
import com.welrenia.ticket.fw.common.vo.MenuVO;
import com.welrenia.ticket.fw.common.vo.StatusVO;
import com.welrenia.ticket.fw.common.vo.UserVO;
import com.welrenia.ticket.fw.main.activity.GuideActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import net.lanlalix.mobile.fw.activity.base.BaseFragment;
import net.lanlalix.mobile.fw.common.E4Application;
import net.lanlalix.mobile.fw.common.URL;
import net.lanlalix.mobile.fw.handler.E4Handler;
import net.lanlalix.mobile.fw.util.DeviceUtil;
import net.lanlalix.mobile.fw.util.LayoutUtil;

/**
 * Generated menu cells use this class as their click listener, while the fixed buttons use a
 * separate anonymous listener created inside loadMenu.
 */
public class MenuFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * A RelativeLayout created in onCreateView and returned as the fragment's view. loadMenu
	 * empties it before adding a new menu, so repeated loads replace the menu rather than stacking
	 * copies.
	 */
	private ViewGroup	container;
	/**
	 * Captured in onCreateView and null before that. It supplies the Toast context, the openUrl
	 * context and the package name for drawable lookups.
	 */
	private Activity	activity;

	/**
	 * Optional. While it is null, notifyFinished and the shared listener's final step do nothing.
	 */
	private MenuInterface listener;


	/**
	 * The listener is set directly on the new instance, not passed through an arguments Bundle.
	 */
	public static MenuFragment newInstance(MenuInterface listener) {
		MenuFragment menu = new MenuFragment();
		menu.setListener(listener);
		return menu;
	}

	public interface MenuInterface {
		/**
		 * Called after a menu action has been handled, whether through notifyFinished or at the
		 * end of the shared button listener.
		 */
		void onFinished();
		void onRefresh();
	}

	/**
	 * Needs container to be non-null. Any read or parse error is only logged, and the menu view is
	 * still attached afterwards. A missing or malformed asset therefore yields a menu with working
	 * fixed buttons but fewer or no category rows.
	 */
	public void loadMenu() {
		if (container.getChildCount() > 0) {
			container.removeAllViews();
		}

		View menuView = View.inflate(getActivity(), com.welrenia.ticket.fw.R.layout.fragment_menu, null);
		LinearLayout menuCtntLayout = (LinearLayout) menuView.findViewById(R.id.menuCtntLayout);
		BufferedReader reader = null;
		try {
			// The locale's language code, such as "ko" or "en".
			String langCd = getResources().getConfiguration().locale.getLanguage();
			info(WebViewManager.F("")+ langCd);

			String langPath = MenuListModel.F("");

			// If the code lacks the expected prefix, a separator and the code are appended to the
			// base asset path, and the menu_btm_6 and menu_btm_7 buttons are hidden. Otherwise the
			// base path is used and both buttons stay visible.
			if (!langCd.startsWith(WebViewManager.F(""))) {
				langPath += MenuListModel.F("")+ langCd;
				menuView.findViewById(R.id.menu_btm_6).setVisibility(View.GONE);
				menuView.findViewById(R.id.menu_btm_7).setVisibility(View.GONE);
			}

			// The asset name comes from filling a format string with langPath. If no such asset
			// exists, open throws an IOException, which is caught below.
			InputStream is = getActivity().getAssets().open(String.format(WebViewManager.F(""), langPath));
			reader = new BufferedReader(new InputStreamReader(is, MenuListModel.F("")));
			StringBuilder sb = new StringBuilder();

			String str;
			// Lines are joined with no separator. JSON allows line breaks only between tokens, so
			// dropping them keeps the text parseable.
			while ((str = reader.readLine()) != null) {
				sb.append(str);
			}

			JsonParser jsonParser = new JsonParser();
			JsonObject jsonObject = jsonParser.parse(sb.toString()).getAsJsonObject();
			// Each element of this array is one category object, holding an image-format string, a
			// title and a sub-array of items that Gson maps to MenuVO.
			JsonArray jarray = jsonObject.get(WebViewManager.F("")).getAsJsonArray();

			ArrayList<CategoryVO> menuDataSet = new ArrayList<>();
			for (int i = 0; i < jarray.size(); i++) {
				JsonObject jsonObj = jarray.get(i).getAsJsonObject();

				CategoryVO vo = new CategoryVO();
				// A format string that receives the item's 1-based position to build a drawable
				// resource name.
				String imgFormat = jsonObj.get(MenuListModel.F("")).getAsString();
				vo.setTitle(jsonObj.get(WebViewManager.F("")).getAsString());
				vo.setImgFormat(imgFormat);
				JsonArray subArray = jsonObj.get(MenuListModel.F("")).getAsJsonArray();
				ArrayList<MenuVO> list = new ArrayList<>();
				for (int j = 0; j < subArray.size(); j++) {
					JsonObject subJsonObj = subArray.get(j).getAsJsonObject();
					MenuVO subVO = new Gson().fromJson(subJsonObj, MenuVO.class);
					list.add(subVO);
				}
				vo.setList(list);
				menuDataSet.add(vo);
			}

			boolean isManager = false;
			UserVO usr = E4Application.getCurrentApplication().getUserVO();
			if (usr != null && usr.isManager()) {
				isManager = true;
			}
			for (int i = 0; i < menuDataSet.size(); i++) {
				CategoryVO cate = menuDataSet.get(i);

				LinearLayout layout = new LinearLayout(getActivity());
				layout.setOrientation(LinearLayout.HORIZONTAL);

				for (int j = 0; j < cate.getList().size(); j++) {
					MenuVO data = cate.getList().get(j);
					// The index is the item's position in the unfiltered JSON list. Hidden items
					// still use up a number, so both the icon number and the CommonEvent index
					// stay tied to JSON order.
					data.setIndex(j);
					String itemTitle = data.getName();

					// For non-managers, items whose type contains the first marker are skipped.
					// For managers, items whose type contains the second marker get a prefix on
					// their title, but only when getMgrFlag matches the given value.
					if (data.getType().contains(WebViewManager.F("")) && (!isManager))
						continue;
					if (data.getType().contains(MenuListModel.F("")) && isManager) {
						if (usr.getMgrFlag().equals(WebViewManager.F(""))) {
							itemTitle = MenuListModel.F("") + itemTitle;
						}
					}

					View child = View.inflate(getActivity(), R.layout.view_menu_ctnt, null);
					((TextView) child.findViewById(com.welrenia.ticket.fw.R.id.menu_tv_name)).setText(itemTitle);
					((ImageView) child.findViewById(R.id.menu_iv_icon)).setImageResource(getResources().getIdentifier(String.format(cate.getImgFormat(), (j + 1)), WebViewManager.F(""), activity.getPackageName()));
					layout.addView(child);
					// The tag is the only link between a cell and its MenuVO, and onClick casts it
					// back.
					child.setTag(data);
					child.setOnClickListener(this);

					// A 2-pixel-wide vertical divider follows every item except the last one in
					// the category's full list.
					if (j < cate.getList().size() -1 ) {
						View childView = new View(getActivity());

						childView.setBackgroundColor(Color.parseColor(MenuListModel.F("")));
						final LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(2, ViewGroup.LayoutParams.MATCH_PARENT);

						// These explicit values replace the MATCH_PARENT height given to the
						// constructor, fixing the divider at 2 by 169 pixels.
						param.width = 2;
						param.height = 169;

						childView.setLayoutParams(param);

						layout.addView(childView);
					}
				}

				menuCtntLayout.addView(layout);

				// This condition holds for every loop index, so each row, including the last, is
				// followed by a 2-pixel horizontal line.
				if (i < menuDataSet.size()) {
					View childView = new View(getActivity());
					childView.setBackgroundColor(Color.parseColor(WebViewManager.F("")));
					final LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
					childView.setLayoutParams(param);
					menuCtntLayout.addView(childView);
				}

			}
		} catch (IOException e) {
			Log.e(MenuListModel.F(""),WebViewManager.F("")+e.toString());
		} catch (Exception e1) {
			// Missing keys or values of the wrong type in the JSON end up here. Like the IO case,
			// they are only logged.
			Log.e(MenuListModel.F(""),WebViewManager.F("")+e1.toString());
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e2) {
				}
			}
		}
		// The menu is attached even after a failure, so the fixed buttons below always get their
		// listeners.
		container.addView(LayoutUtil.autoResize(menuView));

		// One listener serves all the fixed buttons. After the switch it always calls onFinished,
		// even for ids with no case such as menu_v_blank, so tapping the blank area just closes
		// the menu.
		View.OnClickListener menuClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				switch (v.getId()) {
					case R.id.menu_iv_logo: {
						Logger.logInfo(BasePreference.F(""), StampTicketModel.F(""));
						dispatchEvent(new AdventureEvent(BasePreference.F(""), URL.PRODUCT_LIST.url()));
						break;
					}
					// The four image buttons open their constant URLs through openUrl with the
					// Activity as context.
					case R.id.btnImgWarter: {
						String url = StampTicketModel.F("");
						openUrl(activity, url);
						break;
					}
					case R.id.btnImgAqua: {
						String url = BasePreference.F("");
						openUrl(activity, url);
						break;
					}
					case R.id.btnImgTower:
						String url = StampTicketModel.F("");
						openUrl(activity, url);
						break;

					case R.id.btnImgKids:
						String kidsUrl = BasePreference.F("");
						openUrl(activity, kidsUrl);
						break;

					// updateUserInfo replaces this button's listener after loadMenu. This case
					// therefore runs only when updateUserInfo returned early because there was no
					// application instance.
					case R.id.menu_tv_login_btn: // 로그인
						Logger.logInfo(StampTicketModel.F(""), BasePreference.F(""));
						dispatchEvent(new AdventureEvent(StampTicketModel.F(""), URL.LOGIN_VIEW.url()));
						break;
					case R.id.menu_ib_setting:
						Intent intent = new Intent(getActivity(), AdvSettingActivity.class);
						startActivity(intent);
						break;
					case R.id.menu_btm_1: // 이용방법
						Intent guideIntent = new Intent(getActivity().getApplicationContext(), GuideActivity.class);
						startActivity(guideIntent);
						break;
					case R.id.menu_btm_2: // 이용약관
					    dispatchEvent(new AdventureEvent(BasePreference.F(""), URL.TERMS_OF_SERVICE.url()));
						break;
					case R.id.menu_btm_3: // 개인정보취급방침
					    dispatchEvent(new AdventureEvent(StampTicketModel.F(""), URL.PRIVACY_POLICY.url()));
						break;
					case R.id.menu_btm_4: // 사업자정보 확인
                        String bizInfoUrl = URL.COMMON_BIZ_INFO.url();
                        dispatchEvent(new AdventureEvent(BasePreference.F(""), bizInfoUrl));
						break;
					// Only logs and shows a toast; no navigation happens.
					case R.id.menu_btm_5:
						info(StampTicketModel.F(""));
						Toast.makeText(activity, BasePreference.F(""), Toast.LENGTH_SHORT).show();
						break;
                    case R.id.menu_btm_6:
                        dispatchEvent(new AdventureEvent(StampTicketModel.F(""), URL.GROUP_RESERV_INQUIRY.url()));
                        break;
					case R.id.menu_btm_7:
						dispatchEvent(new AdventureEvent(BasePreference.F(""), URL.CHECK_EMPLOYEE_REGIST.url()));
						break;
				// The banner buttons build a view Intent from a constant action and the parsed
				// URL. Unlike openUrl, they start it through the fragment with no NEW_TASK flag.
				case R.id.menu_btm_use:
					String useUrl = StampTicketModel.F("");
					Intent useIntent = new Intent(BasePreference.F(""),
							Uri.parse(useUrl));
					startActivity(useIntent);
					break;
				case R.id.menu_btm_privacy:
					String privacyUrl = StampTicketModel.F("");
					Intent privacyIntent = new Intent(BasePreference.F(""),
							Uri.parse(privacyUrl));
					startActivity(privacyIntent);
					break;
				case R.id.menu_btm_giftBanner:
					String giftUrl = StampTicketModel.F("");
					Intent giftIntent = new Intent(BasePreference.F(""),
							Uri.parse(giftUrl));
					startActivity(giftIntent);
					break;
				case R.id.menu_btm_hotelBanner:
					String hotelUrl = StampTicketModel.F("");
					Intent hotelIntent = new Intent(BasePreference.F(""),
							Uri.parse(hotelUrl));
					startActivity(hotelIntent);
					break;
				case R.id.menu_btm_mbtiBanner:
					String mbtiUrl = StampTicketModel.F("");
					Intent mbtiIntent = new Intent(BasePreference.F(""),
							Uri.parse(mbtiUrl));
					startActivity(mbtiIntent);
					break;
				}

                if (listener != null) {
                    listener.onFinished();
                }
			}
		};

		menuView.findViewById(R.id.menu_iv_logo).setOnClickListener(menuClickListener);    //로고
		menuView.findViewById(R.id.menu_tv_login_btn).setOnClickListener(menuClickListener);    //로그인/로그아웃
		menuView.findViewById(R.id.menu_ib_setting).setOnClickListener(menuClickListener);    //설정
		// menu_v_blank has no case in the switch, so a tap on it falls through to onFinished.
		menuView.findViewById(com.welrenia.ticket.fw.R.id.menu_v_blank).setOnClickListener(menuClickListener);

		menuView.findViewById(R.id.menu_btm_1).setOnClickListener(menuClickListener); //이용방법
		menuView.findViewById(R.id.menu_btm_2).setOnClickListener(menuClickListener); //이용약관
		menuView.findViewById(R.id.menu_btm_3).setOnClickListener(menuClickListener); //개인정보취급방침
		menuView.findViewById(R.id.menu_btm_4).setOnClickListener(menuClickListener); //사업자정보확인
		menuView.findViewById(R.id.menu_btm_5).setOnClickListener(menuClickListener);
        menuView.findViewById(R.id.menu_btm_6).setOnClickListener(menuClickListener); //단체예약조회
		menuView.findViewById(R.id.menu_btm_7).setOnClickListener(menuClickListener); //임직원등록

		menuView.findViewById(R.id.btnImgWarter).setOnClickListener(menuClickListener);
		menuView.findViewById(R.id.btnImgAqua).setOnClickListener(menuClickListener);
		menuView.findViewById(R.id.btnImgTower).setOnClickListener(menuClickListener);

		menuView.findViewById(R.id.btnImgKids).setOnClickListener(menuClickListener);

		// Raises the top area above its overlapping siblings in drawing order.
		menuView.findViewById(R.id.rly_top_area).bringToFront();

		menuView.findViewById(R.id.menu_btm_use).setOnClickListener(menuClickListener);

		menuView.findViewById(R.id.menu_btm_privacy).setOnClickListener(menuClickListener);

		menuView.findViewById(R.id.menu_btm_giftBanner).setOnClickListener(menuClickListener);

		menuView.findViewById(R.id.menu_btm_hotelBanner).setOnClickListener(menuClickListener);

		menuView.findViewById(R.id.menu_btm_mbtiBanner).setOnClickListener(menuClickListener);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Order matters here. loadMenu needs container, and updateUserInfo looks up views that
		// loadMenu has just added to container.
		activity = getActivity();
		this.container = new RelativeLayout(getActivity());
		loadMenu();
		updateUserInfo();
		return this.container;
	}

	public void setListener(MenuInterface listener) {
		this.listener = listener;
	}

	@Override
	public void handle_Network(E4Handler.ARG1 arg1, E4Handler.ARG2 arg2, Object data) {
		info(MenuListModel.F("") + arg1.name());
		info(WebViewManager.F("") + data);
		switch (arg1) {
			case USER_PWD:
			case USER_INFO: {
				if (data instanceof JsonObject) {
					JsonObject json = (JsonObject) data;
					StatusVO status = StatusVO.newInstance(json);
					if (status != null && !status.isFail()) {
						String tailValue = json.get(MenuListModel.F("")).getAsString();
						String bodyValue = json.get(WebViewManager.F("")).getAsString();
						String headValue = json.get(MenuListModel.F("")).getAsString();
						// USER_INFO and USER_PWD requests each get their own page type, which
						// keeps the two reply kinds apart in the URL.
						String pageType = arg1 == E4Handler.ARG1.USER_INFO ? WebViewManager.F("") : MenuListModel.F("");
						String url = String.format(WebViewManager.F(""), headValue, bodyValue, pageType, tailValue, getString(R.string.scheme));
						DeviceUtil.openBrowser(getActivity(), url);
					} else {
						LWDialog dialog = new LWDialog(getActivity());
						dialog.setMessage(status == null ? "" : status.getMessage());
						dialog.show();
					}
				}
			}
				break;

		}
	}

	/**
	 * Reads views from container, so loadMenu must already have attached the menu. Returns after
	 * logging when no application instance exists, which leaves the loadMenu listener on the login
	 * button.
	 */
	public void updateUserInfo() {
		if (E4Application.getCurrentApplication() == null) {
			Log.e(MenuListModel.F(""), WebViewManager.F(""));
			return;
		}
		UserVO userVo = E4Application.getCurrentApplication().getUserVO();
		TextView userNm = ((TextView) container.findViewById(R.id.menu_tv_user_nm));
		TextView loginButton = ((TextView) container.findViewById(R.id.menu_tv_login_btn));
		// Logged in: the welcome text is filled with the login name, and the button switches to
		// logout and dispatches a logout event.
		if (userVo != null && userVo.isLogin()) {
			userNm.setText(String.format(getString(com.welrenia.ticket.fw.R.string.menu_welcome), userVo.getLoginNm()));
			userNm.setVisibility(View.VISIBLE);
			loginButton.setText(com.welrenia.ticket.fw.R.string.menu_logout);
			loginButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dispatchEvent(new AdventureEvent(Logger.F("")));
					notifyFinished();
				}
			});
		} else {
			// Logged out: the name view is hidden, and the button opens the login page.
			userNm.setText("");
			userNm.setVisibility(View.GONE);
			loginButton.setText(com.welrenia.ticket.fw.R.string.menu_login);
			loginButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dispatchEvent(new AdventureEvent(ScrollData.F(""), URL.LOGIN_VIEW.url()));
					notifyFinished();
				}
			});
		}
	}

	/**
	 * Only generated menu cells use this listener, so the tag is always the MenuVO set in
	 * loadMenu.
	 */
	@Override
	public void onClick(View v) {
		MenuVO vo = (MenuVO) v.getTag();
		// Items of this type need a login. With an application present but not logged in, a
		// confirm dialog appears, and only the positive button leads to the login page. With no
		// application instance, the request is posted anyway.
		if (MenuListModel.F("").equals(vo.getType())) {
			info(WebViewManager.F("") + vo.getUrl());
			if (E4Application.getCurrentApplication() != null
					&& !E4Application.getCurrentApplication().isLogin()) {
				showConfirmDialog(getString(R.string.dialog_title), getString(com.welrenia.ticket.fw.R.string.msg_need_login), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						if (which == DialogInterface.BUTTON_POSITIVE) {
							dispatchEvent(new AdventureEvent(ScrollData.F(""), URL.LOGIN_VIEW.url()));
							notifyFinished();
						}
					}
				});
				return;
			} else {
				// The item's url chooses the request kind, and the reply arrives in
				// handle_Network. notifyFinished runs right after posting, without waiting for the
				// reply.
				if (MenuListModel.F("").equals(vo.getUrl())) {
					post(URL.USER_INFO_KEY.url(), E4Handler.ARG1.USER_INFO);
				} else {
					post(URL.USER_INFO_KEY.url(), E4Handler.ARG1.USER_PWD);
				}
			}
            notifyFinished();
            return;

		} else if (vo.getPage().equals(WebViewManager.F(""))) {
			if (vo.getType().equals(MenuListModel.F(""))) {
				// An item whose name matches any of four values, ignoring case, opens
				// GuideActivity instead of a web page.
				if (vo.getName().equalsIgnoreCase(WebViewManager.F("")) ||
						vo.getName().equalsIgnoreCase(MenuListModel.F("")) ||
						vo.getName().equalsIgnoreCase(WebViewManager.F("")) ||
						vo.getName().equalsIgnoreCase(MenuListModel.F(""))) {
					Intent guideIntent = new Intent(activity, GuideActivity.class);
					startActivity(guideIntent);
					notifyFinished();
					return;
				}
				dispatchEvent(new AdventureEvent(WebViewManager.F(""), URL.url(vo.getUrl())));
			} else if (vo.getType().equals(MenuListModel.F(""))) {
				// This type opens the resolved URL outside the app through a view intent.
				Intent intent = new Intent(WebViewManager.F(""), Uri.parse(URL.url(vo.getUrl())));
				startActivity(intent);
			} else {
				dispatchEvent(new AdventureEvent(MenuListModel.F("")));
			}
		} else {
			// Any other page value becomes a CommonEvent carrying the item's position within its
			// category.
			dispatchEvent(new CommonEvent(WebViewManager.F(""), vo.getIndex()));
		}
        notifyFinished();
	}

	// Falls back to the fragment's own startActivity when no activity handles the first intent
	private void openUrl(Context ctx, String url) {
		// The first attempt uses the caller's context with NEW_TASK. Both attempts put the same
		// prefix in front of the URL before parsing it.
		try {
			Intent intent = new Intent(MenuListModel.F(""));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setData(Uri.parse(WebViewManager.F("") + url));
			ctx.startActivity(intent);
		} catch (ActivityNotFoundException anf) {
			startActivity(new Intent(MenuListModel.F(""), Uri.parse(WebViewManager.F("") + url)));
		}
	}

	public void dispatchEvent(CommonEvent event) {
		// When the host is GateActivity, it is finished after the main activity opens, so it
		// leaves the back stack.
		MainApplication.getInstance().openMainActivity(getActivity(), event);
		if (getActivity() instanceof GateActivity) {
			getActivity().finish();
		}
	}

	public void notifyFinished() {
	    if (listener != null) {
            listener.onFinished();
        }
	}

	public void dispatchEvent(AdventureEvent event) {
		// Same as the CommonEvent overload, except that the target is the adventure activity.
		MainApplication.getInstance().openAdventureActivity(getActivity(), event);
		if (getActivity() instanceof GateActivity) {
			getActivity().finish();
		}
	}

	/**
	 * Re-reads the login state into the header views, so it needs the menu view to exist already.
	 */
	public void refreshUserView() {
		updateUserInfo();
	}
}
