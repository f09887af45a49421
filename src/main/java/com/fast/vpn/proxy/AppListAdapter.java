/*
 * Shows each AppInfoModel as a checkable row with its icon, reusing recycled rows, and reports
 * taps through a ResultCallback. The check mark comes only from the model, so a tap shows only
 * after the callback's owner updates isSelected and refreshes the adapter.
 */
package com.fast.vpn.proxy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.fast.vpn.model.AppInfoModel;

import app.ads.loader.ResultCallback;

import java.util.List;

/**
 * Rows of the per-app screen: icon, name and a check for each app; a tap hands the position and
 * the app to the callback.
 */
public class AppListAdapter extends BaseAdapter {

    public final List<AppInfoModel> apps;
    public final ResultCallback<AppInfoModel> callback;

    public AppListAdapter(List<AppInfoModel> apps, ResultCallback<AppInfoModel> callback) {
        this.apps = apps;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public AppInfoModel getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The cast relies on the platform's multiple-choice row being a bare CheckedTextView; a
        // recycled row is of the same kind.
        CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false));
        final AppInfoModel app = apps.get(position);
        row.setText(app.getAppName());
        row.setCompoundDrawablesRelativeWithIntrinsicBounds(app.getAppIcon(), null, null, null);
        row.setChecked(app.isSelected());
        // Set again on every bind, so a recycled row reports its current position and app rather
        // than the ones it was first built for.
        row.setOnClickListener(v -> callback.onResult(position, app));
        return row;
    }
}
