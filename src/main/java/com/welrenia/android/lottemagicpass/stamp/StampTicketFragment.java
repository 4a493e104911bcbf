/*
 * One page of the stamp ticket pager. It stores its list index in the arguments bundle, reads that
 * ticket from StampTicketManager's shared ticketModels each time its view is built, and fills the
 * views from it.
 */
package com.welrenia.android.lottemagicpass.stamp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.welrenia.android.lottemagicpass.databinding.FragmentTicketBinding;
import com.welrenia.android.lottemagicpass.manager.StampTicketManager;
import com.welrenia.android.lottemagicpass.model.StampTicketModel;

public class StampTicketFragment extends Fragment {

    private static final String ARG_INDEX = "index";

    /**
     * The index goes in the arguments, not a field, so the system keeps it when it re-creates the
     * fragment.
     */
    public static StampTicketFragment newInstance(int index) {
        StampTicketFragment fragment = new StampTicketFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_INDEX, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentTicketBinding binding = FragmentTicketBinding.inflate(inflater, container, false);
        // The index must be valid in ticketModels when the view is built. Because the list is read
        // on every onCreateView, a ticket stamped complete shows its mark once the page view is
        // rebuilt.
        StampTicketModel ticket = StampTicketManager.getInstance().ticketModels.get(getArguments().getInt(ARG_INDEX));

        Picasso.with(getActivity()).load(ticket.imgUrl).into(binding.ticketImg);
        binding.ticketName.setText(ticket.name);
        binding.ticketLocation.setText(ticket.location);
        // For example, a startTime of 10:00 and an endTime of 11:00 show as "10:00 ~ 11:00".
        binding.ticketTime.setText(ticket.startTime + " ~ " + ticket.endTime);
        binding.ticketPeople.setText(String.valueOf(ticket.peopleNumber));
        // GONE rather than INVISIBLE, so an incomplete ticket leaves no empty space for the mark.
        binding.ticketStampComplete.setVisibility(ticket.isComplete ? View.VISIBLE : View.GONE);
        return binding.getRoot();
    }
}
