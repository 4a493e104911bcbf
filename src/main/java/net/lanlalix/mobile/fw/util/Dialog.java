/*
 * Shows the app's progress, alert and confirm dialogs for one activity and sends confirm answers
 * to its handler. The progress dialog is created once and reused. Alert and confirm dialogs are
 * built fresh on each call, and the latest one shown is kept so that closeDialog can dismiss it.
 * Nothing is shown while the activity is finishing.
 */
package net.lanlalix.mobile.fw.util;

import android.app.Activity;
import android.content.DialogInterface;

import com.welrenia.ticket.fw.R;
import com.welrenia.ticket.fw.common.dialog.LWDialog;
import com.welrenia.ticket.fw.common.dialog.LWProgressDialog;

import net.lanlalix.mobile.fw.handler.E4Handler;

/**
 * progress / alert / confirm 다이얼로그 관리 (LWProgressDialog, LWDialog 사용)
 */
public class Dialog {
    private Activity activity;
    private E4Handler handler;

    /**
     * Created lazily on the first showProgressDialog and then reused, so it stays bound to the
     * activity passed on that first call.
     */
    private LWProgressDialog progressDialog;
    /**
     * Only the most recent alert or confirm dialog; an earlier one still on screen is no longer
     * tracked.
     */
    private LWDialog dialog;

    public Dialog(Activity activity, E4Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public LWProgressDialog getProgressDialog() {
        return progressDialog;
    }

    public void showProgressDialog(Activity activity) {
        // The activity parameter is what is checked here, not the field; showing a dialog on a
        // finishing activity can fail with a window error.
        if (activity.isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new LWProgressDialog(activity);
        }
        // Calling this repeatedly leaves a single progress dialog on screen.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void closeProgressDialog() {
        // Safe to call when nothing was ever shown: a null or hidden dialog is left alone.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showAlertDialog(String title, String message) {
        showAlertDialog(title, message, null);
    }

    public void showAlertDialog(String title, String message, DialogInterface.OnClickListener listener) {
        LWDialog alert = new LWDialog(activity, title, message);
        alert.setOnClickListener(listener);
        show(alert);
    }

    /**
     * 확인/취소 결과를 handler 로 보낸다 (CUSTOM_WORK, arg1, OK | CANCEL)
     */
    public void showConfirmDialog(String title, String message, final E4Handler.ARG1 arg1) {
        showConfirmDialog(title, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only BUTTON_POSITIVE counts as OK; the negative button or any other button value
                // is sent as CANCEL, with a null obj.
                handler.sendMessage(E4Handler.WHAT.CUSTOM_WORK, arg1,
                        which == DialogInterface.BUTTON_POSITIVE ? E4Handler.ARG2.OK : E4Handler.ARG2.CANCEL, null);
            }
        });
    }

    public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener listener) {
        // Uses the app's OK and cancel string resources as button labels.
        showConfirmDialog(title, message, activity.getString(R.string.dialog_ok), activity.getString(R.string.dialog_cancel), listener);
    }

    public void showConfirmDialog(String title, String message, String positive, String negative, DialogInterface.OnClickListener listener) {
        LWDialog confirm = new LWDialog(activity, title, message);
        confirm.setConfirmButton(positive, negative, listener);
        show(confirm);
    }

    private void show(LWDialog newDialog) {
        if (activity.isFinishing()) {
            return;
        }
        // The dialog is stored only when it is actually shown, so closeDialog never dismisses one
        // that was skipped.
        dialog = newDialog;
        dialog.show();
    }

    public void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even if the dialog was already hidden, so a second closeDialog does nothing.
        dialog = null;
    }
}
