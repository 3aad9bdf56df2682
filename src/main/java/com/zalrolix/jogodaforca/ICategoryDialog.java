/*
 * Receives the category text tapped in CategoryAdapter's rows.
 */
package com.zalrolix.jogodaforca;

interface ICategoryDialog {
    void categoryListen(String category);
}
