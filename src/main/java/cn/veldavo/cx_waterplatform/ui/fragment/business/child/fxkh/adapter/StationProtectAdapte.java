/*
 * Shows one row per StationProjectBean.RowsBean, with the station name from getDwmc, the content
 * text and three time values. For each row, getView picks one of two layouts from the length of
 * the content's leading part. Long content hides firstLL and shows getSwtm in tvUptimes inside
 * secondLL. Otherwise secondLL is hidden and getSwtm goes to tvUptime in firstLL. The holder's
 * view fields are injected by ButterKnife when the holder is built, and the holder is cached as
 * the row's tag.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.StationProjectBean;

import java.util.List;

public class StationProtectAdapte extends BaseAdapter {
    List<StationProjectBean.RowsBean> list;
    Context context;

    public StationProtectAdapte(List<StationProjectBean.RowsBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // The row is inflated against the parent for its layout params but not attached,
            // because the list adds it.
            convertView = LayoutInflater.from(context).inflate(R.layout.station_protect_adapter_view, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvStationName.setText(list.get(position).getDwmc());
        // Both blocks get their visibility set on every call, because a recycled row keeps
        // whichever block the previous row left visible.
        if (isChange(list.get(position).getContent())) {
            viewHolder.firstLL.setVisibility(View.GONE);
            viewHolder.secondLL.setVisibility(View.VISIBLE);
            viewHolder.tvUptimes.setText(list.get(position).getSwtm());
        } else {
            viewHolder.secondLL.setVisibility(View.GONE);
            viewHolder.firstLL.setVisibility(View.VISIBLE);
            viewHolder.tvUptime.setText(list.get(position).getSwtm());
        }
        viewHolder.tvUpwater.setText(list.get(position).getContent());
        viewHolder.tvUptime.setText(list.get(position).getSwtm());
        // These two times are filled no matter which layout was chosen.
        viewHolder.tvLooktime.setText(list.get(position).getXcjltm());
        viewHolder.tvWritektime.setText(list.get(position).getJsjltm());
        return convertView;
    }

    /**
     * 判断是否需要两行样式显示
     * 超过6个字则为两行布局
     */
    private boolean isChange(String content) {
        // The text before the first "】" is measured, including any leading "【". For example,
        // "【abc】xyz" gives "【abc", which has length 4, so the one-line layout is kept. Content
        // with no "】" is measured whole. Content made only of "】" splits into an empty array, so
        // [0] throws. content must not be null.
        if (content.split("】")[0].length() > 6) {

            return true;
        } else {
            return false;
        }
    }

    static class ViewHolder {
        @Bind(R.id.planFileImage)
        ImageView planFileImage;
        @Bind(R.id.tv_station_name)
        TextView tvStationName;
        @Bind(R.id.tv_upwater)
        TextView tvUpwater;
        @Bind(R.id.tv_uptime)
        TextView tvUptime;
        @Bind(R.id.firstLL)
        LinearLayout firstLL;
        @Bind(R.id.tv_uptimes)
        TextView tvUptimes;
        @Bind(R.id.secondLL)
        LinearLayout secondLL;
        @Bind(R.id.tv_looktime)
        TextView tvLooktime;
        @Bind(R.id.tv_writektime)
        TextView tvWritektime;

        ViewHolder(View view) {
            // The fields are injected here by ButterKnife through
            // StationProtectAdapte$ViewHolder$$ViewBinder, so they must stay non-private.
            ButterKnife.bind(this, view);
        }
    }
}
