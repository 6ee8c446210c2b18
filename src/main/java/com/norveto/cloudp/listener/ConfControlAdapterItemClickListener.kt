/*
 * Reports a click on a conference-control item by its position.
 */
package com.norveto.cloudp.listener

interface ConfControlAdapterItemClickListener {
    fun onItemClick(position: Int)
}
