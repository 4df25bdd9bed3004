/*
 * Generic list adapter that serves items from a List and inflates one fixed layout per row through
 * ViewHolder. It reuses recycled row views and delegates binding each item to the subclass's
 * convert method. The list is held by reference, so changes to it show up in getCount and getItem.
 */
package com.tencent.tgalive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用适配器
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
	protected Context context;
	protected List<T> items;
	protected LayoutInflater inflater;
	private int layoutId;

	public CommonAdapter(Context context, List<T> items, int layoutId) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.layoutId = layoutId;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when items move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the recycled row and its cached child views when convertView is non-null, and
		// inflates a new row otherwise.
		ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId, position);
		convert(holder, getItem(position));
		return holder.getConvertView();
	}

	/**
	 * 抽象方法，让用户自定义数据项的变幻
	 */
	public abstract void convert(ViewHolder holder, T item);

}
