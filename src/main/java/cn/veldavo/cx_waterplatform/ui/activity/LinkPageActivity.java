package cn.veldavo.cx_waterplatform.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.veldavo.cx_waterplatform.R;

/**
 * The first-run page, shown while no user is saved: it opens the user agreement and leads on to
 * the login screen.
 */
public class LinkPageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link_page);
        findViewById(R.id.link_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LinkPageActivity.this, AgreementActivity.class));
            }
        });
        findViewById(R.id.link_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LinkPageActivity.this, LGActivity.class));
                finish();
            }
        });
    }
}
