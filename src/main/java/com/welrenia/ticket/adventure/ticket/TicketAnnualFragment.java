/*
 * Builds the screen for one annual ticket from an AnnualVO passed in the fragment arguments. With
 * no ticket it shows a placeholder with registration entry points; otherwise it shows a two-sided
 * card with photo, name, expiry date, QR code, payment and parking actions, usage notes read from
 * a language-specific JSON asset, and a flip between the front and back faces. onCreate restores
 * the VO, onCreateView creates the root RelativeLayout and then runs buildContent and
 * initAnimation, both of which search for views under that root. Click handlers send form posts
 * through the base fragment, and the replies come back into handle_Network keyed by
 * E4Handler.ARG1.
 */
package com.welrenia.ticket.adventure.ticket;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welrenia.android.lottemagicpass.MainApplication;
import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.barcode.RGBtoYUVConverter;
import com.welrenia.android.lottemagicpass.event.AdventureEvent;
import com.welrenia.android.lottemagicpass.event.CommonEvent;
import com.welrenia.android.lottemagicpass.event.ScrollData;
import com.welrenia.android.lottemagicpass.manager.WebViewManager;
import com.welrenia.android.lottemagicpass.model.ResponseModel;
import com.welrenia.android.lottemagicpass.utils.BasePreference;
import com.welrenia.ticket.fw.common.dialog.ParkingBarcodeDialog;
import com.welrenia.ticket.fw.common.dialog.ParkingRegisterDialog;
import com.welrenia.ticket.fw.common.view.picasso.RoundedTransform;
import com.welrenia.ticket.fw.common.vo.AnnualVO;
import com.welrenia.ticket.fw.common.vo.StatusVO;
import com.welrenia.ticket.fw.ticket.anim.FlipAnimation;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.greenrobot.event.EventBus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

import net.lanlalix.mobile.fw.activity.base.BaseFragment;
import net.lanlalix.mobile.fw.common.URL;
import net.lanlalix.mobile.fw.handler.E4Handler;
import net.lanlalix.mobile.fw.util.BarcodeUtil;
import net.lanlalix.mobile.fw.util.DateUtil;
import net.lanlalix.mobile.fw.util.LayoutUtil;
import net.lanlalix.mobile.fw.util.SQLite3Helper;

import okhttp3.FormBody;

/**
 * One ticket page whose data lives in the arguments Bundle, so the framework can recreate it with
 * the same VO.
 */
public class TicketAnnualFragment extends BaseFragment {

    /**
     * Filled in onCreate and read without a null check in buildContent, so a fragment built
     * without a VO fails when its view is created.
     */
    private AnnualVO annualVo;

    /**
     * Created in onCreateView; every later findViewById searches under it, so a lookup only
     * succeeds after the inflated layout has been added.
     */
    public ViewGroup rootLayout;
    /**
     * Working copy refilled from starIcons whenever it is empty; pickRandomIcon removes each pick,
     * so every star size is used once per refill before any size repeats.
     */
    public ArrayList<Icon> iconPool = new ArrayList<Icon>();

    /**
     * Built by initFlipAnimation near the end of buildContent; it stays null for an empty ticket
     * because that branch returns first.
     */
    private FlipAnimation flipAnimation;//연간티켓 실물 애니메이션

