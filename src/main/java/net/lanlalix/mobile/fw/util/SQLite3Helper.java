/*
 * Keeps tickets, vouchers and annual passes in SQLite as Gson JSON, each row keyed by its own
 * identifiers. Writes use replace, so storing an object again overwrites the row with the same
 * key. getTicketList rebuilds each ticket from its stored JSON and then swaps in the separately
 * stored vouchers whose seq matches. Rows are read back in rowid order.
 */
package net.lanlalix.mobile.fw.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.welrenia.ticket.fw.common.vo.AnnualVO;
import com.welrenia.ticket.fw.common.vo.TicketInterface;
import com.welrenia.ticket.fw.common.vo.TicketVO;
import com.welrenia.ticket.fw.common.vo.VoucherVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 티켓, 바우처, 연간권 로컬 저장소. 각 행은 객체의 JSON 을 키와 함께 담는다.
 * 네트워크가 안 될 때 이전에 받은 티켓을 보여주는 데 쓴다.
 */
public class SQLite3Helper extends SQLiteOpenHelper
{
	private static final String DB_NAME = "ticket.db";
	private static final int DB_VERSION = 1;

	/**
	 * A single shared helper, so every caller uses the same open database.
	 */
	private static SQLite3Helper instance;

	private final Context context;
	private final Gson gson = new Gson();

	/**
	 * The instance is kept per application context.
	 */
	public static synchronized SQLite3Helper getInstance(Context context)
	{
		Context app = context.getApplicationContext();
		// A new helper is made only when no instance exists or the application context differs; it
		// keeps the application context, never an activity.
		if (instance == null || instance.context != app)
		{
			instance = new SQLite3Helper(app);
		}
		return instance;
	}

	private SQLite3Helper(Context context)
	{
		super(context, DB_NAME, null, DB_VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// The ticket table is keyed by reservation number alone; specified_date is stored as its
		// own column so getTicketList can filter on it.
		db.execSQL("CREATE TABLE ticket (cust_resv_num TEXT PRIMARY KEY, specified_date TEXT, data TEXT)");
		// The composite key allows several vouchers per reservation, one per seq.
		db.execSQL("CREATE TABLE voucher (cust_resv_num TEXT, seq TEXT, data TEXT, PRIMARY KEY (cust_resv_num, seq))");
		db.execSQL("CREATE TABLE annual (card_publish_no TEXT PRIMARY KEY, data TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}

	public void replaceTicket(TicketVO vo)
	{
		ContentValues values = new ContentValues();
		values.put("cust_resv_num", vo.getCustResvNum());
		values.put("specified_date", vo.getSpecifiedDate());
		values.put("data", gson.toJson(vo));
		// replace deletes any row with the same primary key and inserts the new one, so the row
		// gets a new rowid and moves in rowid order.
		getWritableDatabase().replace("ticket", null, values);
	}

	public void replaceVoucher(VoucherVO vo)
	{
		ContentValues values = new ContentValues();
		values.put("cust_resv_num", vo.getCustResvNum());
		values.put("seq", vo.getSeq());
		values.put("data", gson.toJson(vo));
		getWritableDatabase().replace("voucher", null, values);
	}

	public void replaceAnnualTicket(AnnualVO vo)
	{
		ContentValues values = new ContentValues();
		values.put("card_publish_no", vo.getCardPublishNo());
		values.put("data", gson.toJson(vo));
		getWritableDatabase().replace("annual", null, values);
	}

	public void replaceAnnualTicket(ArrayList<AnnualVO> list)
	{
		SQLiteDatabase db = getWritableDatabase();
		// Each inner replace calls getWritableDatabase, which returns this same open database, so
		// all rows join this transaction; if one fails, none are kept.
		db.beginTransaction();
		try
		{
			for (AnnualVO vo : list)
			{
				replaceAnnualTicket(vo);
			}
			db.setTransactionSuccessful();
		}
		finally
		{
			db.endTransaction();
		}
	}

	public void deleteAnnualTicket(String cardPublishNo)
	{
		getWritableDatabase().delete("annual", "card_publish_no = ?", new String[] { cardPublishNo });
	}

	/**
	 * Annual passes in the order they were first stored.
	 */
	public ArrayList<TicketInterface> getAnnualTicketList()
	{
		ArrayList<TicketInterface> list = new ArrayList<TicketInterface>();
		// Ordered by rowid, which replace reassigns, so a pass stored again is ordered by its
		// latest write.
		Cursor c = getReadableDatabase().query("annual", new String[] { "data" }, null, null, null, null, "rowid");
		while (c.moveToNext())
		{
			list.add(gson.fromJson(c.getString(0), AnnualVO.class));
		}
		c.close();
		return list;
	}

	/**
	 * Tickets of the given specifiedDate, each with its vouchers as last stored by replaceVoucher.
	 */
	public ArrayList<TicketInterface> getTicketList(String date)
	{
		ArrayList<TicketInterface> list = new ArrayList<TicketInterface>();
		SQLiteDatabase db = getReadableDatabase();
		Cursor c = db.query("ticket", new String[] { "data" }, "specified_date = ?", new String[] { date }, null, null, "rowid");
		while (c.moveToNext())
		{
			TicketVO vo = gson.fromJson(c.getString(0), TicketVO.class);
			List<VoucherVO> vouchers = vo.getVoucher();
			// The voucher query runs once per ticket on the same database while the ticket cursor
			// is still open.
			Cursor vc = db.query("voucher", new String[] { "data" }, "cust_resv_num = ?", new String[] { vo.getCustResvNum() }, null, null, null);
			while (vc.moveToNext())
			{
				VoucherVO stored = gson.fromJson(vc.getString(0), VoucherVO.class);
				for (int i = 0; i < vouchers.size(); i++)
				{
					// Only vouchers already in the ticket's JSON are replaced, matched by seq; a
					// stored voucher with a seq not in that list is ignored.
					if (vouchers.get(i).getSeq().equals(stored.getSeq())) vouchers.set(i, stored);
				}
			}
			vc.close();
			list.add(vo);
		}
		c.close();
		return list;
	}

	public void deleteAll()
	{
		// The three deletes run separately, without a shared transaction.
		SQLiteDatabase db = getWritableDatabase();
		db.delete("ticket", null, null);
		db.delete("voucher", null, null);
		db.delete("annual", null, null);
	}
}
