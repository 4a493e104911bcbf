/*
 * A ViewPager that pages through stamp tickets using StampTicketAdapter and
 * StampTicketPageTransformer, which init installs from either constructor. Ticket data and
 * fragments live in the StampTicketManager singleton, keyed by position. setCurrentPosition
 * chooses which entry setStampComplete marks, and setStamp fills the manager with ten identical
 * sample tickets.
 */
package com.welrenia.android.lottemagicpass.stamp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.event.ScrollData;
import com.welrenia.android.lottemagicpass.manager.StampTicketManager;
import com.welrenia.android.lottemagicpass.model.ResponseModel;
import com.welrenia.android.lottemagicpass.model.StampTicketModel;
import com.welrenia.android.lottemagicpass.utils.Logger;

import java.util.ArrayList;

public class StampTicketViewPager extends ViewPager {

    private StampTicketAdapter adapter;

    private int currentPosition = 0;

    private int pageIndex = 0;
    private int stampCount = 0;

    private ArrayList<StampTicketModel> tickets;

    private Context context;

    public StampTicketViewPager(Context context) {
        super(context);
        init(context);
    }

    public StampTicketViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    private void init(Context context) {

        this.context = context;
        tickets = new ArrayList<StampTicketModel>();
        // The context must be a FragmentActivity, because the adapter needs its support
        // FragmentManager; any other context throws ClassCastException here.
        FragmentActivity activity = (FragmentActivity) context;
        adapter = new StampTicketAdapter(activity.getSupportFragmentManager());
        setPageTransformer(true, new StampTicketPageTransformer());
        setAdapter(adapter);
    }

    public int getViewPagerCount(){
        return adapter.getCount();
    }

    public void setStampComplete() {

        // currentPosition must already be the key of an existing entry in both manager
        // collections. It stays 0 until setCurrentPosition is called.
        StampTicketManager.getInstance().ticketModels.get(currentPosition).isComplete = true;
        // getView() returns null when the ticket fragment has no view yet or its view has been
        // destroyed, and that would throw here.
        StampTicketManager.getInstance().ticketFragments.get(currentPosition).getView().findViewById(R.id.ticketStampComplete).setVisibility(View.VISIBLE);
    }

    private void setStamp() {
        for(int i = 0; i < 10; i++) {

            StampTicketModel stampTicket = new StampTicketModel();
            stampTicket.name = ScrollData.decodeString("");
            stampTicket.peopleNumber = 3;
            stampTicket.startTime = ResponseModel.decodeString("");
            stampTicket.endTime = ScrollData.decodeString("");
            stampTicket.isComplete = false;
            stampTicket.location = ResponseModel.decodeString("");
            Logger.logInfo(ScrollData.decodeString(""), stampTicket.toString());
            // Keys 0 to 9 are written in order, replacing any model stored under those keys
            // earlier.
            StampTicketManager.getInstance().ticketModels.put(i, stampTicket);

        }
    }


}
