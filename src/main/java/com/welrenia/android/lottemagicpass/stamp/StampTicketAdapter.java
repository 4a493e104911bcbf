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

        Logger.log(TAG, StampTicketManager.getInstance().tickets.get(0).toString());
    }

    @Override
    public StampTicketFragment getItem(int i) {
        Logger.log(StampTicketManager.decode(""), WebSwipeModel.decode("") + i);
        StampTicketManager.getInstance().fragments.put(i, StampTicketFragment.newInstance(i));
        return StampTicketManager.getInstance().fragments.get(i);
    }

    @Override
    public int getCount() {
        Logger.log(StampTicketManager.decode(""), WebSwipeModel.decode("") + StampTicketManager.getInstance().tickets.size());
        return StampTicketManager.getInstance().tickets.size();
    }
}
