/*
 * Inflates the activity_main layout and collects its views into one object of public final fields,
 * so callers reach each view without their own lookups. Both inflate overloads lead into bind,
 * which looks up each required id in a fixed order under the root and, at the first one that is
 * missing, leaves a labeled block and throws a NullPointerException whose message ends with that
 * id's resource name. The root must be a DrawerLayout and is held twice: privately for getRoot and
 * publicly as drawerLayout. No field changes after construction, so a binding stays tied to the
 * single view tree it was built from.
 */
package com.welrenia.android.lottemagicpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.main.MainViewPager;
import com.welrenia.android.lottemagicpass.model.ResponseModel;
import com.mimerex.stamp.MimeRexStampRelativeLayout;

/**
 * Implements ViewBinding so generic code can get the root through getRoot; every other view is a
 * public final field set once by bind.
 */
public final class ActivityMainBinding implements ViewBinding {

    /**
     * 전체 최상위 View
     */
    private final DrawerLayout rootLayout;

    /**
     * 이전 버튼
     */
    public final ImageButton backButton;

    /**
     * 로고 버튼
     */
    public final ImageButton logoButton;

    /**
     * 메뉴 버튼
     */
    public final ImageButton menuButton;

    /**
     * mypass 버튼
     */
    public final ImageButton mypassButton;

    /**
     * 메뉴 contents Frame
     */
    public final FrameLayout mainMenuFrame;

    /**
     * 매직패스 가이드 이미지
     */
    public final ImageView magicpassGuide;

    /**
     * 하단 메뉴
     */
    public final LinearLayout bottomMenu;

    /**
     * Required ImageView found under the id mainBitmap; bind throws rather than build the binding
     * if the layout lacks it.
     */
    public final ImageView mainBitmap;

    /**
     * Main quick 버튼
     */
    public final Button quickButton;

    /**
     * Main Content Frame
     */
    public final FrameLayout mainContent;

    /**
     * Second content frame, found under the id mainContent2, so renaming that id in the layout
     * means changing the lookup in bind as well.
     */
    public final FrameLayout secondaryContent;

    /**
     * 전체 View (루트와 같은 DrawerLayout)
     */
    public final DrawerLayout drawerLayout;

    /**
     * 서브 메뉴 리스트
     */
    public final ListView subList;

    /**
     * 메인 메뉴
     */
    public final LinearLayout mainMenu;

    /**
     * Typed as plain View, so any widget class under the id mainMenuRight is accepted; callers
     * that need a specific type must cast it themselves.
     */
    public final View mainMenuRight;

    /**
     * 서버정보 텍스트
     */
    public final TextView serverText;

    /**
     * Main ViewPager
     */
    public final MainViewPager viewPager;

    /**
     * 스탬프 View
     */
    public final MimeRexStampRelativeLayout stampView;

    /**
     * Menu Line View 부분
     */
    public final View menuLine;

    /**
     * 메뉴 타이틀
     */
    public final LinearLayout menuTitle;

    /**
     * Last view checked in bind, so its absence is reported only when every earlier view was
     * found.
     */
    public final RelativeLayout wrapMainTop;

    /**
     * Private, so instances come only from bind, which passes nothing until every lookup has
     * returned a view; callers therefore never see a null field.
     */
    private ActivityMainBinding(DrawerLayout rootView, ImageButton backButton, ImageButton logoButton,
                                ImageButton menuButton, ImageButton mypassButton, FrameLayout mainMenuFrame,
                                ImageView magicpassGuide, LinearLayout bottomMenu, ImageView mainBitmap,
                                Button quickButton, FrameLayout mainContent, FrameLayout secondaryContent,
                                DrawerLayout drawerLayout, ListView subList, LinearLayout mainMenu,
                                View mainMenuRight, TextView serverText, MainViewPager viewPager,
                                MimeRexStampRelativeLayout stampView, View menuLine, LinearLayout menuTitle,
                                RelativeLayout wrapMainTop) {
        // rootLayout and drawerLayout get the same object, because bind casts rootView for both
        // arguments.
        this.rootLayout = rootView;
        this.backButton = backButton;
        this.logoButton = logoButton;
        this.menuButton = menuButton;
        this.mypassButton = mypassButton;
        this.mainMenuFrame = mainMenuFrame;
        this.magicpassGuide = magicpassGuide;
        this.bottomMenu = bottomMenu;
        this.mainBitmap = mainBitmap;
        this.quickButton = quickButton;
        this.mainContent = mainContent;
        this.secondaryContent = secondaryContent;
        this.drawerLayout = drawerLayout;
        this.subList = subList;
        this.mainMenu = mainMenu;
        this.mainMenuRight = mainMenuRight;
        this.serverText = serverText;
        this.viewPager = viewPager;
        this.stampView = stampView;
        this.menuLine = menuLine;
        this.menuTitle = menuTitle;
        this.wrapMainTop = wrapMainTop;
    }

