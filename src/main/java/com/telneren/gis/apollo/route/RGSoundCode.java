/*
 * Chooses the voice prompt wav paths to play at each route guidance update. GetFileNamelist takes
 * the current position info, handles the arrival case and the via point list rebuild, then fills
 * up to five paths in play order. That order is a distance prompt, then either the other-info
 * prompt (plus A1.wav and the next point's prompt when that point is close) or separate direction,
 * facility and etc prompts. Static fields carry state between calls: for levels 0 to 5, the last
 * distance and per-window flags make each distance prompt fire once per guidance point, and a
 * growing distance clears them. The code-to-file switches are plain lookups under the VOICE root
 * path.
 */
package com.telneren.gis.apollo.route;

import com.telneren.gis.apollo.ApolloString;
import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.talmaprp.TMRPMapPos;

public class RGSoundCode {

	/**
	 * Distance passed to the previous GetDistFileName call for levels 0 to 5; -1 means none yet. A
	 * later call with a larger distance, after the nearest window fired, is read as a new guidance
	 * point and clears the window flags.
	 */
	public static int mBefordist = -1;
	/**
	 * Set by GetFileNamelist on every call that gets past its early returns, from whether the
	 * current other-info code is 152. GetDistFileName and checkShortNextCheck read it, so it must
	 * be set before they run.
	 */
	public static boolean bViaPoint = false;

	/**
	 * Rows of direction, facility and etc codes for FindTableIndex, where 0 in a row matches any
	 * value; GetOtherInfoCodeFileName also compares against Image0's row.
	 */
	public static final RGSoundTable[] Image0   = new RGSoundTable[] { new RGSoundTable(0, 0, 0) };

	public static final RGSoundTable[] Image8   = new RGSoundTable[] { new RGSoundTable(8,17, 0),
																new RGSoundTable(8,18, 0),
																new RGSoundTable(8,14, 0),
																new RGSoundTable(8,15, 0)};

	public static final RGSoundTable[] Image103 = new RGSoundTable[] { new RGSoundTable(5, 0,12),
																new RGSoundTable(0, 0,12),
																new RGSoundTable(1,20, 0),
																new RGSoundTable(5,20, 0)};
	
	public static final RGSoundTable[] Image104 = new RGSoundTable[] { new RGSoundTable(4, 0,13),
																new RGSoundTable(0, 0,13),
																new RGSoundTable(1,19,15),
																new RGSoundTable(5,19, 0)};

	public static final RGSoundTable[] Image107 = new RGSoundTable[] { new RGSoundTable(0, 9, 0),
																new RGSoundTable(0,12, 0)};

	public static final RGSoundTable[] Image108 = new RGSoundTable[] { new RGSoundTable(0,10, 0),
																new RGSoundTable(0,16, 0)};
	
	public static final RGSoundTable[] Image112 = new RGSoundTable[] { new RGSoundTable(4, 5, 1),
			 													new RGSoundTable(4, 5, 1)};
	
	public static final RGSoundTable[] Image113 = new RGSoundTable[] { new RGSoundTable(5, 5, 1),
																new RGSoundTable(7, 5, 1)};

	/**
	 * Becomes true the first time isDestinationIn succeeds; while it stays true, isDestinationIn
	 * returns false, so the arrival path in GetFileNamelist is taken at most once.
	 */
	public static boolean mIsChecked_DestinationDistance = false;
	
	/**
	 * One-shot flags for the distance windows of levels 0 to 3. Both level branches share this
	 * array though their windows differ: index 1 is 250 to 320 for level 0 but 100 to 150 for
	 * levels 1 to 3.
	 */
	public static boolean[] bGeneralroadDist    = new boolean[] {false, false, false, false};
	/**
	 * One-shot flags for levels 4 and 5: index 0 is the near window under 150, then come 250 to
	 * 320, 580 to 620, 980 to 1100 and 1900 to 2100.
	 */
	public static boolean[] bNonGeneralroadDist = new boolean[] {false, false, false, false, false};
	/**
	 * -1 before any route index change, 1 while a via point rebuild is pending, 0 after the
	 * rebuild ran.
	 */
	public static int flagCheckDelPOI = -1; // 경유지 변경 해야 하는지 플래그 설정
	
