/*
 * Holds a tab's label, its label_en and its list of Sub sections. The fields are public, so code
 * can set them directly as well as through setLabel and getSub.
 */
package com.hindi.zalrira.android.activity.data.model.videohome;

import com.zalrira.jagrantv.model.home_json.Sub;

import java.util.ArrayList;

/**
 * A video tab with its sections.
 */
public class AppCategory {

    public String label;
    public String label_en;
    public ArrayList<Sub> sub;

    public void setLabel(String label) {
        this.label = label;
    }

    public ArrayList<Sub> getSub() {
        return sub;
    }

}
