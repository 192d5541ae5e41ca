/*
 * Shows a table of reservoirs with three groups of contact people, and opens a popup from which a
 * listed phone number can be dialed. onCreate reads a pixel offset from the arguments,
 * onCreateView binds vhTable and looks up rfTable, and onLazyInitView runs initData, which
 * registers a long-click on vhTable and then calls requestDate. The POST response fills
 * contentData, one ReservoirContentBean per row and the trimmed stringList, then builds rfTable's
 * grouped columns from the beans. A tap on a reservoir name or a long-click on a vhTable row both
 * end in showWindow, a bottom popup of "name:phone" entries. onDestroyView cancels the pending
 * request and releases the bound view.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxzrr;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.ReservoirContentBean;
import cn.veldavo.cx_waterplatform.bean.ShuiQinBean;
import cn.veldavo.cx_waterplatform.callback.JsonCallback;
import cn.veldavo.cx_waterplatform.utils.CommonMethod;
import cn.veldavo.cx_waterplatform.view.CustomPopWindow;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableView;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTwoTitle2TableView;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTwoTitleAdapter;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.bin.david.form.data.format.bg.ICellBackgroundFormat;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.table.TableData;
import com.bin.david.form.listener.OnColumnItemClickListener;
import com.bin.david.form.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

public class ReservoirFM extends SwipeBackFragment {
    /**
     * Pixel offset kept as a string from the "TITLE" argument; showWindow runs Integer.parseInt on
     * it, so a null or non-numeric value throws NumberFormatException when the popup opens.
     */
    private String height;
    /**
     * Holds one bean per contentData row, in the same order, so a row position from rfTable
     * indexes this list directly; initData replaces it with an empty list.
     */
    private List<ReservoirContentBean> reservoirContentBeans;
    private CustomPopWindow mCustomPopWindow;
    private SmartTable<ReservoirContentBean> rfTable;
    View view;
    private PopupWindow window;
    /**
     * Holds the response rows minus the first and last; it is assigned only in onResponse, so the
     * vhTable long-click needs a response to have arrived first.
     */
    private List<List<String>> stringList;
    /**
     * Scratch array shared by every getView call of the popup adapter; each call overwrites it, so
     * the number a row dials is kept in that row's phone view tag instead.
     */
    private String[] split;
    @Bind(R.id.vhTable)
    VHTwoTitle2TableView vhTable;

    /**
     * The offset travels in the arguments Bundle under "TITLE", the same key onCreate reads back.
     */
    public static ReservoirFM newInstance(String height) {
        Bundle args = new Bundle();
        ReservoirFM fragment = new ReservoirFM();
        args.putString("TITLE", height);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //获取参数
        Bundle args = getArguments();
        if (null != args) {
            height = args.getString("TITLE");
        }

    }

    /**
     * Passed with the response rows to VHTableView.updataTable; the response loop then reads
     * contentData as one List<String> per row.
     */
    public List<String> titleData = new ArrayList<>();
    public List<List<String>> contentData = new ArrayList<>();
    public List<String> headOneTitleData = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // vhTable is bound through ButterKnife while rfTable is looked up directly; both ids must
        // exist in reservoir__fm for initData and onResponse to use them.
        View view = inflater.inflate(R.layout.reservoir__fm, container, false);
        ButterKnife.bind(this, view);
        rfTable = view.findViewById(R.id.rf_table);
        return view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initData();

    }

    /**
     * Prepares vhTable and starts the request; neither table gets data until the response arrives.
     */
    public void initData() {
        // Called statically on FontStyle rather than on rfTable's config, with 15sp converted to
        // pixels for this context.
        FontStyle.setDefaultTextSize(DensityUtils.sp2px(getContext(), 15));
        // A fresh empty list on each call; the loop in onResponse appends one bean per row to it.
        reservoirContentBeans = new ArrayList<>();
        vhTable.setLoadMoreEnable(false);
        vhTable.setRefreshEnable(false);
        // Position indexes stringList, the trimmed rows. Column pairs 3/6, 7/10 and 11/13 hold
        // "、"-separated names and phones matched by index, e.g. "A、B" with "1、2" gives "A:1" and
        // "B:2". Each phone list needs at least as many entries as its names. An entry repeated
        // across groups is listed once.
        vhTable.setRowLongClickListener(new VHTwoTitle2TableView.RowLongClickListener() {
            @Override
            public void onLongClick(int position) {
                // With the first response row trimmed off, position p here reads what was response
                // row p + 1.
                List<String> rowStrings = stringList.get(position);
                // This local list shadows the field; the field was read only on the line above.
                List<String> stringList = new ArrayList<>();
                String[] names = rowStrings.get(3).split("、");
                String[] zuPhoneNuber = rowStrings.get(6).split("、");
                for (int i = 0; i < names.length; i++) {
                    String s = names[i] + ":" + zuPhoneNuber[i];
                    if (!stringList.contains(s)) {
                        stringList.add(names[i] + ":" + zuPhoneNuber[i]);
                    }
                }
                String[] names0 = rowStrings.get(7).split("、");
                String[] zuPhoneNuber0 = rowStrings.get(10).split("、");
                for (int i = 0; i < names0.length; i++) {
                    String s = names0[i] + ":" + zuPhoneNuber0[i];
                    if (!stringList.contains(s)) {
                        stringList.add(names0[i] + ":" + zuPhoneNuber0[i]);
                    }
                }
                String[] names1 = rowStrings.get(11).split("、");
                String[] zPhoneNuber = rowStrings.get(13).split("、");
                for (int i = 0; i < names1.length; i++) {
                    String s = names1[i] + ":" + zPhoneNuber[i];
                    if (!stringList.contains(s)) {
                        stringList.add(names1[i] + ":" + zPhoneNuber[i]);
                    }
                }
                showWindow(stringList);
            }
        });
        // The long-click listener is registered before the request starts, so it is in place
        // whatever time the response takes.
        requestDate();

    }

    /**
     * Each call inflates a new call_list_dialog and replaces the view and window fields; every
     * entry in stringList must have the form "name:phone".
     */
    private void showWindow(List<String> stringList) {
        view = LayoutInflater.from(getContext()).inflate(R.layout.call_list_dialog, null);
        LinearLayout ll = view.findViewById(R.id.ll);
        ListView listView = view.findViewById(R.id.list);
        window = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        window.setContentView(view);
        // For example, if getHeightPixels gives 1920, dip2px(56) gives 168 and height is "100",
        // the popup is 1920 - 168 - 100 = 1652 pixels tall.
        int heightPixels = CommonMethod.getHeightPixels(getContext());
        window.setHeight(heightPixels - CommonMethod.dip2px(56) - Integer.parseInt(height));
        // Focusable and outside-touchable, so the popup takes input focus and can react to taps
        // outside its bounds.
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        // A semi-transparent black backdrop covers the popup's area while it shows.
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#66000000"));
        window.setBackgroundDrawable(dw);
        // Tapping the ll container closes the popup.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss(); //点击屏幕，关闭悬浮窗口
            }
        });
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                window.dismiss();
            }
        });
        // Shows one row per entry of the list passed to showWindow.
        listView.setAdapter(new BaseAdapter() {
            class ViewHolder {
                @Bind(R.id.name)
                TextView name;
                @Bind(R.id.phone)
                TextView phone;
                @Bind(R.id.lll)
                LinearLayout lll;
            }

            @Override
            public int getCount() {
                return stringList.size();
            }

            @Override
            public Object getItem(int i) {
                return stringList.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                ViewHolder holder;
                // A new row is inflated only when no recycled view is offered; a recycled one
                // carries its holder in its tag.
                if (view == null) {
                    holder = new ViewHolder();
                    view = LayoutInflater.from(getContext()).inflate(R.layout.call_list_dialog_item, viewGroup, false);
                    holder.lll = view.findViewById(R.id.lll);
                    holder.name = view.findViewById(R.id.tv_person);
                    holder.phone = view.findViewById(R.id.tv_phone);
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }
                String s = (String) getItem(i);
                // Each entry needs text after its first ':'; split drops trailing empty strings,
                // so "A:" yields only split[0]. "A:1" gives name A and phone 1.
                split = s.split(":");
                holder.name.setText(split[0]);
                holder.phone.setText(split[1]);
                // The tag pins this row's phone number, since the split field is overwritten on
                // the next getView.
                holder.phone.setTag(split[1]);
                holder.lll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String tag = (String) holder.phone.getTag();
                        // ACTION_DIAL opens the dialer with the number filled in without placing
                        // the call; FLAG_ACTIVITY_NEW_TASK is set on the intent before
                        // getContext() starts it.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tag));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                    }
                });
                return view;
            }
        });
        // Shown at the bottom of the decor view with zero offsets; with the reduced height, a band
        // of 56dp plus the height offset stays uncovered at the top.
        window.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        window.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * The fragment itself is the request tag, so cancelTag(this) in onDestroyView matches this
     * call; all table building happens in onResponse.
     */
    public void requestDate() {

        OkHttpUtils
                .post("http://203.0.113.1:9016/csxswms/api/wczrz/getSkzrr.do")
                .tag(this)
                .execute(new JsonCallback<ShuiQinBean>(ShuiQinBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, ShuiQinBean s, Request request, @Nullable Response response) {
                        // A null rows list returns at once, leaving contentData, the beans,
                        // stringList and rfTable untouched.
                        if (s.getRows() == null) return;
                        VHTableView.updataTable(s.getRows(), titleData, contentData, 0);

                        // Each row must hold at least 15 strings; indexes 0 to 14 map to the bean,
                        // with 12 feeding glizhiwu, 13 gliphone and 14 glidanwei.
                        for (int i = 0; i < contentData.size(); i++) {
                            List<String> strings = contentData.get(i);
                            ReservoirContentBean beanContentBean = new ReservoirContentBean();
                            beanContentBean.setShuikuName(strings.get(0));
                            beanContentBean.setSuozaiz(strings.get(1));
                            beanContentBean.setShuikutype(strings.get(2));
                            beanContentBean.setZfuname(strings.get(3));
                            beanContentBean.setZfudanwei(strings.get(4));
                            beanContentBean.setZfzhiwei(strings.get(5));
                            beanContentBean.setZfphone(strings.get(6));
                            beanContentBean.setZguname(strings.get(7));
                            beanContentBean.setZgudanwei(strings.get(8));
                            beanContentBean.setZguzhiwu(strings.get(9));
                            beanContentBean.setZguphone(strings.get(10));
                            beanContentBean.setGliuname(strings.get(11));
                            beanContentBean.setGlidanwei(strings.get(14));
                            beanContentBean.setGlizhiwu(strings.get(12));
                            beanContentBean.setGliphone(strings.get(13));
                            reservoirContentBeans.add(beanContentBean);
                        }
                        // Needs at least two rows: with one, remove(0) then runs on an empty list
                        // and throws; with five rows, original rows 1 to 3 remain. The beans above
                        // were built before this trim.
                        s.getRows().remove(s.getRows().size() - 1);
                        s.getRows().remove(0);
                        // stringList refers to the trimmed rows list of s itself.
                        stringList = s.getRows();
                        // The second constructor argument names the ReservoirContentBean field
                        // SmartTable reads for this column's cells.
                        Column<String> shuiKuName = new Column<>("水库名称", "shuikuName");
                        shuiKuName.setAutoCount(true);
                        // setFixed(true) pins the reservoir name column while the other columns
                        // scroll horizontally.
                        shuiKuName.setFixed(true);

                        shuiKuName.setOnColumnItemClickListener(new OnColumnItemClickListener<String>() {
                            @Override
                            public void onClick(Column<String> column, String value, String s, int position) {
                                ReservoirContentBean beanContentBean = reservoirContentBeans.get(position);
                                List<String> phoneNumber = new ArrayList<>();
                                String zfuname = beanContentBean.getZfuname();
                                String zfphone = beanContentBean.getZfphone();
                                String zfPhone = zfuname + ":" + zfphone;
                                String zguname = beanContentBean.getZguname();
                                String zguphone = beanContentBean.getZguphone();
                                String zgPhone = zguname + ":" + zguphone;
                                String gliuname = beanContentBean.getGliuname();
                                String gliphone = beanContentBean.getGliphone();
                                String gliPhone = gliuname + ":" + gliphone;
                                phoneNumber.add(zfPhone);
                                phoneNumber.add(zgPhone);
                                phoneNumber.add(gliPhone);
                                showWindow(phoneNumber);

                            }
                        });

                        Column<String> szz = new Column<>("所在乡镇", "suozaiz");
                        szz.setAutoCount(true);

                        Column<String> sklx = new Column<>("水库类型", "shuikutype");
                        sklx.setAutoCount(true);

                        Column<String> xm = new Column<>("姓名", "zfuname");
                        xm.setAutoCount(true);
                        Column<String> dw = new Column<>("单位", "zfudanwei");
                        dw.setAutoCount(true);

                        Column<String> zhiw1 = new Column<>("职务", "zfzhiwei");
                        zhiw1.setAutoCount(true);

                        Column<String> dh = new Column<>("移动电话", "zfphone");
                        dh.setAutoCount(true);

                        // A parent column with four children makes a two-level header: "政府责任人"
                        // spans 姓名, 单位, 职务 and 移动电话 for the zf fields.
                        Column<String> zfu = new Column<>("政府责任人", xm, dw, zhiw1, dh);


                        Column<String> xm1 = new Column<>("姓名", "zguname");
                        xm1.setAutoCount(true);
                        Column<String> dw1 = new Column<>("单位", "zgudanwei");
                        dw1.setAutoCount(true);

                        Column<String> zhiw2 = new Column<>("职务", "zguzhiwu");
                        zhiw2.setAutoCount(true);

                        Column<String> dh2 = new Column<>("移动电话", "zguphone");

                        // Same grouping for the zg fields of each bean.
                        Column<String> zg = new Column<>("主管部门责任人", xm1, dw1, zhiw2, dh2);


                        Column<String> xm2 = new Column<>("姓名", "gliuname");
                        xm2.setAutoCount(true);

                        Column<String> dw2 = new Column<>("单位", "glidanwei");
                        dw2.setAutoCount(true);

                        Column<String> zhiw3 = new Column<>("职务", "glizhiwu");
                        zhiw3.setAutoCount(true);

                        Column<String> dh4 = new Column<>("移动电话", "gliphone");


                        // Same grouping for the gli fields; note that glidanwei came from row
                        // index 14.
                        Column<String> gl = new Column<>("管理单位责任人", xm2, dw2, zhiw3, dh4);

                        // Even rows get base_bg. Odd rows are transparent.
                        ICellBackgroundFormat<CellInfo> backgroundFormat = new BaseCellBackgroundFormat<CellInfo>() {
                            @Override
                            public int getBackGroundColor(CellInfo cellInfo) {
                                // With SmartTable's row numbering, rows 0, 2, 4 and so on take
                                // base_bg.
                                if (cellInfo.row % 2 == 0) {
                                    return ContextCompat.getColor(getActivity(), R.color.base_bg);
                                }
                                return Color.TRANSPARENT;
                            }
                        };

                        // 使用构造参数创建表格数据
                        TableData<ReservoirContentBean> tableData = new TableData<>("", reservoirContentBeans, shuiKuName, szz, sklx, zfu, zg, gl);
                        // setShowCount(false) keeps SmartTable from drawing a count row for the
                        // columns marked setAutoCount.
                        tableData.setShowCount(false);
                        rfTable.getConfig().setSequenceHorizontalPadding(50);
                        rfTable.getConfig().setContentCellBackgroundFormat(backgroundFormat);
                        // Row and column sequence numbers and the table title are all hidden, so
                        // only the column headers and cells show.
                        rfTable.getConfig().setShowYSequence(false);
                        rfTable.getConfig().setShowXSequence(false);
                        rfTable.getConfig().setShowTableTitle(false);
                        // Column headers get white text on the text_color_2485ec background.
                        rfTable.getConfig().setColumnTitleStyle(new FontStyle().setTextColor(Color.WHITE));
                        rfTable.getConfig().setColumnTitleBackground(new BaseBackgroundFormat(getResources().getColor(R.color.text_color_2485ec)));
                        rfTable.setTableData(tableData);
                    }
                });
    }

    public void notifyHeadTable() {
        headOneTitleData.add("政府责任人");
        headOneTitleData.add("主管部门责任人");
        headOneTitleData.add("管理单位责任人");
        VHTwoTitleAdapter twoTitleAdapter = new VHTwoTitleAdapter(getContext(), headOneTitleData, titleData, contentData);
        vhTable.setAdapter(twoTitleAdapter);
    }

    private void showTipsView(final String phone) {
        final View contentView = LayoutInflater.from(getContext()).inflate(R.layout.call_list_dialog_item, null);
        TextView tvPhone = contentView.findViewById(R.id.tv_phone);
        tvPhone.setText(phone);
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(contentView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .create();
        mCustomPopWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takePhone(phone);
            }
        });
    }

    private void takePhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        // cancelTag(this) cancels any request still pending under the tag set in requestDate, and
        // unbind then sets vhTable back to null through the ViewBinder.
        super.onDestroyView();
        OkHttpUtils.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
    }
}
