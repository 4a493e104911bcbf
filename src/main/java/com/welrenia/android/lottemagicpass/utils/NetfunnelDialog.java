/*
 * Shows one shared full-screen waiting dialog while a Netfunnel queue request is pending, and
 * closes it when the queue lets the user through, stops or fails. The library calls
 * netfunnelMessage as a listener, which stores the funnel and posts its event code to a Handler.
 * That Handler is built in onCreate, so show() must run before the first callback, and openDialog
 * does this. handleMessage updates the progress bar, wait time, wait counts and a rotating message
 * on continue events. It dismisses the dialog on success, stop, unhandled codes or any exception,
 * and leaves it open on blocking codes. The static instance belongs to the context that created
 * it.
 */
package com.welrenia.android.lottemagicpass.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.barcode.RGBtoYUVConverter;
import com.welrenia.android.lottemagicpass.model.MenuListModel;
import com.welrenia.android.lottemagicpass.model.ResponseCodeModel;
import com.netfunnel.api.ContinueData;
import com.netfunnel.api.Netfunnel;

import java.text.DecimalFormat;

public class NetfunnelDialog extends Dialog implements Netfunnel.Listener {
    private LinearLayout mainLayout = null;
    private TextView runningMessageView = null;
    private ProgressBar waitPercentBar = null;
    private TextView waitTimeView = null;
    private TextView waitCountView = null;
    private TextView stopButton = null;

    private Handler handler = null;
    /**
     * The funnel from the latest listener callback. It stays null until the first callback, and
     * the stop button checks for that.
     */
    private Netfunnel netfunnel = null;

    /**
     * The single shared dialog and the context it was built with. The context is compared by
     * reference to decide whether the dialog can be reused.
     */
    private static NetfunnelDialog instance;
    private static Context appContext;

    /**
     * show() is always called first so that onCreate runs and the handler exists even when the
     * dialog is then hidden right away.
     */
    public static NetfunnelDialog openDialog(Context context, boolean visible) {
        NetfunnelDialog dialog = getInstance(context);
        dialog.show();
        if (!visible) dialog.hide();
        return dialog;
    }
    public static NetfunnelDialog openDialog(Context context) {
        return openDialog(context, true);
    }
    /**
     * Any exception from dismiss() is ignored, so replacing or resetting the singleton always
     * carries on.
     */
    private static void dismissSafely(NetfunnelDialog dialog) {
        if (dialog == null) return;

        try {
            dialog.dismiss();
        }
        catch (Exception e) {

        }
    }
    /**
     * Example: a dialog built for context A is returned again for A. A call with context B
     * dismisses A's dialog and builds a new one bound to B. A null context returns null and leaves
     * the current instance and context untouched.
     */
    private static NetfunnelDialog getInstance(Context context) {
        if (context != null) {
            if (appContext != context) {
                dismissSafely(instance);
                instance = null;
            }
        }
        if (context == null) return null;
        if (instance == null) {
            instance = new NetfunnelDialog(context);
            appContext = context;
        }
        return instance;
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.e(RGBtoYUVConverter.xorDecode(""), ResponseCodeModel.decodeString(""));

        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_netfunnel);

        final Dialog owner = this;
        // With cancelling turned off, the back key and outside touches do not close the dialog.
        // Only the stop button or a handler event can end it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);



        runningMessageView = (TextView)findViewById(R.id.txtNetfunnelMessageRunning);
        waitTimeView = (TextView)findViewById(R.id.txtNetfunnelWaitTime);
        waitPercentBar = (ProgressBar)findViewById(R.id.pgbNetfunnelWaitPercent);
        stopButton = (TextView) findViewById(R.id.btnNetfunnelStop);
        waitCountView = (TextView)findViewById(R.id.txtNetfunnelWaitCount);


        //운펀 대기 정보 영역은 처음엔 숨김
        mainLayout = (LinearLayout)findViewById(R.id.loNetfunnelMain);
        // The waiting details stay hidden until a continue event arrives whose notice count is
        // exactly 1.
        mainLayout.setVisibility(View.INVISIBLE);

