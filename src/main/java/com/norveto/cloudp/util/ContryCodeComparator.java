/*
 * Orders country-code entries by sort key and puts any key containing "#" after all others. Keys
 * on the same side compare with String.compareTo, so "B" sorts before "C".
 */
package com.norveto.cloudp.util;

import com.norveto.cloudp.Bean.ContryCodeData;

import java.util.Comparator;

public class ContryCodeComparator implements Comparator<ContryCodeData> {
    public int compare(ContryCodeData o1, ContryCodeData o2) {
        if (o1.getSortKey().contains("#") && !o2.getSortKey().contains("#")) {
            return 1;
        } else if (!o1.getSortKey().contains("#") && o2.getSortKey().contains("#")) {
            return -1;
        } else {
            return o1.getSortKey().compareTo(o2.getSortKey());
        }
    }
}
