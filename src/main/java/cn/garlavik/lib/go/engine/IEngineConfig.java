/*
 * Marker type for engine settings; it declares no methods and only makes implementations
 * serializable.
 */
package cn.garlavik.lib.go.engine;

import java.io.Serializable;

public interface IEngineConfig extends Serializable {
}
