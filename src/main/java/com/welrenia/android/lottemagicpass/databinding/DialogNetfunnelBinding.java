/*
 * Binds the ten views of the dialog_netfunnel layout to final fields: two LinearLayouts, a
 * ProgressBar and seven TextViews, one of which acts as the stop control. The inflate overloads
 * inflate the layout and hand the root to bind, and bind can also be called on a root that is
 * already inflated. bind checks every id in turn and builds the binding only when all are present
 * under a RelativeLayout root, so no public field is ever null. Field names differ from the layout
 * ids, and the constructor maps each id to its field.
 */
package com.welrenia.android.lottemagicpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.utils.ContextConfig;

public final class DialogNetfunnelBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * Bound from loNetfunnelMain.
     */
    public final LinearLayout mainLayout;

    /**
     * Bound from loNetfunnelMessage.
     */
    public final LinearLayout messageLayout;

    /**
     * Bound from pgbNetfunnelWaitPercent.
     */
    public final ProgressBar waitProgress;

    /**
     * Bound from txtNetfunnelMessageRunning.
     */
    public final TextView runningText;

    public final TextView messageText;

    /**
     * Bound from txtNetfunnelWaitCount, a separate view from the two numbered fields below.
     */
    public final TextView waitCountText;

    /**
     * Bound from txtNetfunnelWaitCountText1.
     */
    public final TextView waitCountText1;

    /**
     * Bound from txtNetfunnelWaitCountText2.
     */
    public final TextView waitCountText2;

    /**
     * Typed TextView rather than Button because the view with id btnNetfunnelStop is cast to
     * TextView in bind. Click listeners attach to it as to any view.
     */
    public final TextView stopButton;

    /**
     * Bound from txtNetfunnelWaitTime.
     */
    public final TextView waitTimeText;

    private DialogNetfunnelBinding(RelativeLayout rootView, TextView btnNetfunnelStop, LinearLayout loNetfunnelMain, LinearLayout loNetfunnelMessage, ProgressBar pgbNetfunnelWaitPercent, TextView txtNetfunnelMessageRunning, TextView txtNetfunnelMsg, TextView txtNetfunnelWaitCount, TextView txtNetfunnelWaitCountText1, TextView txtNetfunnelWaitCountText2, TextView txtNetfunnelWaitTime) {
        this.rootView = rootView;
        this.stopButton = btnNetfunnelStop;
        this.mainLayout = loNetfunnelMain;
        this.messageLayout = loNetfunnelMessage;
        this.waitProgress = pgbNetfunnelWaitPercent;
        this.runningText = txtNetfunnelMessageRunning;
        this.messageText = txtNetfunnelMsg;
        this.waitCountText = txtNetfunnelWaitCount;
        this.waitCountText1 = txtNetfunnelWaitCountText1;
        this.waitCountText2 = txtNetfunnelWaitCountText2;
        this.waitTimeText = txtNetfunnelWaitTime;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent, so the root view gets no layout params from one.
     */
    public static DialogNetfunnelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done by hand after a non-attaching inflate. When attachToParent is true, parent
     * must be non-null or addView throws.
     */
    public static DialogNetfunnelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_netfunnel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the ten ids up in a fixed order, setting id before each lookup. Example: if
     * loNetfunnelMessage is absent, the first two lookups succeed, id holds loNetfunnelMessage,
     * and the remaining seven lookups never run.
     */
    public static DialogNetfunnelBinding bind(View rootView) {
        int id = R.id.btnNetfunnelStop;
        TextView btnNetfunnelStop = (TextView) rootView.findViewById(R.id.btnNetfunnelStop);
        if (btnNetfunnelStop != null) {
            id = R.id.loNetfunnelMain;
            LinearLayout loNetfunnelMain = (LinearLayout) rootView.findViewById(R.id.loNetfunnelMain);
            if (loNetfunnelMain != null) {
                id = R.id.loNetfunnelMessage;
                LinearLayout loNetfunnelMessage = (LinearLayout) rootView.findViewById(R.id.loNetfunnelMessage);
                if (loNetfunnelMessage != null) {
                    id = R.id.pgbNetfunnelWaitPercent;
                    ProgressBar pgbNetfunnelWaitPercent = (ProgressBar) rootView.findViewById(R.id.pgbNetfunnelWaitPercent);
                    if (pgbNetfunnelWaitPercent != null) {
                        id = R.id.txtNetfunnelMessageRunning;
                        TextView txtNetfunnelMessageRunning = (TextView) rootView.findViewById(R.id.txtNetfunnelMessageRunning);
                        if (txtNetfunnelMessageRunning != null) {
                            id = R.id.txtNetfunnelMsg;
                            TextView txtNetfunnelMsg = (TextView) rootView.findViewById(R.id.txtNetfunnelMsg);
                            if (txtNetfunnelMsg != null) {
                                id = R.id.txtNetfunnelWaitCount;
                                TextView txtNetfunnelWaitCount = (TextView) rootView.findViewById(R.id.txtNetfunnelWaitCount);
                                if (txtNetfunnelWaitCount != null) {
                                    id = R.id.txtNetfunnelWaitCountText1;
                                    TextView txtNetfunnelWaitCountText1 = (TextView) rootView.findViewById(R.id.txtNetfunnelWaitCountText1);
                                    if (txtNetfunnelWaitCountText1 != null) {
                                        id = R.id.txtNetfunnelWaitCountText2;
                                        TextView txtNetfunnelWaitCountText2 = (TextView) rootView.findViewById(R.id.txtNetfunnelWaitCountText2);
                                        if (txtNetfunnelWaitCountText2 != null) {
                                            id = R.id.txtNetfunnelWaitTime;
                                            TextView txtNetfunnelWaitTime = (TextView) rootView.findViewById(R.id.txtNetfunnelWaitTime);
                                            if (txtNetfunnelWaitTime != null) {
                                                // Reached only after all ten lookups succeed. The
                                                // cast to RelativeLayout throws ClassCastException
                                                // for any other root type.
                                                return new DialogNetfunnelBinding((RelativeLayout) rootView, btnNetfunnelStop, loNetfunnelMain, loNetfunnelMessage, pgbNetfunnelWaitPercent, txtNetfunnelMessageRunning, txtNetfunnelMsg, txtNetfunnelWaitCount, txtNetfunnelWaitCountText1, txtNetfunnelWaitCountText2, txtNetfunnelWaitTime);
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
        // Builds the message from the decode result followed by the resource name of the id whose
        // lookup returned null.
        throw new NullPointerException(ContextConfig.decode("").concat(rootView.getResources().getResourceName(id)));
    }
}
