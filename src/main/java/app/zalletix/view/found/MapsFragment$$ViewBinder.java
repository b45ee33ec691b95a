/*
 * Looks up the fragment_map_lv ListView in the inflated layout and assigns it to
 * MapsFragment.mapValueLv when the fragment binds, then clears that field on unbind.
 */
package app.zalletix.view.found;

import android.view.View;
import android.widget.ListView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class MapsFragment$$ViewBinder<T extends MapsFragment> implements ButterKnife.ViewBinder<T> {
    public MapsFragment$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // A required view, so binding fails when the layout lacks it.
        View view = (View)finder.findRequiredView(source, R.id.fragment_map_lv, "field \'mapValueLv\'");
        target.mapValueLv = (ListView)finder.castView(view, R.id.fragment_map_lv, "field \'mapValueLv\'");
    }

    @Override
    public void unbind(T target) {
        target.mapValueLv = null;
    }
}
