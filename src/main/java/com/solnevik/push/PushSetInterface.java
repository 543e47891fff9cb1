/*
 * Supplies the tag set that PushManager sends to JPush.
 */
package com.solnevik.push;

import java.util.Set;

public interface PushSetInterface {

    Set<String> getTags();

}
