/*
 * Builds a paged list of tickets, reservations and annual passes from two server syncs, and shows
 * it in a ViewPager with a capped row of indicator dots and a banner for the current page.
 * loadData posts the annual sync at once and the ticket sync 500 ms later, and each response sets
 * its own loaded flag. buildTicketList runs only once both flags are set. It merges and sorts the
 * entries, adds dummy pages, and hands the result to applyTicketList, which either refreshes the
 * adapter or updates live TicketFragments in place. Printing of reserved tickets runs as a chain:
 * one request per pending reserve, each started by the previous response, and any error cancels
 * the rest.
 */
package com.welrenia.ticket.adventure.ticket;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.welrenia.android.lottemagicpass.MainApplication;
import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.event.AdventureEvent;
import com.welrenia.android.lottemagicpass.event.CommonEvent;
import com.welrenia.android.lottemagicpass.event.ScrollData;
import com.welrenia.android.lottemagicpass.model.ResponseCodeModel;
import com.welrenia.android.lottemagicpass.model.StampTicketModel;
import com.welrenia.android.lottemagicpass.utils.BasePreference;
import com.welrenia.ticket.fw.common.vo.AnnualVO;
import com.welrenia.ticket.fw.common.vo.ReserveVO;
import com.welrenia.ticket.fw.common.vo.StatusVO;
import com.welrenia.ticket.fw.common.vo.TicketInterface;
import com.welrenia.ticket.fw.common.vo.TicketVO;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.lanlalix.mobile.fw.activity.base.BaseFragment;
import net.lanlalix.mobile.fw.common.E4Application;
import net.lanlalix.mobile.fw.common.URL;
import net.lanlalix.mobile.fw.handler.E4Handler;
import net.lanlalix.mobile.fw.handler.E4Handler.ARG1;
import net.lanlalix.mobile.fw.handler.E4Handler.ARG2;
import net.lanlalix.mobile.fw.util.DateUtil;
import net.lanlalix.mobile.fw.util.DeviceUtil;
import net.lanlalix.mobile.fw.util.LayoutUtil;
import net.lanlalix.mobile.fw.util.SQLite3Helper;
import net.lanlalix.mobile.fw.util.StringUtil;

import okhttp3.FormBody;

/**
 * 티켓 메인 Fragment
 * 티켓/연간권의 ViewPager 처리
 */
public class TicketMainFragment extends BaseFragment {

	private Activity activity;
	private ViewPager viewPager;
	public List<CheckBox> indicators;
	private View leftIndicator;
	private View rightIndicator;
	/**
	 * Caps the number of dots. With this many pages or more, the dots act as a sliding window, and
	 * the left and right marker views show that pages lie beyond it.
	 */
	private final static int MAX_INDICATORS = 15;
	/**
	 * Index of the checked dot inside the window, from 0 to 14. Once the page count reaches
	 * MAX_INDICATORS it can differ from the page position.
	 */
	public int selectedIndicator;
	/**
	 * The page position the dots last showed. updateIndicators compares the new position with it
	 * to tell whether the user moved forward or backward.
	 */
	public int lastPosition = 0;

	private ViewGroup layRoot;
	private PullToRefreshScrollView pullRefresh;

	private TicketPagerAdapter ticketPagerAdapter;
	private ArrayList<TicketInterface> ticketList = new ArrayList<TicketInterface>();
	/**
	 * Holds the list from before the last rebuild, so applyTicketList can tell whether the set of
	 * tickets changed.
	 */
	private ArrayList<TicketInterface> previousTicketList = new ArrayList<TicketInterface>();

	public ArrayList<TicketInterface> reserves = new ArrayList<TicketInterface>(); // 예약 리스트
	private ArrayList<TicketInterface> annualList = new ArrayList<TicketInterface>(); // 연간권 리스트
	/**
	 * Queue for the reserve-printing chain, consumed from the front. Null means no chain is
	 * running.
	 */
	private ArrayList<ReserveVO> reserveList; // 자동 출력 예약 리스트

