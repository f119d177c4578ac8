package com.landevia.zalrira.android.activity.data.model.ads;

/**
 * Marks an ad page among the pages of an e-paper.
 */
public class AdSection {
}
