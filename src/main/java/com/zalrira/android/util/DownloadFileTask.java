/*
 * Downloads one image in the background, scales it to 90x70 pixels and, on the UI thread, puts it
 * into the ImageView given beforehand through sendObjectImageView. With a valid index, the image
 * is also saved into that slot of the shared drawable array.
 */
package com.zalrira.android.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadFileTask extends AsyncTask<URL, Integer, Long> {


    private Drawable drawable;
    private ImageView iv;
    private int id;
    private Drawable[] booksImagesList;

    public DownloadFileTask(Drawable[] booksImagesList) {
        super();
        this.booksImagesList = booksImagesList;

    }

    @Override
    protected Long doInBackground(URL... params) {
        long totalSize = 0;
        // Only the first URL is fetched, and the returned size is always 0.
        downloadDrawable(params[0].toString());

        return totalSize;
    }

    public void sendObjectImageView(ImageView ivLogo) {
        iv = ivLogo;
        // An id of -1 tells onPostExecute to skip storing the image in the array.
        id = -1;
    }

    public void sendObjectImageView(ImageView iv, int id) {
        this.iv = iv;
        this.id = id;
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        Log.d("DownloadFilesTask", "onProgressUpdate" + progress[0]);

    }


    @Override
    protected void onPostExecute(Long result) {
        Log.d("DownloadFilesTask", "onPostExecute" + result);
        // Nothing is shown when the download failed or no ImageView was supplied.
        if (drawable != null && iv != null) {
            iv.setImageDrawable(drawable);
            if (id != -1) {
                booksImagesList[id] = drawable;
            }
        }
    }


    public Drawable downloadDrawable(String url) {
        try {
            URL newurl = new URL(url);
            URLConnection conn = newurl.openConnection();
            conn.connect();
            InputStream is = conn.getInputStream();
            drawable = Drawable.createFromStream(is, newurl.toString());
            if (drawable != null) {
                Bitmap bitmapOrig = Bitmap.createScaledBitmap(
                        ((BitmapDrawable) drawable).getBitmap(), 90, 70, false);
                drawable = new BitmapDrawable(bitmapOrig);

            }
            is.close();
        } catch (IOException e) {
            // Failures are only logged; the drawable field keeps whatever it held before.
            Log.d("ERROR3", "Ex::" + e);
        }
        return drawable;

    }
}
