/*
 * Immutable subject record with id, name, id_hn and name_hn strings.
 */
package com.landevia.zalrira.android.activity.data.model.quiz

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Generates the Parcelable code, so instances can be put in an Intent or Bundle.
 */
@Parcelize
data class SubjectData(val id: String,
                       val name: String,
                       val id_hn: String,
                       val name_hn: String
): Parcelable
