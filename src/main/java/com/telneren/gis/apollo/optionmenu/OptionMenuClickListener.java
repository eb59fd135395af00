/*
 * Callback contract with one method per option-menu entry; OptionMenuMan.itemSelected picks the
 * method from the clicked item's id and passes that item.
 */
package com.telneren.gis.apollo.optionmenu;

import android.view.MenuItem;

public interface OptionMenuClickListener {
    void onMenuItemClicked_Search(MenuItem mi);
    void onMenuItemClicked_Map(MenuItem mi);
    void onMenuItemClicked_SendLocation(MenuItem mi);
    void onMenuItemClicked_NearAll(MenuItem mi);
    void onMenuItemClicked_Tool(MenuItem mi);
    void onMenuItemClicked_Help(MenuItem mi);
}
