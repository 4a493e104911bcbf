package net.lanlalix.mobile.fw.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 시간 기반 모바일 티켓 바코드. 티켓 정보(MSR) 뒤에 5분 단위 시간 구간과 티켓 시드로 만든 6자리 코드를 붙인다.
 * 같은 구간, 같은 시드이면 같은 값이다.
 */
public class BarRandom
{
	public static final long PERIOD = 5 * 60 * 1000L;

	public String getDynamicBarcode(String tktMSRInfo, String tktSeed)
	{
		return getDynamicBarcode(tktMSRInfo, tktSeed, System.currentTimeMillis());
	}

	public String getDynamicBarcode(String tktMSRInfo, String tktSeed, long time)
	{
		long window = time / PERIOD;
		try
		{
			byte[] hash = MessageDigest.getInstance("SHA-256").digest((tktSeed + ":" + window).getBytes(StandardCharsets.UTF_8));
			int code = ((hash[0] & 0x7f) << 24) | ((hash[1] & 0xff) << 16) | ((hash[2] & 0xff) << 8) | (hash[3] & 0xff);
			return tktMSRInfo + String.format("%06d", code % 1000000);
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
