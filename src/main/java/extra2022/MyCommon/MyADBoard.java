/*
 * Builds and attaches an ad board view. getboard inflates layout_mysec, keeps its subboard in a
 * static field and returns the adboard container. showboard places MyCommon2022.myBoard into the
 * activity's root layout.
 */
package extra2022.MyCommon;

import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.talrinia.tenchi2.GameApplication;

import extra2022.MyApp.MyApp2022;

public class MyADBoard {
    public static LinearLayout layout1;
    public static LinearLayout subboard;
    public static ViewGroup getboard() {
        LayoutInflater inflater = LayoutInflater.from(MyApp2022.context);
        View returnview = inflater.inflate(MyApp2022.getResourceId("layout_mysec","layout"), null);
        LinearLayout adboard = (LinearLayout)returnview.findViewById(MyApp2022.getResourceId("adboard","id"));;
        MyApp2022.getResourceId("myadbtn","id");
        MyApp2022.getResourceId("myachieve","id");
        subboard = (LinearLayout)returnview.findViewById(MyApp2022.getResourceId("subboard","id"));

        GameApplication.NSLog(" Board 2022 作成！！⇒");
        return adboard;
    }
    public static void showboard(AppCompatActivity mainacti){

        // android.R.id.content is the frame that holds the activity's content, and its first child
        // is the activity's own root layout.
        FrameLayout vv = (FrameLayout)mainacti.findViewById(android.R.id.content);
        ViewGroup vwgp = (ViewGroup) vv.getChildAt(0);

        // Only a ConstraintLayout root receives the board; any other root type, or a frame with no
        // child, leaves the screen unchanged.
        if (vwgp instanceof ConstraintLayout) {
            ConstraintLayout cc = (ConstraintLayout) vwgp;
            layout1 = (LinearLayout) MyCommon2022.myBoard;
            MyCommon2022.addViewToConstraintLayout(cc, layout1, 0, 0, 0, 0, 0, 0);
        }
    }
}
