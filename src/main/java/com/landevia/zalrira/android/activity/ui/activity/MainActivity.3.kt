package com.landevia.zalrira.android.activity.ui.activity

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.clevertap.android.sdk.PushPermissionResponseListener
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.IntertitialAdsIsLoaded
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.appinterface.MobileSubmitListener
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.model.quizcontest.LiveQuizJson
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.databinding.ActivityMainBinding
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
import com.landevia.zalrira.android.activity.utility.Utils
import com.renrivex.opensdk.AdListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MainActivity : ActivityBase(), MobileSubmitListener , AdListener, IntertitialAdsIsLoaded  ,PushPermissionResponseListener {
    private lateinit var binding: ActivityMainBinding


    companion object{
        /**
         * Kept in the companion object, so the last parsed home data is shared by every
         * MainActivity instance and outlives activity recreation.
         */
        private var mHomeJSON: RootJsonCategory? = null

    }

    /**
     * Loads home data from the network, the shared cache or the saved file "homejsonnew_ver1.txt",
     * and shows the error layout only when none of them can be used.
     */
    private fun initData() {
         // When blocking calls are not allowed, the network is skipped and only the saved file is
         // read.
         if (Utils.isBlockingCallAllowed()) {
            if (!Utils.isInternetAvailable(this@MainActivity)) {
                Toast.makeText(this@MainActivity,R.string.no_internet , Toast.LENGTH_SHORT).show()
                binding.progresslayout.progressHome.setVisibility(View.GONE)
                // Offline: the saved home file is the only source, and the error layout is shown
                // only when that file is missing.
                if (!ApplicationUtil.fileExists(this@MainActivity, "homejsonnew_ver1.txt")) {
                    binding.layoutError.layoutErrorAlert.setVisibility(View.VISIBLE)
                    binding.layoutMain.mainLayoutLinear.setVisibility(View.GONE)
                } else {
                    binding.layoutError.layoutErrorAlert.setVisibility(View.GONE)
                    binding.layoutMain.mainLayoutLinear.setVisibility(View.VISIBLE)
                    var homejsondata =
                        ApplicationUtil.readFile(this@MainActivity, "homejsonnew_ver1.txt")
                    if (!TextUtils.isEmpty(homejsondata)) {
                        mHomeJSON = Gson().fromJson<Any>(
                            homejsondata,
                            RootJsonCategory::class.java
                        ) as RootJsonCategory
                        if (mHomeJSON != null) {
                            val s = "tester  response$homejsondata"
                            println(s)
                            bindHomedata(mHomeJSON!!)
                        }
                    }
                }
                return
            } else if (TextUtils.isEmpty(resources.getString(R.string.home_app_apiKey)) || TextUtils.isEmpty(
                    Utils.getDeviceId(
                        this@MainActivity
                    )
                )
            ) {
                // An empty API key or device ID stops loading with a toast but leaves the error
                // layout hidden.
                Toast.makeText(this@MainActivity, R.string.api_key_error, Toast.LENGTH_SHORT).show()
                binding.progresslayout.progressHome.setVisibility(View.GONE)
                return
            }

            // The listener is told the connection is fine before any request is made.
            if (connectionListener != null)
                connectionListener.onConnectionDone(true)

            val networkService = LiveStreamingService
            var homeJsonObservable : Observable<RootJsonCategory?>? = null
            if (networkService != null) {
                // On a cache hit, mHomeJSON is set but no request is built, so nothing below binds
                // it or fetches the live quiz. If the cache has data but its items are null, no
                // request is made either.
                if (CacheUtil.getInstance(this@MainActivity).cacheHomeData != null) {
                    if (CacheUtil.getInstance(this@MainActivity).cacheHomeData.items != null) {
                        mHomeJSON = CacheUtil.getInstance(this@MainActivity).cacheHomeData
                    }
                } else {
                    homeJsonObservable = networkService.getHomeJson(suburl.toString())
                }
            }
            // On a failed request, doOnError runs first and then the subscriber's error handler,
            // so both read and bind the saved file. doOnComplete hides the progress view only
            // after a successful emission.
            if (homeJsonObservable != null) {
                (homeJsonObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()))
                    .doOnSubscribe { d -> binding.layoutError.layoutErrorAlert.setVisibility(View.GONE) }
                    .doOnComplete {
                        binding.progresslayout.progressHome.setVisibility(
                            View.GONE
                        )
                    }
                    .doOnError { d ->

                        try {
                            binding.progresslayout.progressHome.setVisibility(View.GONE)

                            if (ApplicationUtil.fileExists(
                                    this@MainActivity,
                                    "homejsonnew_ver1.txt"
                                )
                            ) {
                                val homejsondata = ApplicationUtil.readFile(
                                    this@MainActivity,
                                    "homejsonnew_ver1.txt"
                                )
                                if (!TextUtils.isEmpty(homejsondata)) {
                                    mHomeJSON = Gson().fromJson(
                                        homejsondata,
                                        RootJsonCategory::class.java
                                    )
                                    if (mHomeJSON != null) {
                                        bindHomedata(mHomeJSON!!)
                                    }
                                }
                            } else {
                                binding.layoutError.layoutErrorAlert.setVisibility(View.VISIBLE)
                                binding.layoutMain.mainLayoutLinear.setVisibility(View.GONE)
                            }
                        } catch (e: Exception) {
                            binding.progresslayout.progressHome.setVisibility(View.GONE)
                        }
                    }
                    .subscribe({ result ->
                        if (result != null) {
                            // The home data is not bound here; getLivequizJson binds it once the
                            // live quiz status has been checked.
                            getLivequizJson(result)
                        }
                    }) { e ->
                        binding.progresslayout.progressHome.setVisibility(View.GONE)
                        if (ApplicationUtil.fileExists(this@MainActivity, "homejsonnew_ver1.txt")) {
                            val homejsondata =
                                ApplicationUtil.readFile(
                                    this@MainActivity,
                                    "homejsonnew_ver1.txt"
                                )
                            if (!TextUtils.isEmpty(homejsondata)) {
                                mHomeJSON = Gson().fromJson(
                                    homejsondata,
                                    RootJsonCategory::class.java
                                )
                                if (mHomeJSON != null) {
                                    val s = "tester  response$homejsondata"
                                    println(s)
                                    bindHomedata(mHomeJSON!!)
                                }
                            }
                        }
                    }
            }
        } else {
            // Same file fallback as the offline branch, except no toast is shown and the progress
            // view is left as it is when the file is missing.
            if (!ApplicationUtil.fileExists(this@MainActivity, "homejsonnew_ver1.txt")) {
                binding.layoutError.layoutErrorAlert.setVisibility(View.VISIBLE)
                binding.layoutMain.mainLayoutLinear.setVisibility(View.GONE)
            } else {
                try {
                    binding.progresslayout.progressHome.setVisibility(View.GONE)
                    val homejsondata =
                        ApplicationUtil.readFile(this@MainActivity, "homejsonnew_ver1.txt")
                    if (!TextUtils.isEmpty(homejsondata)) {
                        mHomeJSON =
                            Gson().fromJson(homejsondata, RootJsonCategory::class.java)
                        if (mHomeJSON != null) {
                            bindHomedata(mHomeJSON!!)
                        }
                    }
                } catch (ex: Exception) {
                    binding.progresslayout.progressHome.setVisibility(View.GONE)
                }
            }
        }

    }


    /**
     * Fetches the live quiz status from the base URL and sub URL carried in the home data, marks
     * the quiz active when needed, and then binds the home data.
     */
    private fun getLivequizJson(mHomeJson: RootJsonCategory?) {
        // This try only covers building and subscribing to the request. The callbacks run later on
        // the main thread and handle their own exceptions.
        try {
            // Offline here means the home data that was already received is neither bound nor read
            // from the file.
            if (!Utils.isInternetAvailable(this@MainActivity)) {
                Toast.makeText(this@MainActivity,R.string.no_internet , Toast.LENGTH_SHORT).show()
                return
            }
            // With no base URL, or no client for it, no request is made and nothing in this method
            // binds the home data.
            val networkService = mHomeJson?.items?.live_quiz_json_baseurl?.let {
                RestHttpApiClient.getClient(it)?.create(NetworkService::class.java)
            }
            var response: Observable<LiveQuizJson?>? = null
            if (networkService != null)
                // A null sub URL becomes the string "null" through toString().
                response =
                    networkService.getLiveQuizJson(mHomeJson?.items?.live_quiz_json_suburl.toString())
            if (response != null) {
                (response.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()))
                    .doOnSubscribe {
                    }
                    .doOnComplete {
                        binding.progresslayout.progressHome.setVisibility(
                            View.GONE
                        )
                    }
                    .doOnError { e ->
                        try {
                            binding.progresslayout.progressHome.setVisibility(View.GONE)
                            if (ApplicationUtil.fileExists(this@MainActivity, "homejsonnew_ver1.txt")) {
                                val homejsondata =
                                    ApplicationUtil.readFile(
                                        this@MainActivity,
                                        "homejsonnew_ver1.txt"
                                    )
                                if (!TextUtils.isEmpty(homejsondata)) {
                                    mHomeJSON = Gson().fromJson(
                                        homejsondata, RootJsonCategory::class.java
                                    )
                                    if (mHomeJSON != null) {
                                        bindHomedata(mHomeJSON!!)
                                    }
                                }
                            }
                        } catch (e2: Exception) {
                            binding.progresslayout.progressHome.setVisibility(View.GONE)
                        }
                    }
                    .subscribe(
                        { result ->
                            try {
                                if (mHomeJson != null) {
                                    if (result != null) {
                                        // The value is lowercased, so "Yes" and "YES" also count
                                        // as active.
                                        val livequizactive =
                                            result.live_quiz.is_live_quiz_active.lowercase()
                                        // Only an active quiz changes the flag. Any other value
                                        // leaves the flag exactly as it came in the home data.
                                        if (livequizactive.equals("yes")) {
                                            mHomeJson.items?.set_live_quiz_active("yes")
                                        }
                                    }
                                    // The home data is bound even when the live quiz result is
                                    // null. This binds the parameter and does not update the
                                    // shared mHomeJSON, which only the file fallbacks reassign.
                                    bindHomedata(mHomeJson)
                                }
                            } catch (e: Exception) {
                                binding.progresslayout.progressHome.setVisibility(
                                    View.GONE
                                )
                            }
                        },
                        { e ->
                            try {
                                binding.progresslayout.progressHome.setVisibility(View.GONE)
                                if (ApplicationUtil.fileExists(this@MainActivity,"homejsonnew_ver1.txt")) {
                                    val homejsondata =
                                        ApplicationUtil.readFile(
                                            this@MainActivity,
                                            "homejsonnew_ver1.txt"
                                        )
                                    if (!TextUtils.isEmpty(homejsondata)) {
                                        mHomeJSON = Gson().fromJson(
                                            homejsondata,
                                            RootJsonCategory::class.java
                                        )
                                        if (mHomeJSON != null) {
                                            bindHomedata(mHomeJSON!!)
                                        }
                                    }
                                }
                            } catch (ex: java.lang.Exception) {
                                binding.progresslayout.progressHome.setVisibility(View.GONE)
                            }
                        })
            }
        } catch (e: Exception) {
            binding.progresslayout.progressHome.setVisibility(View.GONE)
        }
    }


}
