/*
 * Generic BaseAdapter that keeps its rows in one list, datas, and calls notifyDataSetChanged after
 * every change so the bound list view redraws. Row views come from a subclass override of getView
 * or, if there is none, from an OnGetViewListener. The list is shared by reference with callers of
 * the list constructor, setModels and getModels, so outside edits change the adapter's rows
 * without a redraw.
 */
package com.sylarix.module.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表适配器：数据放在 datas 中，行视图由子类 getView 或 OnGetViewListener 提供
 */
public class U1CityAdapter<T> extends BaseAdapter {
	protected Context context;
	protected LayoutInflater inflater;
	protected List<T> datas = new ArrayList<T>();
	private OnGetViewListener onGetViewListener;

	public interface OnGetViewListener {
		View onGetView(int position, View convertView, ViewGroup parent);
	}

	/**
	 * Leaves context and inflater null; setContext must run before a subclass uses inflater.
	 */
	public U1CityAdapter() {
	}

	public U1CityAdapter(Context context) {
		setContext(context);
	}

	public U1CityAdapter(Context context, List<T> datas) {
		setContext(context);
		if (datas != null) {
			// Keeps the caller's list object itself; a null list leaves the empty ArrayList in
			// place.
			this.datas = datas;
		}
	}

	public void setContext(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public Context getContext() {
		return context;
	}

	public void setOnGetViewListener(OnGetViewListener onGetViewListener) {
		this.onGetViewListener = onGetViewListener;
	}

	public List<T> getModels() {
		return datas;
	}

	public List<T> getData() {
		return datas;
	}

	public void setModels(List<T> models) {
		// Null becomes a fresh empty list, so getCount never meets null.
		datas = models == null ? new ArrayList<T>() : models;
		notifyDataSetChanged();
	}

	public void setData(List<T> models) {
		setModels(models);
	}

	public void addData(List<T> models) {
		if (models != null) {
			datas.addAll(models);
		}
		notifyDataSetChanged();
	}

	public void addItem(T obj) {
		datas.add(obj);
		notifyDataSetChanged();
	}

	public void addItem(int pos, T obj) {
		// pos must lie between 0 and the current size, or List.add throws.
		datas.add(pos, obj);
		notifyDataSetChanged();
	}

	public void removeItem(T obj) {
		datas.remove(obj);
		notifyDataSetChanged();
	}

	public void clear() {
		datas.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public T getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the row index, so ids shift when rows are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Without a listener the recycled view is handed back unchanged.
		return onGetViewListener == null ? convertView : onGetViewListener.onGetView(position, convertView, parent);
	}
}
