/*
 * Single-method contract for a component that can be told to start its event service.
 */
package com.telneren.gis.apollo.activity;

public interface IEventService {
	
	public void startEventService();
}
