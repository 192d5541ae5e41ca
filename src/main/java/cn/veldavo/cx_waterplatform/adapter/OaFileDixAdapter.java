/*
 * Feeds a flat list of file attachment entries to an AdapterView and reuses inflated rows through
 * a holder stored as each row's tag. The constructor registers a progress listener with
 * DownLoadFile through a class-level setter, and every progress callback redraws the whole list.
 * Each row shows only the entry's original file name.
 */
package cn.veldavo.cx_waterplatform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.OaFileBean;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter.DownLoadFile;
import cn.veldavo.cx_waterplatform.view.DowloadProgressView;

import java.util.List;

public class OaFileDixAdapter extends BaseAdapter {
    Context context;
    List<OaFileBean.RowsBean.FilelistBean> filelistBeans;

    public OaFileDixAdapter(List<OaFileBean.RowsBean.FilelistBean> filelistBeans, Context context) {
        this.filelistBeans = filelistBeans;
        this.context = context;
        // The field initializer for downloadListener runs before the constructor body, so a
        // non-null listener is registered here as soon as the adapter is built.
        DownLoadFile.setListener(downloadListener);
    }


    private DownLoadFile.DownloadListener downloadListener = new DownLoadFile.DownloadListener() {

        @Override
        public void progress(int p) {
            // The progress value p is not used; each callback simply rebinds every visible row.
            notifyDataSetChanged();
        }
    };


    @Override
    public int getCount() {
        // The count follows the list passed in, so a null list throws here.
        return filelistBeans.size();
    }

    @Override
    public OaFileBean.RowsBean.FilelistBean getItem(int i) {
        return filelistBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids move whenever entries are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // Inflating against the parent with attachToRoot false keeps the row's XML layout
            // params without adding it to the parent twice.
            view = LayoutInflater.from(context).inflate(R.layout.oa_file_item_appendix, viewGroup, false);
            holder = new ViewHolder();
            holder.tv9 = view.findViewById(R.id.tv9);
            holder.tv10 = view.findViewById(R.id.tv10);
            holder.iv_oa_file_down = view.findViewById(R.id.iv_oa_file_down);
            holder.dpv_oa_file_progress = view.findViewById(R.id.dpv_oa_file_progress);
            holder.tv_oa_file_finish = view.findViewById(R.id.tv_oa_file_finish);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        OaFileBean.RowsBean.FilelistBean item = getItem(i);
        holder.tv10.setText(item.getFileorgname());
        return view;
    }


    class ViewHolder {
        public ImageView iv_oa_file_down;
        public TextView tv_oa_file_finish;
        public TextView tv9;
        public TextView tv10;
        public DowloadProgressView dpv_oa_file_progress;
    }
}
