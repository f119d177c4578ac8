/*
 * Pairs a question with its answers; questionslected is mutable, unlike the other fields.
 */
package com.landevia.zalrira.android.activity.data.model.subscition

data class FaqQuestion(
    val faq_answer: List<FaqAnswer>,
    val question: String,
    var questionslected: Boolean
)
