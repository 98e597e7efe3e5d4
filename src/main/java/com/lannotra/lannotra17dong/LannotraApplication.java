/*
 * Sets up shared process state once, in onCreate. That method stores the application context,
 * configures the ImageLoader singleton, reads the language preference and creates the social SDK
 * objects held in static fields. The static helpers sendWxLogin and shareWebpage send requests
 * through the stored IWXAPI, and shareWebpage turns its thumbnail into PNG bytes with
 * bitmapToBytes. Every static field assigned in onCreate stays null until that method has run, so
 * callers depend on that order.
 */
package com.lannotra.lannotra17dong;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.lannotra.lannotra17dong.util.PreferenceUtil;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executor;

public class LannotraApplication extends Application {

    /**
     * Holds the application context, not an activity, so keeping it static does not pin any
     * screen. It is null until onCreate runs.
     */
    public static Context context;

    public static Context getContext() {
        return context;
    }

    /**
     * Stays 0 until onCreate replaces it with the stored "language_options" value, which falls
     * back to 1 when unset.
     */
    private static int language = 0;

    public static int getLanguage() {
        return language;
    }

    public static void setLanguage(int language) {
        LannotraApplication.language = language;
    }

    /**
     * MainActivity reads this flag and sets it to false after running ResourceLoader, so the
     * resource load happens once per process.
     */
    public boolean ready = true;

    public static HashMap dataMap = new HashMap();

    public static HashMap getDataMap() {
        return dataMap;
    }

    public static void setDataMap(HashMap dataMap) {
        LannotraApplication.dataMap = dataMap;
    }

    private static IWXAPI wxApi;
    private static Tencent    tencent;
    private static com.sina.weibo.sdk.a.a_2 weiboApi;

    public static IWXAPI getWxApi() {
        return wxApi;
    }

    public static Tencent getTencent() {
        return tencent;
    }

    public ArrayList items = new ArrayList();

    /**
     * Appends the current time in milliseconds to the type, for example "webpage" at 12345 ms
     * gives "webpage12345". A null type gives just "12345". Two calls in the same millisecond
     * return the same id.
     */
    public static String newTransactionId(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Requests the "snsapi_userinfo" scope and sends the package name as state. wxApi is null
     * until initWxApi has run in onCreate, so an earlier call throws NullPointerException.
     */
    public static void sendWxLogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "com.lannotra.lannotra17dong";
        wxApi.sendReq(req);
    }

    /**
     * to_timeline picks the timeline scene when true and the one-to-one session scene when false.
     * The thumbnail is recycled inside bitmapToBytes, so the caller must not draw or reuse that
     * bitmap afterwards.
     */
    public static void shareWebpage(String url, String title, String description, Bitmap thumb, boolean to_timeline) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        msg.thumbData = bitmapToBytes(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = newTransactionId("webpage");
        req.message = msg;
        req.scene = to_timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    /**
     * Compresses to PNG, which is lossless, so the quality value 100 does not change the output.
     * Recycling happens after compress has written every byte, so the returned array is complete.
     * A null bitmap throws at compress.
     */
    public static byte[] bitmapToBytes(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private void initWxApi() {
        // The same app id is passed to both createWXAPI and registerApp. The final true argument
        // asks the SDK to check the app signature.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void initTencent() {
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
    }

    private void initWeibo() {
        weiboApi = new com.sina.weibo.sdk.a.a_2(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", null);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();

        // Builds the image loader configuration once for the whole process. It has to be in place
        // before any activity calls ImageLoader.getInstance().
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).diskCacheExtraOptions(480, 800, null).taskExecutor((Executor) null).taskExecutorForCachedImages(null).threadPoolSize(4).memoryCache(new WeakMemoryCache()).threadPriority(3)
                .tasksProcessingOrder(QueueProcessingType.LIFO).denyCacheImageMultipleSizesInMemory().memoryCache(new LruMemoryCache(2 * 1024 * 1024)).memoryCacheSize(2 * 1024 * 1024).memoryCacheSizePercentage(13).diskCacheSize(50 * 1024 * 1024).diskCacheFileCount(100)
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator()).imageDownloader(new BaseImageDownloader(getApplicationContext())).imageDecoder(new BaseImageDecoder(false))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .writeDebugLogs().build();

        // Initialising here, before any activity's onCreate, means the configuration built above
        // is the one in effect. Later init calls from activities find the loader already
        // configured.
        ImageLoader.getInstance().init(config);
        ready = true;
        // Reads the stored language option with 1 as the default, replacing the field's initial 0.
        language = PreferenceUtil.getValue(getApplicationContext(), "language_options", 1);
        this.initWxApi();
        this.initTencent();
        this.initWeibo();
    }

}
