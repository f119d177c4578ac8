/*
 * Top-level record holding the FaqQuestion entries in faq_questions.
 */
package com.landevia.zalrira.android.activity.data.model.subscition

data class FrequentAskedQuestionLIstDataModel(
    val faq_questions: List<FaqQuestion>
)
