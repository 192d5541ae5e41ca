/*
 * Lists duty staff for a scheduling form; each row shows the person's name, phone number and a
 * spinner that chooses between two fixed duty roles. The caller's list is kept by reference, not
 * copied. Choosing a role writes the role name into that entry's bzxx, and tapping delete removes
 * the entry from that same list. Each time getView binds a row, it maps bzxx to a spinner index
 * and installs fresh listeners for the current position.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.RenYuanBean;
import cn.veldavo.cx_waterplatform.bean.ZhanSuoBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AddSchedulingPersonAdpter extends BaseAdapter {
    private Context mContext;
    private List<RenYuanBean.RowsBean> rowsBeanList;
    List<ZhanSuoBean.RowsBean> mZhanSuoBeanRows;

    public AddSchedulingPersonAdpter(Context mContext, List<RenYuanBean.RowsBean> rowsBeanList) {
        this.mContext = mContext;
        this.rowsBeanList = rowsBeanList;
        // The two role options are built here with ids "0" and "1". Their order in the list
        // matches the spinner index used in getView, so index 1 is "值班领导".
        ZhanSuoBean.RowsBean rowsBean = new ZhanSuoBean.RowsBean();
        rowsBean.setDwid("0");
        rowsBean.setDwmc("一般值班");
        ZhanSuoBean.RowsBean rowsBean1 = new ZhanSuoBean.RowsBean();
        rowsBean1.setDwid("1");
        rowsBean1.setDwmc("值班领导");
        mZhanSuoBeanRows = new ArrayList<>();
        mZhanSuoBeanRows.add(rowsBean);
        mZhanSuoBeanRows.add(rowsBean1);
    }


    @Override
    public int getCount() {
        return rowsBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return rowsBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_adddschedulingperson, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
            // The spinner adapter is attached only when a row is first inflated; recycled rows
            // keep the one already set.
            ZhanSuoSpinnerAdapter adapter = new ZhanSuoSpinnerAdapter(mContext, mZhanSuoBeanRows);
            viewHolder.mStationSelect.setAdapter(adapter);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Any bzxx other than "值班领导", null included, selects index 0, the "一般值班" option.
        if ("值班领导".equals(rowsBeanList.get(position).getBzxx())) {
            viewHolder.mStationSelect.setSelection(1);
        } else {
            viewHolder.mStationSelect.setSelection(0);
        }
        // The selected index is mapped back to its role name and stored in the entry's bzxx, so
        // the list holds the role text rather than the index.
        viewHolder.mStationSelect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int positions, long l) {
                rowsBeanList.get(position).setBzxx(mZhanSuoBeanRows.get(positions).getDwmc());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        viewHolder.mTvPerson.setText(rowsBeanList.get(position).getZhmc());
        viewHolder.mTvNumber.setText(rowsBeanList.get(position).getLxdh());

        // Removing by position shifts later entries down by one. notifyDataSetChanged makes
        // getView rebind the rows, which installs listeners that use the new positions.
        viewHolder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rowsBeanList.remove(position);
                notifyDataSetChanged();
            }
        });
        return view;
    }

    /**
     * Holds one row's views. ButterKnife binds them when the row is inflated, and the holder is
     * kept in the row's tag for reuse.
     */
    class ViewHolder {
        @Bind(R.id.userHeadImage)
        CircleImageView userHeadImage;
        @Bind(R.id.tv_person)
        TextView mTvPerson;
        @Bind(R.id.station_Select)
        Spinner mStationSelect;
        @Bind(R.id.tv_number)
        TextView mTvNumber;
        @Bind(R.id.deleteBtn)
        View deleteBtn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
