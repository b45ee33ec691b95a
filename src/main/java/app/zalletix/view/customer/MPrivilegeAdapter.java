/*
 * RecyclerView adapter that lists privilege entries, each with an icon, a title and a summary, and
 * reports icon taps by position to an optional listener. The list is stored as given and never
 * copied, so its current size decides the item count each time the count is asked for.
 */
package app.zalletix.view.customer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.customer.CurrentPrivilegeBean;

import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.List;

public class MPrivilegeAdapter extends RecyclerView.Adapter<MPrivilegeAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Stays null until setOnItemClickListener is called; icon taps are dropped while it is null.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private List<CurrentPrivilegeBean> datas;

    public MPrivilegeAdapter(Context mContext, List<CurrentPrivilegeBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener{
    	void onItemClick(int position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToParent false lets the RecyclerView attach the row itself while
        // still taking layout params from parent.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_privilege_icon, parent,false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        WelreVioImageLoader.getInstance().loadImage(datas.get(position).getPicUrl(),R.drawable.list_loading_goods2, holder.iconIv);
        StringUtils.setText(holder.nameTv,datas.get(position).getTitle());
        StringUtils.setText(holder.contentTv,datas.get(position).getSummary());
        // A new listener is set on every bind, and it reports the position captured at bind time
        // rather than one looked up when the tap happens.
        holder.iconIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mOnItemClickListener!=null){
					mOnItemClickListener.onItemClick(position);
				}
			}
		});
    }

    @Override
    public int getItemCount() {
        // datas must not be null, because its size is read directly.
        return datas.size();
    }

    public  class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView iconIv;
        TextView nameTv,contentTv;
        public MyViewHolder(View view) {
            super(view);
            iconIv = (ImageView) view.findViewById(R.id.item_privilege_icon_iv);
            nameTv= (TextView) view.findViewById(R.id.item_privilege_icon_name_tv);
            contentTv = (TextView) view.findViewById(R.id.item_privilege_icon_content_tv);
        }

    }



}
