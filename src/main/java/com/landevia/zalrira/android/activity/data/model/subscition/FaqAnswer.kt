/*
 * Holds one answer text; a FaqQuestion keeps a list of these in faq_answer.
 */
package com.landevia.zalrira.android.activity.data.model.subscition

data class FaqAnswer(
    val answer: String
)
