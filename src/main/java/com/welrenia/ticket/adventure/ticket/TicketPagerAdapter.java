/*
 * Backs a ViewPager of owned tickets, one page per ticket. Each page is a wrapper layout whose
 * inner frame is given a fresh view id and then filled with a detail fragment created by
 * TicketMainFragment. The adapter tracks that fragment by page position so it can be removed when
 * the page is destroyed. Because getItemPosition always returns POSITION_NONE,
 * notifyDataSetChanged recreates every page, which is what callers rely on after setTickets swaps
 * the list.
 */
package com.welrenia.ticket.adventure.ticket;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.welrenia.ticket.fw.R;
import com.welrenia.ticket.fw.common.vo.TicketInterface;

import java.util.List;

import net.lanlalix.mobile.fw.activity.base.BaseFragment;
import net.lanlalix.mobile.fw.util.LayoutUtil;

/**
 * 보유티켓 목록 Pager Adapter
 */
public class TicketPagerAdapter extends PagerAdapter
{
    private Activity activity;
    private FragmentManager fragmentManager;
    private List<TicketInterface> tickets;
    private TicketMainFragment mainFragment;
    /**
     * Live fragment for each instantiated page position; entries are added in instantiateItem and
     * removed in destroyItem.
     */
    private SparseArray<BaseFragment> fragments;

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so the check is identity.
        return view == object;
    }

    @Override
    public int getCount() {
        return tickets.size();
    }

    @Override
    public int getItemPosition(Object object)
    {
        // Marks every page as changed, so ViewPager destroys and rebuilds all pages on
        // notifyDataSetChanged instead of keeping stale ticket fragments.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        RelativeLayout pageView = (RelativeLayout)View.inflate(activity, R.layout.view_ticket_wrap, null);
        FrameLayout ticketView = pageView.findViewById(R.id.ticket_fl_wrap);
        // Each page needs a unique container id. The fragment transaction finds its container by
        // id, and pages inflated from the same layout would otherwise share one.
        ticketView.setId(LayoutUtil.generateViewId());

        TicketInterface ticket = tickets.get(position);
        BaseFragment ticketFragment = mainFragment.createDetailFragment(position, ticket);

        if (ticketFragment instanceof TicketFragment)
            ((TicketFragment) ticketFragment).setMainFragment(mainFragment);

        // commitAllowingStateLoss does not throw when the host state is already saved. The commit
        // runs later, after addView below has attached the page, so the container exists when the
        // fragment is placed.
        this.fragmentManager.beginTransaction().replace(ticketView.getId(), ticketFragment).commitAllowingStateLoss();
        fragments.put(position, ticketFragment);

        container.addView(pageView);
        LayoutUtil.autoResize(pageView);

        return pageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View)object);
        // Uses the fragment recorded for this position in instantiateItem; the page view itself is
        // removed from the container just before.
        this.fragmentManager.beginTransaction().remove(fragments.get(position)).commitAllowingStateLoss();
        fragments.remove(position);
    }

    /**
     * Replaces only the list. The caller must call notifyDataSetChanged, because ViewPager throws
     * IllegalStateException when getCount changes without it.
     */
    public void setTickets(List<TicketInterface> tickets)
    {
        this.tickets = tickets;
    }

    /**
     * Returns the live map itself, so callers see pages as they are created and destroyed.
     */
    public SparseArray<BaseFragment> getFragments() { return fragments; }

    public TicketPagerAdapter(TicketMainFragment mainFragment, List<TicketInterface> tickets)
    {
        this.mainFragment = mainFragment;
        this.activity = mainFragment.getActivity();
        // Uses the main fragment's own FragmentManager, not its child manager, for every page
        // transaction.
        this.fragmentManager = mainFragment.getFragmentManager();
        this.fragments = new SparseArray<BaseFragment>();
        this.tickets = tickets;
    }
}
