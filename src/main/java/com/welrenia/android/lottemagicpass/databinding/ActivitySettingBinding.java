/*
 * Binds the activity_setting layout, whose LinearLayout root holds an alarm text and button, four
 * language buttons, a push text and button and a version text, into one holder of final fields.
 * The inflate overloads create the tree detached, add it to a parent only on request and hand it
 * to bind. bind checks nine ids in a fixed order and either returns the holder or throws a
 * NullPointerException whose message ends with the resource name of the first id not found.
 */
package com.welrenia.android.lottemagicpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.manager.WebViewManager;

/**
 * getRoot returns the LinearLayout root; every other view is a public final field that bind fills
 * once.
 */
public final class ActivitySettingBinding implements ViewBinding {

    /** Linear Lyaout Root View */
    private final LinearLayout rootLayout;

    /** 설정 알람 텍스트 */
    public final TextView alarmText;

    /** 알람 버튼 */
    public final ImageButton alarmButton;

    /** 중국어 버튼 */
    public final ImageButton chinaButton;

    /** 영어버튼 */
    public final ImageButton englishButton;

    /** 일본어 버튼 */
    public final ImageButton japanButton;

    /** 한국어 버튼 */
    public final ImageButton koreaButton;

    /** 푸시 mkt 버튼 */
    public final ImageButton pushMktButton;

    /** 푸시 mkt 텍스트 */
    public final TextView pushMktText;

    /**  버전 정보 텍스트 */
    public final TextView versionText;

    /**
     * Private, so only bind creates instances, after all nine lookups returned a view.
     */
    private ActivitySettingBinding(LinearLayout rootView, TextView alarmText,
                                   ImageButton alarmButton, ImageButton chinaButton,
                                   ImageButton englishButton, ImageButton japanButton,
                                   ImageButton koreaButton, ImageButton pushMktButton,
                                   TextView pushMktText, TextView versionText) {
        this.rootLayout = rootView;
        this.alarmText = alarmText;
        this.alarmButton = alarmButton;
        this.chinaButton = chinaButton;
        this.englishButton = englishButton;
        this.japanButton = japanButton;
        this.koreaButton = koreaButton;
        this.pushMktButton = pushMktButton;
        this.pushMktText = pushMktText;
        this.versionText = versionText;
    }

    /**
     * Inflate layout
     *
     * @param inflater LayoutInflater
     * @return ActivitySettingBinding
     */
    public static ActivitySettingBinding inflate(LayoutInflater inflater) {
        // Null parent with attach false, so the view stays detached and addView is not reached.
        return inflate(inflater, null, false);
    }

    /**
     * * Inflate layout with parent
     *
     * @param inflater LayoutInflater
     * @param parent ViewGroup
     * @param attachToParent boolean
     * @return ActivitySettingBinding
     */
    public static ActivitySettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached returns the layout's own root even when a parent is given, which is
        // the view bind casts to LinearLayout.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind View
     *
     * @param rootView View
     * @return ActivitySettingBinding
     */
    public static ActivitySettingBinding bind(View rootView) {
        // Leaves the block with the id of the first view that was not found.
        int id;
        // Lookup results are local to this block, so after a break only id, the failed id, is
        // visible.
        missingId: {
            // id is updated before each lookup so the message can name the missing view; for
            // example, if the four language buttons are found but setting_btn_korea is not, id is
            // left at R.id.setting_btn_korea.
            id = R.id.setting_alarm;
            TextView alarmText = rootView.findViewById(id);
            if (alarmText == null) {
                break missingId;
            }

            id = R.id.setting_btn_alarm;
            ImageButton alarmButton = rootView.findViewById(id);
            if (alarmButton == null) {
                break missingId;
            }

            id = R.id.setting_btn_china;
            ImageButton chinaButton = rootView.findViewById(id);
            if (chinaButton == null) {
                break missingId;
            }

            id = R.id.setting_btn_english;
            ImageButton englishButton = rootView.findViewById(id);
            if (englishButton == null) {
                break missingId;
            }

            id = R.id.setting_btn_japan;
            ImageButton japanButton = rootView.findViewById(id);
            if (japanButton == null) {
                break missingId;
            }

            id = R.id.setting_btn_korea;
            ImageButton koreaButton = rootView.findViewById(id);
            if (koreaButton == null) {
                break missingId;
            }

            id = R.id.setting_btn_push_mkt;
            ImageButton pushMktButton = rootView.findViewById(id);
            if (pushMktButton == null) {
                break missingId;
            }

            // Text and button use separate ids, setting_push_mkt and setting_btn_push_mkt, and the
            // same split holds for setting_alarm and setting_btn_alarm.
            id = R.id.setting_push_mkt;
            TextView pushMktText = rootView.findViewById(id);
            if (pushMktText == null) {
                break missingId;
            }

            // Last id checked, so a missing version text is reported only when every other view
            // was found.
            id = R.id.setting_tv_version;
            TextView versionText = rootView.findViewById(id);
            if (versionText == null) {
                break missingId;
            }

            // Reached only if every lookup succeeded; a root that is not a LinearLayout throws
            // ClassCastException here.
            return new ActivitySettingBinding((LinearLayout) rootView, alarmText, alarmButton,
                    chinaButton, englishButton, japanButton, koreaButton, pushMktButton,
                    pushMktText, versionText);
        }
        // getResourceName gives the package:type/entry name of the failed id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view is reported, even if later ones are also absent.
        throw new NullPointerException(WebViewManager.xorDecode("").concat(missingId));
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that bind cast from rootView.
        return rootLayout;
    }
}
