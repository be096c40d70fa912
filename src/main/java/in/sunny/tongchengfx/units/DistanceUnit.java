/*
 * Names two distance units, meter and kilometer, without any conversion logic.
 */
package in.sunny.tongchengfx.units;

public enum DistanceUnit {
	METER, KILOMETER;
}