    /**
     * Assigned in buildContent before the three background lookups, which format their resource
     * names from it.
     */
    public String typeShortName;
    public String cardTitle;
    public String messageText;
    /**
     * Use this instead of the constructor: the VO goes in as a Serializable argument and is read
     * back in onCreate, including after the framework recreates the fragment.
     */
    public static TicketAnnualFragment newInstance(int position, AnnualVO vo) {
        TicketAnnualFragment f = new TicketAnnualFragment();

        Bundle args = new Bundle();
        args.putInt(BasePreference.d(""), position);
        args.putSerializable(BasePreference.d(""), vo);
        f.setArguments(args);

        return f;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments is null when the fragment was created without newInstance; annualVo then
        // stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            annualVo = (AnnualVO) bundle.getSerializable(BasePreference.d(""));
        }
    }

    /**
     * Needs the front and back views of the inflated card, so it can only run after buildContent
     * has added contentLayout.
     */
    private void initFlipAnimation() {
        View vFront = rootLayout.findViewById(R.id.fragment_ticket_annual_front);
        View vBack = rootLayout.findViewById(R.id.fragment_ticket_annual_back);
        flipAnimation = new FlipAnimation(vFront, vBack);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is created in code rather than inflated; buildContent adds the real layout into
        // it.
        rootLayout = new RelativeLayout(getActivity());
        rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


        // buildContent must run first, because initAnimation looks for the animation container
        // inside the layout that buildContent adds.
        buildContent();

        initAnimation();

        return LayoutUtil.autoResize(rootLayout);
    }

    /**
     * Chooses between the placeholder layout for an empty VO and the full card, then wires every
     * click handler on whichever layout was added.
     */
    public void buildContent() {
        info(BasePreference.d("") + annualVo.getCardPublishNo());
        // The empty case returns early, so no QR code, usage notes or flip animation are set up
        // for it.
        if(annualVo.isEmpty()) {
            View noneLayout = View.inflate(getActivity(), R.layout.fragment_adv_ticket_annual_none, null);
            // The rule is added after addView because the layout was inflated with no parent;
            // addView gives it default RelativeLayout params, which makes the cast valid.
            rootLayout.addView(noneLayout); ((RelativeLayout.LayoutParams) noneLayout.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);

            rootLayout.findViewById(R.id.annual_btn_register).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Kept in a field so handle_Network can dismiss it once the ANNUAL_REG reply
                    // succeeds.
                    regDialog = new AnnualRegDialog(TicketAnnualFragment.this);
                    regDialog.show();
                }
            }); // 신규등록 버튼
            rootLayout.findViewById(R.id.annual_rl_register).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainApplication.getInstance().openAdventureActivity(getActivity(), new AdventureEvent(RGBtoYUVConverter.d(""), URL.TICKET_ANNUAL.url()));
                }
            }); // 신규등록 버튼
            return;
        }
        View contentLayout;
        ImageView ivQR;

        contentLayout = View.inflate(getActivity(), R.layout.fragment_adv_ticket_annual, null);
        rootLayout.addView(contentLayout);

        // Has to be set here, before the background lookups below, which format resource names
        // from it.
        typeShortName = annualVo.getTypeShortName();

        // 디자인 적용
        int frontBgResId = getFrontBgResId();
        // getIdentifier returns 0 when no resource has the formatted name, and
        // setBackgroundResource(0) then clears the background instead of failing.
        int backBgResId = getBackBgResId();
        int photoBgResId = getPhotoBgResId();

        rootLayout.findViewById(R.id.annual_iv_bg_front).setBackgroundResource(frontBgResId);
        rootLayout.findViewById(R.id.annual_iv_bg_back).setBackgroundResource(backBgResId);
        rootLayout.findViewById(R.id.annual_rl_photo).setBackgroundResource(photoBgResId);

        // 네임카드 사진 생성
        ImageView ivPhoto = (ImageView) rootLayout.findViewById(R.id.annual_iv_photo);
        // The photo address joins the photo base URL with the VO's photo path through a format
        // pattern.
        String photoUrl = String.format(BasePreference.d(""), URL.TICKET_ANNUAL_PHOTO.url(), annualVo.getPhotoPathNm());
        RequestCreator rq = Picasso
                .with(activity)
                .load(photoUrl);

        // Online, both Picasso caches are skipped so a replaced photo is fetched fresh; offline,
        // the default policies let a cached copy be shown.
        if(!isOfflineMode())
            rq.memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE);
        // The radius passed to RoundedTransform, 148, is half of the 296 px target side.
        rq.resize(296, 296).transform(new RoundedTransform(getActivity(), 148)).centerCrop()
                .into(ivPhoto);

        info(BasePreference.d("") + photoUrl);



        // 이름, 유효기간
        ((TextView) rootLayout.findViewById(R.id.annual_tv_name)).setText(annualVo.getAplyMembNm());
        ((TextView) rootLayout.findViewById(R.id.annual_tv_dt)).setText(DateUtil.format(annualVo.getValEndDate(), BasePreference.d(""), BasePreference.d("")));


        // 바코드
        String strValue = BasePreference.d("") + annualVo.getCardPublishNo();
        // The QR payload is a fixed prefix plus the card publish number, rendered at size 164.
        ivQR = (ImageView) rootLayout.findViewById(R.id.annual_iv_qr);
        ivQR.setImageBitmap(BarcodeUtil.qrcode(strValue, 164));

        // 결제/주차 내역
        View.OnClickListener parkingClicked = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v.getId() == R.id.annual_tv_pay_list) {
                    // The card number is added as a query parameter to the visit page URL, which
                    // then opens in the adventure activity.
                    Uri.Builder builder = Uri.parse(URL.TICKET_ANNUAL_VISIT.url()).buildUpon();
                    builder.appendQueryParameter(WebViewManager.d(""), annualVo.getCardPublishNo());
                    MainApplication.getInstance().openAdventureActivity(getActivity(), new AdventureEvent(RGBtoYUVConverter.d(""), builder.build().toString()));
                } else if(v.getId() == R.id.annual_tv_parking) {
                    // The cd_parking string resource selects the parking action: one value opens
                    // the registration dialog, another requests a barcode, and any other value
                    // does nothing.
                    String parkingCd = getString(R.string.cd_parking);
                    if(WebViewManager.d("").equals(parkingCd)) {    // 주차 등록하기
                        ParkingRegisterDialog.show(TicketAnnualFragment.this, annualVo.getCardPublishNo(), true);
                    } else if(RGBtoYUVConverter.d("").equals(parkingCd)) { // 바코드 발급받기
                        FormBody.Builder formBuilder = new FormBody.Builder();
                        formBuilder.add(WebViewManager.d(""), annualVo.getCardPublishNo());
                        formBuilder.add(RGBtoYUVConverter.d(""), WebViewManager.d(""));

                        // The reply arrives in the PARKING_C2 branch of handle_Network, which
                        // reads a barcode URL and opens ParkingBarcodeDialog.
                        post(URL.TICKET_PARKING_C2.url(), formBuilder, E4Handler.ARG1.PARKING_C2);
                    }
                }
            }
        };
        rootLayout.findViewById(R.id.annual_tv_pay_list).setOnClickListener(parkingClicked);
        // 주차등록
        String parkingCd = getString(R.string.cd_parking);
        // The parking view is made visible and clickable only for two cd_parking values; for any
        // other value it keeps the layout's own visibility, and the pay-list background is left
        // unchanged.
        if(BasePreference.d("").equals(parkingCd) || BasePreference.d("").equals(parkingCd)) {
            TextView tvParking = (TextView) rootLayout.findViewById(R.id.annual_tv_parking);
            tvParking.setVisibility(View.VISIBLE);
            tvParking.setOnClickListener(parkingClicked);
            rootLayout.findViewById(R.id.annual_tv_pay_list).setBackgroundResource(R.drawable.dialog_annual_back_lb);
        }




        // 이용 안내 정보 (assets의 언어별 JSON)
        BufferedReader reader = null;
        LinearLayout layout = (LinearLayout) rootLayout.findViewById(R.id.annual_ll_ticket_info);
        try {
            // The asset name gets a separator and the language code appended unless the language
            // starts with the default prefix; for a language code of "ko" that does not match,
            // fileName becomes the base name, the separator and "ko".
            String langCd = getActivity().getBaseContext().getResources().getConfiguration().locale.getLanguage();
            String fileName = BasePreference.d("");
            if (!langCd.startsWith(BasePreference.d(""))) {
                fileName += BasePreference.d("");
                fileName += langCd;
            }
            // A missing asset throws IOException, which is logged below; the notes area then stays
            // empty while the rest of the card still builds.
            InputStream in = getActivity().getAssets().open(String.format(BasePreference.d(""), fileName));
            reader = new BufferedReader(new InputStreamReader(in, BasePreference.d("")));
            StringBuilder buf = new StringBuilder();
            String str = null;

            // readLine strips line breaks, so the lines are joined with no separator; JSON
            // tolerates this anywhere outside string values.
            while ((str = reader.readLine()) != null) {
                buf.append(str);
            }

            String json = buf.toString();

            JsonParser parser = new JsonParser();
            // The asset is expected to be a top-level array of objects, each holding a title
            // string and a contents array.
            JsonArray jsonArray = parser.parse(json).getAsJsonArray();

            // jsonArray parsing
            for(int i = 0; i < jsonArray.size(); i++) {
                JsonObject obj = jsonArray.get(i).getAsJsonObject();

                // title
                String title = obj.get(BasePreference.d("")).getAsString();
                TextView tv = (TextView)View.inflate(activity, R.layout.view_use_info_title, null);
                tv.setText(title);

                // Only the first title has its padding removed; later titles keep the layout
                // padding, which separates them from the previous section's rows.
                if(i == 0) {
                    tv.setPadding(0, 0, 0, 0);
                }
                layout.addView(tv);

                // contents - array
                JsonArray contentsArray = obj.getAsJsonArray(BasePreference.d(""));
                for(int j = 0; j < contentsArray.size(); j++) {
                    // A nested array becomes one row per item with the bullet dot INVISIBLE, which
                    // keeps its space so the text lines up; a plain string becomes one row with
                    // the dot shown; any other element type is skipped.
                    if(contentsArray.get(j).isJsonArray()) {
                        JsonArray subArray = contentsArray.get(j).getAsJsonArray();

                        for(int z = 0; z < subArray.size(); z++) {
                            View contentsView = View.inflate(getContext(), R.layout.view_use_info, null);
                            TextView tvDot = (TextView)contentsView.findViewById(R.id.tkt_info_tv_dot);
                            TextView tvCtnt = (TextView)contentsView.findViewById(R.id.tkt_info_tv_ctnt);

                            tvDot.setVisibility(View.INVISIBLE);

                            String contentHtml = subArray.get(z).getAsString();
                            // Html.fromHtml lets content strings carry markup such as bold text or
                            // line breaks.
                            tvCtnt.setText(Html.fromHtml(contentHtml));

                            layout.addView(contentsView);
                        }
                    } else if(contentsArray.get(j).isJsonPrimitive()) {
                        View contentsView = View.inflate(getContext(), R.layout.view_use_info, null);
                        TextView tvCtnt = (TextView)contentsView.findViewById(R.id.tkt_info_tv_ctnt);
                        tvCtnt.setText(Html.fromHtml(contentsArray.get(j).getAsString()));

                        layout.addView(contentsView);
                    }
                }
            }

        } catch(IOException ie) {
            Log.e(BasePreference.d(""), BasePreference.d("") + ie.toString());
        } finally {
            // Closing the BufferedReader also closes the wrapped asset stream; an error on close
            // is ignored.
            if(reader != null) {
                try {
                    reader.close();
                }catch(IOException ie) {}
            }
        }


