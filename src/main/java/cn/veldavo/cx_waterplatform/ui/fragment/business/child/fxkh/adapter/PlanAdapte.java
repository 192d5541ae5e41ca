/*
 * Each row is built in code as a name on the left and a status label on the right. The status
 * comes from looking up the file's original name in the static progress map chosen by type, and
 * tapping an idle label starts a DownLoadFile download. Progress callbacks from DownLoadFile call
 * notifyDataSetChanged, so labels move through 未下载, 下载中 n% and 已下载 as the map fills.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.PlanDataBean;
import cn.veldavo.cx_waterplatform.utils.Urls;

import java.util.List;
import java.util.Map;

/**
 * The plan files of one plan type: each row shows the file name and whether it is downloaded, read
 * from the DownLoadFile progress map of that type (1 防汛, 2 抗旱, 3 其他, otherwise 山洪); tapping
 * 未下载 downloads the file.
 */
public class PlanAdapte extends BaseAdapter {
    private List<PlanDataBean.DataBean> data;
    private Context context;
    private int type;

    public PlanAdapte(List<PlanDataBean.DataBean> data, Context context, int type) {
        this.data = data;
        this.context = context;
        this.type = type;
        // Registers on DownLoadFile through a static setter. The reported position is ignored, and
        // every visible row is rebuilt from the maps.
        DownLoadFile.setListener(new DownLoadFile.DownloadListener() {
            @Override
            public void progress(int position) {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Map keys are original file names, the same string the row shows, so two files with one name
     * in the same type share one status.
     */
    private Map<String, Integer> progressMap() {
        switch (type) {
            case DownLoadFile.FangXunType:
                return DownLoadFile.downloadProgressFangXun;
            case DownLoadFile.KangHanType:
                return DownLoadFile.downloadProgressKangHan;
            case DownLoadFile.QiTaType:
                return DownLoadFile.downloadProgressQiTa;
            default:
                return DownLoadFile.downloadProgressShanHong;
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public PlanDataBean.DataBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows are assumed to be ones this method built, with child 0 as the name and
        // child 1 as the status.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            row.setPadding(pad, pad, pad, pad);
            row.setGravity(Gravity.CENTER_VERTICAL);
            TextView name = new TextView(context);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            name.setTextColor(ContextCompat.getColor(context, R.color.text_color_34));
            TextView state = new TextView(context);
            state.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // Zero width with weight 1 lets the name take all the space left after the status
            // label's own width.
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(state);
        }
        String name = data.get(position).getFileorgname();
        ((TextView) row.getChildAt(0)).setText(name);
        Integer progress = progressMap().get(name);
        TextView state = (TextView) row.getChildAt(1);
        // A value of 100 or more counts as done. A value from 0 to 99 counts as in progress; for
        // example, 42 shows 下载中 42%. A missing entry or a negative value counts as not downloaded.
        if (progress != null && progress >= 100) {
            state.setText("已下载");
            state.setTextColor(ContextCompat.getColor(context, R.color.text_color_2485ec));
        } else if (progress != null && progress >= 0) {
            state.setText("下载中 " + progress + "%");
            state.setTextColor(ContextCompat.getColor(context, R.color.text_color_2485ec));
        } else {
            state.setText("未下载");
            state.setTextColor(ContextCompat.getColor(context, R.color.text_color_aaaa));
        }
        // The listener is cleared while a download is running or finished, so only a
        // not-downloaded row starts one. It is reset on every bind because rows are recycled.
        state.setOnClickListener(progress != null && progress >= 0 ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlanDataBean.DataBean plan = data.get(position);
                // The address is the download base URL followed by the stored file path; the
                // original name, the position and the type are passed along with it.
                new DownLoadFile().startDownload(position, Urls.DOWLOAD_URL + plan.getFilepath(), plan.getFileorgname(), type);
            }
        });
        return row;
    }
}
