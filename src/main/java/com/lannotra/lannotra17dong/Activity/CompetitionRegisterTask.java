/*
 * Submits a competition registration as one multipart/form-data POST, then routes the user by the
 * reply. doInBackground reads the user, product, player forms, image keys and pre-order id from
 * the starting activity. It writes text parts and one image part per player into an in-memory
 * buffer and posts it with 60-second timeouts. onPostExecute shows a failure toast, opens online
 * payment when the final price is above zero, or calls the activity's success handler.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lannotra.lannotra17dong.HashUtil;
import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

class CompetitionRegisterTask extends AsyncTask <Void,Void,String> {
	final StartinglActivity activity;
	String serverAddress;

	CompetitionRegisterTask(StartinglActivity activity) {
		this.activity = activity;
		// The server base address comes from the stored preference, falling back to the default
		// address string resource.
		serverAddress = MainActivity.getPreference(activity.context, "ServerAddress", activity.getString(R.string.defaultServerAddress));
	}

	@Override
	protected String doInBackground(Void... params) {
		String responseBody = null;
		try {
			String url = serverAddress + "/api/v2.0/competition/register";
			HttpPost httpPost = new HttpPost(url);
			
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(outputStream);
			// A fresh random UUID per request is sent as the xsrf field and the value signed from
			// it as token, so the two go out as a pair.
			String encryption = HashUtil.randomUuid();
			String signined_key = HashUtil.signKey(encryption);
			
			  // the mark for separating each parts
		       final String NEWLINE  = "\r\n";
		       final String PREFIX   = "--";
		       // Every part and the Content-Type header share this boundary; the body ends with it
		       // wrapped in -- on both sides.
		       final String BOUNDARY = "RQdzAAihJq7Xp1kjraqf";
		       ByteArrayOutputStream baos = null;
		            // HashMap order is not fixed, so the text parts may appear in any order and
		            // are told apart only by their names.
		            Map<String,Object> paramsMap = new HashMap<String, Object>();
		            paramsMap.put("xsrf", encryption);
		            paramsMap.put("token", signined_key);
		            paramsMap.put("UID", activity.userId);		        
		            paramsMap.put("PID", activity.productId);
		            // Player forms and image keys go as JSON text; the image parts below follow
		            // the index order of imageKeys.
		            paramsMap.put("players", new Gson().toJson(activity.formDataList));
		            paramsMap.put("playersImageKeyname", new Gson().toJson(activity.imageKeys));
		            paramsMap.put("OrderID", activity.preorderId);

		            // add each submission value
		            for (Map.Entry<String, Object> entry : paramsMap.entrySet()) {
		                // Each value must be a String; any other type makes the cast throw, the
		                // outer catch turns it into a null body, and the user sees the failure
		                // toast.
		                String result = (String) entry.getValue();

		                StringBuilder mStringBuilder = new StringBuilder();
		                mStringBuilder.append(PREFIX)
		                        .append(BOUNDARY)
		                        .append(NEWLINE);
		                mStringBuilder.append("Content-Disposition: form-data; name=\"");
		                mStringBuilder.append(entry.getKey());
		                mStringBuilder.append("\"");
		                mStringBuilder.append(NEWLINE);

		                mStringBuilder.append("Content-Type: text/plain; charset=utf-8")
		                        .append(NEWLINE)
		                        .append(NEWLINE);
		                mStringBuilder.append(result);
		                mStringBuilder.append(NEWLINE);

		                // The part text is encoded as UTF-8, matching the charset declared in its
		                // Content-Type line.
		                dos.write(mStringBuilder.toString().getBytes("UTF-8"), 0, mStringBuilder.toString().getBytes("UTF-8").length);
		            }

		            Bitmap bitmap;
					// One image part per player key, matched by index: player i gets the entry in
					// imageStore whose key equals i, or the stub drawable if there is none.
					for (int i = 0; i < activity.imageKeys.size(); i++) {
						// e.g. with three image keys and stored images under 0 and 2, the part for
						// index 1 carries the stub.
						bitmap = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.ic_stub);//默认值
						for (Map.Entry<Integer, Bitmap> entry : activity.imageStore.entrySet()) {
							Integer imageId = entry.getKey();
							Bitmap bm = entry.getValue();
							if (i == imageId) {
								bitmap = bm;
								break;
							}
						}
					
					
			            baos = new ByteArrayOutputStream();
					    // Each bitmap is encoded at full quality into a fresh buffer, which is
					    // written as the part body and closed before the next player.
					    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
					    InputStream input = new ByteArrayInputStream(baos.toByteArray());

					            // A part is written only when encoding produced bytes, so a
					            // player's image can be left out of the body.
					            if (baos.toByteArray().length > 0){
					            //post file
					            dos.writeBytes(PREFIX + BOUNDARY + NEWLINE);
					            // Every image part uses the same field name and file name, so only
					            // their order links them to players.
					            dos.writeBytes("Content-Disposition: form-data; " +
					                    "name=\"myfile\";" +
					                    "filename=\"" + "image" + ".jpg" + "\"" + NEWLINE);
					            dos.writeBytes("Content-Type: image/jpeg" + NEWLINE);
					            dos.writeBytes(NEWLINE);
					            dos.write(baos.toByteArray());
					            dos.writeBytes(NEWLINE);
					        }
						
						 if (input != null) {
					            try {
					                input.close();
					            } catch (IOException e) {
					                e.printStackTrace();
					            }
					        }
					        if (baos != null) {
					            try {
					                baos.close();
					            } catch (IOException e) {
					                e.printStackTrace();
					            }
					        }	
				}
		            dos.writeBytes(PREFIX + BOUNDARY + PREFIX + NEWLINE);

		            dos.flush();
		            dos.close();

		            BasicHttpEntity bhe = new BasicHttpEntity();
		            ByteArrayInputStream bais = new ByteArrayInputStream(outputStream.toByteArray());
		            bhe.setContent(bais);

		            httpPost.addHeader("Connection", "Keep-Alive");
					httpPost.addHeader("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
					httpPost.setEntity(bhe);
		       
		        HttpParams httpParameters = new BasicHttpParams();		        
		        int timeoutConnection = 60000;
		        HttpConnectionParams.setConnectionTimeout(httpParameters,
						timeoutConnection);
		        int timeoutSocket = 60000;
		        HttpConnectionParams.setSoTimeout(httpParameters,
						timeoutSocket);
		        
			HttpClient httpClient = new DefaultHttpClient(httpParameters);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			// BasicResponseHandler returns the body as a string and throws for status codes of 300
			// and above, which the catch below turns into null.
			responseBody = httpClient.execute(httpPost, responseHandler);
			Log.d("17DONG", "competition register responseBody: " + responseBody);
		} catch (Exception e) { 
			responseBody = null;
		}
		return responseBody;
	}

	@Override
	protected void onProgressUpdate(Void... progress) {
		super.onProgressUpdate(progress);
	}

	@Override
	protected void onPostExecute(String responseBody) {

		super.onPostExecute(responseBody);
		int result = 0;
		try {
			// A null body means the request failed and is reported as a failed submission.
			if (responseBody == null) {
				Toast.makeText(activity.context, "提交报名信息失败", Toast.LENGTH_SHORT).show();
				return;
			}
			JSONObject rootJson = new JSONObject(responseBody);
			result = rootJson.getInt("result");
			if (result == 1) {// 成功
				
				// finalPrice is parsed as a float and widened; e.g. "0.00" gives 0.0 and takes the
				// direct success path, while "25.5" opens payment.
				double price = Float.parseFloat(activity.finalPrice);
				if(price>0.00){//调用支付流程
					Intent intent = new Intent(activity, OnlineActivity.class);
					intent.putExtra("orderName", activity.orderName);
					intent.putExtra("order_id", activity.outTradeNo);
					intent.putExtra("final_price", activity.finalPrice);
					intent.putExtra("Competition", "Competition");
					activity.startActivity(intent);
					// The starting activity is finished once payment is launched, so it leaves the
					// back stack.
					activity.finish();
				}else{
					activity.onRegisterSuccess();//直接成功
				}
			} else {
				// Any result other than 1 shows the same toast as a failed request.
				Toast.makeText(activity.context, "提交报名信息失败", Toast.LENGTH_SHORT).show();
			}
			Log.d("17DONG", "Step3: competition register status: " + result);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
