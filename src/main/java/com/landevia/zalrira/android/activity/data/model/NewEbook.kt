/*
 * Ebook record grouping monthly ebooks; progress is its only mutable field and starts at -1.
 */
package com.landevia.zalrira.android.activity.data.model

data class NewEbook(
    val monthly_ebooks: ArrayList<MonthlyEbook>,
    val name: String,
    val name_en: String,
    val is_active: Boolean,
    var progress: Int = -1,
    val ebook_url: String = ""
)
