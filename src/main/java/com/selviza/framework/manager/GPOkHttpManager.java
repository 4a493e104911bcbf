/*
 * Sends GET or form-encoded POST requests with OkHttp and hands each outcome to the caller's
 * listener on the main thread. Each outcome carries the caller's requestID so concurrent requests
 * can be told apart. Both request methods build a new client, copy the optional header map, apply
 * any non-zero connect and read timeouts stored on the shared instance, then enqueue the call.
 * OkHttp runs the callback on its own thread, and a Handler bound to the context's main looper
 * reposts it before the listener sees it.
 */
package com.selviza.framework.manager;

import android.content.Context;
import android.os.Handler;

import com.selviza.framework.SelviZa;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class GPOkHttpManager {

	private static volatile GPOkHttpManager instance = null;

	/**
	 * Milliseconds shared by every caller of the singleton; 0 leaves the client's default in
	 * place.
	 */
	private int connectTimeout = 0;
	private int readTimeout = 0;
	private int writeTimeout = 0;

	/**
	 * Returns null until SelviZa reports authorization.
	 */
	public static GPOkHttpManager sharedManager() {

		if (!SelviZa.getAuthorized())
			return null;

		if (instance == null) {
			instance = new GPOkHttpManager();
		}

		return instance;
	}

	public interface GPOkHttpListener {
		/**
		 * 访问服务器获取数据成功的回调
		 * @param requestID 请求的一个ID，根据它来确定某个请求的数据，用于异步
		 * @param response 服务器返回的响应体
		 */
		void onResult(int requestID, Response response);

		/**
		 * 访问服务器失败的回调
		 * @param requestID 请求的一个ID，根据它来确定某个请求的数据，用于异步
		 * @param request Okhttp的请求
		 * @param e 返回的错误异常型IOException
		 */
		void onFault(int requestID, Request request, IOException e);
	}

	/**
	 * 使用GET方法与服务器之间交互
	 *
	 * @param context 上下文
	 * @param url  服务器地址
	 * @param requestID 请求的一个ID，根据它来确定某个请求的数据，用于异步
	 * @param params 参数列表
	 * @param okHttpListener 回调的监听者
	 * @param headerList 请求头的参数列表
	 */
	public void requestGetData(final Context context, String url, final int requestID, 
			String params, final GPOkHttpListener okHttpListener, Map<String, String> headerList) {
		
		// A fresh client per call reads the timeout fields now, so later setter calls do not
		// change requests already enqueued.
		OkHttpClient client = new OkHttpClient();
		
		Headers.Builder headerBuilder = new Headers.Builder();
		
		// A null header map sends no extra headers.
		if (headerList != null){
			Iterator iter = headerList.keySet().iterator(); 
			
			while (iter.hasNext()) {
				String key = (String)iter.next();
				String val = headerList.get(key);
				headerBuilder.add(key, val);
			} 
		}

		// params is appended verbatim, so it must already be an encoded query; url U and params
		// a=1&b=2 give U?a=1&b=2.
		Request.Builder requestBuilder = new Request.Builder().url(url + "?" + params);
		
		Headers headers = headerBuilder.build();
		requestBuilder.headers(headers);
		
		if (connectTimeout != 0){
			client.setConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
		}
        
		if (readTimeout != 0){
			client.setReadTimeout(readTimeout, TimeUnit.MILLISECONDS);
		}

		// 获取请求对象
		Request request = requestBuilder.build();
		// 回调
		Callback callback = new Callback() {
			// Built on the calling thread when the callback object is created, but bound to the
			// main looper, so posted runnables run on the UI thread.
			Handler handler = new Handler(context.getMainLooper());

			// 请求失败
			@Override
			public void onFailure(final Request request, final IOException e) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (okHttpListener != null)
							okHttpListener.onFault(requestID, request, e);
					}
				});
			}

			// 请求成功
			@Override
			public void onResponse(final Response response) throws IOException {
				// The Response is passed on without its body being read here; the listener
				// receives it on the main thread.
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (okHttpListener != null)
							okHttpListener.onResult(requestID, response);
					}
				});
			}
		};
		
		// 提交请求
		client.newCall(request).enqueue(callback);
	}

	/**
	 * Unlike headerList, params is iterated without a null check, so it must be non-null; each
	 * entry becomes a form field in the body.
	 */
	public void requestPostData(final Context context, final String url, final int requestID, 
			final Map<String, String> params, final GPOkHttpListener okHttpListener, 
			Map<String, String> headerList) {
		
		OkHttpClient client = new OkHttpClient();

		// 表单
		FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
		// 遍历Map
		for (String key : params.keySet()) {
			formEncodingBuilder.add(key, params.get(key));
		}
		
		Headers.Builder headerBuilder = new Headers.Builder();
		
		if (headerList != null){
			Iterator iter = headerList.keySet().iterator(); 
			
			while (iter.hasNext()) {
				String key = (String)iter.next();
				String val = headerList.get(key);
				headerBuilder.add(key, val);
			} 
		}

		// The URL stays as given because the parameters travel in the form body.
		Request.Builder requestBuilder = new Request.Builder().url(url);
		// 添加参数
		requestBuilder.post(formEncodingBuilder.build());
		
		Headers headers = headerBuilder.build();
		requestBuilder.headers(headers);
		
		if (connectTimeout != 0){
			client.setConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
		}
        
		if (readTimeout != 0){
			client.setReadTimeout(readTimeout, TimeUnit.MILLISECONDS);
		}

		// 获取请求对象
		Request request = requestBuilder.build();
		
		// 回调
		Callback callback = new Callback() {
			Handler handler = new Handler(context.getMainLooper());

			// 请求失败
			@Override
			public void onFailure(final Request request, final IOException e) {
				// 不要在此处进行UI的相关操作
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (okHttpListener != null)
							okHttpListener.onFault(requestID, request, e);
					}
				});
			}

			// 请求成功
			@Override
			public void onResponse(final Response response) throws IOException {
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (okHttpListener != null)
							okHttpListener.onResult(requestID, response);
					}
				});
			}
		};
		// 提交请求
		client.newCall(request).enqueue(callback);
		
	}

	/**
     * 设置连接超时时间
     * @param timeOut 毫秒为单位,0代表不设置
     */
    public void setConnectionTimeOut(int timeOut) {
        // Takes effect for requests started after the call, since each request reads the field
        // when it builds its client.
        this.connectTimeout = timeOut;
    }
    
    /**
     * 设置读取超时时间
     * @param timeOut 毫秒为单位,0代表不设置
     */
    public void setReadTimeout(int timeOut){
    	this.readTimeout = timeOut;
    }
 
}
