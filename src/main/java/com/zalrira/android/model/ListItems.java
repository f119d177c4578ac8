package com.zalrira.android.model;

/**
 * Entry of CommonUtils' list items. CommonUtils only stores and hands back the list, so the class
 * has no members of its own.
 */
public class ListItems {
}
