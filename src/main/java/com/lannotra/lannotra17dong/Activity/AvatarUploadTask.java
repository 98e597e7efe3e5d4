/*
 * Uploads a bitmap to the server as the user's avatar on a background thread. doInBackground hands
 * the bitmap to uploadAvatar, which encodes it as PNG in memory, posts it as a multipart file to
 * the server address read when the task was built, then closes both streams. onPostExecute and
 * onProgressUpdate only forward, through the two helper methods, to the base AsyncTask behaviour.
 */
package com.lannotra.lannotra17dong.Activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.lannotra.lannotra17dong.HashUtil;
import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.MultipartFileEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

class AvatarUploadTask extends AsyncTask<Bitmap, Void, Void> {
    final PersonalActivity personalActivity;

    String serverAddress;

    AvatarUploadTask(PersonalActivity activity) {
        personalActivity = activity;
        // The address is read once, from preferences with a string resource as fallback, so a
        // later change to the preference does not affect a task already created.
        serverAddress = MainActivity.getPreference(activity, "ServerAddress", activity.getString(R.string.defaultServerAddress));
    }

    protected Void uploadAvatar(Bitmap... args) {
        // Only the first argument is used; a null bitmap skips all work, and no request is made.
        if (args[0] != null) {
            personalActivity.setProgress(0);
            Bitmap bm = args[0];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect; the whole encoded image is
            // held in memory and wrapped as a stream for the multipart entity.
            bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
            InputStream is = new ByteArrayInputStream(baos.toByteArray());
            try {
                HttpPost httpPost;
                String xsrf = HashUtil.randomUuid();
                // With server address S the request goes to S/api/v2.0/user/avatar/upload,
                // carrying a fresh random value from HashUtil.randomUuid, the result of
                // HashUtil.signKey on that same value, and the activity's user id.
                String postURL = serverAddress + "/api/v2.0/user/avatar/upload?xsrf=" + xsrf + "&token=" + HashUtil.signKey(xsrf) + "&uid=" + personalActivity.userId;
                httpPost = new HttpPost(postURL);
                MultipartFileEntity muenty = new MultipartFileEntity();
                // The part is named "myfile", and its file name is the current time in
                // milliseconds.
                muenty.addFile("myfile", System.currentTimeMillis() + ".jpg", is);
                httpPost.setEntity(muenty);
                BasicHttpParams httpParameters = new BasicHttpParams();
                // Both the connect timeout and the socket read timeout are 60000 ms, which is 60
                // seconds.
                HttpConnectionParams.setConnectionTimeout(httpParameters, 60000);
                HttpConnectionParams.setSoTimeout(httpParameters, 60000);
                // BasicResponseHandler throws for a status of 300 or higher, and the response body
                // is dropped; any exception ends the try block, and the streams below are closed
                // either way.
                new DefaultHttpClient(httpParameters).execute(httpPost, new BasicResponseHandler());
            } catch (Exception e) {
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e22) {
                    e22.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Calls only the base implementation, which AsyncTask leaves empty.
     */
    protected void onUploadFinished(Void result) {
        super.onPostExecute(result);
    }

    protected void reportUploadProgress(Void... progress) {
        super.onProgressUpdate(progress);
    }

    @Override
    protected Void doInBackground(Bitmap... args) {
        return uploadAvatar(args);
    }

    @Override
    protected void onProgressUpdate(Void... progress) {
        reportUploadProgress(progress);
    }

    @Override
    protected void onPostExecute(Void result) {
        onUploadFinished(result);
    }
}
