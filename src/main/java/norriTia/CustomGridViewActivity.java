/*
 * Adapter that feeds a GridView with one cell per image id, each cell showing an image and an
 * optional caption in a font loaded from the app's assets. getView inflates gridview_layout or
 * reuses a recycled cell, then fills its image and text from the two arrays at the same index.
 */
package norriTia;

import ixnotor.rc.R;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomGridViewActivity extends BaseAdapter {
    private Context mContext;
    private String[] gridViewString;
    private int[] gridViewImageId;

    private Typeface tf;

    /**
     * Loads the typeface from the assets on each construction. gridViewString must have at least
     * as many entries as gridViewImageId, because getCount uses the image array's length.
     */
    public CustomGridViewActivity(Context context, String[] gridViewString,int[] gridViewImageId) {
        mContext = context;
        this.gridViewImageId = gridViewImageId;
        this.gridViewString = gridViewString;
        tf = Typeface.createFromAsset(context.getAssets(), "7fonts.ru_DS-DIGI.TTF");
    }

    /**
     * This form has no titles: each cell's text stays empty, and tf keeps its default null.
     */
    public CustomGridViewActivity(Context context, int[] gridViewImageId) {
        mContext = context;
        this.gridViewImageId = gridViewImageId;
        this.gridViewString = new String[gridViewImageId.length];
    }

    @Override
    public int getCount() {
        // The cell count comes from the image ids alone, so captions beyond that length are never
        // shown.
        return gridViewImageId.length;
    }

    @Override
    public Object getItem(int i) {
        // No item objects or stable ids are provided; callers must use the position itself.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View gridViewAndroid;
        LayoutInflater layoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Reuses the recycled cell when one is given and inflates a new one without a parent only
        // when it is null.
        if (view == null) {
            gridViewAndroid = layoutInflater.inflate(R.layout.gridview_layout, null);
        } else {
            gridViewAndroid = view;
        }

        TextView textViewAndroid = gridViewAndroid
                .findViewById(R.id.android_gridview_text);
        // The typeface is set again on every bind, because a recycled cell is shown at a new
        // position.
        textViewAndroid.setTypeface(tf);
        ImageView imageViewAndroid = gridViewAndroid
                .findViewById(R.id.android_gridview_image);
        textViewAndroid.setText(gridViewString[i]);
        imageViewAndroid.setImageResource(gridViewImageId[i]);

        return gridViewAndroid;
    }
}
