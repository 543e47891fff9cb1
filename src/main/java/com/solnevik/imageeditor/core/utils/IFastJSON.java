/*
 * Marker interface with no members; implementing it only makes a type Serializable.
 */
package com.solnevik.imageeditor.core.utils;

import java.io.Serializable;

public interface IFastJSON extends Serializable{
}
