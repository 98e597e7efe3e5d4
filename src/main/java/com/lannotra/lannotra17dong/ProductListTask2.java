/*
 * Loads one page of products for AuditionActivity from the product list endpoint and posts them to
 * the activity's handler. onPreExecute can show the loading view. doInBackground sends the string
 * arguments to requestProducts, which stores them in fields and makes the GET. onPostExecute
 * passes the body to parseProducts on the main thread. parseProducts builds Product2 objects and
 * sends them in a message whose code depends on the constructor flags. Each run overwrites the
 * activity's shared myLocation.
 */
package com.lannotra.lannotra17dong;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.util.Product2;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONObject;

class ProductListTask2 extends AsyncTask {
    final AuditionActivity activity;

    /**
     * The three booleans are, in order, withCount, showLoading and loadMore. withCount changes
     * both the argument layout and the URL, and loadMore selects the append message code.
     */
    public ProductListTask2(AuditionActivity paramAuditionActivity,
                            Context paramContext,
                            boolean paramBoolean1,
                            boolean paramBoolean2,
                            boolean paramBoolean3) {
        super();
        this.activity = paramAuditionActivity;
        this.context = paramContext;
        this.withCount = paramBoolean1;
        this.showLoading = paramBoolean2;
        this.loadMore = paramBoolean3;
    }

    /**
     * Used only for the failure toast.
     */
    private Context context;
    /**
     * These fields hold the values of the product currently being read. parseProducts overwrites
     * them for each entry before copying them into a Product2.
     */
    String parentItem;
    String productType;
    String isAdProduct;
    String age;
    String vendor;
    String destPlace;
    String pitem;
    String ptype;
    String pvendor;
    private String startPosition;
    /**
     * When true, the arguments carry a count at index 2 and the URL gets a count parameter.
     */
    private boolean withCount;
    /**
     * When true, onPreExecute shows the loading view and the end of parseProducts hides it.
     */
    private boolean showLoading;
    private boolean loadMore;
    String location;
    String distance;
    String productItem;
    String productArea;
    String travelEndPlace;
    String travelStartPlace;
    String plocations;
    String productVendorId;
    String auditFailReason;

    String id;
    String title;
    String imageskey;
    String price;
    private String type;
    String filter;
    private String sort;
    String marketPrice;

    String price17dong;
    String hasCoupon;
    String hasPromotion;
    String points;
    String eventBeginDate;
    String eventEndDate;
    String description;
    String eventBeginYear;
    String eventBeginMonth;
    String eventBeginDay;
    String eventEndMonth;
    String eventEndDay;

    /**
     * Expects 14 arguments, or 15 when withCount is true. They are: base address, start position,
     * count (withCount only), type, sort, item filter, location, age, vendor, destination place,
     * pitem, ptype, pvendor, plocations and my location. Too few arguments throw
     * ArrayIndexOutOfBoundsException, which the outer catch turns into null.
     */
    protected String requestProducts(String... paramVarArgs)
    {
        try
        {
            String str1 = paramVarArgs[0];
            this.startPosition = paramVarArgs[1];
            String str4;

            // The count sits at index 2 and shifts every later argument by one, so type is index 3
            // here and index 2 in the else branch.
            if (this.withCount)
            {
                String str5 = paramVarArgs[2];
                this.type = paramVarArgs[3];
                this.sort = paramVarArgs[4];
                this.filter = paramVarArgs[5];
                this.location = paramVarArgs[6];
                this.age = paramVarArgs[7];
                this.vendor = paramVarArgs[8];
                this.destPlace = paramVarArgs[9];
                this.pitem = paramVarArgs[10];
                this.ptype = paramVarArgs[11];
                this.pvendor = paramVarArgs[12];
                this.plocations = paramVarArgs[13];
                // Overwrites the activity's myLocation, so the activity keeps the value from the
                // latest request.
                this.activity.myLocation = paramVarArgs[14];
                str4 = str5;

            }
            else
            {
                this.type = paramVarArgs[2];
                this.sort = paramVarArgs[3];
                this.filter = paramVarArgs[4];
                this.location = paramVarArgs[5];
                this.age = paramVarArgs[6];
                this.vendor = paramVarArgs[7];
                this.destPlace = paramVarArgs[8];
                this.pitem = paramVarArgs[9];
                this.ptype = paramVarArgs[10];
                this.pvendor = paramVarArgs[11];
                this.plocations = paramVarArgs[12];
                this.activity.myLocation = paramVarArgs[13];
                // null means no count, which selects the URL without count below.
                str4 = null;

            }

            BasicHttpParams localBasicHttpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(localBasicHttpParams, 60000);
            HttpConnectionParams.setSoTimeout(localBasicHttpParams, 60000);
            HttpClient localDefaultHttpClient = new DefaultHttpClient(
                    localBasicHttpParams);

            String str7 = str1 + "/api/v2.0/product/list?"
                    + "startposition=" + this.startPosition + "&"
                    + "type=" + this.type + "&"
                    + "sort=" + this.sort + "&"
                    + "item=" + this.filter + "&"
                    + "location=" + this.location + "&"
                    + "age=" + this.age + "&"
                    + "vendor=" + this.vendor + "&"
                    + "pdestplace=" + this.destPlace + "&"
                    + "pitem=" + this.pitem + "&"
                    + "ptype=" + this.ptype + "&"
                    + "pvendor=" + this.pvendor + "&"
                    + "plocations=" + this.plocations + "&"
                    + "mylocation=" + this.activity.myLocation;

            String str8;
            // Without a count the URL above is used. With a count, the same URL is rebuilt with
            // count= placed right after startposition.
            if(str4 == null)
            {
                str8 = str7;
            }
            else
            {
                str8 = str1 + "/api/v2.0/product/list?"
                        + "startposition=" + this.startPosition + "&"
                        + "count=" + str4 + "&"
                        + "type=" + this.type + "&"
                        + "sort=" + this.sort + "&"
                        + "item=" + this.filter + "&"
                        + "location=" + this.location + "&"
                        + "age=" + this.age + "&"
                        + "vendor=" + this.vendor + "&"
                        + "pdestplace=" + this.destPlace + "&"
                        + "pitem=" + this.pitem + "&"
                        + "ptype=" + this.ptype + "&"
                        + "pvendor=" + this.pvendor + "&"
                        + "plocations=" + this.plocations + "&"
                        + "mylocation=" + this.activity.myLocation;
            }


            HttpGet localHttpGet = new HttpGet(str8);

            localHttpGet.setHeader("User-Agent", MainActivity.getUserAgent());

            try
            {
                // Status 300 and above throws HttpResponseException, a ClientProtocolException, so
                // error statuses return null.
                ResponseHandler localResponseHandler = new BasicResponseHandler();
                String str9 = (String)localDefaultHttpClient.execute(
                        localHttpGet, localResponseHandler);
                // A cancelled task discards the body and reaches the final return null.
                if (!isCancelled())
                {
                    String str10 = str9;

                    return str10;
                }
            }
            catch (ClientProtocolException localClientProtocolException)
            {
                localClientProtocolException.printStackTrace();
                return null;

            }
            catch (IOException localIOException)
            {
                localIOException.printStackTrace();
            }
        }
        catch (Throwable localThrowable)
        {
            // any failure, such as missing arguments, yields no result
        }

        return null;

    }

