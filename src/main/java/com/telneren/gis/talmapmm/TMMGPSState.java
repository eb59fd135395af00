/*
 * Holds GPS receiver state plus a three-axis sensor reading and a magnitude derived from it.
 */
package com.telneren.gis.talmapmm;

public class TMMGPSState {
	public int Type = 1;
	public int RecvState = 1;

	public double Accuracy = 0;

	public double SensorX = 0;
	public double SensorY = 0;
	public double SensorZ = 0;

	public double SensorCA = 0;

	public void SetSensorXYZ(double X, double Y, double Z) {
		SensorX = X;
		SensorY = Y;
		SensorZ = Z;
		// This is the negated Euclidean length of the vector, so (3, 4, 0) gives -5.
		SensorCA = -1 * Math.sqrt(Math.pow(SensorX, 2f) + Math.pow(SensorY, 2f) + Math.pow(SensorZ, 2f));
	}
}
