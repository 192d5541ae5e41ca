/*
 * Binds a sectioned list in which header items fill four text fields and regular items each wrap
 * one file entry. For each file, it builds a local path under the external storage "oafiles"
 * folder and checks it to show a downloaded or not-downloaded label. Two boolean flags on the
 * entry decide whether the divider line is hidden and whether tv9 shows.
 */
package cn.veldavo.cx_waterplatform.adapter;

import android.os.Environment;
import android.support.annotation.NonNull;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.OaFileBean;
import cn.veldavo.cx_waterplatform.bean.OaFileSection;
import cn.veldavo.cx_waterplatform.utils.WPUtils;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OaFileRecieveAdapter extends BaseSectionQuickAdapter<OaFileSection, BaseViewHolder> {

    /**
     * The raw List must hold OaFileSection items, since both convert methods receive its elements
     * as that type.
     */
    public OaFileRecieveAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, OaFileSection item) {

        helper.setText(R.id.tv1, item.header);
        helper.setText(R.id.tv4, item.getSfck());
        helper.setText(R.id.tv6, item.getZhmc());
        helper.setText(R.id.tv8, item.getFwsj());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OaFileSection item) {
        OaFileBean.RowsBean.FilelistBean filelistBean = item.t;
        String uploadpathS = filelistBean.getUploadpath();
        boolean firstFiles = filelistBean.isFirstFiles();
        boolean lostFiles = filelistBean.isLostFiles();
        String storageDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/oafiles";
        // The substring keeps the last "/" onward. For example, "files/doc/a.pdf" gives "/a.pdf",
        // so the checked path becomes storageDirectory + "/a.pdf". A path with no "/" makes
        // lastIndexOf return -1, and substring then throws.
        String fileEnd = uploadpathS.substring(uploadpathS.lastIndexOf("/"));
        String filePath = storageDirectory + fileEnd;
        // The label reflects only whether that local file exists when the row is bound; it is not
        // refreshed until the row binds again.
        if (WPUtils.fileIsExists(filePath)) {
            helper.setText(R.id.tv_oa_file_finish, "已下载");
        } else {
            helper.setText(R.id.tv_oa_file_finish, "未下载");
        }

        if (lostFiles) {
            // Both branches set the line explicitly so a recycled holder never keeps the state of
            // another file.
            helper.setGone(R.id.v_item_line, true);
        } else {
            helper.setGone(R.id.v_item_line, false);
        }

        if (firstFiles) {
            // The first file of each section shows tv9, and the later files hide it.
            helper.setVisible(R.id.tv9, true);
        } else {
            helper.setVisible(R.id.tv9, false);
        }
        helper.setText(R.id.tv10, filelistBean.getFileorgname());
    }

}