    /**
     * Runs on the main thread. The refresh is completed before parsing, so it stops even when the
     * body is null or not JSON and the catch is reached.
     */
    protected void parseProducts(String paramString) {
        this.activity.productListView.onRefreshComplete();

        try
        {
            JSONObject localJSONObject = new JSONObject(paramString);
            // Only result 1 is success. Anything else shows a toast and sends no message.
            if (localJSONObject.getInt("result") == 1) {
                JSONArray localJSONArray = localJSONObject
                        .getJSONArray("ProductList");

                ArrayList localArrayList = new ArrayList();
                for (int i = 0; i < localJSONArray.length(); i++) {
                    JSONObject localJSONObject2 = localJSONArray
                            .getJSONObject(i);

                    // Reads every field of the current product into the task's fields. A missing
                    // key makes getString throw JSONException, which abandons the whole page so no
                    // message is sent.
                    for (int k = 0; k < localJSONArray.length(); k++) {
                        this.id = localJSONObject2.getString("product_id");
                        this.productType = localJSONObject2
                                .getString("product_type");
                        this.imageskey = localJSONObject2
                                .getString("product_avatar");
                        this.title = localJSONObject2
                                .getString("product_name");
                        this.productArea = localJSONObject2
                                .getString("product_area");
                        this.price = localJSONObject2
                                .getString("product_price");
                        this.productVendorId = localJSONObject2
                                .getString("product_vendorid");
                        this.description = localJSONObject2
                                .getString("product_description");
                        this.isAdProduct = localJSONObject2
                                .getString("product_isadproduct");
                        this.auditFailReason = localJSONObject2
                                .getString("product_auditfailreason");
                        this.travelEndPlace = localJSONObject2
                                .getString("product_travelendplace");
                        this.travelStartPlace = localJSONObject2
                                .getString("product_travelstartplace");
                        // An empty product_parentitem or product_item is stored as "".
                        this.parentItem = TextUtils
                                .isEmpty(localJSONObject2
                                        .getString("product_parentitem")) ? ""
                                : localJSONObject2
                                .getString("product_parentitem");
                        this.productItem = TextUtils
                                .isEmpty(localJSONObject2
                                        .getString("product_item")) ? ""
                                : localJSONObject2
                                .getString("product_item");
                        // Event dates are read only when the request type is "4". Each time field
                        // is a JSON string holding an object whose args array is year, month, day,
                        // so args [y, m, d] give begin date "y.m.d" and end date "m.d". For other
                        // types the event date fields keep their earlier values, which are null on
                        // a new task.
                        if (this.type.equals("4")) {
                            JSONObject localJSONObject3 = new JSONObject(
                                    localJSONObject2
                                            .getString("product_eventbegintime"));
                            JSONObject localJSONObject4 = new JSONObject(
                                    localJSONObject2
                                            .getString("product_eventendtime"));
                            JSONArray localJSONArray2 = localJSONObject3
                                    .getJSONArray("args");
                            JSONArray localJSONArray3 = localJSONObject4
                                    .getJSONArray("args");
                            this.eventBeginYear = localJSONArray2.getString(0);
                            this.eventBeginMonth = localJSONArray2.getString(1);
                            this.eventBeginDay = localJSONArray2.getString(2);
                            this.eventEndMonth = localJSONArray3.getString(1);
                            this.eventEndDay = localJSONArray3.getString(2);
                            this.eventBeginDate = (this.eventBeginYear + "."
                                    + this.eventBeginMonth + "." + this.eventBeginDay);
                            this.eventEndDate = (this.eventEndMonth + "."
                                    + this.eventEndDay);
                        }
                        this.marketPrice = localJSONObject2.getString("productmarketprice");
                        this.price17dong = localJSONObject2.getString("product17dongprice");
                        this.hasCoupon = localJSONObject2.getString("producthascoupon");
                        this.hasPromotion = localJSONObject2.getString("producthaspromotion");
                        this.points = localJSONObject2.getString("productpoints");
                        this.distance = localJSONObject2.getString("productdistance");
                    }
                    // One Product2 is built per array entry from the fields just read. marketPrice
                    // and price17dong get a "￥" prefix, so "99" is stored as "￥99".
                    Product2 localProduct2 = new Product2();
                    localProduct2.setProductId(this.id);
                    localProduct2.setName(this.title);
                    localProduct2.setAvatar(this.imageskey);
                    localProduct2.setTravelEndPlace(this.travelEndPlace);
                    localProduct2.setPrice(this.price);
                    localProduct2.setProductType(this.productType);
                    localProduct2.setMarketPrice("￥" + this.marketPrice);
                    localProduct2.setHasCoupon(this.hasCoupon);
                    localProduct2.setHasPromotion(this.hasPromotion);
                    localProduct2.setPoints(this.points);
                    localProduct2.setIsAdProduct(this.isAdProduct);
                    localProduct2.setEventBeginDate(this.eventBeginDate);
                    localProduct2.setEventEndDate(this.eventEndDate);
                    localProduct2.setDescription(this.description);
                    localProduct2.setTravelStartPlace(this.travelStartPlace);
                    localProduct2.setAuditFailReason(this.auditFailReason);
                    localProduct2.setDongPrice("￥" + this.price17dong);
                    localProduct2.setVendorId(this.productVendorId);
                    localProduct2.setDistance(this.distance);
                    localProduct2.setParentItem(this.parentItem);
                    localProduct2.setItem(this.productItem);

                    localArrayList.add(localProduct2);

                }

                Message localMessage;

                // withCount is checked first, so withCount together with loadMore still sends
                // 1003. loadMore alone sends 1002, and neither flag sends 1003. In each case obj
                // is the ArrayList of Product2.
                if (this.withCount) {
                    this.activity.productListView.onRefreshComplete();
                    localMessage = this.activity.handler.obtainMessage(1003);
                    localMessage.obj = localArrayList;
                    localMessage.sendToTarget();
                } else if (this.loadMore) {
                    this.activity.productListView.onRefreshComplete();
                    localMessage = this.activity.handler.obtainMessage(1002);
                    localMessage.obj = localArrayList;
                    localMessage.sendToTarget();
                } else {
                    localMessage = this.activity.handler.obtainMessage(1003);
                    localMessage.obj = localArrayList;
                    localMessage.sendToTarget();
                }

            } else {
                Toast.makeText(this.context, "链接失败",
                        0).show();
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }

        // Runs after both success and failure, undoing what onPreExecute showed.
        if (this.showLoading)
        {
            this.activity.loadingView.setVisibility(View.GONE);
            this.activity.loadingAnimation.stop();
        }
    }

    protected void updateProgress(Integer... paramArrayOfInteger) {
    }

    @Override
    protected Object doInBackground(Object... paramArrayOfObject)
    {
        // execute(a, b, ...) hands in an Object[], so the strings are copied into a String[].
        return requestProducts(java.util.Arrays.copyOf(paramArrayOfObject, paramArrayOfObject.length, String[].class));
    }

    @Override
    protected void onPostExecute(Object paramObject)
    {
        // A null body still reaches parseProducts, which then completes the refresh and hides the
        // loading view.
        parseProducts((String)paramObject);
    }

    @Override
    protected void onPreExecute()
    {
        // Shown on the main thread before the request starts, and hidden at the end of
        // parseProducts.
        if (this.showLoading) {
            this.activity.loadingView.setVisibility(View.VISIBLE);
            this.activity.loadingAnimation.start();
        }
    }

    @Override
    protected void onProgressUpdate(Object... paramArrayOfObject)
    {
        updateProgress((Integer[])paramArrayOfObject);
    }
}
