/*
 * Listens for connectivity broadcasts and reports the active network's state to one listener. It
 * also answers, on demand, which network type is connected. onReceive asks ConnectivityManager for
 * the active network, turns its State into an index through a table cached on first use, and
 * switches on that index to pick a NETWORK_STATE_* code for the listener. checkNetwork instead
 * uses the context kept from the first sharedManager call and returns a NETWORK_* code.
 */
package com.selviza.framework.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;

import com.selviza.framework.SelviZa;

public class GPNetworkManager extends BroadcastReceiver{

	/**
	 * Return values of checkNetwork only; the listener receives the separate 5 to 10 range below.
	 */
	public static final int NETWORK_3G = 1000;
	public static final int NETWORK_WIFI = 1001;
	public static final int NETWORK_NOT_AVAILABLE = 1002;
	
	public static final int WIFI_STATE_DISABLED = 0;
	public static final int WIFI_STATE_DISABLING = 1;
	public static final int WIFI_STATE_ENABLED = 2;
	public static final int WIFI_STATE_ENABLING = 3;
	public static final int WIFI_STATE_UNKNOWN = 4;

    /**
     * Codes passed to OnChanged; NETWORK_STATE_UNKNOWN also covers a missing active network and
     * any state the index table left unmapped.
     */
    public static final int NETWORK_STATE_CONNECTED = 5;
    public static final int NETWORK_STATE_CONNECTING = 6;
    public static final int NETWORK_STATE_DISCONNECTED =7;
    public static final int NETWORK_STATE_DISCONNECTING =8;
    public static final int NETWORK_STATE_SUSPENDED =9;
    public static final int NETWORK_STATE_UNKNOWN =10;
	
	private static volatile GPNetworkManager instance = null;
	
	private Context context;
	
	public interface GPOnChangeNetworkStatusListener{
		void OnChanged(int state);
	}
	
	/**
	 * Only one listener is held; a later call replaces it, and null makes onReceive do nothing.
	 */
	private GPOnChangeNetworkStatusListener listener;
	
	private GPNetworkManager(Context context){
		this.context = context;
	}
	
	/**
	 * Returns null until SelviZa reports authorization. Only the first call's context is kept;
	 * later contexts are ignored.
	 */
	public static GPNetworkManager sharedManager(Context context){
		
		// The check runs before the instance is created, so nothing is built until authorization
		// holds.
		if (!SelviZa.getAuthorized())
			return null;
		
		if (instance == null){
			instance = new GPNetworkManager(context);
		}
		
		return instance;
	}

    private static int[] stateIndexMap;

    // Maps NetworkInfo.State ordinals to switch indexes, built once and cached
    private static int[] getStateIndexMap(){
        // Two threads may both get here and each build a table, but both fill identical values, so
        // whichever is stored gives the same lookups.
        int[] indexMap = stateIndexMap;
        if (indexMap != null) {
            return indexMap;
        }
        // Slots for states not assigned below stay 0, which the switch in onReceive sends to its
        // default branch.
        indexMap = new int[State.values().length];
        // Each assignment has its own try, so a State constant missing at run time only leaves its
        // slot at 0 and the rest still run; whatever ordinal CONNECTED has, that slot holds 1.
        try {
            indexMap[State.CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexMap[State.CONNECTING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexMap[State.DISCONNECTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexMap[State.DISCONNECTING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexMap[State.SUSPENDED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexMap[State.UNKNOWN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        // Stored only after every slot is filled, so readers never see a half-built table.
        stateIndexMap = indexMap;
        return indexMap;
    }
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		if (networkInfo != null) {
			
			// 网络信息回调
			if (this.listener != null) {
                // The lookup takes two steps: DISCONNECTED maps to index 3, and case 3 sends
                // NETWORK_STATE_DISCONNECTED, which is 7. Every branch returns, so one broadcast
                // gives one callback.
                switch (getStateIndexMap()[networkInfo.getState()
                        .ordinal()]) {
                    case 1:
                        this.listener.OnChanged(NETWORK_STATE_CONNECTED);
                        return;
                    case 2:
                        this.listener.OnChanged(NETWORK_STATE_CONNECTING);
                        return;
                    case 3:
                        this.listener.OnChanged(NETWORK_STATE_DISCONNECTED);
                        return;
                    case 4:
                        this.listener.OnChanged(NETWORK_STATE_DISCONNECTING);
                        return;
                    case 5:
                        this.listener.OnChanged(NETWORK_STATE_SUSPENDED);
                        return;
                    case 6:
                        this.listener.OnChanged(NETWORK_STATE_UNKNOWN);
                        return;
                    default:
                        this.listener.OnChanged(NETWORK_STATE_UNKNOWN);
                        return;
                }
			}

		} else {
			// No active network is reported as UNKNOWN, not as DISCONNECTED.
			if (this.listener != null)
				this.listener.OnChanged(NETWORK_STATE_UNKNOWN);
		}
	}
	
	public void setOnChangeNetworkStatusListener(GPOnChangeNetworkStatusListener listener){
		this.listener = listener;
	}
	
	/**
	 * 
	　　　　 * @category 检查网络连接状态
	　　　　 * @return int
	　　　　 * */
	public int checkNetwork(){
		
		// Wi-Fi wins when both are connected. getNetworkInfo returns null for a type the device
		// lacks, hence the null checks.
		ConnectivityManager conn = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobile = conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifi = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		
		if(wifi != null && wifi.isConnected()){
			return NETWORK_WIFI;
		}
		
		if(mobile != null && mobile.isConnected()){
			return NETWORK_3G;
		}
		
		return NETWORK_NOT_AVAILABLE;
	}
}
