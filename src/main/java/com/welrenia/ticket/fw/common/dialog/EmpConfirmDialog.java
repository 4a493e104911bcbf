/*
 * Asks staff to confirm a reservation by typing a code, and reports success to the caller's
 * handler. The constructor copies the reservation number out of the ticket. On first show,
 * onCreate lays out a centred dialog that shows that number in four groups and adds one input row.
 * If the ticket is already entered, the row is disabled and shows a notice, and every click just
 * dismisses. Otherwise OK checks the typed code against today's date as MMdd and, on a match,
 * sends a CUSTOM_WORK / EMP_CONFIRM / OK message before dismissing.
 */
package com.welrenia.ticket.fw.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrenia.ticket.fw.R;
import com.welrenia.ticket.fw.common.vo.TicketVO;

import net.lanlalix.mobile.fw.handler.E4Handler;
import net.lanlalix.mobile.fw.util.DateUtil;
import net.lanlalix.mobile.fw.util.LayoutUtil;

public class EmpConfirmDialog extends Dialog implements View.OnClickListener {

    // member
    private String resvNo;
    private Activity activity;
    private E4Handler handler;
    private TicketVO ticketVO;

    private int selectedIndex = -1;

    // method
    public static void show(Activity activity, E4Handler handler, TicketVO ticketVO) {
        EmpConfirmDialog alert = new EmpConfirmDialog(activity, handler, ticketVO);
        alert.show();
    }

    // constructor
    public EmpConfirmDialog(Activity activity, E4Handler handler, TicketVO ticketVO) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        this.activity = activity;
        this.handler = handler;
        this.ticketVO = ticketVO;
        // initLayout splits this value by fixed positions, so it must hold at least 16 characters
        // or substring throws while the dialog is created; for example, 1234567812345678 is
        // displayed as 1234 - 5678 - 1234 - 5678.
        this.resvNo = ticketVO.getCustResvNum();
    }

    // init
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // dialog wrap layout setting
        WindowManager.LayoutParams dialogLayoutParams = new WindowManager.LayoutParams();
        dialogLayoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialogLayoutParams.dimAmount = 0.5f;
        dialogLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogLayoutParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(dialogLayoutParams);

        setContentView(R.layout.dialog_emp_confirm);

        initLayout();

        // set layout size automatically
        LayoutUtil.autoResize(getWindow().getDecorView().getRootView());

        // remove background
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    // view
    private void initLayout() {
        ((TextView) findViewById(R.id.dialog_emp_tv_resv_no)).setText(
                resvNo.substring(0, 4)
                        + " - " + resvNo.substring(4, 8)
                        + " - " + resvNo.substring(8, 12)
                        + " - " + resvNo.substring(12, 16));

        findViewById(R.id.dialog_emp_btn_ok).setOnClickListener(this);
        findViewById(R.id.dialog_emp_btn_cancel).setOnClickListener(this);

        // close 버튼 클릭시 화면 종료.
        findViewById(R.id.dialog_emp_ib_close).setOnClickListener(this);

        LinearLayout llWrap = ((LinearLayout) findViewById(R.id.dialog_emp_ll_wrap));

        String ticket = activity.getString(R.string.title_ticket);
        boolean isTicketEntered = ticketVO.isEnter();

        // Inflated with no parent and then added to the wrapper, so its input field joins the
        // dialog's view hierarchy and the findViewById in onClick can reach it.
        View vItem = View.inflate(getContext(), R.layout.view_dialog_emp_item, null);
        llWrap.addView(vItem);

        if (isTicketEntered) {
            // An entered ticket cannot be confirmed again: the row and its field are disabled, and
            // onClick dismisses on any click before it reads the code.
            vItem.setEnabled(false);

            EditText etItem = ((EditText) vItem.findViewById(R.id.dialog_emp_et_item));
            etItem.setEnabled(false);

            etItem.setTextColor(Color.parseColor("#2b72c9"));
            etItem.setInputType(InputType.TYPE_CLASS_TEXT);
            etItem.setText(activity.getString(R.string.ticket_voucher_changed)); // 입력 타입 Text로 변경해서 문자열 출력
        }
    }

    @Override
    public void onClick(View v) {
        // Read from the ticket again at click time rather than cached, so the ticket's current
        // state decides.
        if (ticketVO.isEnter()) {
            dismiss();
            return;
        }

        if (v.getId() == R.id.dialog_emp_btn_ok) {
            String crtfNo = ((EditText) findViewById(R.id.dialog_emp_et_item)).getText().toString();

            // The expected code is today's month and day as four digits, compared as exact
            // strings; an empty or differently padded entry fails, shows the toast and keeps the
            // dialog open.
            String todayMMdd = DateUtil.currdate("MMdd");

            // 인증값이 맞지 않다면
            if (!todayMMdd.equals(crtfNo)) {
                Toast.makeText(
                        getContext(),
                        R.string.msg_correct_cert_no,
                        Toast.LENGTH_SHORT).show();
                return;
            }

            // The handler's owner receives CUSTOM_WORK, with EMP_CONFIRM and OK in the two int
            // arguments and an Integer 0 as the message object.
            Message msg = handler.obtainMessage(E4Handler.WHAT.CUSTOM_WORK, E4Handler.ARG1.EMP_CONFIRM, E4Handler.ARG2.OK, 0);
            handler.sendMessage(msg);

            dismiss();
        } else {
            // Cancel and the close image button both end here and dismiss without notifying the
            // handler.
            dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        dismiss();
    }
}