//////////////뒤집기


        View.OnClickListener flipClicked = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // flipAnimation is assigned later in this same method, before any click can
                // arrive, so it is set by the time this runs.
                flipAnimation.flip();
            }
        };

        // Two layout variants are supported: if the front flip image exists, both flip images must
        // have AnimationDrawable backgrounds or the casts throw; otherwise the plain flip buttons
        // are wired instead.
        if (rootLayout.findViewById(R.id.annual_front_ib_flip) != null) {
            ((AnimationDrawable) rootLayout.findViewById(R.id.annual_front_ib_flip).getBackground()).start();
            ((AnimationDrawable) rootLayout.findViewById(R.id.annual_back_ib_flip).getBackground()).start();

            rootLayout.findViewById(R.id.annual_front_ib_flip).setOnClickListener(flipClicked);
            rootLayout.findViewById(R.id.annual_back_ib_flip).setOnClickListener(flipClicked);
        } else {
            rootLayout.findViewById(R.id.annual_btn_flip).setOnClickListener(flipClicked);
            rootLayout.findViewById(R.id.annual_btn_flip_back).setOnClickListener(flipClicked);
        }




        // CHECK isExpiration()
        if (annualVo.isExpiration()) {//만료되
            // For a ticket that has not expired, the row keeps whatever visibility the layout
            // gives it.
            rootLayout.findViewById(R.id.annual_ll_valid_info).setVisibility(View.VISIBLE);
            rootLayout.findViewById(R.id.annual_ll_valid_info).setOnClickListener(new View.OnClickListener() { // 만료일자
                @Override
                public void onClick(View v) {
                    AnnualInfoDialog.showDialog(getActivity(), annualVo);
                }
            });
        }

        // Runs last so both faces of the card already exist in the view tree.
        initFlipAnimation();

        // Posts the card number with a fixed prefix as a REG_MAGICPASS request; the progress
        // dialog opened here is closed in handle_Network.
        rootLayout.findViewById(R.id.annual_rl_reg_magicpass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = URL.TICKET_REG_MAGICPASS.url();
                FormBody.Builder builder = new FormBody.Builder();
                builder.add(ScrollData.d(""), ResponseModel.d("") + annualVo.getCardPublishNo());
                post(url, builder, E4Handler.ARG1.REG_MAGICPASS);
                showProgressDialog();
            }
        });
    }

    /**
     * Four sizes of the same star drawable; initAnimation adds them each time it runs, and
     * pickRandomIcon draws from them.
     */
    public ArrayList<Icon> starIcons = new ArrayList<Icon>();
    /**
     * Adds two rows of 12 stars to the animation container; each star falls, spins and fades in an
     * endless loop. Layouts without the container get no stars.
     */
    public void initAnimation() {
        RelativeLayout animationLayout = (RelativeLayout) rootLayout.findViewById(R.id.annual_rl_animation);
        info(BasePreference.d("") + animationLayout);
        if(animationLayout == null) return;

        starIcons.add(new Icon(10, 10, R.drawable.ticket_adventure_motion_star_l));
        starIcons.add(new Icon(20, 20, R.drawable.ticket_adventure_motion_star_l));
        starIcons.add(new Icon(35, 35, R.drawable.ticket_adventure_motion_star_l));
        starIcons.add(new Icon(60, 60, R.drawable.ticket_adventure_motion_star_l));

        // The star starts startY px above its slot and moves down to endY.
        int startY = LayoutUtil.getDevicePx(getActivity(), 60);
        int endY = LayoutUtil.getDevicePx(getActivity(), 474);
        int duration = 0;
        int margin = 0;
        int baseMargin = 7;

        for(int i = 0; i < 2; i++) {
            // Row 0 starts at 7 px and row 1 at 17 px; each star then pushes the next one right by
            // its width plus a random 0 to 69 px gap, so a 20 px star with a random value of 0.5
            // moves the margin from 7 to 62.
            margin = baseMargin + (i * 10);
            for(int j = 0; j < 12; j++) {
                final Icon icon = pickRandomIcon();

                ImageView iconView = new ImageView(getActivity());
                iconView.setImageResource(icon.drawableId);
                RelativeLayout.LayoutParams imgLayoutParams = new RelativeLayout.LayoutParams(icon.width, icon.height);
                imgLayoutParams.setMargins(margin, 0, 0, 0);
                iconView.setLayoutParams(imgLayoutParams);

                margin += icon.width + (int)((new Random(System.currentTimeMillis()).nextDouble()) * 70);

                iconView.setTranslationY(-startY);

                ObjectAnimator moveAnim = ObjectAnimator.ofFloat(iconView, View.TRANSLATION_Y, endY);
                ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(iconView, View.ROTATION, 0, 360);
                // The fade runs from full opacity down to a random value below 0.3.
                ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(iconView, View.ALPHA, 1, (float)(new Random(System.currentTimeMillis()).nextDouble() * 0.3));

                // The repeat counts sit on the child animators, so each one loops on its own after
                // the set starts.
                moveAnim.setRepeatCount(ValueAnimator.INFINITE);
                rotateAnim.setRepeatCount(ValueAnimator.INFINITE);
                alphaAnim.setRepeatCount(ValueAnimator.INFINITE);

                AnimatorSet animationSet = new AnimatorSet();
                animationSet.playTogether(moveAnim, rotateAnim, alphaAnim);
                animationSet.setInterpolator(new LinearInterpolator());

                // AnimatorSet.setDuration applies to every child; the value falls between 2500 and
                // 2999 ms.
                duration = 2500 + (int)((new Random(System.currentTimeMillis()).nextDouble()) * 500);
                animationSet.setDuration(duration);

                // The same variable is reused for the start delay: row 0 waits 0 to 1999 ms and
                // row 1 waits 2000 to 3999 ms, so the second row starts after the first.
                duration = (i * 2000) + (int)((new Random(System.currentTimeMillis()).nextDouble()) * 2000);
                animationSet.setStartDelay(duration);

                animationLayout.addView(iconView);
                animationSet.start();
            }
        }
    }

    public int getFrontBgResId() {
        // Each of these three methods resolves a resource by a name formatted from typeShortName
        // and returns 0 when nothing matches.
        return getResources().getIdentifier(String.format(BasePreference.d(""), typeShortName), BasePreference.d(""), getActivity().getPackageName());
    }
    public int getPhotoBgResId() {
        return getResources().getIdentifier(String.format(BasePreference.d(""), typeShortName), BasePreference.d(""), getActivity().getPackageName());
    }
    public int getBackBgResId() {
        return getResources().getIdentifier(String.format(BasePreference.d(""), typeShortName), BasePreference.d(""), getActivity().getPackageName());
    }

    public boolean isOfflineMode() {
        // The application's offline flag decides the Picasso cache policy for the photo.
        return getE4Application().isOffline();
    }

    /**
     * Size in pixels, passed straight into RelativeLayout.LayoutParams, plus the drawable resource
     * to show.
     */
    protected class Icon {
        public int width;
        public int height;
        public int drawableId;

        public Icon(int width, int height, int drawableId) {
            this.width = width;
            this.height = height;
            this.drawableId = drawableId;
        }
    }
    /**
     * Picks without repeats: with 4 icons in the pool and a random value of 0.6, index becomes 2,
     * that icon is removed and 3 remain until the pool empties and is refilled.
     */
    public Icon pickRandomIcon() {
        if(iconPool.isEmpty()) {
            for(Icon icon : starIcons) {
                iconPool.add(icon);
            }
        }
        int index = (int)((new Random(System.currentTimeMillis()).nextDouble()) * iconPool.size());
        Icon icon = iconPool.get(index);
        iconPool.remove(index);

        return icon;
    }

    private AnnualRegDialog regDialog;

    @Override
    public void handle_Network(E4Handler.ARG1 request, E4Handler.ARG2 result, Object obj) {
        JsonObject jsonObj = null;

        closeProgressDialog();

        if(result == E4Handler.ARG2.FAIL) {
            showAlertDialog(getString(R.string.msg_network_error));
            return;
        }

        // On a failed status this shows the server message, or empty text when no status can be
        // built; on success it dismisses the registration dialog and stores the new ticket.
        if(request == E4Handler.ARG1.ANNUAL_REG) {
            jsonObj = (JsonObject)obj;

            StatusVO vo = StatusVO.newInstance(jsonObj);
            if(vo == null || vo.isFail()) {
                showAlertDialog(vo != null ? vo.getMessage() : "");
                return;
            }

            // 다이얼로그 종료
            if(regDialog != null && regDialog.isShowing()) {
                regDialog.dismiss();
            }

            // This local VO shadows the field, so the card already on screen is not rebuilt here.
            AnnualVO annualVo = AnnualVO.newInstance(jsonObj.getAsJsonObject(BasePreference.d("")));

            info(BasePreference.d("") + annualVo.getCardPublishNo());
            info(BasePreference.d("") + annualVo.getAplyMembNm());
            info(BasePreference.d("") + annualVo.getMembGrd());
            info(BasePreference.d("") + annualVo.getMembGrdCd());
            info(BasePreference.d("") + annualVo.getPhotoPathNm());

            info(String.format(BasePreference.d(""), annualVo.getValStartDate(), annualVo.getValEndDate()));
            info(BasePreference.d("") + annualVo.getmBarCdSeed());

            // 등록 후 DB에 담기 처리
            SQLite3Helper.getInstance(getActivity()).replaceAnnualTicket(annualVo);

            showAlertDialog(getString(R.string.annual_msg_reg_complete));

        } else if(request == E4Handler.ARG1.PARKING_C2) {
            // 주차 바코드 발급
            jsonObj = (JsonObject)obj;
            // Only a successful status reaches the barcode URL read below.
            StatusVO vo = StatusVO.newInstance(jsonObj);
            if(vo == null || vo.isFail()) {
                showAlertDialog(vo != null ? vo.getMessage() : "");
                return;
            }

            // 바코드 화면 로딩
            String barcodeUrl = jsonObj.get(BasePreference.d("")).getAsString();
            ParkingBarcodeDialog.show(getActivity(), barcodeUrl);
        } else if(request == E4Handler.ARG1.PARKING_C1) {
            // 주차 등록 결과
            jsonObj = (JsonObject)obj;
            StatusVO vo = StatusVO.newInstance(jsonObj);
            // With no early return, this shows a text field from the reply on success, the status
            // message on failure, or empty text when no status could be built.
            showAlertDialog(vo != null && !vo.isFail() ? jsonObj.get(BasePreference.d("")).getAsString() : vo != null ? vo.getMessage() : "");
        }
        else if(request == E4Handler.ARG1.REG_MAGICPASS)
        {
            info(BasePreference.d("") + obj);
            closeProgressDialog();
            boolean isFail = (result == E4Handler.ARG2.FAIL);
            // On success this shows the completion dialog and posts a CommonEvent on the default
            // EventBus for its subscribers.
            StatusVO vo = StatusVO.newInstance((JsonObject)obj);
            isFail = isFail || (vo == null || vo.isFail());

            if(isFail) {
                showAlertDialog(vo != null ? vo.getMessage() : "");
                return;
            }

            MagicpassRegCompleteDialog.showDialog(getActivity());

            EventBus.getDefault().post(new CommonEvent(BasePreference.d("")));
        }
    }



    /**
     * No custom work is handled, so these calls are ignored.
     */
    @Override
    public void handle_CustomWork(E4Handler.ARG1 arg1, E4Handler.ARG2 arg2, Object object) {
    }
}
