package view_resize;

import ixnotor.rc.R;

import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Sizes a calculator-style grid of buttons, a display text view and its enclosing linear layout
 * from a single width.
 */
public class ViewResize {

    private final String TAG = "ViewResize";
    private TextView textView;
    private int width, heigth;
    private float dimension;
    private LinearLayout LvLcD;
    private ArrayList<ImageButton> buttons;

    public ViewResize(ArrayList<ImageButton> buttons, TextView textView, int width, int heigth, LinearLayout LvLcD, float dimension){

        this.buttons = buttons;
        this.textView = textView;
        this.width = width;
        this.heigth = heigth;
        this.LvLcD = LvLcD;
        this.dimension = dimension;
    }

    /**
     * This constructor sets no buttons and no dimension, so the top padding from resizeLinLayout
     * is 0.
     */
    public ViewResize(TextView textView, int width, int heigth, LinearLayout LvLcD){

        this.textView = textView;
        this.width = width;
        this.heigth = heigth;
        this.LvLcD = LvLcD;
    }

    public void resizeButton(){

        // Integer division runs before the float conversion: a width of 1080 gives 154, not
        // 154.28.
        float temp_width = (width / 7);
        for (int i = 0; i < buttons.size(); i++) {
            GridLayout.LayoutParams params = (GridLayout.LayoutParams)
                    buttons.get(i).getLayoutParams();
            // Each button becomes a square one seventh of the width, changing the existing layout
            // params in place.
            params.width = (int) temp_width;
            params.height = (int) temp_width;

            // Clear, OK and DEL span two cells, for example 308 by 154 when the width is 1080.
            if(buttons.get(i).getId() == R.id.buttonClear || buttons.get(i).getId() == R.id.buttonOK
                    || buttons.get(i).getId() == R.id.buttonDEL){

                params.width = (int) temp_width * 2;
                params.height = (int) temp_width;
            }
        }
    }

    public void resizeTextView(){

        // Also integer division, so a width of 1080 gives a divider of 154.
        float divider = width / 7;

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();

        switch (textView.getId()){

            case R.id.tVLCD:
                // With divider 154 this sets weight 770 and height 231; it sets a weight, not a
                // width.
                params.weight = (int) (5*divider);
                params.height = (int) (1.5f*divider);
                break;
            case R.id.tVLCDC:
                // Gives weight 616 and height 308 for divider 154; any other id leaves the params
                // unchanged.
                params.weight = 4*divider;
                params.height = (int) (2*divider);
                break;
            default:
                break;
        }
    }

    public void resizeLinLayout(boolean longClickListener){

        // With width 1080 the side padding is 154 when the flag is true and 231 otherwise; top is
        // the truncated dimension and bottom is 0.
        int temp_width = width / 7;
        if(longClickListener == true)
            LvLcD.setPadding(
                    /*left*/temp_width,
                    /*top*/(int) dimension,
                    /*right*/temp_width,
                    /*bottom*/0);
        else LvLcD.setPadding(
                /*left*/(int)(1.5f*temp_width),
                /*top*/(int) dimension,
                /*right*/(int)(1.5f*temp_width),
                /*bottom*/0);
    }
}
