package cn.veldavo.cx_waterplatform.view.vhtableview;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * What a table view asks of its adapter: the titles, the cells and the data behind them.
 */
public interface VHBaseAdapter {
    int getContentRows();

    int getContentColumn();

    View getTitleView(int columnPosition, ViewGroup parent);

    View getTableCellView(int contentRow, int contentColum, View convertView, ViewGroup parent);

    Object getItem(int contentRow);

    void OnClickContentRowItem(int row, View convertView);

    List<String> getTitleData();

    void setTitleData(List<String> titleData);

    List<List<String>> getDataList();

    void setDataList(List<List<String>> dataList);
}
