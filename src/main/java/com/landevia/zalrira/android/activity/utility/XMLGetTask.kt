/*
 * Fetches an ebook XML feed off the main thread and passes a status string and the parsed ebook
 * list to a URLResponse callback. onPreExecute may show a progress dialog. doInBackground checks
 * connectivity and calls loadXmlFromNetwork, which fills the shared ebookArrayList field and joins
 * its fields into one string. onPostExecute maps that string to "Fail", "No Network" or leaves it
 * unchanged, closes the dialog, then calls the callback.
 */
package com.landevia.zalrira.android.activity.utility

import android.app.ProgressDialog
import android.content.Context
import android.os.AsyncTask
import android.util.Log

import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.appinterface.URLResponse
import com.landevia.zalrira.android.activity.data.model.Ebook

import java.io.IOException
import java.io.InputStream

import org.xmlpull.v1.XmlPullParserException

class XMLGetTask(private val mContext: Context, showProgress: Boolean, ServiceUrl: String, callback: URLResponse) : AsyncTask<String, Void, String>() {

    var mCallback = callback
    private val mRestUrl: String = ServiceUrl
    private var mProgress: ProgressDialog? = null
    var ebookArrayList: ArrayList<Ebook>? = null
    /**
     * Connectivity is read once, when the task is built, not when it runs.
     */
    private var isConnected : Boolean  = ApplicationUtil.isConnected(mContext)

    private val isShow = showProgress

    override fun onPreExecute() {
        super.onPreExecute()
        try {
            if (isShow) {
                mProgress = ProgressDialog(mContext)
                mProgress!!.setMessage("Please wait...")
                mProgress!!.setCanceledOnTouchOutside(false)
                mProgress?.let {
                    if (!it.isShowing) {

                        mProgress!!.show()
                    }
                }
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
        }

    }

    override fun doInBackground(vararg urls: String): String {
        try {
            // Every run waits one second before doing any network work.
            Thread.sleep(1000)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }

        var result :String = ""

        if (isConnected) {
            // This text stays only if an XmlPullParserException reaches this method.
            result = "Error parsing XML."

            try {
                result = loadXmlFromNetwork(mRestUrl, mContext)
            } catch (e: IOException) {
                e.printStackTrace()
                e.message
                // onPostExecute turns this marker into "Fail".
                result = "socket is closed"
            } catch (e: XmlPullParserException) {
            }

        }  else {
            result = "Network is unreachable"

        }

        return result
    }

    override fun onPostExecute(result: String) {
        var result = result
        // An empty result (no ebooks parsed), "[]" or a known network error text becomes "Fail",
        // and "Network is unreachable" becomes "No Network". Any other text, such as the joined
        // ebook fields, passes through unchanged.
        if (result.length == 0 || result.contains("socket is closed") || result.contains("socket is closed") || result.contains("errorcode") || result.contains("No address associated with hostname") || result.contains("Connection timed out") || result == "[]") {
            result = "Fail"
        } else if (result.contains("Network is unreachable")) {
            result = "No Network"
        }

        try {
            if (isShow && mProgress != null) {
                mProgress?.let {
                    if (it.isShowing) {
                        mProgress!!.dismiss()
                    }
                }
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The callback gets ebookArrayList even on failure, so the list may be null or partly
        // filled.
        mCallback.onReceived(result, ebookArrayList)

        Log.d("Result:", "" + result)
        super.onPostExecute(result)
    }

    override fun onCancelled() {
        super.onCancelled()
    }


    @Throws(XmlPullParserException::class, IOException::class)
    private fun loadXmlFromNetwork(urlString: String, mContext: Context): String {
        var result :String ?=  " "
        val eBook_xmlParser = Ebook_XMLParser()
        val sb = StringBuilder()
        // Receives the parser's status through its callback
        val parseStatus = arrayOf("")
        // Starts as null so the finally block closes the stream only if it was opened.
        var stream: InputStream? = null
        try {
            stream = ServerConnection.openHttpConnection(urlString)
            // The parser reports its status through this callback. Only "OK" is stored, and the
            // one-element array lets the anonymous object write to the local.
            ebookArrayList = Ebook_XMLParser.parse(stream, mContext, object : URLResponse() {
                override fun onReceived(str: String, ebooklist: ArrayList<Ebook>?) {
                    if (str == "OK") {
                        parseStatus[0] = str
                    }
                }
            })
            // The success preference is saved only when the parser reported "OK" and at least one
            // ebook came back.
            if (parseStatus.contains("OK")) {
                if (ebookArrayList?.size!! > 0) {
                    Helper.setStringPref(mContext, mContext.getResources().getString(R.string.ebook_parse),
                            mContext.getResources().getString(R.string.success))
                }
            }
        } catch (e: Exception) {
            Log.d("Exception:", "" + e.message)
        } finally {
            if (stream != null) {
                stream.close()
            }
        }
        // The fields are joined with no separators, so id 1 and name "A" give "1A…". A null field
        // is appended as "null".
        for (i in 0 until (ebookArrayList?.size ?: 0)) {
            val ebook = ebookArrayList?.get(i)
            sb.append(ebook?.id)
            sb.append(ebook?.name)
            sb.append(ebook?.description)
            sb.append(ebook?.price)
            sb.append(ebook?.spl_price)
            sb.append(ebook?.link)
            sb.append(ebook?.image)
        }


        // The text is empty when no ebooks were parsed, and onPostExecute treats that as "Fail".
        result = sb.toString()

        return result

    }
}
