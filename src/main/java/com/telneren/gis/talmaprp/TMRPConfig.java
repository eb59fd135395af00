/*
 * Wraps a native path-search configuration handle, such as the one
 * TMRPNative.TMRPJPathFinderGetConfig returns. Each getter and setter forwards the handle and its
 * arguments unchanged to the matching TMRPNative call. A 0 or released handle therefore reaches
 * native code as is.
 */
package com.telneren.gis.talmaprp;

public class TMRPConfig extends TMRPTemplate
{
	public TMRPConfig()
	{
	
	}
	
	public TMRPConfig(int handle)
	{
		super(handle);
	}

	//// Use Attr	
	public int GetUseUnpaved()
	{
		return TMRPNative.TMRPJConfigGetUseUnpaved(hObject);
	}
	
	public int GetUseRoadCate(int nRoadCate)
	{
		return TMRPNative.TMRPJConfigGetUseRoadCate(hObject, nRoadCate);
	}
	
	public int GetUseRoadCateCost(int nRoadCate)
	{
		return TMRPNative.TMRPJConfigGetUseRoadCateCost(hObject, nRoadCate);
	}
	
	public int GetUseNodeAttr(int nNodeAttr)
	{
		return TMRPNative.TMRPJConfigGetUseNodeAttr(hObject, nNodeAttr);
	}
	
	public int GetUseNodeAttrCost(int nNodeAttr)
	{
		return TMRPNative.TMRPJConfigGetUseNodeAttrCost(hObject, nNodeAttr);
	}
	
	//// VARIABLE
	
	public int GetIntVariable(int nVarType)
	{
		// nVarType takes a TMRP_CONFIG_VAR_* index, for example TMRP_CONFIG_VAR_1LEVELSEARCHLIMIT
		// (2).
		return TMRPNative.TMRPJConfigGetIntVariable(hObject, nVarType);
	}
	
	//// SET
	
	public void SetUseUnpaved(int nUse)
	{
		TMRPNative.TMRPJConfigSetUseUnpaved(hObject, nUse);
	}
	
	public void SetUseRoadCate(int nRoadCate, int nUse)
	{
		TMRPNative.TMRPJConfigSetUseRoadCate(hObject, nRoadCate, nUse);
	}	
	
	public void SetUseRoadCateCost(int nRoadCate, int nUse)
	{
		// nUse is forwarded as the native call's nCost argument.
		TMRPNative.TMRPJConfigSetUseRoadCateCost(hObject, nRoadCate, nUse);
	}
	
	public void SetUseNodeAttr(int nNodeAttr, int nUse)
	{
		TMRPNative.TMRPJConfigSetUseNodeAttr(hObject, nNodeAttr, nUse);
	}
	
	public void SetUseNodeAttrCost(int nNodeAttr, int nUse)
	{
		// As above, nUse becomes the native nCost value.
		TMRPNative.TMRPJConfigSetUseNodeAttrCost(hObject, nNodeAttr, nUse);
	}	
	
	public void SetIntVariable(int nVarType, int nValue)
	{
		// Writes the variable that nVarType selects, which is the same index GetIntVariable reads.
		TMRPNative.TMRPJConfigSetIntVariable(hObject, nVarType, nValue);
	}		
	
}
