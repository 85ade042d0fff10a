package com.dordedex.clonebuster.core;

import java.util.Comparator;

/**
 * Orders "HASH|path|size" strings by the numeric hash before the first "|". Non-numeric hashes
 * sort first and compare equal to each other.
 */
public final class HashPrefixComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        //compare them with their hash code
        //o1, o2 format;
        //1. the integer value of the binary needed to reach that hash;
        //2. the path of the original image;
        Long prefixO1;
        Long prefixO2;
        String firstObject = (String) o1;
        // split takes a regex, so the pipe must be escaped.
        firstObject = firstObject.split("\\|")[0];
        String secondObject = (String) o2;
        secondObject = secondObject.split("\\|")[0];
        int returnValue = 0;

        prefixO1 = parseHashPrefix(firstObject);
        prefixO2 = parseHashPrefix(secondObject);

        if (prefixO1 == null) {
            if (prefixO2 == null) {
                returnValue = 0;
            } else {
                returnValue = -1;
            }
        } else if (prefixO2 == null) {
            returnValue = 1;
        } else {
            // This is numeric, not text order: 9 comes before 10.
            returnValue = prefixO1.compareTo(prefixO2);
        }

        return returnValue;
    }

    private static Long parseHashPrefix(String s) {
        Long result;
        try {
            result = Long.parseLong(s);
        } catch (Exception e) {
            result = null;
        }

        return result;
    }
}
