/*
 * Returns null instead of throwing for a null list or an index outside 0 to size - 1; otherwise
 * returns the element.
 */
package com.solnevik.imageeditor.core.utils;

import java.util.List;

public class SafeUtil {

    public static<T> T getSafeItem(List<T> list,int position){
        if(list == null){
            return null;
        }
        if(position < 0 || position >= list.size()){
            return null;
        }
        return list.get(position);
    }
}
