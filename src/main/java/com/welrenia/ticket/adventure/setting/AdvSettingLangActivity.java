/*
 * Shows a language picker with four rows, marks the current app locale, and applies a new locale
 * as soon as a row is tapped. initViews looks up each row's layout, check icon and label by
 * building resource names, stores the icons and labels in two index-matched lists, and preselects
 * the row that matches the current locale. selectLanguage redraws the check marks and colours,
 * then updates the resource configuration. A tap then sends the chosen language to the server
 * through DataManager, and volleyListener shows a confirmation that finishes the screen on
 * success.
 */
package com.welrenia.ticket.adventure.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.selviza.framework.manager.GPVolleyManager;
import com.welrenia.android.lottemagicpass.MainApplication;
import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.event.ScrollData;
import com.welrenia.android.lottemagicpass.manager.AlertManager;
import com.welrenia.android.lottemagicpass.manager.DataManager;
import com.welrenia.android.lottemagicpass.model.MenuListModel;
import com.welrenia.android.lottemagicpass.model.ResponseCodeModel;
import com.welrenia.android.lottemagicpass.utils.ContextConfig;
import com.welrenia.android.lottemagicpass.utils.Logger;

import java.util.ArrayList;
import java.util.Locale;

import net.lanlalix.mobile.fw.activity.base.BaseActivity;
import net.lanlalix.mobile.fw.util.LayoutUtil;

import org.json.JSONObject;

public class AdvSettingLangActivity extends BaseActivity
{
    /**
     * Row positions, 0 to 3, matching the tag set on each row in initViews and the index into
     * checkIcons and labelViews; POS_DEFAULT is the first row and the fallback when no language
     * matches.
     */
    public static final int POS_DEFAULT = 0;
    public static final int POS_ONE = 1;
    public static final int POS_TWO = 2;
    public static final int POS_THREE = 3;

    /**
     * Index-parallel with checkIcons: entry i belongs to row tag i. Both lists are null until
     * initViews runs, so selectLanguage must not be called before it.
     */
    private ArrayList<TextView> labelViews;
    private ArrayList<ImageView> checkIcons;

