/*
 * Per-row cache of the two containers and the views currently placed in them.
 */
package com.dordedex.clonebuster.core;

import android.view.View;
import android.view.ViewGroup;

final class RowHolder {

    ViewGroup topContainer;
    ViewGroup bottomContainer;
    View topView;
    View bottomView;
}