	/**
	 * Returns the first row whose three codes each equal the info's code or are 0, else -1.
	 * Example: Image103 with direction 1, facility 20, etc 0 skips row 0 (direction 5), skips row
	 * 1 (etc 12) and returns 2.
	 */
	public static int FindTableIndex(RGSoundTable[] Table, RGCodeInfo pRgcodesInfo)
	{
		for (int i = 0; i < Table.length; i++) {
			if ((Table[i].direction == pRgcodesInfo.rgcode_direction || Table[i].direction == 0)
					&& (Table[i].facility == pRgcodesInfo.rgcode_facility || Table[i].facility == 0)
					&& (Table[i].etc == pRgcodesInfo.rgcode_etc || Table[i].etc == 0)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Loops to the longer array's length, 5, and guards the index so the four general-road flags
	 * are cleared without running past their end.
	 */
	public static void RefreshFlag() {
		for (int i = 0; i < bNonGeneralroadDist.length; i++) {
			if (i < bGeneralroadDist.length)
				bGeneralroadDist[i] = false;
			bNonGeneralroadDist[i] = false;
		}
	}

	public static String[] GetFileNamelist(RGPosUIInfo cRgPosUIInfo) {

		// Five slots are enough, since the fullest paths fill slots 0 to 3: distance, direction,
		// facility and etc, or distance, other-info, A1.wav and the next prompt. Slots left
		// unfilled stay null.
		String[] Filenamelist = new String[5];
		int idx = 0;

		RGCodeInfo curInfo = cRgPosUIInfo.rgcodeinfo[0]; 
				
		// With all four codes 0 there is nothing to announce, so every slot stays null.
		if((curInfo.rgcode_direction == 0)
				&&(curInfo.rgcode_facility == 0)
				&&(curInfo.rgcode_etc == 0)
				&&(curInfo.rgcode_otherinfo == 0)) {
			return Filenamelist;
		}
		
		// Near the destination no distance or turn prompt is built. Only in activity state 4 are
		// both of the sound manager's item lists cleared and the arrival sound put in slot 0; in
		// any other state the array comes back empty.
		if(doVicinityOfDestination(cRgPosUIInfo)) {	//목적지 주위에 있다
			if(TalMap.GetActState() == 4) { 
				String soundName = ApolloString.VOICE.getRootPath();
				RGSoundMan cSoundMan = TalMap.GetCtrlMan().GetSoundMan();
				cSoundMan.ClearCurrentItems();
				cSoundMan.ClearItems();
				Filenamelist[idx++] = String.format(soundName + "A17.wav");
				RGSoundMan.setLastSound(true);
			}
			return Filenamelist;
		}
		
		/*************************************************************************
		 * 
		 *  경유지 삭제 처리 분기 
		 *  RIDX 값 비교 -1 == 초기값 
		 *  RIDX 초기값 세팅 후 RIDX 변경 되면 POI 경유지 삭제 1회 실행 후 경유지 재설정
		 *  
		 **************************************************************************/
		if(RPMan.getInstance().getRIDX() == -1) {
			// The first call only records the route index, so no via point rebuild happens at the
			// start.
			RPMan.getInstance().setRIDX(cRgPosUIInfo.mmpos.ridx);
		}
		// Any later change of the route index arms the rebuild below.
		if(RPMan.getInstance().getRIDX() != cRgPosUIInfo.mmpos.ridx ) { 						// RIDX 변경 조건
			RPMan.getInstance().setRIDX(cRgPosUIInfo.mmpos.ridx);
			flagCheckDelPOI = 1;
		}
		
		bViaPoint = cRgPosUIInfo.rgcodeinfo[0].rgcode_otherinfo == 152; 	// 경유지 형태 확인
		if(flagCheckDelPOI == 1) {																// 변경해야하는 플래그를 참조
			// Drops the first via position, resets the cursor and re-adds each remaining valid
			// position, then clears the flag so this runs once per route index change.
			RPMan.getInstance().destroyPOIViaPoint();											// POI 경유지 삭제 (1회)
		
			RPMan.getInstance().getViaPosList().remove(0); 										//경유지 삭제 후 0번 Pos빼고 경유지 재설정
			RPMan.getInstance().mViaCursor = 0;
			
			for(TMRPMapPos pos : RPMan.getInstance().getViaPosList()) {
				if(ApolloUtil.isPosValid(pos)) {
					RPMan.getInstance().addViaPos(pos.lon, pos.lat, true);						// POI 재설정 후 경유지 재설정
				}
			}
			
			flagCheckDelPOI = 0;
		}
		
		// Null means no distance window matched, so the whole result is empty. A bare root path
		// means a window matched with no sound of its own, which happens under 50 at levels 1 to 3
		// and in the near window at levels 4 and 5; that slot then carries the other-info prompt
		// alone.
		Filenamelist[idx] = GetDistFileName(curInfo.link_linklength, curInfo, cRgPosUIInfo);
		if (Filenamelist[idx] == null)
			return Filenamelist;
		else
		{
			if(ApolloString.VOICE.getRootPath().equals(Filenamelist[idx]))
			{
				Filenamelist[idx] = GetOtherInfoCodeFileName(curInfo);
				return Filenamelist;
			}
		}
		
		// Slot 0 now holds a distance prompt, so the turn prompt goes to slot 1.
		++idx;		//하나 증가해 주어야 한다.
		
		Filenamelist[idx] = GetOtherInfoCodeFileName(curInfo);
		
		if (Filenamelist[idx] == null) {
			ApolloUtil.debugLog(RGSoundMan.TAG, "OtherInfo file = null");
		} else {
			// An other-info prompt replaces the direction, facility and etc prompts;
			// checkShortNextCheck may add two more in slots 2 and 3.
			checkShortNextCheck(Filenamelist, idx, cRgPosUIInfo);
			
			ApolloUtil.verboseLog(RGSoundMan.TAG, "GetFileNamelist end");
			return Filenamelist; //other info가 있으면 그걸 사용한다
			
		}

		// With no other-info prompt, the separate codes are used instead. A direction code above 9
		// yields null, which leaves slot 1 free for the facility prompt.
		if (curInfo.rgcode_direction != 0) {
			Filenamelist[idx] = GetDirectionFileName(curInfo.rgcode_direction, curInfo);
		}

		// The facility prompt goes after the direction prompt if one was written, else into the
		// same empty slot.
		if (curInfo.rgcode_facility != 0) {
			if (Filenamelist[idx] != null) {
				++idx;
				Filenamelist[idx] = GetFacilityFileName(curInfo.rgcode_facility);
			} else {
				Filenamelist[idx] = GetFacilityFileName(curInfo.rgcode_facility);
			}
		}

		// idx points at the last written slot, so etc goes right after it, or into it when that
		// slot is empty. When direction and facility are both set, etc lands in slot 3.
		if (curInfo.rgcode_etc != 0) {
			if (Filenamelist[idx] == null) {
				Filenamelist[idx] = GetEtcFileName(curInfo.rgcode_etc);
			} else {
				Filenamelist[idx + 1] = GetEtcFileName(curInfo.rgcode_etc);
			}
		}

		// A distance prompt with nothing after it is dropped, so distance is never announced
		// alone.
		if (Filenamelist[1] == null) {
			// only distance information and no direction, facility or etc.
			Filenamelist[0] = null;
			return Filenamelist;
		}

		ApolloUtil.verboseLog(RGSoundMan.TAG, "/////////////////////////////////////");
		return Filenamelist;
				
	}

	/**
	 * Codes 1 to 8 map to S plus the code, 9 shares code 8's file, and any other code gives null.
	 */
	public static String GetDirectionFileName(int DirectionCode, RGCodeInfo curInfo) {
		
		
		String temp = ApolloString.VOICE.getRootPath();
		
		switch (DirectionCode) {
		case 1:
			return temp+"S1.wav";
		case 2:
			return temp+"S2.wav";
		case 3:
			return temp+"S3.wav";
		case 4:
			return temp+"S4.wav";
		case 5:
			return temp+"S5.wav";
		case 6:
			return temp+"S6.wav";
		case 7:
			return temp+"S7.wav";
		case 8:
			return temp+"S8.wav";
		case 9:
			return temp+"S8.wav";
		default:
			break;
		}
		return null;
	}

	/**
	 * Codes 0, 1, 6 to 10, 16, 22, 25 and any code outside 0 to 39 give null; codes 29 and 30
	 * share a file.
	 */
	public static String GetFacilityFileName(int FacilityCode) {
		
		String temp = ApolloString.VOICE.getRootPath();
		
		switch (FacilityCode) {
	
		case 0:
		case 1:
			return null;
		case 2:
			return temp+"A52.wav";
		case 3:
			return temp+"S43.wav";
		case 4:
			return temp+"S44.wav";
		case 5:
			return temp+"A49.wav";
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
			return null;
		case 11:
			return temp+"S11.wav";
		case 12:
			return temp+"S12.wav";
		case 13:
			return temp+"S24.wav";
		case 14:
			return temp+"S31.wav";
		case 15:
			return temp+"S32.wav";
		case 16:
			return null;
		case 17:
			return temp+"S9.wav";
		case 18:
			return temp+"S10.wav";
		case 19:
			return temp+"A43.wav";
		case 20:
			return temp+"S27.wav";
		case 21:
			return temp+"S28.wav";
		case 22:
			return null;
		case 23:
			return temp+"S34.wav";
		case 24:
			return temp+"S33.wav";
		case 25:
			return null;
		case 26:
			return temp+"S30.wav";
		case 27:
			return temp+"S29.wav";
		case 28:
			return temp+"S23.wav";
		case 29:
			return temp+"A42.wav";
		case 30:
			return temp+"A42.wav";
		case 31:
			return temp+"S15.wav";
		case 32:
			return temp+"S16.wav";
		case 33:
			return temp+"S17.wav";
		case 34:
			return temp+"S18.wav";
		case 35:
			return temp+"S19.wav";
		case 36:
			return temp+"S20.wav";
		case 37:
			return temp+"S21.wav";
		case 38:
			return temp+"S22.wav";
		case 39:
			return temp+"A54.wav";

		default:
			break;
		}

		return null;
	}

	/**
	 * Codes 0, 3, 6, 8, 10 and any code outside 1 to 15 give null.
	 */
	public static String GetEtcFileName(int EtcCode) {
		
		String temp = ApolloString.VOICE.getRootPath();
		
		switch (EtcCode) {
		case 0:
			return null;
		case 1:
			return temp+"A8.wav";
		case 2:
			return temp+"A53.wav";
		case 3:
			return null;
		case 4:
			return temp+"W7.wav";
		case 5:
			return temp+"W8.wav";
		case 6:
			return null;
		case 7:
			return temp+"A33.wav";
		case 8:
			return null;
		case 9:
			return temp+"W6.wav";
		case 10:
			return null;
		case 11:
			return temp+"A38.wav";
		case 12:
			return temp+"S25.wav";
		case 13:
			return temp+"S26.wav";
		case 14:
			return temp+"S13.wav";
		case 15:
			return temp+"S14.wav";

		default:
			break;
		}
		return null;
	}

	/**
	 * Returns null for no prompt, the bare root path for a window that fired without a sound of
	 * its own, or a path under the root. Window ends are excluded, so values such as exactly 250
	 * or 320 match no window.
	 */
	public static String GetDistFileName(int dist, RGCodeInfo curInfo, RGPosUIInfo cRgPosUIInfo) {
		String temp = ApolloString.VOICE.getRootPath();
		
		// Level 0 is handled first and levels 1 to 3 next, so the third branch is reached only for
		// levels below 0 or of 6 and above, and the last branch only for levels 4 and 5.
		if (curInfo.rgcode_level==0)
		{
			// A distance larger than the last one, after the nearest window fired, means a new
			// guidance point. The flags are cleared and this call stays silent, so the next call
			// can fire the new point's windows; for example, last 20, now 900.
			if((mBefordist != -1) && (mBefordist < dist) && (bGeneralroadDist[0] == true))
			{
				RefreshFlag();
				temp = null;
			}
			else
			{
				// Under 50 the flag is set even without a via point, so this window fires once;
				// only a via point gets A16.wav.
				if (dist < 50 && bGeneralroadDist[0] == false) {
					if(bViaPoint)
					{
						bGeneralroadDist[0] = true;						
						temp=temp+"A16.wav";
					}
					else
					{
						bGeneralroadDist[0] = true;
						temp = null;
					}
				} 
				
				// 약 300m
				else if (250 < dist && dist < 320 && bGeneralroadDist[1] == false) 
				{
					// Once a window's flag is set, the chain moves on to later windows. A second
					// call at 290 finds flag 1 set, matches nothing else and returns null.
					bGeneralroadDist[1] = true;
					temp = temp+"D14.wav";
				}
				// 약 600m 
				else if (570 < dist && dist < 620 && bGeneralroadDist[2] == false) 
				{
					bGeneralroadDist[2] = true;
					temp = temp+"D17.wav";				
				} 
				// 약 1000m 
				else if (980 < dist && dist < 1100 && bGeneralroadDist[3] == false) 
				{
					bGeneralroadDist[3] = true;
					temp = temp+"D21.wav";					
				} 
				else 
				{
					temp = null;					
				}			
			}		
			
			// Stored even on a silent call, so the next call's rising-distance test compares
			// against it.
			mBefordist = dist;
			return temp;
			
		}
		else if (1<=curInfo.rgcode_level && curInfo.rgcode_level<4)
		{
			// 일반도로 
			if((mBefordist != -1)&&(mBefordist < dist)&&(bGeneralroadDist[0] == true))
			{
				RefreshFlag();
				temp = null;
			}
			else
			{
				// temp stays the bare root path, which tells GetFileNamelist to speak the
				// other-info prompt in its place.
				if (dist < 50 && bGeneralroadDist[0] == false) 
				{			
					// 루트 경로만 반환하면 OtherInfo 음성으로 대체된다
					bGeneralroadDist[0] = true;						
				}
				else if (100 < dist && dist < 150 && bGeneralroadDist[1] == false)  // 약 150m
				{
					bGeneralroadDist[1] = true;
					
					if(bViaPoint)
						temp = temp+"A23.wav";
					else																			
						temp = temp+"A22.wav";
					
				}
				// 약 300m
				else if (250 < dist && dist < 320 && bGeneralroadDist[2] == false) 
				{
					bGeneralroadDist[2] = true;
					temp = temp+"D14.wav";
				}
				// 약 700m 
				else if (680 < dist && dist < 720 && bGeneralroadDist[3] == false) 
				{
					bGeneralroadDist[3] = true;
					temp = temp+"D18.wav";
				} 
				else 
				{
					temp = null;
				}	
			}		
			
			mBefordist = dist;
			return temp;
			
		}	
		else if((4 > curInfo.rgcode_level)||(6 <= curInfo.rgcode_level))
		{
			// 거리 음성만 반환 (이전 거리는 갱신하지 않음)
			if (dist > 0 && dist < 15) {
				// This branch keeps no flags and leaves mBefordist unchanged, so a prompt repeats
				// on each call whose distance stays inside its window. Gaps such as exactly 15, or
				// 120 to 180, give null.
				temp = temp+"D4.wav";
			} else if (15 < dist && dist < 25) {
				temp = temp+"D5.wav";
			} else if (25 < dist && dist < 35) {
				temp = temp+"D6.wav";
			} else if (35 < dist && dist < 45) {
				temp = temp+"D7.wav";
			} else if (45 < dist && dist < 55) {
				temp = temp+"D8.wav";
			} else if (55 < dist && dist < 65) {
				temp = temp+"D9.wav";
			} else if (65 < dist && dist < 75) {
				temp = temp+"D10.wav";
			} else if (75 < dist && dist < 85) {
				temp = temp+"D11.wav";
			} else if (85 < dist && dist < 95) {
				temp = temp+"D12.wav";
			}			
			else if (95 < dist && dist < 120) {				
				if(bViaPoint)
					temp = temp+"A23.wav";
				else																			
					temp = temp+"A22.wav";
			} 
			else if (180 < dist && dist < 220) {
				temp = temp+"D13.wav";
			} else if (280 < dist && dist < 320) {
				temp = temp+"D14.wav";
			} else if (380 < dist && dist < 420) {
				temp = temp+"D15.wav";
			} else if (480 < dist && dist < 520) {
				temp = temp+"D16.wav";
			} else if (580 < dist && dist < 620) {
				temp = temp+"D17.wav";
			} else if (680 < dist && dist < 720) {
				temp = temp+"D18.wav";
			} else if (780 < dist && dist < 820) {
				temp = temp+"D19.wav";
			} else if (880 < dist && dist < 920) {
				temp = temp+"D20.wav";
			} else if (980 < dist && dist < 1100) {
				temp = temp+"D21.wav";
			} else if (1900 < dist && dist < 2100) {
				temp = temp+"D22.wav";
			} else if (2900 < dist && dist < 3100) {
				temp = temp+"D23.wav";
			} else if (3900 < dist && dist < 4100) {
				temp = temp+"D24.wav";
			} else if (4900 < dist && dist < 5100) {
				temp = temp+"D25.wav";
			} else if (5900 < dist && dist < 6100) {
				temp = temp+"D26.wav";
			} else if (6900 < dist && dist < 7100) {
				temp = temp+"D27.wav";
			} else if (7900 < dist && dist < 8100) {
				temp = temp+"D28.wav";
			} else if (8900 < dist && dist < 9100) {
				temp = temp+"D29.wav";
			} else if (9900 < dist && dist < 10200) {
				temp = temp+"D30.wav";
			} else {
				temp = null;
			}
			return temp;
		}
		
		else // rgcode_level 4, 5
		{		
			// The same rising-distance reset as the other flagged branches, but tested on
			// bNonGeneralroadDist[0]; RefreshFlag clears both arrays.
			if((mBefordist != -1)&&(mBefordist < dist)&&(bNonGeneralroadDist[0] == true))
			{
				RefreshFlag();
				temp = null;
			}
			else
			{
				if (dist < 150 && bNonGeneralroadDist[0] == false) 
				{
					// At gpsspeed 60 or less the near window is under 70; above 60 it is 90 to
					// 150. A hit sets flag 0 and returns the bare root path, while a miss or
					// other-info 151 returns null and leaves the flag clear. Example: speed 80 at
					// 120 fires; speed 50 at 120 returns null.
					if (60 >= cRgPosUIInfo.gpsspeed)
					{		
						//1회
						if(bNonGeneralroadDist[0] == false) {
							if (dist >= 70 || curInfo.rgcode_otherinfo == 151)
								temp = null;
							else
								bNonGeneralroadDist[0] = true;
						} 
					}
					else // 60km/h 초과
					{
						//1회
						if(bNonGeneralroadDist[0] == false) {
							if (90 >= dist || dist >= 150 || curInfo.rgcode_otherinfo == 151)
								temp = null;
							else
								bNonGeneralroadDist[0] = true;
						} 
					}
				}
				// 약 300m
				else if (250 < dist && dist < 320 && bNonGeneralroadDist[1] == false) 
				{
					
					// Near 300 the via point variant A23.wav replaces A22.wav, as in the level 1
					// to 3 window near 150.
					if(bViaPoint)
						temp = temp+"A23.wav";
					else
					{
						temp = temp+"A22.wav";
					}
					bNonGeneralroadDist[1] = true;
				}
				// 약 600m
				else if (580 < dist && dist < 620 && bNonGeneralroadDist[2] == false) 
				{
					temp = temp+"D17.wav";
					bNonGeneralroadDist[2] = true;
				} 
				// 약 1km
				else if (980 < dist && dist < 1100 && bNonGeneralroadDist[3] == false) 
				{
					temp = temp+"D21.wav";
					bNonGeneralroadDist[3] = true;
				} 
				// 약 2km
				else if (1900 < dist && dist < 2100 && bNonGeneralroadDist[4] == false)
				{
					temp=temp+"D22.wav";
					bNonGeneralroadDist[4] = true;
				}
				else 
				{
					temp = null;
				}			
			}							
			
			mBefordist = dist;
			return temp;
			
		}
	}

	/**
	 * Maps the other-info code to a sound. Code 0 gives the code 1 sound only when the direction,
	 * facility and etc codes are exactly those of Image0's row; otherwise it gives null, so the
	 * direction, facility and etc sounds are used. Codes 150 and unknown codes give null.
	 */
	public static String GetOtherInfoCodeFileName(RGCodeInfo RgcodeInfo) {
		String temp = ApolloString.VOICE.getRootPath();

		switch (RgcodeInfo.rgcode_otherinfo) {
		case 130:
			return temp+"S43.wav";
		case 132:
			return temp+"S44.wav";
		case 0:
			// When called from GetFileNamelist this case always returns null, because a call with
			// all codes 0 has already returned there; checkShortNextCheck passes the next entry,
			// which gets no such check.
			if (RgcodeInfo.rgcode_direction != Image0[0].direction || RgcodeInfo.rgcode_facility != Image0[0].facility
					|| RgcodeInfo.rgcode_etc != Image0[0].etc)
				return null;
			// falls through
		case 1:
			return temp+"S1.wav";
		case 2:
			return temp+"S2.wav";
		case 3:
			return temp+"S3.wav";
		case 4:
			return temp+"A6.wav";
		case 5:
			return temp+"A7.wav";
		case 6:
			return temp+"S6.wav";
		case 7:
			return temp+"S7.wav";
		case 8:
			return temp+"S8.wav";
		case 9:
			return temp+"S14.wav";
		case 10:
			return temp+"S13.wav";
		case 11:
			return temp+"S15.wav";
		case 12:
			return temp+"S16.wav";
		case 13:
			return temp+"S17.wav";
		case 14:
			return temp+"S18.wav";
		case 15:
			return temp+"S19.wav";
		case 16:
			return temp+"S20.wav";
		case 17:
			return temp+"S21.wav";
		case 18:
			return temp+"S22.wav";
		case 101:
			return temp+"S23.wav";
		case 102:
			return temp+"S24.wav";
		case 106:
			return temp+"S26.wav";
		case 107:
			return temp+"S25.wav";
		case 108:
			return temp+"S28.wav";
		case 109:
			return temp+"S27.wav";
		case 110:
			return temp+"S29.wav";
		case 111:
			return temp+"S30.wav";
		case 112:
			return temp+"S10.wav";
		case 113:
			return temp+"S9.wav";
		case 114:
			return temp+"S12.wav";
		case 115:
			return temp+"S11.wav";
		case 116:
			return temp+"S32.wav";
		case 117:
			return temp+"S31.wav";
		case 118:
			return temp+"S33.wav";
		case 119:
			return temp+"S34.wav";
		case 120:
			return temp+"S35.wav";
		case 121:
			return temp+"S36.wav";
		case 122:
			return temp+"S38.wav";
		case 123:
			return temp+"S37.wav";
		case 124:
			return temp+"S39.wav";
		case 125:
			return temp+"S40.wav";
		case 126:
			return temp+"S41.wav";
		case 127:
			return temp+"S42.wav";
		case 134:
			return temp+"S45.wav";
		case 135:
			return temp+"S46.wav";
		case 150:
			return null;
		// 목적지
		case 151:
			return temp+"A17.wav";
		// 경유지
		case 152:
			return temp+"A18.wav";
		case 201:
			return temp+"W2.wav";
		case 202:
			return temp+"W1.wav";
		case 203:
			return temp+"W4.wav";
		case 204:
			return temp+"W3.wav";
		case 205:
			return temp+"W5.wav";
		case 206:
			return temp+"W6.wav";
		case 207:
			return temp+"W7.wav";
		case 208:
			return temp+"W8.wav";

		default:
			break;
		}
		return null;
	}

	
	/**
	 * One row of direction, facility and etc codes for the Image tables; a 0 field acts as a
	 * wildcard in FindTableIndex.
	 */
	public static final class RGSoundTable { 
		
		public int direction;
		public int facility;
		public int etc;
		
		RGSoundTable(int d, int f, int e) { 
			direction = d;
			facility = f;
			etc = e;
		} 
	}
	
	// 다음 안내 지점이 가까우면 그 안내를 이어서 추가한다
	private static void checkShortNextCheck(String[] Filenamelist, int idx, RGPosUIInfo cRgPosUIInfo) {
		// Adds A1.wav and the next guidance point's other-info prompt right after slot idx when
		// that point is near enough. It is called with idx 1, so it writes slots 2 and 3, and
		// nothing is added when the next prompt is null.
		int next_distance = cRgPosUIInfo.rgcodeinfo[1].link_linklength;	
		String startlevel = ApolloString.VOICE.getRootPath() + "A1.wav";
		int levelcount = cRgPosUIInfo.rgcodeinfo[1].rgcode_level;
		RGCodeInfo curInfo = cRgPosUIInfo.rgcodeinfo[1];		
		
		// 경유지 형태가 아니고 목적지도 아님
		if((!bViaPoint) && (cRgPosUIInfo.rgcodeinfo[0].rgcode_otherinfo != 151))
		{												
			// Via point and destination prompts never get a follow-on. Otherwise the limit depends
			// on the next entry's level: 150 for level 4, 50 for levels 0 to 3, and only the 250
			// cap for any other level. Example: a next point at 120 is added on level 4 but not on
			// level 2.
			if(next_distance <= 250)
			{
				if(levelcount == 4)
				{
					if(next_distance > 150)
					{
						return;
					}
				}
				else if(levelcount >= 0 && levelcount < 4)
				{
					if(next_distance > 50)
					{
						return;
					}
				}
			}
			else { // 너무 멀다
				return;
			}
		}
		else {
			return;
		}
		
		String temp;
		temp = GetOtherInfoCodeFileName(curInfo);
		if (temp != null) {
			Filenamelist[++idx] = startlevel;
			Filenamelist[++idx] = temp;
		}
	}
	
	//목적지 근접 여부 검사
	private static boolean doVicinityOfDestination(RGPosUIInfo pRgPosUIInfo) {
		// Requires a total_dist of 400 or less, the matched position within 50 of the destination,
		// and a current other-info code of 151.
		if (pRgPosUIInfo == null 
		 || pRgPosUIInfo.mmpos == null
		 || (400 < pRgPosUIInfo.total_dist) ) {
			return false;
		}

		// isDestinationIn also sets the one-shot flag, so this check passes at most once while
		// that flag stays set.
		if (!isDestinationIn(pRgPosUIInfo.mmpos.lon, pRgPosUIInfo.mmpos.lat, 50, pRgPosUIInfo)) {
			return false;
		}

		if ( (pRgPosUIInfo.num_rgcodeinfo < 1) || pRgPosUIInfo.rgcodeinfo[0].rgcode_otherinfo != 151)
			return false;
		
		return true;
	}

	private static boolean isDestinationIn(int x, int y, int distance, RGPosUIInfo pRgPosUIInfo) {
		// Checked only while the one-shot flag is clear and RPMan has a valid search result and a
		// destination.
		if (!mIsChecked_DestinationDistance && RPMan.getInstance().isValidSearchResultList() && RPMan.getInstance().hasDestinationPos()) {
			TMRPMapPos pos = RPMan.getInstance().getDestinationPos();
			// The real distance is truncated to int before the comparison, so 50.9 becomes 50 and
			// passes the 50 limit.
			int length = (int)ApolloUtil.getRealDistance(x, y, pos.lon, pos.lat);
			if ( (distance >= length) && (pRgPosUIInfo.rgcodeinfo[0].rgcode_otherinfo == 151) ){
				mIsChecked_DestinationDistance = true;
				return true;
			}
		}
		return false;
	}
	  
}
