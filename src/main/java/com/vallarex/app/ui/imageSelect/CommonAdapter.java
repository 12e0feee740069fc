/*
 * getView gets a ViewHolder from ViewHolder.get, which reuses the holder on convertView or
 * inflates layoutId. It then lets convert fill the row with its item and returns the holder's
 * view. getCount treats a null list as empty, and item ids are the positions.
 */
package com.vallarex.app.ui.imageSelect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter whose rows are inflated from one layout; subclasses fill a row in convert.
 */
public abstract class CommonAdapter extends BaseAdapter {
	protected final Context context;
	protected final List datas;
	private final int layoutId;

	public CommonAdapter(Context context, List datas, int layoutId) {
		this.context = context;
		this.datas = datas;
		this.layoutId = layoutId;
	}

	public abstract void convert(ViewHolder helper, Object item);

	@Override
	public int getCount() {
		return datas == null ? 0 : datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId);
		convert(holder, getItem(position));
		return holder.getConvertView();
	}
}
