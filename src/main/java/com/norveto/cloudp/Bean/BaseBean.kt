/*
 * Marker interface that makes implementing beans Java-serializable; it declares no members.
 */
package com.norveto.cloudp.Bean

import java.io.Serializable

interface BaseBean:Serializable{


}
