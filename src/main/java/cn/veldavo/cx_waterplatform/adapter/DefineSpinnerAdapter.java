/*
 * Wraps a list of strings in the platform's simple spinner layouts and sets the text of the closed
 * view and of each drop-down row to 14sp. The base ArrayAdapter inflates or recycles each row, and
 * the two overrides only resize its text.
 */
package cn.veldavo.cx_waterplatform.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Spinner adapter for a list of names, shown at 14sp in the closed spinner and in its drop-down.
 */
public class DefineSpinnerAdapter extends ArrayAdapter<String> {

    public DefineSpinnerAdapter(Context context, List<String> items) {
        super(context, android.R.layout.simple_spinner_item, items);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because the root of android.R.layout.simple_spinner_item is a TextView,
        // which ArrayAdapter needs when no text view id is given.
        TextView tv = (TextView) super.getView(position, convertView, parent);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return tv;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) super.getDropDownView(position, convertView, parent);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return tv;
    }
}
