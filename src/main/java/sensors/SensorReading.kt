package sensors

/**
 * One reading of a device sensor: its three axis values.
 */
data class SensorReading(val x: Float, val y: Float, val z: Float)
