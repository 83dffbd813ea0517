/*
 * Caches one row's six TextViews, left (A) and right (B), so getView can reuse them without
 * looking them up again.
 */
package com.talrinia.common;

import android.widget.TextView;

class CommandListActivity$ViewHolder {
    TextView nameA;
    TextView nameB;
    TextView imageA;
    TextView imageB;
    TextView commentA;
    TextView commentB;
}
