/*
 * Acts as an OkHttp callback that turns one HTTP exchange into an E4Handler NETWORK message tagged
 * with the ARG1 given at construction. On a response it first copies cookies into the WebView
 * CookieManager, then reads the body and posts it as SUCCESS. The posted body is either a parsed
 * JsonObject or a string. On a transport failure it posts the IOException as FAIL. setHandler and
 * setArg1 let one callback be retargeted before it fires; a null handler silently drops the
 * result.
 */
package net.lanlalix.mobile.fw.handler;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.List;

import net.lanlalix.mobile.fw.util.ELog;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

public class E4ResponseCallback implements Callback
{
	private E4Handler handler;
	private E4Handler.ARG1 arg1;
	
	public E4ResponseCallback(E4Handler handler, E4Handler.ARG1 arg1)
	{
		this.handler = handler;
		this.arg1 = arg1;
	}
	
	@Override
	public void onResponse(Call call, Response response) throws IOException
	{
		// Cookies are stored before the body is read and the message is sent, so whatever handles
		// the message can already use them in a WebView.
		this.receiveHeaders(response.request(), response.headers());
		// string() buffers the whole body in memory and can only be consumed once.
		String body = response.body().string();
		ELog.info("__ RESPONSE BODY : " + body);
		if(this.handler == null) return;
		try
		{
			handler.sendMessage(E4Handler.WHAT.NETWORK, this.arg1, E4Handler.ARG2.SUCCESS, this.parseResponse(body));
		}
		catch (JSONException | RuntimeException e)
		{
			// A malformed body, or one starting with '[', throws while parsing. The raw untrimmed
			// body is then sent, still marked SUCCESS, so receivers must check the type of obj.
			handler.sendMessage(E4Handler.WHAT.NETWORK, this.arg1, E4Handler.ARG2.SUCCESS, body);
		}
	}
	
	public void receiveHeaders(Request request, Headers headers) throws IOException
	{
		// Set-Cookie headers are matched against the request URL. When there are none, nothing is
		// stored or synced.
		List<Cookie> cookies = Cookie.parseAll(request.url(), headers);
		if (cookies.isEmpty())
		{
			return;
		}
        CookieManager cookieManager = CookieManager.getInstance();
		for (int i=0; i<cookies.size(); i++)
		{
			Cookie cookie = cookies.get(i);
			String cookieSet = cookie.name() + "=" + cookie.value();
			// Only name=value is passed, so attributes such as path and expiry do not reach
			// CookieManager. Entries are keyed by the request host alone.
			cookieManager.setCookie(request.url().host(), cookieSet);
			ELog.info("__ COOKIE : "+cookieSet);
		}
		// Flushes the cookie store so the new cookies persist.
		CookieSyncManager.getInstance().sync();
	}
	
	@Override
	public void onFailure(Call call, IOException e)
	{
		if(this.handler == null) return;
		// The IOException itself becomes the payload; logging happens after posting.
		handler.sendMessage(E4Handler.WHAT.NETWORK, this.arg1, E4Handler.ARG2.FAIL, e);
		ELog.error(this.getClass().getSimpleName(), e.getMessage(), e);
	}
	
	/**
	 * Returns null for null, a JsonObject for text starting with '{' or '[' (it throws when the
	 * text is not one object), and otherwise the trimmed string.
	 */
	protected Object parseResponse(String body) throws org.json.JSONException
	{
		if(body == null) return null;
		Object result = body;
		JsonObject json = null;
		if(body != null)
		{
			body = body.trim();
			result = body;
			if (body.startsWith(" "))
			{
				body = body.substring(1);
				result = body;
			}
			if(body.startsWith("{") || body.startsWith("["))
			{
				// getAsJsonObject throws IllegalStateException for a JSON array, and onResponse
				// catches it as a RuntimeException.
				json = new JsonParser().parse(body).getAsJsonObject();
			}
		}
		if(json != null)
		{
			return json;
		}
		return result;
	}
	
	/**
	 * E4Handler 재지정
	 * @param handler
	 */
	public void setHandler(E4Handler handler)
	{
		this.handler = handler;
	}
	
	/**
	 * ARG 재설정
	 * @param arg1
	 */
	public void setArg1(E4Handler.ARG1 arg1)
	{
		this.arg1 = arg1;
	}
}
