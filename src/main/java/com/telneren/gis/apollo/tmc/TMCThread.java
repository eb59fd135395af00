/*
 * Background loop that periodically fetches traffic data and pushes it to the map. On each pass
 * where the display's traffic value is 0, it calls TMCMan.getTrafficInformation and then
 * getTMCResult. It sends each valid TMCData to TMMapMan.TrafficInfoCommand as a run of link IDs
 * while holding the map's global mutex. It then waits 3 minutes after a commit or 1 minute
 * otherwise, and setRunning ends the loop at its next check.
 */
package com.telneren.gis.apollo.tmc;

import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.talmap.TMMapMan;
import com.telneren.gis.talmap.TMTalMap;

public class TMCThread extends Thread {
	private final static String	TMC_URL		= "http://register.trafficservice.example/TMCService/GetTraffic.asmx";
	private final static int	SLEEP_TIME	= 180000;								// 3min.
	/**
	 * When this is null, run exits at once.
	 */
	private TMTalMap			mTalMap		= null;

	/**
	 * Checked between steps and during the wait, so a stop request cuts a pass short.
	 */
	private boolean				bRunning	= true;

	public TMCThread(TMTalMap tm) {
		mTalMap = tm;
	}

	private boolean isValidTalMap() {
		return null != mTalMap;
	}

	@Override
	public void run() {
		while (bRunning && null != mTalMap) {
			boolean hasData = false;
			if (isValidTalMap()) {
				if (TalMap.GetCtrlMan().GetTCMan().GetDisplay().traffic == 0) {
					TMCMan tmcMan = new TMCMan();
					if (tmcMan.getTrafficInformation(TMC_URL)) {
						if (bRunning) {
							TMCResult tmcResult = tmcMan.getTMCResult();
							if (null != tmcResult) {
								TMMapMan mapMan = mTalMap.GetCtrlMan()
										.GetMapMan();
								// A -1 command is sent before locking, then one 0 command per
								// link. The final command is 1 when the pass finished, or -1 when
								// it was stopped partway.
								mapMan.TrafficInfoCommand(-1, "", 0, (byte) 0);
								mTalMap.GlobalMutexLock();
								for (int i = 0; i < tmcResult
										.getTMCDataCount() && bRunning; i++) {
									TMCData td = tmcResult.getTMCData(i);
									if (null != td && td.isValid()) {
										if (td.getDirection() == 1) {
											for (int j = 0; j < td
													.getExtention(); j++) {
												// Direction 1 walks link IDs upward from the
												// location ID and other directions walk downward,
												// for getExtention consecutive IDs. Example:
												// location "01234" with extention 2 gives 1234 and
												// 1235.
												String linkID = String
														.valueOf(Integer
																.valueOf(td
																		.getLocationID())
																+ j);
												// A 4-digit ID gets one leading zero, so 1234
												// becomes "01234". The mark from getDirectionToMark
												// is then prefixed to it.
												if (4 == linkID.length())
													linkID = "0" + linkID;
												mapMan.TrafficInfoCommand(
														0,
														td.getDirectionToMark()
																+ linkID,
														0,
														(byte) (td
																.getEventToCongetion()));
											}
										} else {
											for (int j = 0; j < td
													.getExtention(); j++) {
												String linkID = String
														.valueOf(Integer
																.valueOf(td
																		.getLocationID())
																- j);
												if (4 == linkID.length())
													linkID = "0" + linkID;
												mapMan.TrafficInfoCommand(
														0,
														td.getDirectionToMark()
																+ linkID,
														0,
														(byte) (td
																.getEventToCongetion()));
											}
										}
									}
								}
								if (bRunning) {
									mapMan.TrafficInfoCommand(1, "", 0,
											(byte) 0);
								} else {
									mapMan.TrafficInfoCommand(-1, "", 0,
											(byte) 0);
								}
								mTalMap.GlobalMutexUnLock();
								ApolloUtil
										.debugLog(
												"TMC",
												"Complete to commit tmc data! ("
														+ tmcResult
																.getTMCDataCount()
														+ ")");
								hasData = true;
							}
						}
					}
				}
			}

			// The wait runs in 5-second steps, so a stop is noticed within about 5 seconds. 60000
			// ms takes 12 steps and 180000 ms takes 36.
			long t = hasData ? SLEEP_TIME : 60000;
			try {
				while (t > 0 && bRunning) {
					Thread.sleep(5000);
					t -= 5000;
				}
			} catch (InterruptedException e) {
			}
		}
	}

	public void setRunning(boolean running) {
		bRunning = false;
	}

}
