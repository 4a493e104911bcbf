/*
 * Supplies the pager's four main pages: admission, reservation, my pass and parade, in that order.
 * The string resources in the titles array give both the page titles and the count. getItem builds
 * each page's fragment once through its newInstance, stores it in a field, and returns that same
 * instance on every later request.
 */
package com.welrenia.android.lottemagicpass.main;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.fragment.AdmissionMainFragment;
import com.welrenia.android.lottemagicpass.fragment.MyPassFragment;
import com.welrenia.android.lottemagicpass.fragment.ParadeMainFragment;
import com.welrenia.android.lottemagicpass.fragment.ReservationMainFragment;

public class MainViewPagerAdapter extends FragmentStatePagerAdapter {

    private String[] titles;
    private AdmissionMainFragment admissionFragment;
    private ReservationMainFragment reservationFragment;
    private ParadeMainFragment paradeFragment;
    private MyPassFragment myPassFragment;

    public MainViewPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        // The length of this array is what getCount returns, so adding a page needs both a new
        // title here and a new case in getItem. The order of titles must match the order of cases.
        titles = new String[] {
                context.getString(R.string.admission),
                context.getString(R.string.reservation),
                context.getString(R.string.mypass),
                context.getString(R.string.todaypark),
        };
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    /**
     * FragmentStatePagerAdapter calls this whenever it needs a fragment for a position. The null
     * checks make repeat calls return the cached instance instead of building a new fragment.
     * Position 2 is the my pass page and 3 the parade page, matching the title order.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                if ( admissionFragment == null )
                    admissionFragment = AdmissionMainFragment.newInstance(position);
                return admissionFragment;
            case 1:
                if ( reservationFragment == null )
                    reservationFragment = ReservationMainFragment.newInstance(position);
                return reservationFragment;
            case 2:
                if(myPassFragment==null)
                    myPassFragment = MyPassFragment.newInstance(position);
                return myPassFragment;
            case 3:
                if ( paradeFragment == null )
                    paradeFragment = ParadeMainFragment.newInstance(position);
                return paradeFragment;
            // getCount limits positions to 0 through 3, so the pager does not ask for any other
            // position.
            default:
                return null;
        }
    }
}
