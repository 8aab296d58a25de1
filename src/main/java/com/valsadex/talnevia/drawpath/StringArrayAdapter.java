package com.valsadex.talnevia.drawpath;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valsadex.locationsaverfinal.R;

/**
 * Adapter showing a fixed string array, one row per item, in the custom dialog row layout.
 */
public final class StringArrayAdapter extends
        BaseAdapter {
    private String[] items;
    private Context context;

    public StringArrayAdapter(Context arg1, String[] arg2) {
        super();
        this.context = arg1;
        this.items = arg2;
    }

    @Override
    public final int getCount() {
        // A null array throws here, so the array must be set.
        return this.items.length;
    }

    @Override
    public final Object getItem(int arg2) {
        return null;
    }

    @Override
    public final long getItemId(int arg6) {
        return 0L;
    }

    @Override
    public final View getView(int arg5, View arg6, ViewGroup arg7) {
        View view = arg6;

        // Reuses the recycled row when given, inflating only on first use.
        if (arg6 == null) {
            LayoutInflater inflater = LayoutInflater.from(this.context);

            view = inflater.inflate(R.layout.customdialogtextview, null);
        }

        TextView textView = (TextView) view
                .findViewById(R.id.textcustomdialog);
        String str = this.items[arg5];
        textView.setText(str);

        return view;
    }
}
