/*
 * Fetches a user's profile from the server off the UI thread and fills the PersonalActivity screen
 * with it. doInBackground hands the server address and UID to loadProfile, which posts to the user
 * query endpoint and returns the raw response text or null. onPostExecute then passes that text to
 * applyProfile on the UI thread. The task writes straight into the activity's fields and views, so
 * it needs the live activity with its views already inflated. When showProgress is true,
 * onPreExecute starts the footer animation and applyProfile always stops it again.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lannotra.lannotra17dong.HashUtil;
import com.lannotra.lannotra17dong.MainActivity;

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
import org.json.JSONArray;
import org.json.JSONObject;

class PersonalInfoLoadTask extends AsyncTask {

	private boolean showProgress;
	private Context context;
	private String nickname;
	private String gender;
	private String address;
	private String birthday;
	final PersonalActivity activity;

	public PersonalInfoLoadTask(PersonalActivity activity, Context context, boolean showProgress) {
		super();
		this.activity = activity;
		this.context = context;
		this.showProgress = showProgress;
	}

	/**
	 * Expects as[0] to be the server base address and as[1] the UID, and also stores the UID on
	 * the activity. Any Throwable, such as a timeout after the 60-second connect or read limit,
	 * yields null. A task cancelled after the reply arrives also yields null.
	 */
	protected String loadProfile(String as[])
	{
		try
		{
			String url = as[0];
			activity.uid = as[1];
			Log.d("TESTUSER", (new StringBuilder("UID: ")).append(activity.uid).toString());
			JSONObject json = new JSONObject();
			json.put("UID", activity.uid);
			BasicHttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 60000);
			HttpConnectionParams.setSoTimeout(httpParams, 60000);
			HttpClient httpClient = new DefaultHttpClient(httpParams);
			url = (new StringBuilder(String.valueOf(url))).append("/api/v2.0/user/queryinfo").toString();
			HttpPost httpPost = new HttpPost(url);
			httpPost.setEntity(new ByteArrayEntity(json.toString().getBytes("UTF8")));
			// The same JSON text is also copied into a "json" header.
			httpPost.setHeader("json", json.toString());
			httpPost.setHeader("User-Agent", MainActivity.getUserAgent());
			
			////加xsrf和token验证
			List nameValuePair = new ArrayList(2);
			// Each request gets a fresh random xsrf value and a token that HashUtil.signKey
			// computes from it, so no two requests share a pair.
			String randomXsrf = HashUtil.randomUuid();
			nameValuePair.add(new BasicNameValuePair("xsrf", randomXsrf));
			nameValuePair.add(new BasicNameValuePair("token", HashUtil.signKey(randomXsrf)));
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair));
			String result = httpClient.execute(httpPost, new BasicResponseHandler());

			if (!isCancelled())
			{
				return result;
			}
		}
		
		catch(Throwable t)
		{
			return null;
		}
		return null;
	}
	/**
	 * Runs on the UI thread with the text from loadProfile. A null or unparsable reply throws into
	 * the catch, and so does any key the org.json getters can't find. Fields filled before that
	 * point keep their new values, and the rest stay as they were. Only a "result" of 1 touches
	 * the screen.
	 */
	protected void applyProfile(String s)
	{
		try {
			// Reset first so a repeated load does not append to the previous interests; the list
			// is replaced even when parsing fails afterwards.
			activity.interestList=new ArrayList<String>();//列表内容
			JSONObject jsonobject1 = new JSONObject(s);
			int k = jsonobject1.getInt("result");
			if (k == 1) {
				activity.avatarUrl= jsonobject1.getString("UserAvatar");
				JSONObject jsonobject = jsonobject1.getJSONObject("UserInfo");
                nickname= jsonobject.getString("user_nickname");
                activity.phoneNumber = jsonobject.getString("user_phonenumber");
                
				// org.json getString turns a JSON null into the text "null", which is why that
				// string is treated as a missing value here and below.
				activity.interests=jsonobject.getString("user_interest");
				// Interests arrive as one comma-separated string; for example "a,null,b" becomes
				// the list [a, b], with literal "null" pieces skipped.
				if(activity.interests!=null && !activity.interests.equals("")&& !activity.interests.equals("null")){ String[] sourceStrArray_1 = activity.interests.split(",");
				for (int j = 0; j < sourceStrArray_1.length; j++){
					String array_result = sourceStrArray_1[j];
						if(array_result != null && !"null".equals(array_result)){
							activity.interestList.add(array_result);}
				
				}}
				// 兴趣列表
				if (activity.interestList != null) {
					// The list was created at the top and is never null here, so the adapter is
					// set on every successful load, even when there are no interests.
					activity.interestListView.setAdapter(new InterestAdapter(activity, activity.interestList) );
				}
				
				//TouXiang
				if(activity.avatarUrl !=null){
					
					// Only starts the image loader's display of the avatar with the activity's
					// display options.
					ImageLoader.getInstance().displayImage(activity.avatarUrl, activity.avatarImage, activity.avatarOptions);
				}
				
                gender= jsonobject.getString("user_gender");
                
                if (jsonobject.getString("user_birthday")!= null)
                {
                	if(!jsonobject.getString("user_birthday").equals("null") && !jsonobject.getString("user_birthday").equals("")){
                		// user_birthday holds a JSON object encoded as a string; its "args" array
                		// gives year, month and day at indexes 0 to 2. They are joined with dashes
                		// and no zero padding, so args ["y","m","d"] becomes "y-m-d".
                		JSONObject jsonobject2=new JSONObject(jsonobject.getString("user_birthday"));
                
                		JSONArray jsonobject3=jsonobject2.getJSONArray("args");
                		activity.birthYear=jsonobject3.getString(0);
                		
                		activity.birthMonth=jsonobject3.getString(1);
                		activity.birthDay=jsonobject3.getString(2);
                		
                		birthday=activity.birthYear+"-";
                		birthday = birthday+activity.birthMonth+"-";
                         birthday = birthday+activity.birthDay;
                	}
                	
                		
                }
                
                address= jsonobject.getString("user_address");
                activity.phoneText.setText(activity.phoneNumber);
              
                
                // "M" selects spinner position 0 and "F" position 1; any other value, including
                // "null", leaves the spinner where it was.
                if(gender == null || gender.equals("null"))
                {}
                else if (gender.equals("M"))
                	      activity.genderSpinner.setSelection(0, true);
                      
                      else if (gender.equals("F"))
                    	         activity.genderSpinner.setSelection(1, true);
                         
                   
                
                // birthday stays null when the server sent no usable date, and then a fixed
                // default date is shown instead.
                if(birthday != null)
                {
                	if(birthday.equals("null"))
                		activity.birthdayText.setText("1990-8-20");
                       	
                	else 
                		activity.birthdayText.setText(birthday);
                      
                }
                else activity.birthdayText.setText("1990-8-20");
               
               // Nickname, address and email only overwrite their fields when a real value came
               // back, so the text "null" never reaches the screen.
               if (nickname == null || nickname.equals("null"))
                {}
                else  activity.nicknameText.setText(nickname);
                
                if (address == null || address.equals("null"))
                {}
                else   activity.addressText.setText(address);
               
                String email=jsonobject.getString("user_email");
                if (email == null || email.equals("null"))
                {}
                else activity.emailText.setText(email);
               
            }
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		

		// Reached after success and after a caught failure alike, so the footer animation started
		// in onPreExecute is always stopped.
		if (showProgress) {
			activity.initFooter.setVisibility(View.GONE);
			activity.Animationprogressbar.stop();
		}
	}

	protected void handleProgress(Integer ainteger[])
	{
	}

	@Override
	protected Object doInBackground(Object aobj[])
	{
		// The execute arguments must be a String array; any other array type fails this cast.
		return loadProfile((String[])aobj);
	}

	@Override
	protected void onPostExecute(Object obj)
	{
		applyProfile((String)obj);
	}

	@Override
	protected void onPreExecute()
	{
		if(showProgress) 
		{
		     activity.initFooter.setVisibility(View.VISIBLE);
		     activity.Animationprogressbar.start();
		}
	}

	@Override
	protected void onProgressUpdate(Object aobj[])
	{
		handleProgress((Integer[])aobj);
	}
	
}
