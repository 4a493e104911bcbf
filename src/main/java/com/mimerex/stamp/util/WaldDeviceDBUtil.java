/*
 * Static helpers for the local bombe database: the setters write update and retrieve settings into
 * DbConfig's static fields, getCurrentDBId reads the info table's maximum value, updateDBs pulls
 * new records from the server and saves them, and copyAssetsDatabase seeds the database file from
 * a bundled asset. Each database method builds its own BombeDatabase, opens it when its db handle
 * is not open, and closes it after use.
 */
package com.mimerex.stamp.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import unnamed.DbConfig;
import unnamed.DbTables;
import unnamed.BombeDatabase;
import unnamed.ServerClient;

public class WaldDeviceDBUtil {
	/**
	 * Result codes returned by updateDBs: 0 failure, 1 nothing new, 2 saved, 3 no network.
	 */
	public static final int DB_UPDATE_FAIL = 0;
    public static final int DB_UPDATE_NONE = 1;
    public static final int DB_UPDATE_SUCCESS = 2;
    public static final int DB_UPDATE_NOT_ONLINE = 3;
	
    
    /**
     * DB 업데이트 URL 설정
     */
    public static void setDbUpdateUrl( String updateUrl ) {
    	// Static and process-wide: every later read of DbConfig.updateUrl sees this value until it
    	// is set again.
    	DbConfig.updateUrl = updateUrl;
    }
    
    /**
     * DB 업데이트 TABLE명 설정
     */
    public static void setDbUpdateTableName( String tableName ) {
    	DbConfig.tableName = tableName;
    }
    
    /**
     * 조회 URL 설정
     */
    public static void setRetrieveUrl( String retrieveUrl ) {
    	DbConfig.retrieveUrl = retrieveUrl;
    }
	
    
	/**
	 * 현재 버전 ID 조회
	 */
	public static int getCurrentDBId( Context context ) {
    	BombeDatabase mDB = new BombeDatabase(context);
    	
    	if( !mDB.db.isOpen() ) {
    		mDB.open();
    	}
    	
    	// The result is whatever queryMaxValue reports for the bombe info table, and the
    	// connection is closed before it is returned.
    	int currDBId = mDB.queryMaxValue(DbTables.bombeInfoTable);
    	
    	mDB.close();
		
		return currDBId;
	}
	
	/**
	 * 서버에서 신규 버전 정보를 조회하여 DB를 업데이트  
	 * 
	 * @return DB_UPDATE_NONE = 신규 정보 없음 / DB_UPDATE_SUCCESS = 성공 / DB_UPDATE_FAIL = 실패 / DB_UPDATE_NOT_ONLINE = 온라인이 아님
	 */
	public static int updateDBs( Context context ) {
		// Checked first, so an offline device gets DB_UPDATE_NOT_ONLINE without the database being
		// opened.
		if( !ServerClient.isNetworkAvailable(context) ) {
			return DB_UPDATE_NOT_ONLINE;
			
		} else {
			
	    	BombeDatabase mDB = new BombeDatabase(context);
	    	
	    	if( !mDB.db.isOpen() ) {
	    		mDB.open();
	    	}
	    	
	    	HashMap[] itemHashMaps;
	    	
	    	try {
				// The open database is handed to fetchRecords; an IOException here maps to
				// DB_UPDATE_FAIL, and a null result maps to DB_UPDATE_NONE below.
				itemHashMaps = ServerClient.fetchRecords(mDB);
				
			} catch (IOException e) {
				
				e.printStackTrace();
				
				return DB_UPDATE_FAIL;
			}
	    	
	    	
			// keys and column are parallel arrays: entry m of keys is read from each server record
			// and stored under entry m of column, so the server field count becomes column id and
			// the other thirteen names pass through unchanged; both arrays must keep the same
			// length and order.
			String[] keys	= {"count",		"serialkey",	"storeid",		"bombe0",		"bombe1",		"bombe2",		"bombe3",		"bombe4",		"bombe5",		"bombe6",		"bombe7",		"bombe8",		"bombe9",		"createtime"};
			
			String[] column	= {"id",		"serialkey",	"storeid",		"bombe0",		"bombe1",		"bombe2",		"bombe3",		"bombe4",		"bombe5",		"bombe6",		"bombe7",		"bombe8",		"bombe9",		"createtime"};
	    	
			// 신규 버전 정보가 없을 경우
			if( itemHashMaps == null ) {
	    		return DB_UPDATE_NONE;
	    	}
			
			// HASHMAP 구성
	    	HashMap[] mapRecord = new HashMap[itemHashMaps.length]; 
			
	    	for( int i = 0; i < itemHashMaps.length; i++ ) {
	    		mapRecord[i] = new HashMap();
	    		
	    		for( int m = 0; m < keys.length; m++ ) {
	    			// A key missing from a server record gives null, which is stored as a null
	    			// value rather than the column being skipped.
	    			Object value = itemHashMaps[i].get(keys[m]); 
	    			mapRecord[i].put(column[m], value );
	    		}
	    	}
	    	
	    	// DB에 저장
	    	mDB.open();
	    	// Any non-negative saveResult counts as success; a negative value maps to
	    	// DB_UPDATE_FAIL.
	    	long saveResult = mDB.saveRecords(DbTables.bombeInfoTable, mapRecord ); 
			mDB.close();
			
			// 정상 등록
			if( saveResult >= 0 ) {
				// 성공
				return DB_UPDATE_SUCCESS;
				
			} else {
				// 실패
				return DB_UPDATE_FAIL;
			}
		}
	}

	/**
	 * DB 를 복사
	 */
	public static boolean copyAssetsDatabase( Context context ) {
		boolean result = true;
		
		// Target is MimerexStamp.db in the app's database directory; its parent directory is
		// created first so the FileOutputStream can be opened on a fresh install.
		File oldFile	= context.getDatabasePath("MimerexStamp.db");
		
		String sourceDbPath = "database/wald_database.db";
		
		AssetManager assetManager = context.getResources().getAssets();
		
		try {
			File dbDirectory = oldFile.getParentFile();
			dbDirectory.mkdir();
			
			InputStream is = assetManager.open(sourceDbPath, AssetManager.ACCESS_BUFFER);
			
			// InputStream으로부터 파일을 읽기위한 bytes[]
			long fileSize = is.available();
			
			// Copies only when the existing file is shorter than the asset's available byte count;
			// a missing file has length 0, so a first run copies any non-empty asset, e.g. 4096
			// bytes over 0.
			if( oldFile.length() < fileSize ) {
				byte[] buffer = new byte[(int) fileSize];
				
				is.read(buffer);
				is.close();
				
				oldFile.createNewFile();
				FileOutputStream fo = new FileOutputStream(oldFile);
				
				fo.write(buffer);
				fo.close();
			} else {
				is.close();
			}
    			
		} catch (IOException e) {
			// Any IOException returns false; true is returned both after a copy and when the copy
			// is skipped.
			e.printStackTrace();
			result = false;
		}
		
		return result;
	}

}
