/*
 * Requests an SMS verification code for PhonenumberActivity and keeps the code the server returns.
 * onPreExecute shows a new non-cancelable submit dialog, and doInBackground posts the phone number
 * through sendSmsCode off the UI thread. onPostExecute hands the raw reply to applySendResult. On
 * success it stores the code, starts the activity's countdown and restyles the button; on failure
 * it re-enables the button and shows a toast. Every outcome dismisses both the submit dialog and
 * the loading dialog the click listener opened.
 */
package com.lannotra.lannotra17dong.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.HashUtil;
import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONObject;

class SendSmsCodeTask extends AsyncTask {


	private boolean showProgress;
	private Context context;
	/**
	 * Number for this request, set on the background thread from the second argument.
	 */
	String phone;
	final PhonenumberActivity activity;

	public SendSmsCodeTask(PhonenumberActivity activity, Context context, boolean showProgress) {
		super();
		this.activity = activity;
		this.context = context;
		this.showProgress = showProgress;
	}
	
	/**
	 * Expects aobj[0] to be the server base address and aobj[1] the phone number. Returns the
	 * response body, or null on any Throwable such as a timeout; unlike the profile task, it does
	 * not check for cancellation.
	 */
	protected String sendSmsCode(String aobj[])
    {  
        String s = null;
        try
        {
            String as1[] = aobj;  
            //serverAddress
            String s1 = as1[0]; 
          //phoneNumber
            phone = as1[1];
          
            JSONObject jsonobject = new JSONObject();
            //向JSON中加入参数mobilePhone
            jsonobject.put("mobilePhone", phone);
            BasicHttpParams httpparams = new BasicHttpParams();
            //设置连接超时时间60*1000  超过连接时间将被丢弃
            HttpConnectionParams.setConnectionTimeout(httpparams, 0xea60);
            //设置读取数据超时时间60*1000 
            HttpConnectionParams.setSoTimeout(httpparams, 0xea60);
            //定义一个HttpClient，httpclient
            HttpClient httpclient = new DefaultHttpClient(httpparams);
            
            //httpurl  将ServerAddress和HttpUrl连接起来
            String s2 = (new StringBuilder(String.valueOf(s1))).append("/api/v2.0/sendsmscode/findpassword").toString();
            
            //定义一个HttpPost，RequestMethod.POST 相对应  httpPost
            HttpPost httppost = new HttpPost(s2);
            httppost.setEntity(new ByteArrayEntity(jsonobject.toString().getBytes("UTF8")));
            //向HttpRequestMessage写入header
            httppost.setHeader("json", jsonobject.toString());
            //写入user-agent类型
            httppost.setHeader("User-Agent", MainActivity.getUserAgent());
            
         //添加xsrf和token验证
    		List nameValuePair = new ArrayList(2);
    	    // A fresh random xsrf value and its HashUtil.signKey token are sent as form fields
    	    // with every request.
    	    String randomXsrf = HashUtil.randomUuid();
    	    nameValuePair.add(new BasicNameValuePair("xsrf", randomXsrf));
    	    nameValuePair.add(new BasicNameValuePair("token", HashUtil.signKey(randomXsrf)));
    	    httppost.setEntity(new UrlEncodedFormEntity(nameValuePair));
            //获取返回值
            s = httpclient.execute(httppost, new BasicResponseHandler());
        } 
        //异常处理
        catch (Throwable throwable)
        {
            return null;
        }
        return s;    
    }

