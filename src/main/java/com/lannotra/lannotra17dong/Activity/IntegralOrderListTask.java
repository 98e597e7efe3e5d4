/*
 * Loads a page of the user's orders for the points screen. doInBackground posts a JSON query to
 * the server's order list endpoint and returns the raw response, or null. onPostExecute parses the
 * response into OrderItem objects and sends them to an IntegralOrderHandler: code 1003 replaces
 * the list and 1002 appends to it, chosen by the refresh and load-more flags. The task also writes
 * MyIntegralActivity's context and serverAddress fields and drives its refresh list and loading
 * spinner.
 */
package com.lannotra.lannotra17dong.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.HashUtil;
import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.util.OrderItem;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONObject;

class IntegralOrderListTask extends AsyncTask {

    private String uid;
    private String startPosition;
    private String count;
    private String type;
    /**
     * Scratch fields for parsing: each order's values land here before being copied into a new
     * OrderItem, so afterwards they hold the last parsed order.
     */
    String orderId;//订单ID
    String userId;//用户ID
    String productId;//商品ID
    String fullPrice;//全额价格
    String prepaidAmount;//预付金额
    String buyDate;//购买时间
    String paymentStatus;//支付状态
    String payTime;//支付时间
    String contacts;//购买人
    String contactsPhone;//购买人电话
    String invoiceType;//发票信息
    String invoiceHeader;//发票抬头
    String counts;//数量
    String usedPoints;//使用过的积分
    String outTradeNo;//商户订单号
    String avatarUrl;//图片链接
    String productName;//商品名称
    String joinStatus;
    String year;
    String month;
    String day;
    /**
     * isRefresh and isLoadMore pick the handler code. showLoading shows the loading layout before
     * the request and hides it after.
     */
    private boolean isRefresh;
    private boolean showLoading;
    private boolean isLoadMore;

    final MyIntegralActivity activity;
    /**
     * Built with the default Handler constructor, so it binds to the looper of the thread that
     * creates the task, and messages are handled there.
     */
    @SuppressLint("HandlerLeak") Handler handler = new IntegralOrderHandler(this);
    public IntegralOrderListTask(MyIntegralActivity activity, Context context, boolean isRefresh, boolean showLoading, boolean isLoadMore) {
        this.activity = activity;
        // Overwrites the activity's shared context. The refresh listener passes activity.context
        // itself, which leaves it unchanged.
        this.activity.context = context;
        this.isRefresh = isRefresh;
        this.showLoading = showLoading;
        this.isLoadMore = isLoadMore;
    }

