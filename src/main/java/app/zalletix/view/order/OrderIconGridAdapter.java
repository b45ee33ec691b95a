/*
 * Shows at most three images from an array of paths in a grid. Tapping an image opens a
 * ReimbursedDialog that receives the path through setQRString. The dialog is built on the first
 * tap and reused for later taps, so the context passed in must be a BaseActivity.
 */
package app.zalletix.view.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.view.customView.ReimbursedDialog;

import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.Debug;
import com.sylarix.module.util.ViewHolder;

public class OrderIconGridAdapter extends BaseAdapter {
    private static final String TAG = "OrderIconGridAdapter";
    private LayoutInflater inflater;
    private Context context;
    private String[] picInfoList;
    private ReimbursedDialog reimbursedDialog;

    public OrderIconGridAdapter(Context context, String[] picInfoList) {

        this.context = context;
        Debug.e(TAG, "StickyGridAdapter:list.size" + picInfoList.length);
        this.inflater = LayoutInflater.from(context);
        this.picInfoList = picInfoList;
    }

    @Override
    public int getCount() {
        int count = (picInfoList == null) ? 0 : picInfoList.length;
        // Caps the grid at three cells: five paths give three cells, and two paths give two.
        if (count > 3) {
            count = 3;
        }
        return count;
    }

    @Override
    public String getItem(int position) {
        return picInfoList[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String path = getItem(position);
        Debug.e(TAG, "getView:" + path);
        if (convertView == null) {

            // Inflating against the parent without attaching lets the cell take layout params from
            // the grid.
            convertView = inflater.inflate(R.layout.item_icon_grid, parent,false);
        }
        ImageView imageView = ViewHolder.get(convertView, R.id.item_grida_image);
        // The path is stored on the image view so the shared listener can read it back.
        imageView.setTag(R.id.tag_position,path);
        imageView.setOnClickListener(listener);
        WelreVioImageLoader.getInstance().loadImage(path, imageView);
        return convertView;
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            String url = (String) v.getTag(R.id.tag_position);
            if (!StringUtils.isEmpty(url)) {
                // Created once, lazily; the cast fails unless the adapter was built with a
                // BaseActivity.
                if (reimbursedDialog == null) {

                    reimbursedDialog = new ReimbursedDialog((BaseActivity) context);
                }
                reimbursedDialog.setQRString(url).show();
            }
        }
    };
}
