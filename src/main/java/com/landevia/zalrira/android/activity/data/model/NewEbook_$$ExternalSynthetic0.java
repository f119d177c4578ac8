package com.landevia.zalrira.android.activity.data.model;

//D8$$SyntheticClass
public class NewEbook_$$ExternalSynthetic0 {
}
