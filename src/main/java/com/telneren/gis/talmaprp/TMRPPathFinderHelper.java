/*
 * Static helpers that run several path searches through an existing TMRPPathFinder and return a
 * result list. They also load cost data and free it by handle. Results from either MultiSearchPath
 * variant are released with FreePathResultList.
 */
package com.telneren.gis.talmaprp;

public class TMRPPathFinderHelper {
	/**
	 * Package-private constructor, since every member is static.
	 */
	TMRPPathFinderHelper()
	{
	}
	public static void FreeCost(int costHandle)
	{
		TMRPNative.TMRPJFreeCost(costHandle);
	}
	public static void FreePathResultList(TMRPSearchResultList searchResultList)
	{
		TMRPNative.TMRPJPathFinderHelperFreePathResultList(searchResultList.GetObjectHandle());
	}
	public static TMRPSearchResultList MultiSearchPath(TMRPPathFinder pathFinder, TMRPFindInfo findInfo, TMRPPatchInfo patchInfo, int posCount, TMRPDirMapPos[] posList)
	{
		// posCount and posList go to native unchanged, and nothing here checks that they agree.
		return new TMRPSearchResultList(TMRPNative.TMRPJPathFinderHelperMultiSearchPath(pathFinder.GetObjectHandle(), findInfo, patchInfo, posCount, posList));
	}
	public static TMRPSearchResultList MultiSearchPath2(TMRPPathFinder pathFinder, TMRPFindInfo findInfo, TMRPPatchInfo patchInfo, TMRPPosLinkInfoList posList)
	{
		// This variant takes positions as a native TMRPPosLinkInfoList handle instead of an array.
		return new TMRPSearchResultList(TMRPNative.TMRPJPathFinderHelperMultiSearchPath2(pathFinder.GetObjectHandle(), findInfo, patchInfo, posList.GetObjectHandle()));
	}
	public static int LoadCost(String costName)
	{
		return TMRPNative.TMRPJLoadCost(costName);
	}
}