    /**
     * Runs off the main thread. Expects args as server, user id, start position, count and type,
     * in that order. Fewer than five args throws, and the catch turns that into null.
     */
    protected String fetchOrders(String... args) {
        try {
            String server = args[0];
            uid = args[1];
            startPosition = args[2];
            count = args[3];
            type = args[4];
            // Stored on the activity; the refresh listener reads it back for its next request.
            activity.serverAddress = server;
            JSONObject json = new JSONObject();
            json.put("UID", uid);
            json.put("startposition", startPosition);
            json.put("count", count);
            json.put("type", type);

            BasicHttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 60000);
            HttpConnectionParams.setSoTimeout(httpParams, 60000);
            HttpClient client = new DefaultHttpClient(httpParams);
            String url = server + "/api/v2.0/user/order/list";
            HttpPost request = new HttpPost(url);
            request.setEntity(new ByteArrayEntity(json.toString().getBytes("UTF8")));
            request.setHeader("json", json.toString());
            request.setHeader("User-Agent", MainActivity.getUserAgent());

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
            // xsrf is a fresh random UUID for each request, and token is HashUtil.signKey of that
            // same UUID, so the two are built together.
            String uuid = HashUtil.randomUuid();
            nameValuePairs.add(new BasicNameValuePair("xsrf", uuid));
            nameValuePairs.add(new BasicNameValuePair("token", HashUtil.signKey(uuid)));
            // This second setEntity replaces the JSON byte entity. The body sent is therefore the
            // form-encoded xsrf and token pair, and the query reaches the server only through the
            // json header.
            request.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // BasicResponseHandler returns the body as a string and throws for status codes of 300
            // or more. That exception, like any other failure, ends in the catch and returns null.
            ResponseHandler<String> handler = new BasicResponseHandler();
            String response = client.execute(request, handler);
            if (!isCancelled()) {
                return response;
            } else {
                return null;
            }
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Runs on the main thread with fetchOrders' result. A null or malformed result throws inside
     * the try, so no message is sent and the list is unchanged. The refresh is still completed and
     * the spinner still hidden.
     */
    protected void parseOrders(String result) {
        // Completed first so the pull indicator stops even when parsing fails or the server
        // reports an error.
        activity.refreshList.onRefreshComplete();
        try {
            //获取订单
            JSONObject jsonObject = new JSONObject(result);
            JSONArray orderList = null;
            List<OrderItem> orders = new ArrayList<>();
            int results = jsonObject.getInt("result");
            // Only result 1 counts as success; any other value shows the lianjias string as a
            // toast.
            if (results == 1) {
                orderList = jsonObject.getJSONArray("OrderList");
                for (int i = 0; i < orderList.length(); i++) {
                    JSONObject order = orderList.getJSONObject(i);
                    for (int m = 0; m < orderList.length(); m++) {
                        // A missing key makes getString throw, which abandons the whole page:
                        // orders built so far are dropped and no message is sent.
                        orderId = order.getString("preorder_id");
                        userId = order.getString("preorder_userid");
                        productId = order.getString("preorder_productid");
                        fullPrice = order.getString("preorder_fullprice");
                        prepaidAmount = order.getString("preorder_prepaid");
                        counts = order.getString("preorder_counts");
                        usedPoints = order.getString("preorder_usedpoints");
                        paymentStatus = order.getString("preorder_paymentstatus");
                        joinStatus = order.getString("preorder_joinstatus");
                        payTime = order.getString("preorder_paytime");
                        contacts = order.getString("preorder_contacts");
                        contactsPhone = order.getString("preorder_contactsphonenumber");
                        invoiceType = order.getString("preorder_invoicetype");
                        invoiceHeader = order.getString("preorder_invoiceheader");
                        outTradeNo = order.getString("preorder_outtradeno");
                        avatarUrl = order.getString("avatarurl");
                        productName = order.getString("productname");
                        // preorder_buytime holds a JSON string whose args array gives year, month
                        // and day at indexes 0, 1 and 2.
                        JSONObject dateobject = new JSONObject(order.getString("preorder_buytime"));
                        JSONArray args = dateobject.getJSONArray("args");
                        year = args.getString(0);
                        month = args.getString(1);
                        day = args.getString(2);
                    }
                    //日期
                    buyDate = year + "-" + month + "-" + day;
                    OrderItem item = new OrderItem();
                    item.setOrderId(orderId);
                    item.setUserId(userId);
                    item.setProductId(productId);
                    item.setFullPrice(fullPrice);
                    item.setJoinStatus(joinStatus);
                    item.setPrepaidAmount(prepaidAmount);
                    item.setPaymentStatus(paymentStatus);
                    item.setBuyDate(buyDate);
                    item.setPayTime(payTime);
                    item.setCounts(counts);
                    item.setContacts(contacts);
                    // Types "0" and "1" map to fixed labels, and only "2" keeps the server's
                    // header. Any other type leaves the item's invoice header unset.
                    if ("0".equals(invoiceType)) {
                        item.setInvoiceHeader("无需发票");
                    } else if ("1".equals(invoiceType)) {
                        item.setInvoiceHeader("个人发票");
                    } else if ("2".equals(invoiceType)) {
                        item.setInvoiceHeader(invoiceHeader);
                    }
                    item.setContactsPhone(contactsPhone);
                    item.setUsedPoints(usedPoints);
                    item.setOutTradeNo(outTradeNo);
                    item.setAvatarUrl(avatarUrl);
                    item.setProductName(productName);
                    orders.add(item);
                }
                // isRefresh is checked before isLoadMore. Refresh and the default case both send
                // 1003 to replace the list; only load-more sends 1002 to append. An empty
                // OrderList still sends an empty list, which clears the screen on replace and adds
                // nothing on append.
                if (isRefresh) {
                    activity.refreshList.onRefreshComplete();
                    Message msg = handler.obtainMessage(1003);
                    msg.obj = orders;
                    msg.sendToTarget();
                } else if (isLoadMore) {
                    activity.refreshList.onRefreshComplete();
                    Message msg = handler.obtainMessage(1002);
                    msg.obj = orders;
                    msg.sendToTarget();
                } else {
                    Message msg = handler.obtainMessage(1003);
                    msg.obj = orders;
                    msg.sendToTarget();
                }
            } else {
                Toast.makeText(activity.context, activity.context.getString(R.string.lianjias), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after the try even on failure, undoing what onPreExecute showed.
        if (showLoading) {
            activity.loadingLayout.setVisibility(View.GONE);
            activity.loadingSpinner.stopSpinning();
        }
    }

    protected void updateProgress(Integer... progress) {

    }

    /**
     * Callers must pass a String[] to execute, so the varargs array is that String[] and this cast
     * succeeds.
     */
    @Override
    protected Object doInBackground(Object... params) {
        return fetchOrders((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        parseOrders((String) result);
    }

    @Override
    protected void onPreExecute() {
        if (showLoading) {
            activity.loadingLayout.setVisibility(View.VISIBLE);
            activity.loadingSpinner.startSpinning();
        }
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        updateProgress((Integer[]) values);
    }
}
