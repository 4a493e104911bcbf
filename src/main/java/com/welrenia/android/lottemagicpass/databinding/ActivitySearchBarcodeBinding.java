/*
 * Binds the activity_search_barcode layout, whose root must be a RelativeLayout, into one holder.
 * The fields cover two input panels, each with its own cancel and confirm buttons, container,
 * caption text and a row of four EditText fields, plus a scan area, a sliding tab strip with its
 * wrapper and ViewPager, and a content frame. inflate creates the tree detached, attaches it only
 * on request and passes it to bind. bind checks twenty-one ids in a fixed order and either builds
 * the holder or throws a NullPointerException whose message ends with the first missing id's
 * resource name.
 */
package com.welrenia.android.lottemagicpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.main.SlidingTabLayout;
import com.welrenia.android.lottemagicpass.manager.StampTicketManager;
import com.welrenia.ticket.fw.common.view.font.FontTextView;

/**
 * Search Barcode 화면
 */
public final class ActivitySearchBarcodeBinding implements ViewBinding {

    /**
     * RelativeLayout Root View
     */
    private final RelativeLayout rootLayout;

    /**
     * Input Cancel Button
     */
    public final FontTextView cancelButton;

    /**
     * 입력하기 Confirm Button
     */
    public final FontTextView confirmButton;

    /**
     * Input 영역 레이아웃
     */
    public final LinearLayout inputContainer;

    /**
     * 바코드 입력 Edit
     */
    public final EditText edit1;

    /**
     * Second of the four input fields, found under barcodeInputEdit2; the four are separate
     * fields, not an array, so code that handles all of them has to list each one.
     */
    public final EditText edit2;

    /**
     * Third input field, id barcodeInputEdit3.
     */
    public final EditText edit3;

    /**
     * Fourth input field, id barcodeInputEdit4, the last of the first group to be checked in bind.
     */
    public final EditText edit4;

    /**
     * 바코드 입력 모바일 Cancel 버튼
     */
    public final FontTextView mobileCancelButton;

    /**
     * 바코드 입력 모바일 Confirm 버튼
     */
    public final FontTextView mobileConfirmButton;

    /**
     * 바코드 입력 모바일 Container
     */
    public final LinearLayout mobileContainer;

    /**
     * 바코드 입력 모바일 Edit
     */
    public final EditText mobileEdit1;

    /**
     * Second field of the mobile input group, found under barcodeInputMobileEdit2, with the same
     * four-field layout as edit1 to edit4.
     */
    public final EditText mobileEdit2;

    /**
     * Third mobile input field, id barcodeInputMobileEdit3.
     */
    public final EditText mobileEdit3;

    /**
     * Fourth mobile input field, id barcodeInputMobileEdit4.
     */
    public final EditText mobileEdit4;

    /**
     * 바코드 입력 모바일 텍스트
     */
    public final FontTextView mobileText;

    /**
     * 바코드 입력 텍스트
     */
    public final FontTextView inputText;

    /**
     * 바코드 스캔 영역
     */
    public final LinearLayout scanContainer;

    /**
     * Sliding Tab Layout
     */
    public final SlidingTabLayout slidingTab;

    /**
     * RelativeLayout that wraps the sliding tab strip, found under barcodeSlidingTabWrap.
     */
    public final RelativeLayout slidingTabWrap;

    /**
     * Sliding ViewPager
     */
    public final ViewPager slidingViewPager;

    /**
     * Container Frame Layout
     */
    public final FrameLayout contentFrame;

    /**
     * Private, so instances are created only by bind, which passes a non-null view for every
     * argument.
     */
    private ActivitySearchBarcodeBinding(RelativeLayout rootView, FontTextView cancelButton,
                                         FontTextView confirmButton, LinearLayout inputContainer,
                                         EditText edit1, EditText edit2, EditText edit3,
                                         EditText edit4, FontTextView mobileCancelButton,
                                         FontTextView mobileConfirmButton, LinearLayout mobileContainer,
                                         EditText mobileEdit1, EditText mobileEdit2,
                                         EditText mobileEdit3, EditText mobileEdit4,
                                         FontTextView mobileText, FontTextView inputText,
                                         LinearLayout scanContainer, SlidingTabLayout slidingTab,
                                         RelativeLayout slidingTabWrap, ViewPager slidingViewPager,
                                         FrameLayout contentFrame) {
        // The root is kept only for getRoot; the other twenty-one views are public so the screen's
        // code can use them directly.
        this.rootLayout = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.inputContainer = inputContainer;
        this.edit1 = edit1;
        this.edit2 = edit2;
        this.edit3 = edit3;
        this.edit4 = edit4;
        this.mobileCancelButton = mobileCancelButton;
        this.mobileConfirmButton = mobileConfirmButton;
        this.mobileContainer = mobileContainer;
        this.mobileEdit1 = mobileEdit1;
        this.mobileEdit2 = mobileEdit2;
        this.mobileEdit3 = mobileEdit3;
        this.mobileEdit4 = mobileEdit4;
        this.mobileText = mobileText;
        this.inputText = inputText;
        this.scanContainer = scanContainer;
        this.slidingTab = slidingTab;
        this.slidingTabWrap = slidingTabWrap;
        this.slidingViewPager = slidingViewPager;
        this.contentFrame = contentFrame;
    }