        //운펀 대기 중단
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // If no callback has arrived yet there is no queue to stop, so the dialog just
                    // closes. Otherwise the stop is handed to the library and the dialog stays
                    // open until the handler receives an event.
                    if (netfunnel == null) {
                        owner.dismiss();
                        return;
                    }
                    netfunnel.StopContinue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        //운펀 메시지 수신
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    msg.getData();
                    // The event code is rebuilt from the int value that netfunnelMessage put in
                    // what, and the funnel is taken from obj.
                    Netfunnel.EvnetCode evnetCode = Netfunnel.EvnetCode.toEnum(msg.what);
                    Netfunnel netfunnel = (Netfunnel) msg.obj;

                    Log.d(MenuListModel.decodeString(""), new StringBuilder().insert(0, MenuListModel.decodeString("")).append(evnetCode).append(MenuListModel.decodeString("")).append(netfunnel.getResponse().getCode()).append(MenuListModel.decodeString("")).append(netfunnel.getResponse().getTTL()).toString());

                    if (evnetCode.isContinue()) {
                        ContinueData continueData = netfunnel.getContinueData();

                        int waitCount = 0;
                        int nextCount = 0;



                        // The divisor cycles the running message through three texts by notice
                        // count. For example, a count of 4 gives 4 % 3 = 1, which picks the second
                        // case.
                        int div = 3;


                        // The wrapping width is the message layout's current width less 70.
                        final int width = findViewById(R.id.loNetfunnelMessage).getWidth() - 70;

                        // This runs only on the first notice, so the layout is shown and the two
                        // texts are wrapped once, not on every update.
                        if (continueData.getAcountNotice()==1) {
                            //운펀 대기 표시
                            mainLayout.setVisibility(View.VISIBLE);

                            wrapText((TextView) findViewById(R.id.txtNetfunnelWaitCountText1), width);
                            wrapText((TextView) findViewById(R.id.txtNetfunnelWaitCountText2), width);
                        }


                        // Interval events only log the percent. The bar and the texts keep their
                        // last values.
                        if (evnetCode == Netfunnel.EvnetCode.ContinueInterval) {
                            Log.e(MenuListModel.decodeString(""), new StringBuilder().insert(0, MenuListModel.decodeString("")).append(continueData.getCurrentWaitPercent()).toString());

                        }
                        else {
                            DecimalFormat decimalFormat = new DecimalFormat(MenuListModel.decodeString(""));

                            //운펀 진행률
                            waitPercentBar.setProgress((int)continueData.getCurrentWaitPercent());


                            //예상 대기 시간
                            float waitTime = continueData.getCurrentWaitTimeSecond();

                            // A limit of 0 or less turns capping off. With a limit of 600 and a
                            // wait of 900 seconds, 600 is shown. The value is then rounded up, so
                            // 12.2 seconds shows as 13.
                            if (netfunnel.getProperty().getUiWaitTimeLimit() > 0 && continueData.getCurrentWaitTimeSecond() > netfunnel.getProperty().getUiWaitTimeLimit()) {
                                waitTime = netfunnel.getProperty().getUiWaitTimeLimit();
                            }

                            String waitTimeText = getContext().getString(R.string.netfunnel_waittime_text).replace(MenuListModel.decodeString(""), "" + decimalFormat.format((int) Math.ceil(waitTime)));
                            waitTimeView.setText(Html.fromHtml(waitTimeText));

                            // The wait count is capped the same way, using the configured limit
                            // cast to int.
                            if (netfunnel.getProperty().getUiWaitCountLimit() > 0 && continueData.getCurrentWaitCount() > netfunnel.getProperty().getUiWaitCountLimit()) {
                                waitCount = (int)netfunnel.getProperty().getUiWaitCountLimit();
                            } else {
                                waitCount = continueData.getCurrentWaitCount();
                            }

                            // The next count uses the same capping rule, with the two conditions
                            // written in the opposite order.
                            if (continueData.getCurrentNextCount() > netfunnel.getProperty().getUiNextCountLimit() && 0 < netfunnel.getProperty().getUiNextCountLimit()) {
                                nextCount =  (int)netfunnel.getProperty().getUiNextCountLimit();
                            } else {
                                nextCount = continueData.getCurrentNextCount();
                            }

                            //예상 대기 명수
                            String waitCountText = getContext().getString(R.string.netfunnel_waitcount_text)
                                    .replace(MenuListModel.decodeString(""), decimalFormat.format(waitCount))
                                    .replace(MenuListModel.decodeString(""), decimalFormat.format(nextCount));
                            waitCountView.setText(Html.fromHtml(waitCountText));
                        }

                        // The cases cover remainders 0 to 2. A negative notice count gives a
                        // negative remainder, so the default set here is kept.
                        String message = MenuListModel.decodeString("");
                        switch (continueData.getAcountNotice() % div) {
                            case 0: message = MenuListModel.decodeString(""); break;
                            case 1: message = MenuListModel.decodeString(""); break;
                            case 2: message = MenuListModel.decodeString(""); break;
                        }
                        runningMessageView.setText(message);


                    } else if (evnetCode.isSuccess()) {
                        //운펀 정상 처리
                        if (evnetCode == Netfunnel.EvnetCode.Success) {
                        } else if (evnetCode == Netfunnel.EvnetCode.NotUsed) {
                        } else if (evnetCode == Netfunnel.EvnetCode.Bypass) {
                        } else if (evnetCode == Netfunnel.EvnetCode.ErrorBypass) {
                        } else if (evnetCode == Netfunnel.EvnetCode.ExpressNumber) {
                        }

                        // Every success variant ends here. The empty branches above change
                        // nothing.
                        dismiss();
                    } else if (evnetCode.isBlocking()) {
                        //운펀 차단 화면 처리
                        if (evnetCode == Netfunnel.EvnetCode.Block) {
                        } else if (evnetCode == Netfunnel.EvnetCode.IpBlock) {
                        }
                    } else if (evnetCode.isStop()) {
                        // Netfunnel.END() is called before the dialog closes. Blocking codes, in
                        // the branch above, do neither and leave the dialog open.
                        Netfunnel.END();
                        dismiss();
                    } else {
                        //기타
                        if (evnetCode == Netfunnel.EvnetCode.ErrorService) {
                        } else if (evnetCode == Netfunnel.EvnetCode.ErrorSystem) {
                        }
                        // Service errors, system errors and any code not matched above all close
                        // the dialog.
                        dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while handling an event also closes the dialog, so the waiting
                    // screen cannot stay up after a failure.
                    dismiss();
                }
            }
        };

        Log.d(RGBtoYUVConverter.xorDecode(""), ResponseCodeModel.decodeString(""));

    }

    public NetfunnelDialog(Context context) {
        super(context, R.style.netfunnel_simple_transparent);
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }


    /**
     * Wraps text greedily: breakText gives how many characters fit in the width, and each later
     * line is joined with the separator from xorDecode. Example: 25 characters with 10 fitting per
     * line gives pieces of 10, 10 and 5. Inside the loop Math.max(1, …) forces progress when not
     * even one character fits. The first call has no such floor, so its first piece can be empty.
     */
    private void wrapText(TextView v, int width) {
        String wrapped = "";

        Paint paint = v.getPaint();
        String remaining = "" + v.getText();

        int lineLength;


        lineLength = paint.breakText(remaining, true, width, null);
        wrapped = remaining.substring(0, lineLength);
        while (true) {
            remaining = remaining.substring(lineLength);
            if (remaining.length()==0) break;

            lineLength = Math.max(1, paint.breakText(remaining, true, width, null));
            wrapped += RGBtoYUVConverter.xorDecode("") + remaining.substring(0, lineLength);
        }
        v.setText(wrapped);
    }

    /**
     * Only stores the funnel and forwards the event, so all view work happens in handleMessage.
     * Before onCreate the handler is null, and the resulting exception is caught and printed.
     */
    @Override
    public void netfunnelMessage(Netfunnel funnel, Netfunnel.EvnetCode code) {
        try {
            netfunnel = funnel;
            //운펀 메시지 만들기 완료 및 결과 처리
            Message msg = handler.obtainMessage();
            msg.what = code.value();
            msg.obj = funnel;
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses and drops the shared dialog but keeps appContext. The next getInstance call builds
     * a new dialog whichever context it gets.
     */
    public static void reset() {
        dismissSafely(instance); instance = null;
    }
}
