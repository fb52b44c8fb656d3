package com.raldefen.util;

import java.util.ArrayList;

/**
 * The values ticked in one filter group; toString joins them with commas ("1,3"), "" when none.
 */
public class SelectionList extends ArrayList<String> {

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(get(i));
        }
        return sb.toString();
    }
}
