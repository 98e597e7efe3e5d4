/*
 * Launch screen that prepares app-wide state and starts ad loading. onCreate reads the first-run
 * flag, starts JPush, stores the app version in MainActivity.appVersion and reads the server
 * address preference. It then sets up the window and layout and resets the static ad collections.
 * Offline, it shows a message instead of the progress bar; otherwise it starts an
 * AdvertisedProductsTask. access$2700 lets other classes in the package run parseAds, which fills
 * adMap.
 */
package com.lannotra.lannotra17dong;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lannotra.lannotra17dong.toosl.BaseActivity;
import com.lannotra.lannotra17dong.toosl.NetworkUtil;
import com.lannotra.lannotra17dong.util.AdInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class splashScreen extends BaseActivity
{
  private ProgressBar loadingBar;
  private Context context;
  TextView versionText;
  boolean isFirstIn = false;

  /**
   * These collections are static, so other classes share them, and each onCreate replaces them
   * with new empty ones. adMap stays null until onCreate first runs.
   */
  public static List adList;
  public static HashMap adMap;
  public static ArrayList pendingAds;
  public static List cachedAds;
  public static List extraAds;
  String serverAddress;

  // lets the loading task in this package fill the ad cache
  static void access$2700(splashScreen paramSplashScreen, JSONArray paramJSONArray, String paramString)
    throws JSONException
  {
    paramSplashScreen.parseAds(paramJSONArray, paramString);
  }

  /**
   * Turns each element of paramJSONArray into an AdInfo and stores the list in adMap under
   * paramString, replacing any earlier list for that key. An empty array stores an empty list.
   * Each common field defaults to "" when its key is missing.
   */
  void parseAds(JSONArray paramJSONArray, String paramString)
    throws JSONException
  {
    ArrayList localArrayList1 = new ArrayList();
    for (int i = 0; i < paramJSONArray.length(); i++)
    {
      String str1 = paramJSONArray.getJSONObject(i).has("ads_id") ? paramJSONArray.getJSONObject(i).getString("ads_id") : "";
      String str2 = paramJSONArray.getJSONObject(i).has("ads_publisher") ? paramJSONArray.getJSONObject(i).getString("ads_publisher") : "";
      String str3 = paramJSONArray.getJSONObject(i).has("ads_platform") ? paramJSONArray.getJSONObject(i).getString("ads_platform") : "";
      String str4 = paramJSONArray.getJSONObject(i).has("ads_avatar") ? paramJSONArray.getJSONObject(i).getString("ads_avatar") : "";
      String str5 = paramJSONArray.getJSONObject(i).has("ads_externalurl") ? paramJSONArray.getJSONObject(i).getString("ads_externalurl") : "";
      String str6 = paramJSONArray.getJSONObject(i).has("ads_externalproductid") ? paramJSONArray.getJSONObject(i).getString("ads_externalproductid") : "";
      String str7 = paramJSONArray.getJSONObject(i).has("ads_begintime") ? paramJSONArray.getJSONObject(i).getString("ads_begintime") : "";
      String str8 = paramJSONArray.getJSONObject(i).has("ads_endtime") ? paramJSONArray.getJSONObject(i).getString("ads_endtime") : "";

      String str17;
      // adstarget decides which extra fields are read. product reads productid, productlist reads
      // a filter object, specialtopic reads specialtopicurl and topic reads topicid. Any other
      // value, including "", keeps only the common fields.
      if (paramJSONArray.getJSONObject(i).has("adstarget"))
        str17 = paramJSONArray.getJSONObject(i).getString("adstarget");
      else
        str17 = "";

      AdInfo localAdInfo = new AdInfo();
      localAdInfo.setId(str1);
      localAdInfo.setPublisher(str2);
      localAdInfo.setPlatform(str3);
      localAdInfo.setAvatar(str4);
      localAdInfo.setExternalUrl(str5);
      localAdInfo.setExternalProductId(str6);
      localAdInfo.setBeginTime(str7);
      localAdInfo.setEndTime(str8);
      localAdInfo.setTarget(str17);

      if (str17.equals("product"))
      {
        String str18 = paramJSONArray.getJSONObject(i).has("productid") ? paramJSONArray.getJSONObject(i).getString("productid") : "";
        localAdInfo.setProductId(str18);
      }
      else
      {
        if (str17.equals("productlist"))
        {
          // Unlike the other fields, productfilter is required. A missing key or a value that is
          // not a JSON object throws JSONException out of parseAds, and adMap is not updated for
          // this key.
          JSONObject localJSONObject = new JSONObject(paramJSONArray.getJSONObject(i).getString("productfilter"));
          // Each field inside productfilter also defaults to "" when absent.
          String str9 = localJSONObject.has("producttype") ? localJSONObject.getString("producttype") : "";
          localAdInfo.setProductType(str9);
          String str10 = localJSONObject.has("item") ? localJSONObject.getString("item") : "";
          String str11 = localJSONObject.has("location") ? localJSONObject.getString("location") : "";
          String str12 = localJSONObject.has("age") ? localJSONObject.getString("age") : "";
          String str13 = localJSONObject.has("vendor") ? localJSONObject.getString("vendor") : "";
          String str14 = localJSONObject.has("pdestplace") ? localJSONObject.getString("pdestplace") : "";
          String str15 = localJSONObject.has("pitem") ? localJSONObject.getString("pitem") : "";
          String str16 = localJSONObject.has("ptype") ? localJSONObject.getString("ptype") : "";

          String str19;
          if (localJSONObject.has("pvendor"))
            str19 = localJSONObject.getString("pvendor");
          else
            str19 = "";

          String str20;
          if (localJSONObject.has("plocations"))
            str20 = localJSONObject.getString("plocations");
          else
            str20 = "";

          localAdInfo.setItem(str10);
          localAdInfo.setLocation(str11);
          localAdInfo.setAge(str12);
          localAdInfo.setVendor(str13);
          localAdInfo.setDestPlace(str14);
          localAdInfo.setPitem(str15);
          localAdInfo.setPtype(str16);
          localAdInfo.setPvendor(str19);
          localAdInfo.setPlocations(str20);
        }
        else if (str17.equals("specialtopic"))
        {
          String str21 = paramJSONArray.getJSONObject(i).has("specialtopicurl") ? paramJSONArray.getJSONObject(i).getString("specialtopicurl") : "";
          localAdInfo.setSpecialTopicUrl(str21);
        }
        else if (str17.equals("topic"))
        {
          String str22 = paramJSONArray.getJSONObject(i).has("topicid") ? paramJSONArray.getJSONObject(i).getString("topicid") : "";
          localAdInfo.setTopicId(str22);

        }
      }
      localArrayList1.add(localAdInfo);
    }
    // adMap must already exist, so parseAds depends on onCreate having run first.
    adMap.put(paramString, localArrayList1);
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);

    this.context = this;

    // Reads true until StartMainClickListener stores false.
    SharedPreferences pref = getSharedPreferences("first_pref", Context.MODE_PRIVATE);
    this.isFirstIn = pref.getBoolean("isFirstIn", true);

    JPushInterface.init(getApplicationContext());

    try
    {
      // The version name goes into the static MainActivity.appVersion. If the package lookup
      // fails, the error is printed and the previous value is kept.
      String str1 = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
      MainActivity.appVersion = str1;
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
      localNameNotFoundException.printStackTrace();
    }

    // Falls back to the defaultServerAddress string resource when no ServerAddress preference is
    // stored.
    this.serverAddress = MainActivity.getPreference(this.context, "ServerAddress", getString(R.string.defaultServerAddress));

    getWindow().setFormat(1);
    getWindow().addFlags(4096);
    // One extra window flag is applied only on API levels below 16.
    if (Build.VERSION.SDK_INT < 16)
    {
      getWindow().setFlags(1024, 1024);
    }

    setContentView(R.layout.splashscreen);

    this.versionText = ((TextView)findViewById(R.id.versionNumber));
    this.loadingBar = ((ProgressBar)findViewById(R.id.splash_loading));

    // Recreated before the connectivity check, so this launch works with fresh, empty ad
    // collections.
    adList = new ArrayList();
    adMap = new HashMap();
    pendingAds = new ArrayList();
    cachedAds = new ArrayList();
    extraAds = new ArrayList();

    // Offline, no task starts and the version text view is reused to show a fixed message in place
    // of the progress bar.
    if (!NetworkUtil.isConnected(this.context))
    {
      this.loadingBar.setVisibility(View.INVISIBLE);
      this.versionText.setVisibility(View.VISIBLE);
      this.versionText.setText("连接服务器失败");
      this.versionText.setTextColor(-1);
      this.versionText.setTextSize(2, 12.0F);
    }
    else
    {
      // Started only when connected, with the arguments "all", "" and "", after the static ad
      // collections exist.
      new AdvertisedProductsTask(this, this.context).execute(new String[] { "all", "", "" });
    }
  }

  @Override
  protected void onPause()
  {
    // JPush is told of the pause before super.onPause, and of the resume before super.onResume
    // below.
    JPushInterface.onPause(this);
    super.onPause();
  }

  @Override
  protected void onResume()
  {
    JPushInterface.onResume(this);
    super.onResume();
  }
}
