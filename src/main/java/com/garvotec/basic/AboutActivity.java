package com.garvotec.basic;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.garvotec.basic.databinding.ActivityAboutBinding;
import com.garvotec.lib.ToolbarActivity;
import com.garvotec.lib.utils.AppUtil;

public class AboutActivity extends ToolbarActivity<ActivityAboutBinding> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setCenterTitleBar("About");
        bindingView.tvVersion.setText(AppUtil.getVersionName());
        bindingView.btvUpdateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no installed app handles the market scheme, startActivity throws and the
                // empty catch makes the tap do nothing.
                try {
                    String url = "market://details?id=" + mContext.getPackageName();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                }
            }
        });
    }
}