  /**
   * Runs on the UI thread. The server's "result" code picks the branch: 1 is success, and 0, -1,
   * -2 and -3 each get their own toast. Any other value falls back to the generic failure toast. A
   * null reply from a failed request makes the JSON parse throw, which lands in the catch with the
   * same cleanup as a failure code.
   */
  protected void applySendResult(String result)
  {
	    try
	    {
	        JSONObject jsonobject = new JSONObject(result);
	          int j = jsonobject.getInt("result");
	          if (j == 1)
	          {
	        	  activity.submitDialog.dismiss();
	              // VerifyCode is kept as pendingCode; the verify listeners compare the user's
	              // input against it on the device.
	              activity.pendingCode = jsonobject.getString("VerifyCode");
	              // On success the send button stays disabled; only the failure paths below
	              // re-enable it.
	              activity.countDownTimer.start();    //启动countDownTimer
	              activity.sendCodeButton.setBackgroundResource(R.drawable.fa_button);
	              activity.sendCodeButton.setTextColor(Color.parseColor("#ffffff"));
	              Toast.makeText(activity, "验证码已发送", Toast.LENGTH_SHORT).show();
	              
	          } else  
	          {
	        	  if(j==0){
	        		  // Every failure path dismisses the dialog first, because onPreExecute made
	        		  // it non-cancelable and it would otherwise stay on screen.
	        		  activity.submitDialog.dismiss();	  
	        	       
	        		activity.sendCodeButton.setEnabled(true);
		        	Toast.makeText(activity, "手机号码已经被注册", Toast.LENGTH_SHORT).show();
	        	  }
	        	  else if (j == -1)
	        	  {
	        		  activity.submitDialog.dismiss();	  
	        		  	 
	        		  activity.sendCodeButton.setEnabled(true);
	        		  Toast.makeText(activity, "发送失败", Toast.LENGTH_SHORT).show();
	        	  }
	        			  
	        	  else if (j == -2){
	        		  activity.submitDialog.dismiss();
	        		  
	        		  activity.sendCodeButton.setEnabled(true);
	        		  Toast.makeText(activity, "手机号码为空", Toast.LENGTH_SHORT).show();
	        	  }
	        	  else  if (j == -3){
	        		  activity.submitDialog.dismiss();
	        		
	        		  activity.sendCodeButton.setEnabled(true);
	        		  Toast.makeText(activity, "手机号码格式不正确", Toast.LENGTH_SHORT).show();	   
	        	  }
	        	  else {
	        		  activity.submitDialog.dismiss();
	        		  activity.sendCodeButton.setEnabled(true);
	        		  Toast.makeText(activity, "发送失败", Toast.LENGTH_SHORT).show();
	        	  }
	        	  } 
	       
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	      // 请求失败时关闭不可取消的对话框并允许重新获取
	      activity.submitDialog.dismiss();
	      activity.sendCodeButton.setEnabled(true);
	      Toast.makeText(activity, "发送失败", Toast.LENGTH_SHORT).show();
	    }
	    // Runs after every branch and after the catch, closing the loading dialog the click
	    // listener showed before execute.
	    activity.loadingDialog.dismiss();
	    // With showProgress set, this also hides the activity's loading layout and stops its
	    // spinner.
	    if (showProgress) {
	    	activity.loadingLayout.setVisibility(View.GONE);
	    	activity.loadingSpinner.stopSpinning();
		}
	    
	}

  protected void handleProgress(Integer ainteger[])
  {
   
  }

  @Override
  protected Object doInBackground(Object aobj[])
   {
      return sendSmsCode((String[])aobj);

  }


  @Override
  protected void onPostExecute(Object result)
  {
    applySendResult((String)result);
  }

  @Override
  protected void onPreExecute()// 执行前显示提示
  {
      //提交的对话框
	  activity.submitDialog = new ProgressDialog(activity);
      // A new dialog replaces the field on every run, so applySendResult must dismiss the one made
      // here.
      activity.submitDialog.setMessage("正在获取验证码，请稍候...");
      //写入提交的进度条状态
      activity.submitDialog.setIndeterminate(true);
      //写入进度条样式
      activity.submitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      //启用后退按钮无响应
      activity.submitDialog.setCancelable(false);
      //显示提交对话框
      activity.submitDialog.show();
  }

  @Override
  protected void onProgressUpdate(Object aobj[])
  {
    handleProgress((Integer[])aobj);
  }
}
