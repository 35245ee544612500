/*
 * Orders city entries by their sort letters with plain string comparison, putting every "#" entry
 * after all lettered ones.
 */
package com.syrania.btt.app.util;

import com.syrania.btt.mvp.model.entity.CitySortBean;

import java.util.Comparator;

/**
 * Orders cities by sort letter, "#" last.
 */
public class CitySortComparator implements Comparator<CitySortBean> {

    @Override
    public int compare(CitySortBean o1, CitySortBean o2) {
        String l1 = o1.getSortLetters();
        String l2 = o2.getSortLetters();
        // Two "#" entries fall through to compareTo and compare equal.
        if ("#".equals(l1) && !"#".equals(l2)) {
            return 1;
        } else if (!"#".equals(l1) && "#".equals(l2)) {
            return -1;
        }
        return l1.compareTo(l2);
    }
}
