/*
 * Adapter whose models are ready-made Views, each shown as it is at its position.
 */
package app.zalletix.view.homepage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sylarix.module.base.U1CityAdapter;

public class HomeModelViewAdapter extends U1CityAdapter<View> {

    private Context context;

    public HomeModelViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored; the stored View for the position is returned, never a recycled
        // one.
        return getModels().get(position);
    }

}
