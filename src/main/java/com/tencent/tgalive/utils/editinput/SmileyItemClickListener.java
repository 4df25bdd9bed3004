/*
 * Turns a click on a smiley grid cell into a smiley selection for the grid's listener; only smiley
 * type 0 is handled.
 */
package com.tencent.tgalive.utils.editinput;

import android.view.View;
import android.widget.AdapterView;

class SmileyItemClickListener implements AdapterView.OnItemClickListener {

    final SmileyGrid grid;

    SmileyItemClickListener(SmileyGrid smileygrid) {
        grid = smileygrid;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        switch (grid.smileyType) {
            case 0:
                // the last cell of a page is the delete key
                if (i == grid.adapter.getCount() - 1) {
                    grid.onSmileySelectedListener.onSmileySelected(4, -1, "");
                    break;
                }
                // currentPage counts from 1: with 20 cells a page, cell 5 on page 2 is smiley 25,
                // reported only if it is below smileyCount.
                if (grid.pageItemCount * (grid.currentPage - 1) + i < grid.smileyCount) {
                    grid.onSmileySelectedListener.onSmileySelected(grid.smileyType,
                            grid.pageItemCount * (grid.currentPage - 1) + i, "");
                }
                break;
            default:
                break;
        }
    }

}
