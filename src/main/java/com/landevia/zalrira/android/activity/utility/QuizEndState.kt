package com.landevia.zalrira.android.activity.utility

/**
 * Why a contest quiz ended; passed on to the result screen.
 */
enum class QuizEndState {
    TIMEUP,
    WRONG_ANSWER,
    ATTEMP_ALL_ANSWER
}
