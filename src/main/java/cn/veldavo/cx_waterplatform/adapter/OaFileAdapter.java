/*
 * Lists OaFileBean rows, each showing four text fields and a nested PullListView of that row's
 * attached files. Constructing the adapter hands DownLoadFile a listener, and every progress
 * report it sends triggers notifyDataSetChanged, which rebinds the visible rows. Each bind gives
 * the nested list a new OaFileDixAdapter over the row's file list.
 */
package cn.veldavo.cx_waterplatform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.OaFileBean;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter.DownLoadFile;
import cn.veldavo.cx_waterplatform.view.loading.PullListView;

import java.util.List;

public class OaFileAdapter extends BaseAdapter {
    List<OaFileBean.RowsBean> rowsBeans;
    Context context;
    /**
     * Redraws the whole list on each call, whatever position the download reports.
     */
    private DownLoadFile.DownloadListener downloadListener = new DownLoadFile.DownloadListener() {
        @Override
        public void progress(int position) {
            OaFileAdapter.this.notifyDataSetChanged();
        }
    };


    public OaFileAdapter(List<OaFileBean.RowsBean> rowsBeans, Context context) {
        this.rowsBeans = rowsBeans;
        this.context = context;
        // Done in the constructor, so progress reports can reach this adapter as soon as it
        // exists.
        DownLoadFile.setListener(downloadListener);
    }

    @Override
    public int getCount() {
        return rowsBeans.size();
    }

    @Override
    public OaFileBean.RowsBean getItem(int position) {
        return rowsBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OaFileAdapter.ViewHolder viewHolder;
        // Views are looked up with findViewById only when a row is inflated and are cached in the
        // holder; reused rows take them from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.oa_file_item, parent, false);
            viewHolder = new OaFileAdapter.ViewHolder();
            viewHolder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
            viewHolder.tv4 = (TextView) convertView.findViewById(R.id.tv4);
            viewHolder.tv6 = (TextView) convertView.findViewById(R.id.tv6);
            viewHolder.tv8 = (TextView) convertView.findViewById(R.id.tv8);
            viewHolder.pv_oa_file_sub = (PullListView) convertView.findViewById(R.id.pv_oa_file_sub);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OaFileAdapter.ViewHolder) convertView.getTag();
        }


        // Only tv1, tv4, tv6 and tv8 are filled with text; the layout must contain these ids and pv_oa_file_sub.
        OaFileBean.RowsBean rowsBean = getItem(position);
        viewHolder.tv1.setText(rowsBean.getGwmc());
        viewHolder.tv4.setText(rowsBean.getSfck());
        viewHolder.tv6.setText(rowsBean.getZhmc());
        viewHolder.tv8.setText(rowsBean.getFwsj());

        // The file list goes straight to the nested adapter, and showRecycler creates a new
        // OaFileDixAdapter each time, so nothing from a recycled row's previous list carries over.
        List<OaFileBean.RowsBean.FilelistBean> filelistBeans = rowsBeans.get(position).getFilelist();
        showRecycler(viewHolder, filelistBeans, position);
        return convertView;


    }

    private void showRecycler(ViewHolder holder, List<OaFileBean.RowsBean.FilelistBean> filelistBeans, int position) {
        PullListView pv_oa_file_sub = holder.pv_oa_file_sub;
        OaFileDixAdapter oaFileDixAdapter = new OaFileDixAdapter(filelistBeans,context);
        pv_oa_file_sub.setAdapter(oaFileDixAdapter);
    }

    /**
     * Caches the row's four text views and nested list so that rebinding skips view lookups.
     */
    class ViewHolder {
        public TextView tv1;
        public TextView tv4;
        public TextView tv6;
        public TextView tv8;
        public PullListView pv_oa_file_sub;
    }

}
