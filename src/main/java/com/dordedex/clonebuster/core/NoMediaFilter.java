/*
 * Rejects any file name containing ".nomedia" anywhere, so even "x.nomedia.jpg" is rejected, and
 * ignores the directory argument.
 */
package com.dordedex.clonebuster.core;

import java.io.File;
import java.io.FilenameFilter;

public final class NoMediaFilter implements FilenameFilter {

    @Override
    public final boolean accept(File file, String string) {
        return !(string.contains(".nomedia"));
    }
}
