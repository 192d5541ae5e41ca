/* Stand-in for SmartTable's OnColumnItemClickListener (not served by any registry): a tapped content
   cell of a column, with its text, its value and its row. */
package com.bin.david.form.listener;

import com.bin.david.form.data.column.Column;

public interface OnColumnItemClickListener<T> {
    void onClick(Column<T> column, String value, T t, int position);
}
