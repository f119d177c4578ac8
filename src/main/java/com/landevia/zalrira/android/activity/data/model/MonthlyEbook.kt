/*
 * Ebook entry with a URL and two labels. Progress and notificationid both default to -1 until they
 * are set.
 */
package com.landevia.zalrira.android.activity.data.model

data class MonthlyEbook(val ebook_url: String, val label: String , val label_en: String, var progress: Int=-1, var notificationid: Int = -1)
