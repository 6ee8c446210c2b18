/*
 * Single no-argument change callback; PasChangeLandListener declares the same shape separately.
 */
package com.norveto.cloudp.listener;

public interface PasChangeListener {
    void change();
}