	/**
	 * Kept because buildTicketList may run later, when the annual response arrives after the
	 * ticket response.
	 */
	private JsonObject jObject; // 서버에서 수신한 Json

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Cached so the static getHostActivity accessor can hand it to the banner click handler.
		activity = getActivity();
		setupLayout();
		// Starts both syncs before the view is returned. The response handlers rely on layRoot and
		// the adapter that setupLayout has just created.
		loadData(false);
		return layRoot;
	}

	private void setupLayout() {
		
		layRoot = (ViewGroup) View.inflate(getActivity(), R.layout.fragment_adv_ticket_main, null);
		RelativeLayout layTkt = (RelativeLayout) layRoot.findViewById(R.id.tkt_adv_rl_pull);
		//레이아웃 설정
		pullRefresh = new PullToRefreshScrollView(getActivity());
		pullRefresh.setPullToRefreshOverScrollEnabled(true);
		pullRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// reload only sends requests, and onRefreshComplete is called right after, so the
				// refresh indicator ends before any data arrives.
				reload(false);
				refreshView.onRefreshComplete();
			}
		});
		ScrollView scrollView = pullRefresh.getRefreshableView();
		scrollView.scrollTo(0, 0);
		// The scroll view's height is fixed to the device height rather than wrapping its content.
		scrollView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DeviceUtil.getDeviceHeight(getActivity())));
		final LinearLayout inner = new LinearLayout(getActivity());
		inner.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		layTkt.addView(inner);
		//viewpager 설정
		viewPager = new ViewPager(getActivity());
		// The pager gets a fixed height of 1068 px inside the wrapping LinearLayout.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1068);
		viewPager.setLayoutParams(layoutParams);
		inner.addView(viewPager);
		
		// The adapter starts with the same list object. buildTicketList later assigns a new list
		// to ticketList, which is why applyTicketList passes it back with setTickets.
		ticketPagerAdapter = new TicketPagerAdapter(this, ticketList);
		viewPager.setAdapter(ticketPagerAdapter);
		// Keeps up to four pages on each side of the current one alive, so more fragments stay in
		// the adapter for the in-place update in applyTicketList.
		viewPager.setOffscreenPageLimit(4);
		// With clipping off, the 52 px left and 20 px right padding let the neighbouring pages
		// show at the edges.
		viewPager.setClipToPadding(false);
		viewPager.setPadding(52, 0, 20, 0);
		lastPosition = 0;

		LayoutUtil.autoResize(layRoot);
		info(ResponseCodeModel.decodeString("") + viewPager);
	}

	/**
	 * HTTP 수신 핸들러
	 */
	@Override
	public void handle_Network(ARG1 arg1, ARG2 arg2, Object object) {
		//메인 티켓 리스트 수신
		if(arg1 == ARG1.TICKET) {
			info(StampTicketModel.decodeString("") + object);
			// A non-JSON result shows the network error and leaves ticketLoaded false, so no
			// rebuild happens until the next load.
			if (!(object instanceof JsonObject)) {
				showAlertDialog(getString(R.string.msg_network_error));
				return;
			}
			// The flag is set before buildTicketList, which proceeds only if the annual response
			// has already arrived.
			ticketLoaded = true;
			jObject = (JsonObject) object;
			buildTicketList();
		//메직패스 등록완료
		} else if (arg1 == ARG1.REG_MAGICPASS) {
			info(ResponseCodeModel.decodeString("") + object);
			closeProgressDialog();
			// Counts as an error on transport failure, or when the status is missing or failed.
			// The dialog shows the status message, or an empty string when there is no status.
			boolean isError = false;
			if (arg2 == ARG2.FAIL) {
				isError = true;
			}
			StatusVO status = StatusVO.newInstance((JsonObject) object);
			if (status == null || status.isFail()) {
				isError = true;
			}
			if (isError) {
				showAlertDialog(status != null ? status.getMessage() : "");
				return;
			}
			//성공
			MagicpassRegCompleteDialog.showDialog(getActivity());
			// On success, a CommonEvent is posted on the default EventBus for any other
			// subscriber.
			EventBus.getDefault().post(new CommonEvent(StampTicketModel.decodeString("")));
		//티켓 출력 결과
		} else if (arg1 == ARG1.TICKETING) {
			String errorMsg = null;
			if (arg2 == ARG2.FAIL) {
				errorMsg = getString(com.welrenia.ticket.fw.R.string.ticket_dialog_msg_ticketing_error);
			} else if (arg2 == ARG2.SUCCESS) {
				StatusVO status = StatusVO.newInstance((JsonObject) object);
				if (status == null || status.isFail()) {
					errorMsg = status != null ? status.getMessage() : "";
				}
			}
			if (!StringUtil.isNullOrEmpty(errorMsg)) {
				// 도중에 에러 발생 시, 남은 출력 프로세스 취소
				reserveList = null;
				closeProgressDialog();
				reload(false);
				showAlertDialog(errorMsg);
				return;
			} else {
				// 다시 티켓출력 요청
				handle_CustomWork(ARG1.TICKETING, ARG2.SUCCESS, null);
			}
			//주차장 출차
		} else if (arg1 == ARG1.PARKING_C1) {
			// This branch always shows a dialog: the network error on failure, the status message
			// on a failed status, or a field read from the response on success.
			String errorMsg = null;
			if (arg2 == ARG2.FAIL) {
				errorMsg = getString(R.string.msg_network_error);
			} else if (arg2 == ARG2.SUCCESS) {
				JsonObject jo = (JsonObject) object;
				StatusVO status = StatusVO.newInstance(jo);
				if (status == null || status.isFail()) {
					errorMsg = status != null ? status.getMessage() : "";
				} else {
					errorMsg = jo.get(ResponseCodeModel.decodeString("")).getAsString();
				}
			}
			showAlertDialog(errorMsg);
			//연간권 동기화 수신
		} else if (arg1 == ARG1.ANNUAL) {
			if (!(object instanceof JsonObject)) {
				showAlertDialog(getString(R.string.msg_network_error));
				return;
			}
			JsonObject jsonObject = (JsonObject) object;
			ArrayList<AnnualVO> list = AnnualVO.parseList(jsonObject.getAsJsonArray(StampTicketModel.decodeString("")));
			info(ResponseCodeModel.decodeString("") + list.size());
			// Clears the stored annual tickets and then stores the fresh list, because
			// buildTicketList reads annual entries back from SQLite rather than from this
			// response.
			SQLite3Helper.getInstance(getActivity()).deleteAnnualTicket(StampTicketModel.decodeString(""));
			SQLite3Helper.getInstance(getActivity()).replaceAnnualTicket(list);
			annualLoaded = true;
			buildTicketList();
		}
	}

	@Override
	public void handle_CustomWork(ARG1 arg1, ARG2 arg2, Object object) {
		if (arg1 == ARG1.DELAY) {
			// DELAY is sent by loadData 500 ms after the annual request, and it triggers the
			// ticket sync.
			post(URL.TICKET_SYNC.url(), ARG1.TICKET);
		} else if (arg1 == ARG1.PUSH) {
		//예약 티켓 자동 출력
		} else if (arg1 == ARG1.TICKETING) {	
			// A null queue means a new chain. The pending reserves are taken from the current
			// ticketList, so this must run after a build.
			if (reserveList == null) { // 출력 시작
				reserveList = getPendingPrintReserves(); // 자동 출력 예약 소환
			}
			// Each call sends one reserve and removes it, and the next is sent when its response
			// arrives. With three pending, three requests go out in turn, and the fourth call
			// finds the queue empty, resets it and reloads.
			if (reserveList.size() > 0) {
				showProgressDialog();
				ReserveVO reserve = reserveList.get(0);
				FormBody.Builder params = new FormBody.Builder();
				params.add(StampTicketModel.decodeString(""), reserve.getResvNum());
				params.add(ResponseCodeModel.decodeString(""), reserve.getTktSeq());
				post(URL.TICKETING.url(), params, ARG1.TICKETING);
				reserveList.remove(0);
			} else { // 완료
				reserveList = null;
				reload(false);
			}
		}
	}

	/**
	 * 티켓/연간권 상세 페이지 생성
	 * @param position
	 * @param data
	 * @return
	 */
	public BaseFragment createDetailFragment(int position, TicketInterface data) {
		info(StampTicketModel.decodeString("") + data.isTicket());
		// isTicket alone picks the page type: TicketVO entries get a TicketFragment, and
		// everything else is cast to AnnualVO.
		if (data.isTicket()) {
			return TicketFragment.newInstance(position, (TicketVO) data);
		} else {
			return TicketAnnualFragment.newInstance(position, (AnnualVO) data);
		}
	}

	/**
	 * 연간권 동기화 요청
	 */
	private void requestAnnualSync() {
		post(URL.TICKET_ANNUAL_SYNC.url(), ARG1.ANNUAL);
	}

	/**
	 * Both flags gate buildTicketList. They are reset on every load, so a rebuild needs two fresh
	 * responses, in either order.
	 */
	private boolean ticketLoaded = false;
	private boolean annualLoaded = false;

	/**
	 * 메인 티켓 리스트 동기화 요청
	 * @param showProgressDialog
	 */
	private void loadData(boolean showProgressDialog) {
		if (showProgressDialog) {
			showProgressDialog();
		}
		ticketLoaded = false;
		annualLoaded = false;
		// do a post with a delay
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				getHandler().sendMessage(E4Handler.WHAT.CUSTOM_WORK, ARG1.DELAY, ARG2.ETC, null);
			}
		}, 500);
		requestAnnualSync();
	}

	/**
	 * The static accessors and log wrappers below are used by the anonymous listeners and
	 * runnables in this class to reach its private state.
	 */
	public static int getCurrentPage(TicketMainFragment instance) {
		return instance.currentPage;
	}

	public static int setCurrentPage(TicketMainFragment instance, int value) {
		return instance.currentPage = value;
	}

	public static Activity getHostActivity(TicketMainFragment instance) {
		return instance.activity;
	}

	public static ViewPager getViewPager(TicketMainFragment instance) {
		return instance.viewPager;
	}

	public static String getPendingResvNum(TicketMainFragment instance) {
		return instance.pendingResvNum;
	}

	public static String setPendingResvNum(TicketMainFragment instance, String value) {
		return instance.pendingResvNum = value;
	}

	public static ArrayList getTicketList(TicketMainFragment instance) {
		return instance.ticketList;
	}

	private String pendingResvNum;
	private int currentPage;

	public static void logDebug(TicketMainFragment instance, String message) {
		instance.info(message);
	}

	public static void logStatus(TicketMainFragment instance, String message) {
		instance.info(message);
	}

	public static void logPosition(TicketMainFragment instance, String message) {
		instance.info(message);
	}


	/**
	 * fragment instance 생성
	 * @return
	 */
	public static TicketMainFragment newInstance() {
		return new TicketMainFragment();
	}

	/* pager indicator START */
	/**
	 * indicator 최대 출력 개수 초과 대응을 위한 indicator 처리
	 */
	private void initIndicators() {
		// Clearing first stops each rebuild from stacking another listener on the pager.
		viewPager.clearOnPageChangeListeners();
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				logPosition(TicketMainFragment.this, ResponseCodeModel.decodeString("") + position);
				setCurrentPage(TicketMainFragment.this, position);
				updateBanner(position); // selected TicketPage changed
				updateIndicators(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		leftIndicator = findView(R.id.tkt_adv_v_indicator_left);
		rightIndicator = findView(R.id.tkt_adv_v_indicator_right);
		LinearLayout indicatorLayout = (LinearLayout) findView(R.id.tkt_adv_ll_indicator);
		// The dot row is rebuilt from scratch on every build.
		indicatorLayout.removeAllViews();

		indicators = new ArrayList<CheckBox>();
		// One dot per page, up to MAX_INDICATORS. For example, 20 pages give 15 dots.
		int pageSize = viewPager.getAdapter().getCount();
		for (int i = 0; i < pageSize; i++) {
			if (i < MAX_INDICATORS) {
				CheckBox indicator = new CheckBox(getActivity());
				indicator.setBackgroundResource(com.welrenia.ticket.fw.R.drawable.selector_ticket_indicator);
				indicator.setButtonDrawable(android.R.color.transparent);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(24, 24);
				params.setMargins(9, 0, 9, 0);
				indicator.setLayoutParams(params);
				indicator.setButtonDrawable(0);
				indicator.setChecked(viewPager.getCurrentItem() == i);
				indicatorLayout.addView(LayoutUtil.autoResize(indicator));
				indicators.add(indicator);
			}
		}

		// With fewer than 15 pages, dot i stands for page i, and no window handling is needed.
		if (pageSize < MAX_INDICATORS) {
			lastPosition = viewPager.getCurrentItem();
			return;
		}
		int position = viewPager.getCurrentItem();
		int pageCount = viewPager.getAdapter().getCount();
		// Window placement for a current page past index 14. With 20 pages and position 18, which
		// is pageCount - 2, dot 13 is checked, dot 0 is hidden, dot 14 is shown, the left marker
		// is visible and the right marker is hidden.
		if (position > 14) {
			if (position == pageCount - 2) {
				indicators.get(0).setVisibility(View.GONE);
				indicators.get(13).setChecked(true);
				indicators.get(14).setVisibility(View.VISIBLE);
				leftIndicator.setVisibility(View.VISIBLE);
				rightIndicator.setVisibility(View.GONE);
				this.lastPosition = position-1;
				selectedIndicator = 13;
			} else if (position == pageCount-1) {
				indicators.get(0).setVisibility(View.GONE);
				indicators.get(14).setChecked(true);
				indicators.get(14).setVisibility(View.VISIBLE);
				leftIndicator.setVisibility(View.VISIBLE);
				rightIndicator.setVisibility(View.GONE);
				this.lastPosition = position-1;
				selectedIndicator = 14;
			} else {
				indicators.get(0).setVisibility(View.GONE);
				indicators.get(14).setVisibility(View.GONE);
				indicators.get(13).setChecked(true);
				leftIndicator.setVisibility(View.VISIBLE);
				rightIndicator.setVisibility(View.VISIBLE);
				this.lastPosition = position-1;
				selectedIndicator = 13;
			}
		} else {
			// With the current page at index 14 or below, the window starts at page 0: no left
			// marker, and the dot at the page's own index is checked.
			leftIndicator.setVisibility(View.GONE);
			rightIndicator.setVisibility(View.VISIBLE);
			indicators.get(position).setChecked(true);
			indicators.get(14).setVisibility(View.GONE);

			this.lastPosition = position-1;
			selectedIndicator = position;
		}
	}

	/**
	 * pager 객체 position 변경 시 indicator overflow 처리를 위한 업데이트
	 * @param position
	 */
	public void updateIndicators(int position) {
		int itemSize = viewPager.getAdapter().getCount();
		info(ResponseCodeModel.decodeString("") + itemSize);
		// In the small case, the old dot is unchecked and the new one checked. The bounds check
		// guards lastPosition against indexes outside the dot list.
		if (itemSize < MAX_INDICATORS) {
			if (lastPosition < indicators.size()) {
				indicators.get(lastPosition).setChecked(false);
			}
			indicators.get(position).setChecked(true);
			lastPosition = position;
			return;
		}
		info(StampTicketModel.decodeString(""));
		// Direction comes only from the sign of the change since the last update.
		boolean forward = position - lastPosition > 0;
		int indicatorPosition;
		if (forward) { // forward
			// Moving forward advances the dot by one. Reaching dot 14 before the last page pins it
			// at 13, hides dot 0 and shows the left marker, so the window scrolls. For example,
			// with 20 pages and dot 13 selected, moving to page 15 stays on 13.
			indicatorPosition = selectedIndicator + 1;
			if (indicatorPosition == 14 && position != itemSize - 1) { // active last set indicator - from front
				leftIndicator.setVisibility(View.VISIBLE);
				indicators.get(0).setVisibility(View.GONE);
				indicatorPosition = 13;
			}
			// Arriving at the second-to-last page reveals dot 14 and hides the right marker, so
			// the final forward move lands on dot 14.
			if (position == itemSize - 2) { // active last indicator - from last
				rightIndicator.setVisibility(View.GONE);
				indicators.get(14).setVisibility(View.VISIBLE);
			}
		} else { // backward
			indicatorPosition = selectedIndicator - 1;
			// Mirror of the forward case: the dot stays pinned at 1 until page 1, where dot 0
			// reappears and the left marker hides.
			if (indicatorPosition == 0 && position != 0) { // active last but one set indicator - from rear
				rightIndicator.setVisibility(View.VISIBLE);
				indicators.get(14).setVisibility(View.GONE);
				indicatorPosition = 1;
			}
			if (position == 1)	 { // active first indicator - from rear
				leftIndicator.setVisibility(View.GONE);
				indicators.get(0).setVisibility(View.VISIBLE);
			}
		}
		// Exactly one dot in the window ends up checked.
		for (int i = 0; i < MAX_INDICATORS; i++) {
			indicators.get(i).setChecked(i == indicatorPosition);
		}
		lastPosition = position;
		selectedIndicator = indicatorPosition;
	}

	/* pager indicator END */

	/**
	 * 화면 구성에 필요한 티켓 리스트 취합기
	 */
	private void buildTicketList() {
		if (!annualLoaded || !ticketLoaded) {
			return;
		}
		ArrayList<TicketInterface> tickets = new ArrayList<TicketInterface>();
		try {
			// The old list is kept for the change check in applyTicketList.
			previousTicketList = ticketList;
			JsonArray arrTickets = jObject.getAsJsonArray(ResponseCodeModel.decodeString(""));
			JsonArray arrReserves = jObject.getAsJsonArray(StampTicketModel.decodeString(""));
			tickets = TicketVO.parseList(arrTickets);

			//예약 정보 파싱
			reserves = ReserveVO.parseList(arrReserves);
			
			info(ResponseCodeModel.decodeString("") + tickets);
			info(StampTicketModel.decodeString("") + reserves);
			// Reservations are merged with tickets before sorting, so both appear in the sorted
			// order.
			tickets.addAll(reserves);
			getE4Application().registerAlarm();
		
		} catch (Exception e) {
			Log.e(ResponseCodeModel.decodeString(""), StampTicketModel.decodeString("") + e.toString());
			return;
		}
		ticketList = TicketVO.sort(tickets); // sort
		info(ResponseCodeModel.decodeString("") + ticketList);
		// A dummy TicketVO always closes the sorted ticket section.
		ticketList.add(new TicketVO()); // add dummy ticket
		
		// Annual entries are added only when the cd_annual resource matches. They are inserted at
		// the front in order, then a dummy AnnualVO is added last. With two annual passes and
		// three tickets the result is A0, A1, T0, T1, T2, dummy ticket, dummy annual.
		if(getString(com.welrenia.ticket.fw.R.string.cd_annual).equals(StampTicketModel.decodeString(""))) { // 연간권 포함 빌드인 경우
			annualList = SQLite3Helper.getInstance(getActivity()).getAnnualTicketList();
			for (int i = 0; i < annualList.size(); i++) {
				ticketList.add(i, annualList.get(i)); // add annual on front
			}
			ticketList.add(new AnnualVO()); // add dummy annual
		}

		// Must come before initIndicators, which sizes the dots from the adapter's page count.
		applyTicketList();
		// update tab indicators
		initIndicators();
		setBannerListeners();
	}

	private void applyTicketList() {
		info(ResponseCodeModel.decodeString("") + previousTicketList.size());
		info(StampTicketModel.decodeString("") + ticketList.size());
		info(ResponseCodeModel.decodeString(""));
		// A change in size alone counts as new content.
		boolean newTickets = previousTicketList.size() != ticketList.size();
		info(StampTicketModel.decodeString(""));
		if (!newTickets) {
			// 이전 리스트에 있는 티켓과 티켓이 아닌 항목의 개수
			int i = 0;
			for (int j = 0; j < ticketList.size(); j++) {
				boolean matched = !ticketList.get(j).isTicket();
				if (ticketList.get(j).isTicket()) {
					TicketVO t = (TicketVO) ticketList.get(j);
					for (int k = 0; k < previousTicketList.size(); k++) {
						if (previousTicketList.get(k).isTicket()) {
							if (t.equals(previousTicketList.get(k))) {
								matched = true;
								break;
							}
						}
					}
				}
				if (matched) {
					i ++;
				}
			}

			if (i != ticketList.size()) {
				newTickets = true;
			}
		}
		info(ResponseCodeModel.decodeString("") + newTickets);
		info(StampTicketModel.decodeString(""));
		if (newTickets) {
			// New content refreshes the whole adapter. The pending jump is delayed 500 ms so the
			// pager has its pages first.
			ticketPagerAdapter.setTickets(ticketList);
			ticketPagerAdapter.notifyDataSetChanged();
			info(ResponseCodeModel.decodeString("") + pendingResvNum);
			info(StampTicketModel.decodeString("") + ticketList.size());
			info(ResponseCodeModel.decodeString(""));
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					logDebug(TicketMainFragment.this, StampTicketModel.decodeString(""));
					// Jumps without animation to the ticket whose customer reservation number
					// matches, then clears the pending value. If several match, the last one wins.
					if (!StringUtil.isNullOrBlank(getPendingResvNum(TicketMainFragment.this))) {
						for (int i = 0; i < getTicketList(TicketMainFragment.this).size(); i++) {
							if (((TicketInterface)getTicketList(TicketMainFragment.this).get(i)).isTicket() == false) {
								continue; // ignore dummy and annual ticket
							}
							TicketVO t = (TicketVO) getTicketList(TicketMainFragment.this).get(i);
							String resvNum = getPendingResvNum(TicketMainFragment.this);
							if (resvNum.equals(t.getCustResvNum())) {
								getViewPager(TicketMainFragment.this).setCurrentItem(i, false);
							}
						}
						setPendingResvNum(TicketMainFragment.this, "");
					}
				}
			}, 500);
		} else {
			info(StampTicketModel.decodeString(""));
			// Same content: pages are not recreated. Each live TicketFragment whose ticket equals
			// a new entry gets the fresh data through updateTicket.
			ticketPagerAdapter.setTickets(ticketList);
			SparseArray<BaseFragment> fragments = ticketPagerAdapter.getFragments();
			for (int i = 0; i < ticketList.size(); i++) {
				if (ticketList.get(i).isTicket()) {
					TicketVO t = (TicketVO) ticketList.get(i);
					int keyIndex;
					for (int j = 0; j < fragments.size(); j++) {
						keyIndex = fragments.keyAt(j);
						if(fragments.get(keyIndex) instanceof TicketFragment) {
							TicketFragment fragment = (TicketFragment) fragments.get(keyIndex);
							if (t.equals(fragment.getTicket())) {
								fragment.updateTicket(t);
								break;
							}
						}
					}
				}
			}
		}
		// The banner is refreshed for the remembered page after either path.
		updateBanner(currentPage);
		closeProgressDialog();
	}

	public void reload(boolean showProgressDialog) {
		info(StampTicketModel.decodeString(""));
		ticketLoaded = false;
		annualLoaded = false;
		loadData(showProgressDialog);
	}

	/**
	 * 티켓 페이지가 선택되면 리스트를 다시 동기화
	 * @param showProgressDialog
	 */
	public void setActive(boolean showProgressDialog) {
		reload(showProgressDialog);
	}

	/**
	 * 티켓 교체
 	 * @param position
	 * @param ticket
	 */
	public void replaceTicket(int position, TicketVO ticket) {
		// Only null inputs are checked; position must already be a valid index into ticketList.
		if (ticketList == null || ticket == null) {
			return;
		}
		ticketList.remove(position);
		ticketList.add(position, ticket);
	}

	/**
	 * 자동출력 예약 리스트 생성
	 * @return 자동출력 리스트
	 */
	public ArrayList<ReserveVO> getPendingPrintReserves() {
		ArrayList<ReserveVO> reserveVOs = new ArrayList<ReserveVO>();
		if(E4Application.getCurrentApplication() == null) {
			Log.e(ResponseCodeModel.decodeString(""), StampTicketModel.decodeString(""));
			// Without an application instance, an empty list is returned, so the print chain ends
			// at once and reloads.
			return reserveVOs;
		}
		for (TicketInterface ticket : ticketList) {
			// Only ReserveVO entries qualify. The registering device must be blank or equal this
			// device's UUID, the two print flags must match, and the specified date must equal
			// today's date in the decoded format.
			if (ticket instanceof ReserveVO) {
				ReserveVO reserve = (ReserveVO) ticket;
				// 이 기기에서 예매 처리한 경우에는 바로 OK 이나, 다른 기기에서 예매 처리한 경우  UUID 가 정의되어 있지 않으면 동일 기기로 간주
				if ((StringUtil.isNullOrBlank(reserve.getGiftRegDeviceId()) ||		// 예매 처리한 기기가 미 정의된 경우 or
					E4Application.getCurrentApplication().getUuid().equals(reserve.getGiftRegDeviceId())) &&	// 동일 기기에서 예매 처리한 경우
					ResponseCodeModel.decodeString("").equals(reserve.getSelfTktPrtYn()) &&
					!StampTicketModel.decodeString("").equals(reserve.getTktPrintYn()) &&
					!StringUtil.isNullOrBlank(reserve.getSpecifiedDate()) &&												// 유효 기간이 정의되어 있고
					DateUtil.currdate(ResponseCodeModel.decodeString("")).equals(reserve.getSpecifiedDate())) {						// 현재 날짜와 일치하는 경우
					reserveVOs.add(reserve);
				}
			}
		}
		return reserveVOs;
	}

	/**
	 * 배너 리스너 설정
	 */
	private void setBannerListeners() {
		// when tkt_adv_banner_mp_reg button is clicked
		findView(R.id.tkt_adv_banner_mp_reg).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Acts on the entry at currentPage. Passed tickets send a registration request
				// with their MSR info, plain tickets show a not-yet-available message, and other
				// entries do nothing.
				if(ticketList.get(getCurrentPage(TicketMainFragment.this)).isTicket()) {
					TicketVO ticket = (TicketVO) ticketList.get(getCurrentPage(TicketMainFragment.this));
					logStatus(TicketMainFragment.this, ScrollData.decodeString("") + ticket.getStatus());
					if (ticket.getStatus() == TicketVO.TYPE_TICKET_PASSED) {
						String pattern = ticket.getTktMSRInfo();
						post(URL.TICKET_REG_MAGICPASS.url(), new FormBody.Builder().add(BasePreference.decodeString(""), pattern), ARG1.REG_MAGICPASS);
						showProgressDialog();
					} else if (ticket.getStatus() == TicketVO.TYPE_TICKET) { // 등록불가

						showAlertDialog(getString(R.string.magicpass_after_enter_reg));
					}

				}
			}

		});

		// when ticket_banner_1 is clicked
		findView(R.id.ticket_banner_1).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the product list URL through the host activity cached in onCreateView.
				String url = URL.PRODUCT_LIST.url();
				//m자사몰
				MainApplication.getInstance().openAdventureActivity(getHostActivity(TicketMainFragment.this), new AdventureEvent(StampTicketModel.decodeString(""), url));
			}
		});

	}

	/**
	 * 손잡이 배너 업데이트
	 * @param index
	 */
	public void updateBanner(int index) {
		View productBanner = findView(R.id.ticket_banner_1);
		View magicpassBanner = findView(R.id.tkt_adv_banner_mp_reg); // magic pass

		// Both banners are hidden first, so the registration banner shows only for a ticket in the
		// passed or ticket state.
		productBanner.setVisibility(View.GONE);
		magicpassBanner.setVisibility(View.GONE);
		TicketInterface item = ticketList.get(index);
		info(ResponseCodeModel.decodeString("")+ item.getStatus());

		if (item.isTicket()) {
			TicketVO ticket = (TicketVO) ticketList.get(index);
			if (ticket.getStatus() == TicketVO.TYPE_TICKET_PASSED || ticket.getStatus() == TicketVO.TYPE_TICKET) {
				magicpassBanner.setVisibility(View.VISIBLE);
				getSharedPreference().getBoolean(StampTicketModel.decodeString(""), false);
			} else {
				item.getStatus();
			}
		}
	}
	
	/**
	 * 티켓 Fragment의 대기 알림을 숨기고 그 결과를 저장
	 */
	public void dismissGuide() {
		// Hides the wait alert on every TicketFragment the adapter still holds, then stores the
		// flag with commit, which writes synchronously.
		SparseArray<BaseFragment> fragments = ticketPagerAdapter.getFragments();
		for (int i = 0; i < fragments.size(); i++) {
			if(fragments.valueAt(i) instanceof TicketFragment) {
				TicketFragment fragment = (TicketFragment) fragments.valueAt(i);
				fragment.hideWaitAlert();
			}
		}
		getSharedPreference().edit().putBoolean(ResponseCodeModel.decodeString(""), true).commit();
	}

	@SuppressWarnings("unchecked")
	public final <E extends View> E findView(int resId) {
		return (E) layRoot.findViewById(resId);
	}

}
