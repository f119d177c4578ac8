package com.landevia.zalrira.android.activity.payu

import android.os.Bundle

import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.model.quiz.QuizContentDetail
import com.landevia.zalrira.android.activity.databinding.ActivityErrorTransactionBinding
import com.landevia.zalrira.android.activity.ui.activity.ActivityBase

/**
 * Shown when the PayU checkout for a paid quiz reports an error (QuizContentDetailActivity). The
 * quiz travels in the "TEST" extra; retrying closes this screen and returns to that quiz's detail
 * page, where the purchase can be started again.
 */
class ErrorTransactionActivity : ActivityBase() {

    private lateinit var binding: ActivityErrorTransactionBinding
    var mTestItem: QuizContentDetail? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityErrorTransactionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mTestItem = intent?.getSerializableExtra("TEST") as? QuizContentDetail

        binding.tvSorry.text = resources.getString(R.string.fail_status)
        binding.tvErroemsg.text = if (!mTestItem?.title.isNullOrEmpty())
            mTestItem?.title + "\n" + resources.getString(R.string.fail_status_msg)
        else resources.getString(R.string.fail_status_msg)
        binding.btnRetrypayment.setOnClickListener { finish() }
    }
}