    /**
     * Inflate layout
     *
     * @param inflater LayoutInflater
     * @return ActivitySearchBarcodeBinding
     */
    public static ActivitySearchBarcodeBinding inflate(LayoutInflater inflater) {
        // Null parent and attach false, so addView is never called on this path.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate layout with parent
     *
     * @param inflater LayoutInflater
     * @param parent ViewGroup
     * @param attachToParent boolean
     * @return ActivitySearchBarcodeBinding
     */
    public static ActivitySearchBarcodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached returns the layout's own RelativeLayout root, which bind casts,
        // instead of the parent that an attached inflate would return.
        View root = inflater.inflate(R.layout.activity_search_barcode, parent, false);
        if (attachToParent) {
            // Attaching by hand after inflate keeps root unchanged; passing true with a null
            // parent throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind View
     *
     * @param rootView View
     * @return ActivitySearchBarcodeBinding
     */
    public static ActivitySearchBarcodeBinding bind(View rootView) {
        // Leaves the block with the id of the first view that was not found.
        int id;
        // The found views live only inside this block, so after a break the code below sees only
        // id.
        missingId: {
            // id is set before each lookup so the throw can name it; for example, with the cancel
            // and confirm buttons found but barcodeInputContain absent, the block is left with id
            // equal to R.id.barcodeInputContain.
            id = R.id.barcodeInputCancel;
            FontTextView cancelButton = rootView.findViewById(id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.barcodeInputConfirm;
            FontTextView confirmButton = rootView.findViewById(id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.barcodeInputContain;
            LinearLayout inputContainer = rootView.findViewById(id);
            if (inputContainer == null) {
                break missingId;
            }

            // The four input fields are checked one by one in order, so if both barcodeInputEdit2
            // and barcodeInputEdit3 are missing, only barcodeInputEdit2 is reported.
            id = R.id.barcodeInputEdit1;
            EditText edit1 = rootView.findViewById(id);
            if (edit1 == null) {
                break missingId;
            }

            id = R.id.barcodeInputEdit2;
            EditText edit2 = rootView.findViewById(id);
            if (edit2 == null) {
                break missingId;
            }

            id = R.id.barcodeInputEdit3;
            EditText edit3 = rootView.findViewById(id);
            if (edit3 == null) {
                break missingId;
            }

            id = R.id.barcodeInputEdit4;
            EditText edit4 = rootView.findViewById(id);
            if (edit4 == null) {
                break missingId;
            }

            id = R.id.barcodeInputMobileCancel;
            FontTextView mobileCancelButton = rootView.findViewById(id);
            if (mobileCancelButton == null) {
                break missingId;
            }

            id = R.id.barcodeInputMobileConfirm;
            FontTextView mobileConfirmButton = rootView.findViewById(id);
            if (mobileConfirmButton == null) {
                break missingId;
            }

            id = R.id.barcodeInputMobileContain;
            LinearLayout mobileContainer = rootView.findViewById(id);
            if (mobileContainer == null) {
                break missingId;
            }

            // The mobile group repeats the same four-step pattern with its own ids; a missing
            // field here is reported only if every view of the first group was found.
            id = R.id.barcodeInputMobileEdit1;
            EditText mobileEdit1 = rootView.findViewById(id);
            if (mobileEdit1 == null) {
                break missingId;
            }

            id = R.id.barcodeInputMobileEdit2;
            EditText mobileEdit2 = rootView.findViewById(id);
            if (mobileEdit2 == null) {
                break missingId;
            }

            id = R.id.barcodeInputMobileEdit3;
            EditText mobileEdit3 = rootView.findViewById(id);
            if (mobileEdit3 == null) {
                break missingId;
            }

            id = R.id.barcodeInputMobileEdit4;
            EditText mobileEdit4 = rootView.findViewById(id);
            if (mobileEdit4 == null) {
                break missingId;
            }

            id = R.id.barcodeInputMobileText;
            FontTextView mobileText = rootView.findViewById(id);
            if (mobileText == null) {
                break missingId;
            }

            id = R.id.barcodeInputText;
            FontTextView inputText = rootView.findViewById(id);
            if (inputText == null) {
                break missingId;
            }

            id = R.id.barcodeScanContain;
            LinearLayout scanContainer = rootView.findViewById(id);
            if (scanContainer == null) {
                break missingId;
            }

            id = R.id.barcodeSlidingTab;
            // findViewById is generic and the result is cast to SlidingTabLayout, so a different
            // view class under this id throws ClassCastException instead of reaching the
            // missing-id message.
            SlidingTabLayout slidingTab = rootView.findViewById(id);
            if (slidingTab == null) {
                break missingId;
            }

            id = R.id.barcodeSlidingTabWrap;
            RelativeLayout slidingTabWrap = rootView.findViewById(id);
            if (slidingTabWrap == null) {
                break missingId;
            }

            id = R.id.barcodeSlidingViewPager;
            // The ViewPager found here is typed as the androidx ViewPager, so the layout must
            // declare that class or a subclass of it under this id.
            ViewPager slidingViewPager = rootView.findViewById(id);
            if (slidingViewPager == null) {
                break missingId;
            }

            // The layout id container maps to the field contentFrame, which is the last view
            // checked.
            id = R.id.container;
            FrameLayout contentFrame = rootView.findViewById(id);
            if (contentFrame == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups succeed; the root cast here throws
            // ClassCastException if the layout root is not a RelativeLayout.
            return new ActivitySearchBarcodeBinding((RelativeLayout) rootView, cancelButton, confirmButton,
                    inputContainer, edit1, edit2, edit3, edit4, mobileCancelButton, mobileConfirmButton,
                    mobileContainer, mobileEdit1, mobileEdit2, mobileEdit3, mobileEdit4, mobileText,
                    inputText, scanContainer, slidingTab, slidingTabWrap, slidingViewPager, contentFrame);
        }
        // Turns the numeric id left by the failed step into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view is named, even when several are absent.
        throw new NullPointerException(StampTicketManager.xorDecode("").concat(missingId));
    }

    @Override
    public RelativeLayout getRoot() {
        // Returns the RelativeLayout root that bind received.
        return rootLayout;
    }
}
