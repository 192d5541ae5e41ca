/*
 * Shows one contact's details in a dialog with buttons to text, call or close. setData copies the
 * name, phone, company and position into the views, loads the avatar, and stores the phone number
 * in mobile, which the message and call buttons read when tapped. The views are bound in onCreate,
 * which Dialog runs when the dialog is first created or shown, so the dialog must be created
 * before setData is called.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.AddressUserBean;

import com.bumptech.glide.Glide;

public class AddressListDialog extends Dialog {
    @Bind(R.id.headImageView)
    ImageView headImageView;
    @Bind(R.id.closeBtn)
    View closeBtn;
    @Bind(R.id.addressDialogPhone)
    TextView addressDialogPhone;
    @Bind(R.id.addressDialogPosition)
    TextView addressDialogPosition;
    @Bind(R.id.addressDialogCompany)
    TextView addressDialogCompany;
    @Bind(R.id.sendMessage)
    View sendMessage;
    @Bind(R.id.sendPhone)
    View sendPhone;
    @Bind(R.id.addressDialogName)
    TextView addressDialogName;
    /**
     * Phone number shared between setData and the click listeners. It is read at click time, so
     * the listeners use the number from the most recent setData call.
     */
    String mobile;

    public AddressListDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_list_dialog);
        ButterKnife.bind(this);
        // Makes the window full screen width after the content is set, with the height fitted to
        // the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Opens an SMS composer with mobile in the "address" extra; the dialog stays open.
        sendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.putExtra("address", mobile);
                intent.setType("vnd.android-dir/mms-sms");
                getContext().startActivity(intent);
            }
        });
        sendPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the dialer with a tel: URI, so mobile "12345" gives "tel:12345".
                // ACTION_DIAL only fills in the number; the user places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + mobile);
                intent.setData(data);
                getContext().startActivity(intent);
                // hide() rather than dismiss() keeps the dialog instance, so it can be shown again
                // with new data.
                hide();
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    public void setData(AddressUserBean.AddressUser user) {
        mobile = user.getMobile();
        addressDialogName.setText(user.getName());
        addressDialogPhone.setText(user.getMobile());
        addressDialogCompany.setText(user.getCompany());
        addressDialogPosition.setText(user.getPosition());
        // With the user drawable as both placeholder and error image, a default avatar shows while
        // the image loads and if loading fails.
        Glide.with(getContext())
                .load(user.getPersonimg())
                .dontAnimate()
                .placeholder(R.drawable.user)
                .error(R.drawable.user)
                .into(headImageView);
    }
}
