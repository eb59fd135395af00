/*
 * Reports the outcome of a service call: an error, or success with the response text.
 */
package com.telneren.gis.apollo.service;

public interface SyncServiceRunnable {
    void onServiceError();

    void onServiceSuccess(String responData);
}