    /**
     * Inflate layout
     *
     * @param inflater LayoutInflater
     * @return ActivityMainBinding
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Passes a null parent with attach false, so the view is built without a parent's layout
        // params and the addView branch is never reached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate layout with parent
     *
     * @param inflater LayoutInflater
     * @param parent ViewGroup
     * @param attachToParent boolean
     * @return ActivityMainBinding
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false even when a parent is given: the parent then only supplies
        // layout params, and the call returns the layout's own root view, which is what bind
        // needs, instead of the parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            // Attaching by hand keeps root pointing at the layout's root view; calling with
            // attachToParent true and a null parent throws at this line.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind View
     *
     * @param rootView View
     * @return ActivityMainBinding
     */
    public static ActivityMainBinding bind(View rootView) {
        // Leaves the block with the id of the first view that was not found.
        int id;
        // Each lookup result is a local inside this block, so the code after the block can see
        // only id, which holds the id of the view that was missing.
        missingId: {
            // id is set before each lookup so the throw below can name it; for example, if
            // btnMainBack and btnMainLogo are found but btnMainMenu is not, the block is left with
            // id equal to R.id.btnMainMenu.
            id = R.id.btnMainBack;
            ImageButton backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.btnMainLogo;
            ImageButton logoButton = rootView.findViewById(id);
            if (logoButton == null) {
                break missingId;
            }

            id = R.id.btnMainMenu;
            ImageButton menuButton = rootView.findViewById(id);
            if (menuButton == null) {
                break missingId;
            }

            id = R.id.btnMainMypass;
            ImageButton mypassButton = rootView.findViewById(id);
            if (mypassButton == null) {
                break missingId;
            }

            id = R.id.fl_main_menu;
            FrameLayout mainMenuFrame = rootView.findViewById(id);
            if (mainMenuFrame == null) {
                break missingId;
            }

            id = R.id.iv_magicpass_guide;
            ImageView magicpassGuide = rootView.findViewById(id);
            if (magicpassGuide == null) {
                break missingId;
            }

            id = R.id.layout_bottom_menu;
            LinearLayout bottomMenu = rootView.findViewById(id);
            if (bottomMenu == null) {
                break missingId;
            }

            id = R.id.mainBitmap;
            ImageView mainBitmap = rootView.findViewById(id);
            if (mainBitmap == null) {
                break missingId;
            }

            id = R.id.main_btn_quick;
            Button quickButton = rootView.findViewById(id);
            if (quickButton == null) {
                break missingId;
            }

            id = R.id.mainContent;
            FrameLayout mainContent = rootView.findViewById(id);
            if (mainContent == null) {
                break missingId;
            }

            id = R.id.mainContent2;
            FrameLayout secondaryContent = rootView.findViewById(id);
            if (secondaryContent == null) {
                break missingId;
            }

            // No lookup is done here because the root itself is the drawer; if the layout root has
            // another type, this cast throws ClassCastException before any of the later ids is
            // checked.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = R.id.mainListSub;
            ListView subList = rootView.findViewById(id);
            if (subList == null) {
                break missingId;
            }

            id = R.id.mainMenu;
            LinearLayout mainMenu = rootView.findViewById(id);
            if (mainMenu == null) {
                break missingId;
            }

            id = R.id.mainMenuRight;
            View mainMenuRight = rootView.findViewById(id);
            if (mainMenuRight == null) {
                break missingId;
            }

            id = R.id.mainServer;
            TextView serverText = rootView.findViewById(id);
            if (serverText == null) {
                break missingId;
            }

            id = R.id.mainViewPager;
            // findViewById is generic, so its result is cast to the local's declared type; a view
            // of another class under this id throws ClassCastException instead of taking the
            // missing-id path.
            MainViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.mainWaldStamp;
            MimeRexStampRelativeLayout stampView = rootView.findViewById(id);
            if (stampView == null) {
                break missingId;
            }

            id = R.id.menu_line;
            View menuLine = rootView.findViewById(id);
            if (menuLine == null) {
                break missingId;
            }

            id = R.id.menuTitle;
            LinearLayout menuTitle = rootView.findViewById(id);
            if (menuTitle == null) {
                break missingId;
            }

            id = R.id.wrapMainTop;
            RelativeLayout wrapMainTop = rootView.findViewById(id);
            if (wrapMainTop == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded; the root is cast again for the private root
            // field.
            return new ActivityMainBinding((DrawerLayout) rootView, backButton, logoButton,
                    menuButton, mypassButton, mainMenuFrame, magicpassGuide,
                    bottomMenu, mainBitmap, quickButton, mainContent,
                    secondaryContent, drawerLayout, subList, mainMenu,
                    mainMenuRight, serverText, viewPager, stampView,
                    menuLine, menuTitle, wrapMainTop);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // names the layout id instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view is reported, even when later ones are absent too.
        throw new NullPointerException(ResponseModel.decodeString("").concat(missingId));
    }

    @Override
    public DrawerLayout getRoot() {
        // Same DrawerLayout object as the public drawerLayout field.
        return rootLayout;
    }
}
