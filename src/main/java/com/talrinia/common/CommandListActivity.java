/*
 * Screen that lists game commands in two columns with a back button. On first use it builds the
 * static data_comm from string resources numbered comm_data1, comm_data2, … and stops at the first
 * missing number. Because the result is kept in a static, later instances reuse it without reading
 * resources again. Each entry is [image name, name, combined detail text], matching the INDEX_*
 * fields the adapter reads. setFontsize supplies the text sizes the adapter applies when it
 * inflates rows.
 */
package com.talrinia.common;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.talrinia.tenchi2.AdManager;
import com.talrinia.tenchi2.GameApplication;

import java.util.ArrayList;

public class CommandListActivity extends AppCompatActivity {

    /**
     * Static text sizes read by ResultAdapter; the 1 fields are the left column and the 2 fields
     * the right.
     */
    public static int fontsize_name1;
    public static int fontsize_detail1;
    public static int fontsize_name2;
    public static int fontsize_detail2;
    private ListView listView;
    private CommandListActivity$ResultAdapter adapter;
    private int resourceId ;

    /**
     * Positions inside each entry list, in the order onCreate adds them: image, name, detail.
     */
    int INDEX_IMAGE = 0;
    int INDEX_NAME = 1;
    int INDEX_DETAIL = 2;
    /**
     * Shared cache of entries; null means not built yet, so it is built once per process.
     */
    public static ArrayList data_comm = null;

    private int zeroValue = 0;
    private int oneValue = 1;

    /**
     * Parameter order is left name, left detail, right name, right detail.
     */
    public static void setFontsize(int nameA,int commentA,int nameB,int commentB){
        fontsize_name1 = nameA;
        fontsize_detail1 = commentA;
        fontsize_name2 = nameB;
        fontsize_detail2 = commentB;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Layout and view ids are resolved by resource name at runtime through
        // GameApplication.getResourceId.
        resourceId = GameApplication.getResourceId("activity_commandlist", "layout");
        setContentView(resourceId);

        // hide whichever action bar is present
        if (this.getActionBar() == null) {
            getSupportActionBar().hide();
        } else {
            this.getActionBar().hide();
        }

        try{

            // Skipped when a previous instance already built the list.
            if (data_comm == null) {
                try {
                    // Assigned before parsing, so if a lookup throws midway the entries parsed so
                    // far stay and are never rebuilt.
                    data_comm = new ArrayList();
                    String comm_name= "";
                    int comm_no=1;
                    ArrayList comm_data;
                    while (true) {
                        // A returned id of 0 counts as missing and ends the outer loop, so if
                        // comm_data4_img is absent, comm_data5 is never read.
                        int resId = GameApplication.getResourceId("comm_data" +  comm_no + "_img", "string");
                        if( resId  != 0 ){
                            comm_data = new ArrayList();
                            comm_data.add(GameApplication.context.getString(resId));

                            // The name resource is read without an id check, so it must exist
                            // whenever the matching _img resource does.
                            resId = GameApplication.getResourceId("comm_data" +  comm_no + "_name", "string");
                            comm_data.add(GameApplication.context.getString(resId));

                            comm_name = "";
                            int comm_detail_no=1;
                            String comm_detail = "";
                            // Appends each numbered name and detail pair as "name  detail\n"; e.g.
                            // pairs (A, B) and (C, D) give "A  B\nC  D\n".
                            while (true) {
                                resId = GameApplication.getResourceId("comm_data" +  comm_no + "_" + comm_detail_no + "_name", "string");
                                if( resId  != 0 ){
                                    comm_name = GameApplication.context.getString(resId);
                                    comm_detail = comm_detail + comm_name;

                                    resId = GameApplication.getResourceId("comm_data" +  comm_no + "_" + comm_detail_no + "_detail", "string");
                                    comm_name = GameApplication.context.getString(resId);
                                    comm_detail = comm_detail + "  " + comm_name + "\n";

                                    comm_detail_no++;
                                }
                                else{
                                    break;
                                }

                            }
                            // The combined text becomes the third element, read through
                            // INDEX_DETAIL.
                            comm_data.add(comm_detail);

                            data_comm.add(comm_data);
                            comm_no++;
                        }
                        else{
                            break;
                        }
                    }
                }catch (Exception e) {
                    GameApplication.NSLog("error518:" + e.getLocalizedMessage());
                }
            }

            /////////// BACK Button ///////////
            resourceId = GameApplication.getResourceId("btn_back", "id");
            // Back closes this screen only.
            Button backButton = (Button)findViewById(resourceId);
            backButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    finish();
                }
            });

        }catch(Exception e){
            // setup errors are ignored; the list is still shown
        }finally {
            // Placed in finally so the adapter and list are attached even when the back-button
            // setup throws.
            adapter = new CommandListActivity$ResultAdapter(this, data_comm, this);

            resourceId = GameApplication.getResourceId("listview_comm", "id");
            listView = (ListView) findViewById(resourceId);
            listView.setAdapter(adapter);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, not only on creation, so navigation is hidden and the banner shown
        // again each time the screen returns.
        GameApp.hideNavigation(this);
        AdManager.showBanner(this, true);
    }

}
