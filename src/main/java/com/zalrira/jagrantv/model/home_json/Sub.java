/*
 * Holds one section's six text fields as public strings. The six-argument constructor sets them
 * all at once; the no-argument one leaves every field null, for the fields to be set one by one.
 */
package com.zalrira.jagrantv.model.home_json;

/**
 * One section of a video tab.
 */
public class Sub {

    public String item_count;
    public String read_more;
    public String sub_key;
    public String sub_label;
    public String sub_label_en;
    public String sub_type;

    public Sub() {
    }

    /**
     * Takes its values in the order the fields are declared. All six are strings, so two swapped
     * arguments still compile.
     */
    public Sub(String item_count, String read_more, String sub_key, String sub_label,
            String sub_label_en, String sub_type) {
        this.item_count = item_count;
        this.read_more = read_more;
        this.sub_key = sub_key;
        this.sub_label = sub_label;
        this.sub_label_en = sub_label_en;
        this.sub_type = sub_type;
    }

    public String getSub_key() {
        return sub_key;
    }

    public void setSub_key(String sub_key) {
        this.sub_key = sub_key;
    }

}
