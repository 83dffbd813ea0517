/*
 * Shows a full-screen page with the action bar hidden. A back button finishes the page, and a
 * second button sets CommandListActivity's font sizes and opens it. The layout and the view ids
 * come from v.a, called with a name and a kind. All of onCreate's setup sits in one try, so a
 * failure at any step is only logged and the steps after it are skipped.
 */
package com.talrinia.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.talrinia.tenchi2.AdManager;

public class AboutInputActivity extends AppCompatActivity {



    /**
     * Scratch value, used first for the layout and then for the back button's id.
     */
    private int resourceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            resourceId = com.seleuco.mame4droid.v.a("activity_aboutinput", "layout");
            setContentView(resourceId);

            // If getSupportActionBar() also returns null, the NullPointerException lands in the
            // catch and neither button gets a listener.
            if (getActionBar() == null) {
                this.getSupportActionBar().hide();
            } else {
                this.getActionBar().hide();
            }

            Log.i("myinfo2020", " onCreate aboutinput ");

            resourceId = com.seleuco.mame4droid.v.a("btn_back", "id");
            Button btn_back = (Button) findViewById(resourceId);
            btn_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AboutInputActivity.this.finish();
                }
            });

            // The list of moves: its rows get their text sizes before it opens.
            findViewById(com.seleuco.mame4droid.v.a("btn_commandlist", "id")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommandListActivity.setFontsize(30, 24, 30, 24);
                    startActivity(new Intent(AboutInputActivity.this, CommandListActivity.class));
                }
            });
        } catch (Exception e) {
            Log.i("myinfo2020", "error318:" + e.getMessage());
        }

    }



    @Override
    protected void onStart() {
        Log.i("myinfo2020", "onStart " + this);
        super.onStart();
        GameApp.hideNavigation(this);
        AdManager.showBanner(this, true);
    }
}
