/*
 * Shows a fixed array of strings, one per row, in the customdialogtextview layout, reusing rows
 * the list hands back. The array is stored as given and must be non-null, since getCount reads its
 * length. getItem returns null and getItemId returns 0, so callers work from the position.
 */
package com.valsadex.talnevia.drawpath;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valsadex.locationsaverfinal.R;

public final class StringArrayAdapter extends
        BaseAdapter {
    private String[] items;
    private Context context;

    public StringArrayAdapter(Context context, String[] items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getCount() {
        return this.items.length;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        // A recycled row already holds the inflated layout, so only its text is replaced.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(this.context);

            view = inflater.inflate(R.layout.customdialogtextview, null);
        }

        TextView textView = (TextView) view
                .findViewById(R.id.textcustomdialog);
        // The position indexes the array directly; one outside it throws
        // ArrayIndexOutOfBoundsException.
        textView.setText(this.items[position]);

        return view;
    }
}
