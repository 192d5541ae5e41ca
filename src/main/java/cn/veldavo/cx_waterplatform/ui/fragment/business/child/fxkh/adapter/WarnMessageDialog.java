package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter;

import android.content.Context;

import cn.veldavo.cx_waterplatform.view.MessageDialog;

/**
 * Shows the full text of a warning or flood notice, titled 预警信息.
 */
public class WarnMessageDialog extends MessageDialog {

    public WarnMessageDialog(Context context) {
        super(context);
        setTitleText("预警信息");
    }
}
