package mivaro;

import ixnotor.rc.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Row count comes from resData, while each row's bitmap comes from the cache under the same
 * position index.
 */
public class ImageAdapter extends BaseAdapter {

    private final String TAG = "adapter";
    private Context context;
    private LayoutInflater lInflater;
    private LruCache<Integer, Bitmap> objects;
    private ArrayList<String> resData;

    public ImageAdapter(Context context, LruCache<Integer, Bitmap> products, ArrayList<String> res) {
        this.context = context;
        this.objects = products;
        lInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        resData = res;
    }

    public int getCount() {
        return resData.size();
    }

    public Object getItem(int position) {
        return resData.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses convertView when given. A position whose bitmap the cache has dropped shows its text
     * alone.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = lInflater.inflate(R.layout.list_item_base_adapter, parent, false);
        }

        ImageView ivImage = view.findViewById(R.id.ivImage);
        Bitmap bitmap = objects.get(position);
        ivImage.setImageBitmap(bitmap);

        TextView textView = view.findViewById(R.id.tvDescr);
        int height = bitmap == null ? Integer.MAX_VALUE : bitmap.getHeight();
        // Short images get a taller text field. For example, a height of 60 gives a text height of
        // 90. Other rows wrap their text, also in a reused view.
        if(height < 70) {
            int step = (int)(height * 1.5f);
            textView.setHeight(step);
        } else {
            textView.setMinHeight(0);
            textView.setMaxHeight(Integer.MAX_VALUE);
        }
        // Each ';' in the description starts a new line.
        textView.setText(resData.get(position).replace(';','\n').trim());

        return view;
    }
}
