/*
 * Caches one inflated row view and its child views for list adapters. The holder is stored as the
 * row's tag, so a recycled row can hand back its holder. findView looks up each view id once and
 * then serves it from a SparseArray.
 */
package com.tencent.tgalive.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder {
	private SparseArray<View> views;
	private int position;
	private View convertView;
	private Context context;
	private int layoutId;

	public ViewHolder(Context context, ViewGroup parent, int layoutId,
			int position) {
		this.context = context;
		this.layoutId = layoutId;
		this.position = position;
		this.views = new SparseArray<View>();
		convertView = LayoutInflater.from(context).inflate(layoutId, parent,
				false);
		// The tag links the row to this holder, which is what lets get recover it from a recycled
		// convertView.
		convertView.setTag(this);
	}

	public static ViewHolder get(Context context, View convertView,
			ViewGroup parent, int layoutId, int position) {
		if (convertView == null) {
			return new ViewHolder(context, parent, layoutId, position);
		}
		// The recycled row keeps its holder and cached children; only the position changes.
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.position = position;
		return holder;
	}

	/**
	 * 通过viewId获取控件
	 */
	public <T extends View> T findView(int viewId) {
		// A missing cache entry triggers findViewById, and the result is stored even if it is
		// null.
		View view = views.get(viewId);
		if (view == null) {
			view = convertView.findViewById(viewId);
			views.put(viewId, view);
		}
		return (T) view;
	}

	public View getConvertView() {
		return convertView;
	}
}
