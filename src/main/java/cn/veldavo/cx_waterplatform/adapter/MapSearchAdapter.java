/*
 * Feeds a ListView with search results kept in a GCLBBean, whose data is a list of string rows
 * read by index: 1 is the title, 8 the type, 9 an image path and 7 the address. getView reuses a
 * recycled row and its ViewHolder when one is passed in, and inflates map_lv_item only otherwise.
 * The location view of every row gets the click listener passed to the constructor and carries its
 * row position as a tag, so that one listener serves all rows.
 */
package cn.veldavo.cx_waterplatform.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import cn.veldavo.cx_waterplatform.bean.GCLBBean;

import com.bumptech.glide.Glide;

public class MapSearchAdapter extends BaseAdapter {

    private Context context;
    private View.OnClickListener onClickListener;

    public MapSearchAdapter(Context context, View.OnClickListener onClickListener) {
        this.context = context;
        this.onClickListener = onClickListener;
    }

    public GCLBBean getGclbBean() {
        return gclbBean;
    }

    /**
     * Replacing the bean calls notifyDataSetChanged, so the attached list asks for getCount again
     * and redraws its visible rows.
     */
    public void setGclbBean(GCLBBean gclbBean) {
        this.gclbBean = gclbBean;
        notifyDataSetChanged();
    }

    private GCLBBean gclbBean;

    @Override
    public int getCount() {
        // Requires setGclbBean to have supplied a bean with non-null data first; the count is the
        // number of result rows.
        return getGclbBean().getData().size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.map_lv_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.seatchResultTitle.setText(gclbBean.getData().get(position).get(1));
        // TextUtils.isEmpty treats null and the empty string alike, so both clear the type;
        // otherwise a value X is shown as (X). Clearing matters because a recycled row would
        // otherwise keep the previous result's type.
        if (!TextUtils.isEmpty(gclbBean.getData().get(position).get(8))) {
            viewHolder.seatchResultType.setText("(" + gclbBean.getData().get(position).get(8) + ")");
        } else {
            viewHolder.seatchResultType.setText("");
        }
        // The image path from column 9 is appended to a fixed server prefix; dontAnimate skips the
        // crossfade, and a failed load shows pic_logo_d instead.
        Glide.with(context)
                .load("http://203.0.113.10:9016/csxswms/" + gclbBean.getData().get(position).get(9))
                .dontAnimate()
                .error(R.mipmap.pic_logo_d)
                .into(viewHolder.seatchResultImg);
        viewHolder.seatchResultAddress.setText(gclbBean.getData().get(position).get(7));
        // Set on every bind, because a recycled view still holds the position of the row it showed
        // before.
        viewHolder.seatchResultLoaction.setTag(position);
        viewHolder.seatchResultLoaction.setOnClickListener(onClickListener);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.seatch_result_img)
        ImageView seatchResultImg;
        @Bind(R.id.seatch_result_title)
        TextView seatchResultTitle;
        @Bind(R.id.seatch_result_type)
        TextView seatchResultType;
        @Bind(R.id.seatch_result_address)
        TextView seatchResultAddress;
        @Bind(R.id.seatch_result_loaction)
        LinearLayout seatchResultLoaction;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
