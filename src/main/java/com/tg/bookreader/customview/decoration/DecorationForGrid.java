/*
 * Divider decoration that picks white lines of width 5 for each item from its position's parity,
 * which matches a two-column grid. Even positions get a right and a bottom line, so each pair is
 * split down the middle. Odd positions get only a bottom line. Positions 0 and 1, the first pair,
 * also get a top line, so the grid is closed above.
 */
package com.tg.bookreader.customview.decoration;

import android.content.Context;
import android.graphics.Color;

import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class DecorationForGrid extends Y_DividerItemDecoration {
    public DecorationForGrid(Context context) {
        super(context);
    }

    @Override
    public Y_Divider getDivider(int itemPosition) {
        //For grid layout
        Y_Divider divider = null;
        // For example, position 4 gives 4 % 2 = 0 and is not 0, so it gets right and bottom.
        // Position 1 gets top and bottom. A negative position gives a negative remainder, falls to
        // default and returns null.
        switch (itemPosition % 2){
            case 0:
                if(itemPosition==0){
                    divider = new Y_DividerBuilder()
                            .setRightSideLine(true, Color.WHITE, 5, 0, 0)
                            .setBottomSideLine(true,Color.WHITE,5, 0 ,0)
                            .setTopSideLine(true,Color.WHITE,5, 0 ,0)
                            .create();
                }else{

                    divider = new Y_DividerBuilder()
                            .setRightSideLine(true, Color.WHITE, 5, 0, 0)
                            .setBottomSideLine(true,Color.WHITE,5, 0 ,0)
                            .create();
                }
                break;
            case 1:
                if(itemPosition==1){
                    divider = new Y_DividerBuilder()
                            .setBottomSideLine(true, Color.WHITE, 5, 0, 0)
                            .setTopSideLine(true,Color.WHITE,5, 0 ,0)
                            .create();
                }else{
                    divider = new Y_DividerBuilder()
                            .setBottomSideLine(true, Color.WHITE, 5, 0, 0)
                            .create();
                }
                break;
            default:
                break;
        }

        return divider;
    }
}
