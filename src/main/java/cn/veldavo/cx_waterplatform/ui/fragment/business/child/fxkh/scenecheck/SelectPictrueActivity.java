/*
 * Picks images from the device and returns them to the calling activity. getImageUrl asks
 * MediaStore for the file paths of external JPG, JPEG and PNG images, wraps each in a
 * SelectImageBean, and shows them in a three-column grid through CheckRecyclerAdapter. The same
 * list object goes to the adapter, along with the selection limit from PICTURE_SELECT_NUM. The OK
 * button later reads the check field of those beans. The OK button returns the checked beans under
 * PICTURE_RESULT with RESULT_OK. The cancel action and the left title text finish without setting
 * a result.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.SelectImageBean;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.adapter.CheckRecyclerAdapter;
import cn.veldavo.cx_waterplatform.view.TitleBar;

import java.util.ArrayList;
import java.util.Collections;

public class SelectPictrueActivity extends AppCompatActivity {
    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.pictureRecyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.okBtn)
    TextView okBtn;
    /**
     * The field starts at 9, and onCreate replaces it with the caller's extra before the adapter
     * is built.
     */
    private int selectPictureNum=9;

    public CheckRecyclerAdapter adapter;
    public ArrayList<SelectImageBean> list;
    public final static String PICTURE_RESULT="picture_result";
    public final static String PICTURE_SELECT_NUM="picture_select_num";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pictrue);
        ButterKnife.bind(this);
        // If the intent has no PICTURE_SELECT_NUM extra, the limit stays at 9.
        selectPictureNum=getIntent().getIntExtra(PICTURE_SELECT_NUM,9);
        titleBar.setTitle("选择图片");
        titleBar.setActionTextColor(ContextCompat.getColor(this,R.color.white));
        // Cancelling calls finish() without setResult, so the caller receives RESULT_CANCELED and
        // no data.
        titleBar.addAction(new TitleBar.TextAction("取消") {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
        titleBar.setLeftTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // This must run after ButterKnife.bind, because it sets the layout manager and adapter on
        // recyclerView.
        getImageUrl();

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 先集中所有选中的照片
                ArrayList<SelectImageBean> beanList=new ArrayList<>();
                for (int i=0;i<list.size();i++){
                    // check == 1 marks a bean as selected, and any other value leaves it out.
                    if (list.get(i).check==1){
                        beanList.add(list.get(i));
                    }
                }
                // With nothing selected, the activity stays open and only shows a toast.
                if (beanList.size()==0){
                    Toast.makeText(SelectPictrueActivity.this,"您还没有选择图片",Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent = new Intent();
                    // The ArrayList goes through the Serializable putExtra overload, so the caller
                    // reads it back under PICTURE_RESULT.
                    intent.putExtra(PICTURE_RESULT,beanList);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });

    }


    /**
     * 查询手机上的图片路径地址
     */
    public void getImageUrl() {

        list = new ArrayList<>();
        ContentResolver contentResolver = getContentResolver();
        // Only the DATA column, the file path, is requested. The three MIME types are ORed through
        // placeholders, and results are sorted by DATE_MODIFIED in the default ascending order.
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA},
                MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpg", "image/jpeg", "image/png"},
                MediaStore.Images.Media.DATE_MODIFIED);

        while (cursor.moveToNext()) {
            //path路径即为查找到的图片的地址
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            SelectImageBean bean = new SelectImageBean();
            bean.setUri(path);
            list.add(bean);
        }
        // The cursor is closed as soon as every path has been copied into beans, before the
        // adapter is created.
        cursor.close();
        // Reversing the ascending result puts the most recently modified images first. For
        // example, modified times 1, 2, 3 are shown as 3, 2, 1.
        Collections.reverse(list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter gets the same list instance that the OK handler scans, together with
        // selectPictureNum.
        adapter = new CheckRecyclerAdapter(this, list,selectPictureNum);
        recyclerView.setAdapter(adapter);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This sets the three bound view fields back to null.
        ButterKnife.unbind(this);
    }
}
