/*
 * Builds the menu's rows once, in the constructor, from Config's quick-menu or full-menu title and
 * icon arrays, chosen by a flag. Each row inflates listview_menu and shows the item's icon as the
 * image background beside its bold title.
 */
package com.welrenia.android.lottemagicpass.main;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.event.ScrollData;
import com.welrenia.android.lottemagicpass.model.MenuListModel;
import com.welrenia.android.lottemagicpass.utils.Config;

import java.util.ArrayList;

public class MenuListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<MenuListModel> menuItems;
    /**
     * Overwritten by the constructor before loadMenu reads it; true selects the quick-menu arrays.
     */
    private boolean useAlternateMenu = true;

    private String[] menuNames;
    private int[] resourceIds;

	/**
	 * 메뉴를 로드합니다.
	 */
    private void loadMenu() {

        if (useAlternateMenu) {
	        menuNames = Config.getQuickMenuTitles(context);
            resourceIds = Config.getQuickMenuIcons(context);
        } else {
	        menuNames = Config.getMenuTitles(context);
            resourceIds = Config.getMenuIcons(context);
        }

        // Driven by the titles' length, so the icon array must be at least as long or indexing
        // throws ArrayIndexOutOfBoundsException; another call would append duplicate items.
        for (int i = 0; i < menuNames.length; i++) {
            MenuListModel menuItem = new MenuListModel();
            menuItem.setMenuName(menuNames[i]);
            menuItem.setResourceId(resourceIds[i]);

            menuItems.add(menuItem);
        }

    }

    @Override
    public int getCount() {
        return menuItems.size();
    }

    @Override
    public Object getItem(int position) {
        return menuItems.get(position);
    }

    /**
     * The icon resource id doubles as the row id, so two entries sharing an icon report the same
     * id.
     */
    @Override
    public long getItemId(int position) {
        return resourceIds[position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is offered; a reused row gets its icon and text reset
        // below.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(ScrollData.decodeString(""));
            convertView = inflater.inflate(R.layout.listview_menu, null);
        }

        ImageView menuImg = (ImageView) convertView.findViewById(R.id.menuImg);
        // Set on every call because a recycled row still shows the icon of the row it last
        // displayed.
        menuImg.setBackgroundResource(menuItems.get(position).getResourceId());

        TextView menuText = (TextView) convertView.findViewById(R.id.menuText);
        menuText.setText(menuItems.get(position).getMenuName());
        menuText.setTypeface(Typeface.DEFAULT_BOLD);

        return convertView;
    }

    /**
     * menuItems must exist before loadMenu runs, since loadMenu adds to it.
     */
    public MenuListAdapter(Context context, boolean useAlternateMenu) {
        this.context = context;
        menuItems = new ArrayList<>();
        this.useAlternateMenu = useAlternateMenu;

        loadMenu();
    }

}
