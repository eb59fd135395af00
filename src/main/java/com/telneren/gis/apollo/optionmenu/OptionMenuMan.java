/*
 * Builds a six-entry option menu whose icons are looked up by name key through the DisplayLangMan
 * from TalMap.GetCtrlMan(), and routes each selection to a replaceable OptionMenuClickListener.
 * createMenu stores a reference to every item it adds, and ChangeMenuIcon and setEnabledAllItem
 * work on those stored items. Both therefore need createMenu to have run first, or they throw
 * NullPointerException on the still-null fields. The constructor installs
 * OptionMenuDefaultClickListener, so selections are handled before any custom listener is set.
 */
package com.telneren.gis.apollo.optionmenu;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.activity.TalMap;

public class OptionMenuMan {

	/**
	 * These ids are passed as the item id to menu.add and matched again in itemSelected's switch,
	 * so each value must stay distinct and both places must agree.
	 */
	public static final int MENUITEM_SEARCH = 0;		// Search
	public static final int MENUITEM_MAP = 1;			// MAP
	public static final int MENUITEM_SENDLOCATION = 2;	// SENDLOCATION
	public static final int MENUITEM_NEARALL = 3;		// NEARALL
	public static final int MENUITEM_TOOL = 4;			// TOOL
	public static final int MENUITEM_HELP = 5;			// HELP

	private Context mContext;
    private OptionMenuClickListener mClickListener = null;

	// 각각의 메뉴 아이템
	private MenuItem itemSearch;
	private MenuItem itemMap;
	private MenuItem itemSendLocation;
	private MenuItem itemNearAll;
	private MenuItem itemTool;
	private MenuItem itemHelp;

	/**
	 * The default listener is installed here so that mClickListener is non-null by the time
	 * itemSelected runs, unless setMenuItemClickListener(null) is called later.
	 */
	public OptionMenuMan(Context context) {
		mContext = context;
        // default 메뉴 처리
        setMenuItemClickListener(new OptionMenuDefaultClickListener(mContext));
	}

	/**
	 * Looks up each icon again by the same name key createMenu uses and sets it on the existing
	 * items, without rebuilding the menu or changing item ids.
	 */
	public void ChangeMenuIcon()
	{
		final DisplayLangMan dlman = TalMap.GetCtrlMan().GetDLMan();

		// 아이콘 설정
		itemSearch.setIcon(dlman.GetIconResourceId(mContext, "search"));
		itemMap.setIcon(dlman.GetIconResourceId(mContext, "map"));
		itemSendLocation.setIcon(dlman.GetIconResourceId(mContext, "sendlocation"));
		itemNearAll.setIcon(dlman.GetIconResourceId(mContext, "nearall"));
		itemTool.setIcon(dlman.GetIconResourceId(mContext, "tool"));
		itemHelp.setIcon(dlman.GetIconResourceId(mContext, "help"));
	}

    /**
     * Adds the six items in the order listed, with no title, no group and order Menu.NONE, keeping
     * each returned MenuItem for later icon and enabled-state changes. It always returns true;
     * calling it again overwrites the stored references with the newly added items.
     */
    public boolean createMenu(Menu menu) {
		final DisplayLangMan dlman = TalMap.GetCtrlMan().GetDLMan();

    	itemSearch = menu.add(Menu.NONE, MENUITEM_SEARCH, Menu.NONE, null);
    		itemSearch.setIcon(dlman.GetIconResourceId(mContext, "search"));
    		
        itemMap = menu.add(Menu.NONE, MENUITEM_MAP, Menu.NONE, null);
        	itemMap.setIcon(dlman.GetIconResourceId(mContext, "map"));        	
        	
        itemSendLocation = menu.add(Menu.NONE, MENUITEM_SENDLOCATION, Menu.NONE, null);
        	itemSendLocation.setIcon(dlman.GetIconResourceId(mContext, "sendlocation"));
        	
        itemNearAll = menu.add(Menu.NONE, MENUITEM_NEARALL, Menu.NONE, null);
        	itemNearAll.setIcon(dlman.GetIconResourceId(mContext, "nearall"));
	            
        itemTool = menu.add(Menu.NONE, MENUITEM_TOOL, Menu.NONE, null);
        	itemTool.setIcon(dlman.GetIconResourceId(mContext, "tool"));
        
        itemHelp = menu.add(Menu.NONE, MENUITEM_HELP, Menu.NONE, null);
        	itemHelp.setIcon(dlman.GetIconResourceId(mContext, "help"));

        return true;
    }

    /**
     * Dispatches on the item id to the matching listener method. An id outside 0 to 5 matches no
     * case, yet the method still returns true, so such a selection is reported as handled without
     * any action.
     */
    public boolean itemSelected(MenuItem mi) {
        switch (mi.getItemId()) {
            case MENUITEM_SEARCH:
                mClickListener.onMenuItemClicked_Search(mi);
                break;
            case MENUITEM_MAP:
                mClickListener.onMenuItemClicked_Map(mi);
                break;
            case MENUITEM_SENDLOCATION:
                mClickListener.onMenuItemClicked_SendLocation(mi);
                break;
            case MENUITEM_NEARALL:
                mClickListener.onMenuItemClicked_NearAll(mi);
                break;
            case MENUITEM_TOOL:
                mClickListener.onMenuItemClicked_Tool(mi);
                break;
            case MENUITEM_HELP:
                mClickListener.onMenuItemClicked_Help(mi);
                break;
        }

		return true;
	}

	/**
	 * Sets one enabled state on all six stored items at once, for example false to grey out the
	 * whole menu. It needs createMenu to have run first.
	 */
	public void setEnabledAllItem(boolean enabled) {
		itemSearch.setEnabled(enabled);
		itemMap.setEnabled(enabled);		
		itemSendLocation.setEnabled(enabled);		
		itemNearAll.setEnabled(enabled);
		itemTool.setEnabled(enabled);
		itemHelp.setEnabled(enabled);
	}

    /**
     * Replaces the current listener, including the default one from the constructor; later
     * selections go only to the new listener.
     */
    public void setMenuItemClickListener(OptionMenuClickListener listener) {
        mClickListener = listener;
    }
}
