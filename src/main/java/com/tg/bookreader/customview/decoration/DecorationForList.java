/*
 * Divider decoration for a list. Every item gets a white bottom line of width 5. The item at
 * position 0 also gets a top line, so the list is closed above as well.
 */
package com.tg.bookreader.customview.decoration;

import android.content.Context;
import android.graphics.Color;

import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class DecorationForList extends Y_DividerItemDecoration {
    public DecorationForList(Context context) {
        super(context);
    }

    @Override
    public Y_Divider getDivider(int itemPosition) {
        Y_Divider divider;
        // Only position 0 takes the top line; any other position, including a negative one, takes
        // the bottom line alone.
        if(itemPosition==0){
            divider = new Y_DividerBuilder()
                    .setTopSideLine(true, Color.WHITE, 5, 0, 0)
                    .setBottomSideLine(true,Color.WHITE,5, 0 ,0)
                    .create();
        }else{
            divider = new Y_DividerBuilder()
                    .setBottomSideLine(true, Color.WHITE, 5, 0, 0)
                    .create();
        }

        return divider;
    }
}
