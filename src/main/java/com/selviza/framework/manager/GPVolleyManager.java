/*
 * Wraps one Volley request queue shared by every caller. It offers a string request and two JSON
 * requests, one building the body from a map and one taking a ready JSONObject. Each request
 * method shows the optional progress bar, takes headers and parameters from the caller's maps,
 * decodes response bytes with encodingType, sets a retry policy from DEFAULT_TIMEOUT_MS and adds
 * the request to the queue. When Volley calls back, the bar is hidden and the listener gets the
 * stored context and the caller's request code. Bar, timeout and encoding are instance settings,
 * so one caller's change affects all.
 */
package com.selviza.framework.manager;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selviza.framework.SelviZa;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GPVolleyManager {

    protected static volatile GPVolleyManager instance = null;

    /**
     * Context from the first sharedManager call; it creates the queue and is passed back to every
     * listener callback.
     */
    protected Context context;
    protected RequestQueue queue;
    protected RequestFuture<JSONObject> future = RequestFuture.newFuture();

    /**
     * Initial per-attempt timeout in milliseconds for DefaultRetryPolicy; read when a request is
     * built.
     */
    protected int DEFAULT_TIMEOUT_MS = 2500;
    /**
     * Charset used to decode response bytes, read when a response is parsed rather than when the
     * request is made; null falls back to the superclass parsing.
     */
    protected String encodingType = "UTF-8";

    protected GPVolleyManager(Context context) {
        this.context = context;
        // Volley.newRequestQueue starts the queue's worker threads, so the queue runs from
        // construction on.
        queue = Volley.newRequestQueue(context);
    }

    /**
     * Returns null until SelviZa reports authorization. The queue is created from the first
     * context passed.
     */
    public static GPVolleyManager sharedManager(Context context) {

        if (!SelviZa.getAuthorized())
            return null;

        if (instance == null) {
            instance = new GPVolleyManager(context);
        }

        return instance;
    }

    public interface GPVolleyListener {
        /**
         * 访问服务器获取数据成功的回调
         *
         * @param context     上下文
         * @param requestCode 请求的一个ID，根据它来确定某个请求的数据，用于异步
         * @param response    服务器返回的响应体
         */
        void onSuccess(Context context, int requestCode, String response);

        /**
         * 访问服务器获取数据成功的回调
         *
         * @param context     上下文
         * @param requestCode 请求的一个ID，根据它来确定某个请求的数据，用于异步
         * @param response    服务器返回的响应体
         */
        void onSuccessJson(Context context, int requestCode, JSONObject response);

        /**
         * 访问服务器失败的回调
         *
         * @param context     上下文
         * @param requestCode 请求的一个ID，根据它来确定某个请求的数据，用于异步
         * @param e           返回的错误异常型VolleyError
         */
        void onError(Context context, int requestCode, VolleyError e);
    }

    /**
     * One bar serves all requests: each start shows it and each finish hides it, so with
     * overlapping requests the first to finish hides it.
     */
    protected ProgressBar progressBar;

    /**
     * 指定需要显示的进度条，如果没有指定则不会显示
     *
     * @param progressBar
     */
    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    /**
     * Affects only requests built after the call; queued ones already hold their retry policy.
     */
    public void setTimeoutMS(int timeoutMS) {
        this.DEFAULT_TIMEOUT_MS = timeoutMS;
    }

    /**
     * Takes effect for every response parsed after the call, including requests already queued.
     */
    public void setEncodingType(String encodingType) {
        this.encodingType = encodingType;
    }

    /**
     * Volley的String
     *
     * @param method         Volley的请求方式
     * @param url            服务器地址
     * @param requestCode    请求的一个ID，根据它来确定某个请求的数据，用于异步
     * @param params         参数列表
     * @param volleyListener 回调的监听者
     * @param headerList     请求头的参数列表
     */
    public void StringRequest(int method, String url, final int requestCode,
                              final Map<String, String> params, final GPVolleyListener volleyListener,
                              final Map<String, String> headerList) throws UnsupportedEncodingException {

        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);

        String requestUrl = url;

        // For GET, the map goes into the query string with values encoded as UTF-8 and keys as
        // given; url U with a=x y and b=1 becomes U?a=x+y&b=1, in the map's iteration order.
        if (method == com.android.volley.Request.Method.GET && params != null) {

            String paramStr = requestUrl + "?";

            for (Map.Entry<String, String> entry : params.entrySet()) {
                paramStr += entry.getKey() + "="
                        + URLEncoder.encode(entry.getValue(), "UTF-8") + "&";
            }

            // Drops the final character: the trailing & after the last pair, or the ? itself when
            // the map is empty, which leaves U unchanged.
            requestUrl = paramStr.substring(0, paramStr.length() - 1);
        }

        // For other methods the URL is left alone and the map reaches the body through getParams.
        StringRequest stringRequest = new StringRequest(method, requestUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (progressBar != null)
                            progressBar.setVisibility(View.GONE);
                        if (volleyListener != null) {
                            volleyListener.onSuccess(context, requestCode,
                                    response);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError e) {
                        if (progressBar != null)
                            progressBar.setVisibility(View.GONE);
                        if (volleyListener != null) {
                            volleyListener.onError(context, requestCode, e);
                        }
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley asks for params only when building a body, so for GET this return value
                // is not used and the query string above carries them.
                if (params != null)
                    return params;
                else
                    return super.getParams();
            }

            @Override
            protected Response<String> parseNetworkResponse(
                    NetworkResponse response) {

                // If the charset name is not supported, the exception is printed and decoding
                // falls through to the superclass.
                if (encodingType != null) {
                    try {
                        // Cache headers are parsed so the queue's cache can store the decoded
                        // string.
                        return Response.success(
                                new String(response.data, encodingType),
                                HttpHeaderParser.parseCacheHeaders(response));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                // StringRequest's own parsing picks the charset from the response headers.
                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // A non-null map is returned as the full header set, replacing the superclass's
                // headers.
                if (headerList != null)
                    return headerList;
                else
                    return super.getHeaders();
            }

        };

        // Retries use Volley's default count and backoff multiplier; only the initial timeout
        // comes from this class.
        stringRequest
                .setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Returns immediately; with a queue from Volley.newRequestQueue, the callbacks, and with
        // them the progress bar updates, run on the main thread.
        queue.add(stringRequest);
    }

    /**
     * Volley的Json
     *
     * @param method         Volley的请求方式
     * @param url            服务器地址
     * @param requestCode    请求的一个ID，根据它来确定某个请求的数据，用于异步
     * @param params         参数列表
     * @param volleyListener 回调的监听者
     * @param headerList     请求头的参数列表
     */
    public void JsonRequest(int method, String url, final int requestCode,
                            final Map<String, String> params, final GPVolleyListener volleyListener,
                            final Map<String, String> headerList) {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);

        // The map becomes the JSON request body, with each value as a string; a null map sends no
        // body.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(method, url,
                params != null ? new JSONObject(params) : null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The progressBar field is read when the response arrives, so the bar
                        // hidden is whichever one is set at that moment.
                        if (progressBar != null)
                            progressBar.setVisibility(View.GONE);
                        if (volleyListener != null) {
                            volleyListener.onSuccessJson(context, requestCode,
                                    response);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
                if (volleyListener != null) {
                    volleyListener.onError(context, requestCode, e);
                }
            }
        }) {
            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {

                // Text that is not valid JSON is printed and handed to the superclass, whose own
                // parse fails again and reaches the listener's onError as a parse error.
                if (encodingType != null) {
                    try {
                        String jsonString = new String(response.data, encodingType);

                        return Response.success(new JSONObject(jsonString),
                                HttpHeaderParser.parseCacheHeaders(response));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (JSONException je) {
                        je.printStackTrace();
                    }
                }

                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                if (headerList != null)
                    return headerList;
                else
                    return super.getHeaders();
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                if (params != null)
                    return params;
                else
                    return super.getParams();
            }

        };

        jsonObjectRequest
                .setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(jsonObjectRequest);
    }

    /**
     * Volley的Json
     *
     * @param method         Volley的请求方式
     * @param url            服务器地址
     * @param requestCode    请求的一个ID，根据它来确定某个请求的数据，用于异步
     * @param jsonObject     请求体
     * @param volleyListener 回调的监听者
     * @param headerList     请求头的参数列表
     */
    public void JsonRequest(int method, String url, final int requestCode,
                            JSONObject jsonObject, final GPVolleyListener volleyListener,
                            final Map<String, String> headerList) {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);

        // A null jsonObject sends the request with no body.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(method, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (progressBar != null)
                            progressBar.setVisibility(View.GONE);
                        if (volleyListener != null) {
                            volleyListener.onSuccessJson(context, requestCode,
                                    response);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
                if (volleyListener != null) {
                    volleyListener.onError(context, requestCode, e);
                }
            }
        }) {
            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {

                // Same fallback as above: an unsupported charset or invalid JSON is printed and
                // the superclass parse decides the result.
                if (encodingType != null) {
                    try {
                        String jsonString = new String(response.data, encodingType);

                        return Response.success(new JSONObject(jsonString),
                                HttpHeaderParser.parseCacheHeaders(response));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (JSONException je) {
                        je.printStackTrace();
                    }
                }

                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                if (headerList != null)
                    return headerList;
                else
                    return super.getHeaders();
            }

        };
        jsonObjectRequest
                .setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(jsonObjectRequest);
    }
}
