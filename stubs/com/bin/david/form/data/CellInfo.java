/* Stand-in for SmartTable's CellInfo (not served by any registry): where a content cell sits and the
   text it shows, handed to the cell background format. */
package com.bin.david.form.data;

public class CellInfo {
    public int row;
    public int col;
    public String value;

    public CellInfo(int row, int col, String value) {
        this.row = row;
        this.col = col;
        this.value = value;
    }
}
