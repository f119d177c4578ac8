/*
 * Holds the NewEbook entries in a mutable ArrayList under the field ebooks.
 */
package com.landevia.zalrira.android.activity.data.model

data class EbookData ( val ebooks : ArrayList<NewEbook> )