    /**
     * Shared by all four rows; the row's tag holds its 0-based position.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            int pos = (int)v.getTag();
            // The locale is changed first, so the language read on the next line is the one just
            // chosen rather than the one shown before the tap. For example, tapping the third row
            // gives tag 2, applies POS_TWO's language, and the comparisons below then see that
            // language.
            selectLanguage(pos);

            String currentLang = getResources().getConfiguration().locale.getLanguage();
            // The value sent to the server starts from a default and is replaced only when the
            // current language equals one of the compared values.
            String langTran = ScrollData.decodeString("");

            if (currentLang.equals(MenuListModel.decodeString("")))
                langTran = ScrollData.decodeString("");
            if (currentLang.equals(MenuListModel.decodeString("")))
                langTran = ScrollData.decodeString("");
            if (currentLang.equals(MenuListModel.decodeString("")))
                langTran = ScrollData.decodeString("");

            // 언어설정 된 status를 서버에 update를 위한 요청
            showProgressDialog();
            // The result comes back to volleyListener, which closes the progress dialog opened
            // above on both success and error.
            DataManager.getInstance().requestSubmit(getApplicationContext(), langTran, volleyListener);
        }
    };

    // 설정 변경 요청 listener
    public GPVolleyManager.GPVolleyListener volleyListener = new GPVolleyManager.GPVolleyListener()
    {
        @Override
        public void onSuccess(Context context, int requestCode, String response)
        {
            // Closed before the request code is checked, so a response for any other request code
            // still hides the progress dialog and then does nothing more.
            closeProgressDialog();

            ResponseCodeModel responseCodeModel = new ResponseCodeModel(response);
            if (requestCode == DataManager.REQUEST_SUBMIT)
            {
                // Success needs both a true state flag and a response code equal to the decoded
                // value; any other response shows the connection-error alert instead.
                if (responseCodeModel.isState() && responseCodeModel.getRepCode().equals(AlertManager.decodeString("")))
                {
                    // 성공 이므로, 변경되었다는 메시지를 보여주고, 이전 화면으로 이동
                    showAlertDialog(getString(R.string.dialog_title), getString(R.string.setting_alert_message), new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // Runs only after the user confirms the alert, and before finish, so
                            // the confirmation stays on screen until it is tapped.
                            MainApplication.getInstance().reqUserNotiSettingsUpdate(context);
                            finish();
                        }
                    });
                }
                else
                {
                    AlertManager.getInstance().showOneButtonAlert(getString(R.string.alert_server_connect_error), null);
                }
            }
        }

        @Override
        public void onSuccessJson(Context context, int requestCode, JSONObject jsonObject)
        {
            // JSON responses are only logged and do not close the progress dialog.
            info(Logger.decodeString(""));
        }

        @Override
        public void onError(Context context, int requestCode, VolleyError error)
        {
            closeProgressDialog();
            AlertManager.getInstance().showOneButtonAlert(getString(R.string.alert_server_connect_error), null);
        }
    };

    private void initViews()
    {
        TextView titleText = findTextView(R.id.titleText);
        titleText.setText(getString(com.welrenia.ticket.fw.R.string.title_set_lang));

        findView(R.id.titleBack).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        checkIcons = new ArrayList<>();
        labelViews = new ArrayList<>();

        // Builds four rows. Resource names are formatted with the 1-based pos (1 to 4), while the
        // tag and list index use the 0-based i.
        for (int i=0; i<4; i++)
        {
            int pos = i + 1;
            // getIdentifier resolves the row's view id by name and type in this package at run
            // time, so a layout id that does not follow the formatted naming pattern will not be
            // found here.
            RelativeLayout label = (RelativeLayout)findView(getResources().getIdentifier(String.format(Logger.decodeString(""), pos), ContextConfig.decodeString(""), getPackageName()));
            label.setTag(i);
            label.setOnClickListener(itemClickListener);

            int checkId = getResources().getIdentifier(String.format(Logger.decodeString(""), pos), ContextConfig.decodeString(""), getPackageName());
            ImageView checkIcon = (ImageView)findView(checkId);
            checkIcons.add(checkIcon);

            int labelId = getResources().getIdentifier(String.format(Logger.decodeString(""), pos), ContextConfig.decodeString(""), getPackageName());
            TextView labelView = (TextView)findView(labelId);
            labelViews.add(labelView);
        }

        String lang = getResources().getConfiguration().locale.getLanguage();

        debug(Logger.decodeString("") + lang);

        // The first row is chosen when the current language matches none of the three compared
        // values.
        int pos = POS_DEFAULT;
        if (lang.equalsIgnoreCase(ContextConfig.decodeString("")))
        {
            pos = POS_ONE;
        }
        else if (lang.equalsIgnoreCase(Logger.decodeString("")))
        {
            pos = POS_TWO;
        }
        else if (lang.equalsIgnoreCase(ContextConfig.decodeString("")))
        {
            pos = POS_THREE;
        }
        // Calls setResult(RESULT_OK) even when the user changes nothing, because selectLanguage
        // always sets it.
        selectLanguage(pos);
    }

    /**
     * Takes a 0-based row position. It shows the check icon on that row only, sets its label to
     * the accent colour and all other labels to the normal colour, picks the language string for
     * the position, and applies it as the app locale. A position outside 0 to 3 leaves every icon
     * hidden and falls back to the default language.
     */
    public void selectLanguage(int langPos)
    {
        for (int i=0; i<checkIcons.size(); i++)
        {
            if (langPos == i)
            {
                checkIcons.get(i).setVisibility(View.VISIBLE);
                labelViews.get(i).setTextColor(Color.parseColor(Logger.decodeString("")));
            }
            else
            {
                checkIcons.get(i).setVisibility(View.GONE);
                labelViews.get(i).setTextColor(Color.parseColor(ContextConfig.decodeString("")));
            }
        }

        String lang = Logger.decodeString("");
        if (langPos == POS_ONE)
        {
            lang = ContextConfig.decodeString("");
        }
        else if (langPos == POS_TWO)
        {
            lang = Logger.decodeString("");
        }
        else if (langPos == POS_THREE)
        {
            lang = ContextConfig.decodeString("");
        }

        // A fresh Configuration carries only the new locale. updateConfiguration changes this
        // Resources object directly, so strings loaded afterwards use the new language.
        Configuration config = new Configuration();
        config.locale = new Locale(lang, Logger.decodeString(""));
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        setResult(RESULT_OK);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adv_setting_lang);
        LayoutUtil.autoResize(this);

        // Must run after setContentView and autoResize, because it looks up views in the inflated
        // layout.
        initViews();
    }
}
