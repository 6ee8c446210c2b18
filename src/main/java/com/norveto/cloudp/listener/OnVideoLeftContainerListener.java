/*
 * Single no-argument callback, onDismiss, for a left video container.
 */
package com.norveto.cloudp.listener;

public interface OnVideoLeftContainerListener {
    void onDismiss();
}
