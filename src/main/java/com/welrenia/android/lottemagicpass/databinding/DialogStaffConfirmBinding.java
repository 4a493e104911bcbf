/*
 * Binds the keypad dialog in dialog_staff_confirm to final fields under a LinearLayout root. The
 * dialog has ten digit Buttons, a back ImageButton, cancel and confirm Buttons, and a TextView
 * that shows the entry. Both inflate overloads inflate the layout and pass its root to bind, which
 * may also be called on a root inflated elsewhere. bind resolves all fourteen child ids in a fixed
 * order and returns a binding only when every one is found, so each public field is non-null.
 */
package com.welrenia.android.lottemagicpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.utils.Logger;

public final class DialogStaffConfirmBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * The only ImageButton in the binding, bound from staffBtnBack.
     */
    public final ImageButton backButton;

    /**
     * Bound from staffBtnCancel.
     */
    public final Button cancelButton;

    /**
     * Bound from staffBtnConfirm.
     */
    public final Button confirmButton;

    /**
     * Typed TextView and bound from staffEditText, so only TextView members are reachable through
     * this field without a cast.
     */
    public final TextView editText;

    /**
     * Each digitNButton below is bound from staffBtnN with the same digit N.
     */
    public final Button digit0Button;

    public final Button digit1Button;

    public final Button digit2Button;

    public final Button digit3Button;

    public final Button digit4Button;

    public final Button digit5Button;

    public final Button digit6Button;

    public final Button digit7Button;

    public final Button digit8Button;

    public final Button digit9Button;

    /**
     * The parameter order differs from the field declaration order: digits 0 to 9 come first, then
     * back, cancel, confirm and the text view. Eleven of the parameters are Buttons, so swapping
     * two of them in the call from bind would still compile but bind the wrong views.
     */
    private DialogStaffConfirmBinding(LinearLayout rootView, Button staffBtn0, Button staffBtn1, Button staffBtn2, Button staffBtn3, Button staffBtn4, Button staffBtn5, Button staffBtn6, Button staffBtn7, Button staffBtn8, Button staffBtn9, ImageButton staffBtnBack, Button staffBtnCancel, Button staffBtnConfirm, TextView staffEditText) {
        this.rootView = rootView;
        this.digit0Button = staffBtn0;
        this.digit1Button = staffBtn1;
        this.digit2Button = staffBtn2;
        this.digit3Button = staffBtn3;
        this.digit4Button = staffBtn4;
        this.digit5Button = staffBtn5;
        this.digit6Button = staffBtn6;
        this.digit7Button = staffBtn7;
        this.digit8Button = staffBtn8;
        this.digit9Button = staffBtn9;
        this.backButton = staffBtnBack;
        this.cancelButton = staffBtnCancel;
        this.confirmButton = staffBtnConfirm;
        this.editText = staffEditText;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root view gets no layout params from a parent.
     */
    public static DialogStaffConfirmBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the view itself; attaching happens through addView only when
     * attachToParent is true, and then parent must be non-null.
     */
    public static DialogStaffConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_staff_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Performs fourteen lookups in order: staffBtn0 to staffBtn9, then back, cancel, confirm and
     * the text view. id is set before each lookup. Example: if staffBtn7 is missing, buttons 0 to
     * 6 are found, id holds staffBtn7, and the exception names it without looking up anything
     * after it.
     */
    public static DialogStaffConfirmBinding bind(View rootView) {
        int id = R.id.staffBtn0;
        Button staffBtn0 = (Button) rootView.findViewById(R.id.staffBtn0);
        if (staffBtn0 != null) {
            id = R.id.staffBtn1;
            Button staffBtn1 = (Button) rootView.findViewById(R.id.staffBtn1);
            if (staffBtn1 != null) {
                id = R.id.staffBtn2;
                Button staffBtn2 = (Button) rootView.findViewById(R.id.staffBtn2);
                if (staffBtn2 != null) {
                    id = R.id.staffBtn3;
                    Button staffBtn3 = (Button) rootView.findViewById(R.id.staffBtn3);
                    if (staffBtn3 != null) {
                        id = R.id.staffBtn4;
                        Button staffBtn4 = (Button) rootView.findViewById(R.id.staffBtn4);
                        if (staffBtn4 != null) {
                            id = R.id.staffBtn5;
                            Button staffBtn5 = (Button) rootView.findViewById(R.id.staffBtn5);
                            if (staffBtn5 != null) {
                                id = R.id.staffBtn6;
                                Button staffBtn6 = (Button) rootView.findViewById(R.id.staffBtn6);
                                if (staffBtn6 != null) {
                                    id = R.id.staffBtn7;
                                    Button staffBtn7 = (Button) rootView.findViewById(R.id.staffBtn7);
                                    if (staffBtn7 != null) {
                                        id = R.id.staffBtn8;
                                        Button staffBtn8 = (Button) rootView.findViewById(R.id.staffBtn8);
                                        if (staffBtn8 != null) {
                                            id = R.id.staffBtn9;
                                            Button staffBtn9 = (Button) rootView.findViewById(R.id.staffBtn9);
                                            if (staffBtn9 != null) {
                                                id = R.id.staffBtnBack;
                                                ImageButton staffBtnBack = (ImageButton) rootView.findViewById(R.id.staffBtnBack);
                                                if (staffBtnBack != null) {
                                                    id = R.id.staffBtnCancel;
                                                    Button staffBtnCancel = (Button) rootView.findViewById(R.id.staffBtnCancel);
                                                    if (staffBtnCancel != null) {
                                                        id = R.id.staffBtnConfirm;
                                                        Button staffBtnConfirm = (Button) rootView.findViewById(R.id.staffBtnConfirm);
                                                        if (staffBtnConfirm != null) {
                                                            id = R.id.staffEditText;
                                                            TextView staffEditText = (TextView) rootView.findViewById(R.id.staffEditText);
                                                            if (staffEditText != null) {
                                                                // Runs only when all fourteen views exist. The cast
                                                                // throws ClassCastException if the root is not a
                                                                // LinearLayout.
                                                                return new DialogStaffConfirmBinding((LinearLayout) rootView, staffBtn0, staffBtn1, staffBtn2, staffBtn3, staffBtn4, staffBtn5, staffBtn6, staffBtn7, staffBtn8, staffBtn9, staffBtnBack, staffBtnCancel, staffBtnConfirm, staffEditText);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message is the decode result followed by the full resource name of the id that
        // failed.
        throw new NullPointerException(Logger.decode("").concat(rootView.getResources().getResourceName(id)));
    }
}
