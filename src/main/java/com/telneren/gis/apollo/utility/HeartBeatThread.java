/*
 * Logs free memory every 5 seconds from a thread whose loop has no exit. run calls getMemorySize,
 * which reads /proc/meminfo and returns totals in megabytes.
 */
package com.telneren.gis.apollo.utility;

import android.util.Log;

import com.telneren.gis.apollo.ApolloUtil;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HeartBeatThread extends Thread {
	private static class MemorySize {
		private long total = 0;
		private long free = 0;
	}

	private MemorySize getMemorySize() { // MB 단위로 반환

		// Captures a letters-only name and the digits after its colon. Names containing other
		// characters do not match.
		Pattern DIGITS = Pattern.compile("([a-zA-Z]+):\\s*(\\d+)"); // meminfo
																	// 항목을
																	// 파싱하기 위한
																	// 정규 표현식
		String line;
		MemorySize mMemorySize = new MemorySize();
		RandomAccessFile reader = null;
		try {
			reader = new RandomAccessFile("/proc/meminfo", "r");
			while ((line = reader.readLine()) != null) {
				Matcher m = DIGITS.matcher(line);
				if (m.find()) {
					String name = m.group(1); // 항목 이름
					String value = m.group(2); // meminfo 항목 값
					if (name.equalsIgnoreCase("MemTotal")) {// 항목 이름이 MemTotal인
															// 경우에 해당 항목값을 total에
															// 저장
						mMemorySize.total = Long.parseLong(value);
					} else if (name.equalsIgnoreCase("MemFree")
							|| name.equalsIgnoreCase("Buffers") // 항목 이름에 Memfree,
							// buffers, cached,
							// swapfree가 포함된
							// 경우에 해당 항목값들을
							// free변수에 누적시킴.
							|| name.equalsIgnoreCase("Cached")
							|| name.equalsIgnoreCase("SwapFree")) {
						// Free is the sum of MemFree, Buffers, Cached and SwapFree, all of which
						// meminfo reports in kB.
						mMemorySize.free += Long.parseLong(value);
					}
				}
			}
			reader.close();

			// Integer division converts kB to MB and truncates: 307200 kB gives 300, and 1023 kB
			// gives 0.
			mMemorySize.total /= 1024;
			mMemorySize.free /= 1024;
		} catch (IOException e) {
			e.printStackTrace();
		}

		return mMemorySize;
	}

	@Override
	public void run() {

		// An interrupt is printed and the loop continues.
		while (true) {
			try {
				MemorySize mMemorySize = getMemorySize();
				ApolloUtil.aLog(mMemorySize.free + "==");
				Log.d("===MemorySize===", String.valueOf(mMemorySize.free));
				HeartBeatThread.sleep(5000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}

}
