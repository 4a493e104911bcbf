/*
 * Feeds the ViewPager from the StampTicketManager singleton: the page count is the size of its
 * ticketModels list, and each requested page is a new StampTicketFragment that is also stored in
 * its ticketFragments map.
 */
package com.welrenia.android.lottemagicpass.stamp;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.welrenia.android.lottemagicpass.manager.StampTicketManager;
import com.welrenia.android.lottemagicpass.model.WebSwipeModel;
import com.welrenia.android.lottemagicpass.utils.Logger;

public class StampTicketAdapter extends FragmentStatePagerAdapter {

    public StampTicketAdapter(FragmentManager fm) {
        super(fm);
        String TAG = WebSwipeModel.decode("");

        // get(0) needs at least one loaded ticket model; an empty list makes this constructor
        // throw.
        Logger.logInfo(TAG, StampTicketManager.getInstance().ticketModels.get(0).toString());
    }

    @Override
    public StampTicketFragment getItem(int i) {
        Logger.logInfo(StampTicketManager.decode(""), WebSwipeModel.decode("") + i);
        // Replaces any fragment already stored for position i, so the map holds the latest one
        // built.
        StampTicketManager.getInstance().ticketFragments.put(i, StampTicketFragment.newInstance(i));
        return StampTicketManager.getInstance().ticketFragments.get(i);
    }

    @Override
    public int getCount() {
        Logger.logInfo(StampTicketManager.decode(""), WebSwipeModel.decode("") + StampTicketManager.getInstance().ticketModels.size());
        return StampTicketManager.getInstance().ticketModels.size();
    }
}
