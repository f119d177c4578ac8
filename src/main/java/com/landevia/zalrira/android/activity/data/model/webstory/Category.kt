/*
 * Holds one web story category: a name, an English name and a sub_key.
 */
package com.landevia.zalrira.android.activity.data.model.webstory

data class Category(
    val category_name: String,
    val category_name_en: String,
    val sub_key: String
)
