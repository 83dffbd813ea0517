/*
 * Opens the title's menu on a 720 x 720 screen by tapping the toggle, then checks where the row
 * holding the settings button lands.
 */
package com.talrinia.tenchi2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** A square ("watch") screen, 720 x 720: the title's row of menu buttons stands at the bottom centre. */
@Config(qualifiers = "w720dp-h720dp-mdpi")
public class SquareScreenTest extends AppTest {

    @Test
    public void theTitlesMenuRowGoesToTheBottomCentre() {
        MainActivity title = startTitle();
        tap(title.findViewById(R.id.btn_menu_toggle));
        // The 100 ms idle lets the toggle's change and layout run before anything is measured.
        idle(100);
        View row = (View) title.findViewById(R.id.btn_setting).getParent();
        View content = title.findViewById(android.R.id.content);
        assertTrue(row.isShown());
        float[] centre = centre(row);
        float[] contentCentre = centre(content);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        int[] contentAt = new int[2];
        content.getLocationInWindow(contentAt);
        // The row's centre must be within 1 px of the content's, and its bottom edge (window
        // position plus height) must equal the content's bottom exactly.
        assertEquals("centred", contentCentre[0], centre[0], 1);
        assertEquals("at the bottom", contentAt[1] + content.getHeight(), at[1] + row.getHeight());
    }
}
