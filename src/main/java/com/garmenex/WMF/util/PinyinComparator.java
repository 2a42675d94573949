/*
 * Orders exhibitors by one of three sort-key strings, chosen when the comparator is built: type 1
 * uses getSortEN, 2 uses getSortCN and any other value uses getSortTW. All three branches apply
 * the same rules, given in the comment on the first branch.
 */
package com.garmenex.WMF.util;

import com.garmenex.WMF.database.model.clsExhibitor;

import java.util.Comparator;

public class PinyinComparator implements Comparator<clsExhibitor> {

    private int mCompareType;

    public PinyinComparator(int pCompareType) {
        mCompareType = pCompareType;
    }

    @Override
    public int compare(clsExhibitor lhs, clsExhibitor rhs) {
        int intResult;
        switch (mCompareType) {
            case 1:
                String strlSortEN = lhs.getSortEN();
                String strRSortEN = rhs.getSortEN();

                // Equal keys compare as equal.
                // "#" sorts before every other key and "@" after. Other keys use String.compareTo,
                // which orders by UTF-16 code unit and so is case-sensitive. A null key throws
                // NullPointerException.
                if (strlSortEN.equals(strRSortEN)) {
                    intResult = 0;
                } else if (strlSortEN.equals("@") || strRSortEN.equals("#")) {
                    intResult = 1;
                } else if (strlSortEN.equals("#") || strRSortEN.equals("@")) {
                    intResult = -1;
                } else {
                    // For example "apple" against "Banana" is positive, since 'a' is 97 and 'B' is
                    // 66.
                    intResult = strlSortEN.compareTo(strRSortEN);
                }

                break;
            case 2:
                String strlSortCN = lhs.getSortCN();
                String strRSortCN = rhs.getSortCN();
                if (strlSortCN.equals(strRSortCN)) {
                    intResult = 0;
                } else if (strlSortCN.equals("@") || strRSortCN.equals("#")) {
                    intResult = 1;
                } else if (strlSortCN.equals("#") || strRSortCN.equals("@")) {
                    intResult = -1;
                } else {
                    intResult = strlSortCN.compareTo(strRSortCN);
                }
                break;
            // Any type other than 1 or 2, including 0, falls back to the TW key.
            default:
                String strlSortTW = lhs.getSortTW();
                String strRSortTW = rhs.getSortTW();
                if (strlSortTW.equals(strRSortTW)) {
                    intResult = 0;
                } else if (strlSortTW.equals("@") || strRSortTW.equals("#")) {
                    intResult = 1;
                } else if (strlSortTW.equals("#") || strRSortTW.equals("@")) {
                    intResult = -1;
                } else {
                    intResult = strlSortTW.compareTo(strRSortTW);
                }
                break;
        }

        return intResult;
    }

}
