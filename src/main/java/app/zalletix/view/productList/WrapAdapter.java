/*
 * RecyclerView adapter that places header views before, and footer views after, the items of a
 * wrapped adapter. Positions fall into three ranges: headers from 0, then the inner items shifted
 * by headers.size(), then footers. Headers and footers get their own negative view types that
 * encode their index, so onCreateViewHolder can find the view again. Everything else is delegated
 * to the inner adapter with the position shifted back.
 */
package app.zalletix.view.productList;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 给 RecyclerView 的适配器加上头部、尾部视图；网格布局时头尾占满一行
 */
public class WrapAdapter<T extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header i has view type -1000 - i and footer i has -2000 - i. This relies on there being
     * fewer than 1000 headers and on inner view types not falling in these ranges.
     */
    private static final int TYPE_HEADER = -1000;
    private static final int TYPE_FOOTER = -2000;
    private final T adapter;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();

    public WrapAdapter(T adapter) {
        this.adapter = adapter;
        // Only whole-set changes of the inner adapter are forwarded. The inner adapter must
        // therefore report changes with notifyDataSetChanged for this adapter to refresh.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View view) {
        headers.add(view);
        // Refreshes everything, since every item position shifts by one.
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    /**
     * 网格布局中头部、尾部占满整行
     */
    public void adjustSpanSize(RecyclerView recyclerView) {
        // Does nothing for other layout managers, and must be called after the GridLayoutManager
        // is set.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example: with a span count of 2 and one header, position 0 spans both
                    // columns and each inner item spans one.
                    return isHeaderOrFooter(position) ? manager.getSpanCount() : 1;
                }
            });
        }
    }

    private boolean isHeaderOrFooter(int position) {
        // Reads the inner item count at call time, so the ranges follow the inner adapter's
        // current size.
        return position < headers.size() || position >= headers.size() + adapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return headers.size() + adapter.getItemCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            // Example: with two headers and three items, positions 0 and 1 get -1000 and -1001,
            // positions 2 to 4 use the inner types, and a footer at 5 gets -2000.
            return TYPE_HEADER - position;
        }
        int p = position - headers.size();
        if (p >= adapter.getItemCount()) {
            return TYPE_FOOTER - (p - adapter.getItemCount());
        }
        return adapter.getItemViewType(p);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Recovers the index from the view type, so -1001 gives header 1 and -2000 gives footer 0.
        // Any other type goes to the inner adapter.
        if (viewType <= TYPE_FOOTER && viewType > TYPE_FOOTER - footers.size()) {
            view = footers.get(TYPE_FOOTER - viewType);
        } else if (viewType <= TYPE_HEADER && viewType > TYPE_HEADER - headers.size()) {
            view = headers.get(TYPE_HEADER - viewType);
        }
        if (view == null) {
            return adapter.onCreateViewHolder(parent, viewType);
        }
        // The same View instance backs its holder every time. Detaching it from an old parent
        // first avoids the error raised when adding a view that already has a parent.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer views are fixed and need no binding. Inner items get the position
        // minus the header count.
        if (!isHeaderOrFooter(position)) {
            adapter.onBindViewHolder(holder, position - headers.size());
        }
    }
}
