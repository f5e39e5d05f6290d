/*
 * Bridges JSON requests from the host service to the MiCommplatform game center SDK for login and
 * payment. init reads the "xiaomi_param" JSON from the shared service config, initializes the SDK
 * and records the outcome as "xiaomi_init" in that same config. exec parses a request string,
 * dispatches on its "method" field and answers through service_callback.callback with the caller's
 * reply handle. For login, the SDK result is then posted to a backend whose user object is cached.
 * exec relies on init having run first; a failed or skipped init is retried from onResume.
 */
package com.eq4096.up.xiaomi;

import android.app.Activity;
import android.os.Bundle;

import com.eq4096.up.Sdk;
import com.eq4096.up.core.IPlugin;
import com.eq4096.up.core.callback_interface;
import com.eq4096.up.core.service;
import com.eq4096.up.core.service_callback;
import com.eq4096.up.debug.debug;
import com.eq4096.up.utils.Http;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class Xiaomi_Plugin implements IPlugin {

	static public Xiaomi_Plugin pthis=null;

	String info;
	/**
	 * Stays 0 until init reaches its end with a parsed parameter string; onResume calls init again
	 * while it is 0.
	 */
	int setup_ok=0;
	
	public void init()
	{
		setup_ok=0;
		debug.out("Xiaomi_Plugin init 2222");
		try {
			// Returning here leaves setup_ok at 0 and writes nothing to the config, so the next
			// onResume tries again once the activity exists.
			if(Sdk.getSdk()==null||Sdk.getSdk().act==null)
			{
				return;
			}
			debug.out("config="+service.pthis.config.toString());
			// An empty or absent "xiaomi_param" also leaves setup_ok at 0. A malformed value, or
			// one missing app_id or app_key, throws into the catch below instead.
			String s=service.pthis.config.optString("xiaomi_param", "");
			if(!"".equals(s)){
				debug.out("s="+s);
				JSONObject params=new JSONObject(s);
				appInfo=new MiAppInfo();
				appInfo.setAppId(params.getString("app_id"));
				appInfo.setAppKey(params.getString("app_key"));
				MiCommplatform.Init(service.pthis.getApplication(), appInfo);
				// Auto login runs the same path as an explicit "login" request. Its answer goes to
				// service.client rather than to a caller's reply handle.
				if(params.optBoolean("auto_login", false))
				{
					JSONObject req=new JSONObject();
					req.put("method", "login");
					exec(req.toString(),new callback_interface(){
			    		@Override
			    		public void callback_fun(Object result, int success) {
			    			service_callback.callback(service.client,(String)result,success);
			    		}
			    	});
				}
				setup_ok=1;
				// Publishing the flag in the shared config makes it visible to other code. It is
				// also sent to the backend, because login posts the whole config.
				service.pthis.config.put("xiaomi_init", setup_ok);
			}else{
				return;
			}
		} catch (Exception e) {
			// Any failure, including SDK init, stores 0 so the config never reports a stale
			// success.
			e.printStackTrace();
			
			setup_ok=0;
			try {
				service.pthis.config.put("xiaomi_init", setup_ok);
			}catch(Exception e1){
				
			}
		}
	}
	
	public long mi_uid=0;
	public String mi_session="";
	/**
	 * Static, so every instance shares it; each successful init replaces it.
	 */
	public static MiAppInfo appInfo;
	
	/**
	 * Set on a successful SDK login. eq_user is set only when the backend then answers ret 0, and
	 * the cached login path needs both.
	 */
	JSONObject xiaomi_user=null;
	JSONObject eq_user=null;
	
	
	public Xiaomi_Plugin(){
		// The constructor runs init at once; if the SDK activity is not yet available, init
		// returns early and onResume retries it.
		init();
	}
	@Override
	public void onResume(String src, Object reply) {
		if(setup_ok==0)
		{
			this.init();
		}
	}

	@Override
	public void onPause(String src, Object reply) {
		
	}

	@Override
	public void onDestroy(String src, Object reply) {
		
	}

	public void onResume(JSONObject src, Object reply) {
		
	}

	public void onPause(JSONObject src, Object reply) {
		
	}

	public void onDestroy(JSONObject src, Object reply) {
		
	}

	@Override
	public String getInfo() {
		try {
			JSONObject json=new JSONObject();
			json.put("name", "XIAOMI");
			json.put("version", "0.0.1");
			json.put("url", "http://123456");
			json.put("file", "test.jar");
			JSONArray array=new JSONArray();
			array.put("pay");
			array.put("login");
			array.put("accoutInfo");
			json.put("support",array);
			info=json.toString();
		}catch(Exception e){
			
		}
		return info;
	}

	@Override
	public void onNewIntent(String src, Object reply) {
	
	}

	@Override
	public void onActivityResult(String src, Object reply) {
		
	}
	/**
	 * Overwritten by every exec call. The SDK listeners below answer with exec's own reply
	 * parameter.
	 */
	public Object reply;
	public JSONObject src;
	
	
	@Override
	public void exec(final String src_s, Object reply) {
		try {
			// An unparsable request or a missing "method" key throws to the outer catch, which
			// answers ret -1.
			JSONObject src=new JSONObject(src_s);
			this.reply=reply;
			Activity act=Sdk.getSdk().act;
			String method=src.getString("method");
			debug.out("xiaomi exec="+src_s);
			if("pay".equals(method)){
				MiBuyInfo miBuyInfo = new MiBuyInfo();
				String order=src.getString("orderId");
                miBuyInfo.setCpOrderId(order);
                // The order id is sent as both the CP order id and the CP user info.
                miBuyInfo.setCpUserInfo(order); 
                
                String user_balance=src.optString("user_balance","");
                String user_game_vip=src.optString("user_vip","");
                String user_lv=src.optString("user_lv","");
                String user_party_name=src.optString("user_party_name","");
                String user_role_name=src.optString("user_role_name","");
                String user_roleid=src.optString("user_roleid","");
                String user_server_name=src.optString("user_server_name","");
                
                // The extras bundle is attached only when at least one player field is non-empty;
                // empty strings are skipped key by key.
                if(!"".equals(user_balance)||
                		!"".equals(user_game_vip)||
                		!"".equals(user_lv)||
                		!"".equals(user_party_name)||
                		!"".equals(user_role_name)||
                		!"".equals(user_roleid)||
                		!"".equals(user_server_name))
                {
                	// optional player info passed along with the payment
                	Bundle mBundle = new Bundle();
                	if(!"".equals(user_balance))
                	{
                		mBundle.putString("balance", user_balance);
                	}
                	if(!"".equals(user_game_vip))
                	{
                		mBundle.putString("vip", user_game_vip);
                	}
                	if(!"".equals(user_lv))
                	{
                		mBundle.putString("lv", user_lv);
                	}
                	if(!"".equals(user_party_name))
                	{
                		mBundle.putString("partyName", user_party_name);
                	}
                	if(!"".equals(user_role_name))
                	{
                		mBundle.putString("roleName", user_role_name);
                	}
                	if(!"".equals(user_roleid))
                	{
                		mBundle.putString("roleId", user_roleid);
                	}
                	if(!"".equals(user_server_name))
                	{
                		mBundle.putString("serverName", user_server_name);
                	}
                	miBuyInfo.setExtraInfo(mBundle); 
                }
                
                
                // "data" is required for every payment, including the amount-based one; without it
                // the outer catch answers ret -1.
                JSONObject data=src.getJSONObject("data");
                // "pay_code_repeat" sends paycode with paycount, and "pay_code_once" sends paycode
                // with a count of 1. Any other value, including the default, charges by amount.
                String pay_type=data.optString("pay_type", "crash");
                if("pay_code_repeat".equals(pay_type))
                {
                	miBuyInfo.setProductCode(data.getString("paycode"));
                	miBuyInfo.setCount(data.getInt("paycount"));
                }else{
                	if("pay_code_once".equals(pay_type))
                	{
	                	miBuyInfo.setProductCode(data.getString("paycode"));
	                	miBuyInfo.setCount(1);
                	}else{
                		// Integer division drops the remainder, so a fee of 1999 becomes 19 and
                		// any fee below 100 becomes 0.
                		int fee=src.getInt("fee")/100;
                		miBuyInfo.setAmount(fee);
                	}
                	
                }
                
                MiCommplatform.getInstance().miUniPay(Sdk.getSdk().act, miBuyInfo, new OnPayProcessListener() { 
                    public void finishPayProcess(int code) { 
                    	try {
	                    	debug.out("xiaomi pay code="+code);	
	                    	// The answer is a copy of the original request with method renamed to
	                    	// "pay_result", so the caller gets its own fields back.
	                    	JSONObject ret=new JSONObject(src_s);
	                        // The SDK code is mapped onto one value used both as "ret" and as the
	                        // success argument: 0 gives 0, -18006 gives -1, and every other code
	                        // gives -2.
	                        switch (code) {
	                            case 0:
	                           	 ret.put("type","XIAOMI");
		                   		 ret.put("method","pay_result");
		                   		 ret.put("ret",0);
		                   		 service_callback.callback(reply, ret.toString(), 0);
	                                break;
	                            case -18006:
	                           	 ret.put("type","XIAOMI");
		                   		 ret.put("method","pay_result");
		                   		 ret.put("ret",-1);
		                   		 service_callback.callback(reply, ret.toString(), -1);
	                                break;
	                            case -18004:
	                           	 ret.put("type","XIAOMI");
		                   		 ret.put("method","pay_result");
		                   		 ret.put("ret",-2);
		                   		 service_callback.callback(reply, ret.toString(), -2);
	                                break; 
	                            case -18003:
	                           	 ret.put("type","XIAOMI");
		                   		 ret.put("method","pay_result");
		                   		 ret.put("ret",-2);
		                   		 service_callback.callback(reply, ret.toString(), -2);
	                                break; 
	                            default: 
	                           	 ret.put("type","XIAOMI");
		                   		 ret.put("method","pay_result");
		                   		 ret.put("ret",-2);
		                   		 service_callback.callback(reply, ret.toString(), -2);
	                                break; 
	                        }
                    	}catch(Exception e){
                    		// A JSON error here is only printed, and no callback is made for this
                    		// payment.
                    		e.printStackTrace();
                    	}
                    } 
                });
                
			}else if("login".equals(method)){
				// After one fully verified login, later login requests return the cached backend
				// user without contacting the SDK.
				if(xiaomi_user!=null&&eq_user!=null){
					src.put("ret",0);
					src.put("data", eq_user);
					service_callback.callback(reply, src.toString(), 0);
				}else{
					
					MiCommplatform.getInstance().miLogin(Sdk.getSdk().act, new OnLoginProcessListener() {  
				        public void finishLoginProcess(int code, MiAccountInfo accountInfo) { 
				        	try {
				        		// Each SDK outcome answers with a fresh copy of the request, so
				        		// fields the caller sent come back unchanged.
				        		JSONObject ret=new JSONObject(src_s);
					            switch (code) {  
					                case 0:  
					                    mi_uid = accountInfo.getUid(); 
					                    mi_session = accountInfo.getSessionId(); 
					                    
					                    xiaomi_user=new JSONObject();
					                    // The uid is stored as a string; the session id is stored
					                    // as returned by the SDK.
					                    xiaomi_user.put("uid", ""+mi_uid);
					                    xiaomi_user.put("session",mi_session);
					                    
					                    ret.put("data", xiaomi_user);
					                    
					                    ret.put("type","XIAOMI");
					                    ret.put("op","xiaomi_login");
					                    // The posted body carries the request fields plus the
					                    // "xiaomi_login" op, the uid and session under "data", and
					                    // the full shared config.
					                    ret.put("config", service.pthis.config);
					                    
					                    // verify the login with the backend off the UI thread
					                    Thread t=new Thread(new Runnable(){
											@Override
											public void run() {
												// Any failure in this thread, including a success
												// reply without data or id, answers ret -1 with the
												// exception text, as exec does for a bad request.
												try {
													String url=service.pthis.config.optString("api_url", "https://sdk.payments.example/pay/api.php");
													String ret_s;
													debug.out("post url="+ret.toString());
													ret_s = Http.http_post(url,ret.toString());
										    		JSONObject ret_j = new JSONObject(ret_s);  
										    		int s=ret_j.getInt("ret");
										    		// "op" and the posted uid and session are removed
										    		// before answering, so the caller sees only the
										    		// backend's result.
										    		ret.remove("op");
										    		ret.remove("data");
										    		ret.put("ret",s);
										    		if(s==0)
										    		{
										    			// On success, "userId" is taken from the backend's
										    			// data.id, and that data object becomes eq_user,
										    			// which enables the cached path above.
										    			JSONObject data=ret_j.optJSONObject("data");
										    			ret.put("userId", data.getInt("id"));
										    			ret.put("data", ret_j.optJSONObject("data"));
										    			eq_user=data;
										    		}else{
										    			ret.put("error", ret_j.optJSONObject("error"));
										    		}
										    		ret.remove("op");
										    		// The success argument is the backend's own ret
										    		// value, passed through unchanged.
										    		service_callback.callback(reply,ret.toString(),s);
												}catch(Exception e){
													e.printStackTrace();
													try {
														ret.remove("op");
														ret.remove("data");
														ret.put("ret",-1);
														ret.put("error",e.toString());
														service_callback.callback(reply,ret.toString(),-1);
													}catch(Exception e1){
														
													}
												}
											}
					                    	
					                    });
					                    t.start();
					                    break; 
					                // SDK login codes are mapped as follows: -102 gives -2, -12
					                // gives -1, -18006 gives 1, and any other code gives -2. Each
					                // answer repeats the code as "ret".
					                case -102:  
					                    ret.put("type","XIAOMI");
					                    ret.put("ret",-2);
					                    service_callback.callback(reply,ret.toString(),-2);
					                    break; 
					                case -12:  
					                    ret.put("type","XIAOMI");
					                    ret.put("ret",-1);
					                    service_callback.callback(reply,ret.toString(),-1);
					                    break; 
					                case -18006:  
					                    ret.put("type","XIAOMI");
					                    ret.put("ret",1);
					                    service_callback.callback(reply,ret.toString(),1);
					                    break; 
				                    default:
				                    	ret.put("type","XIAOMI");
					                    ret.put("ret",-2);
					                    service_callback.callback(reply,ret.toString(),-2);
					                    break;
					            }
				        	}catch(Exception e){
				        		// As with payment, a JSON error here is printed and the caller
				        		// receives no answer.
				        		e.printStackTrace();
				        	}
				        }  
					});
				}
				
			}else	if("accoutInfo".equals(method)){
				
			}
		}catch (Exception e) {
			try {
				// The request string is parsed again here. If it is not JSON or has no "method",
				// this parse throws too and no answer is sent.
				JSONObject ret=new JSONObject(src_s);
				String method=ret.getString("method");
				if("pay".equals(method)){
					// A failed payment request is renamed "pay_result" so the caller receives it
					// under the same method name as a normal payment result.
					ret.put("method","pay_result");
				}
				ret.put("ret",-1);
				ret.put("error",e.toString());
				service_callback.callback(reply,ret.toString(),-1);
			}catch(Exception e1){
				
			}
			
		}
		
	}

	
}
